package c.c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for FirebaseUI's sign-in screen: signs in the local guest account through the Firebase
 * Auth stand-in (no network) and returns RESULT_OK with the IdpResponse extras.
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean newUser = FirebaseAuth.getInstance().signIn("Guest", "guest@localhost");
        setResult(RESULT_OK, new Intent().putExtra("isNewUser", newUser));
        finish();
    }
}
