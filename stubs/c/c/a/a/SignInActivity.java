// Stand-in for FirebaseUI's sign-in screen: signs in the local guest account, returns RESULT_OK with IdpResponse extras.
package c.c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No screen is shown: a fixed guest is signed in, unlike FirebaseUI's provider picker.
        boolean newUser = FirebaseAuth.getInstance().signIn("Guest", "guest@localhost");
        setResult(RESULT_OK, new Intent().putExtra("isNewUser", newUser));
        finish();
    }
}
