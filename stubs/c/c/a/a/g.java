// Stand-in for FirebaseUI's IdpResponse: g = new user, h = error (null on success).
package c.c.a.a;

import android.content.Intent;

public class g {
    public boolean g;
    public String h;

    /** The response in a sign-in result, or null when there is none (e.g. cancelled). */
    public static g b(Intent data) {
        if (data == null || !data.hasExtra("isNewUser")) {
            return null;
        }
        g response = new g();
        response.g = data.getBooleanExtra("isNewUser", false);
        response.h = data.getStringExtra("error");
        return response;
    }
}
