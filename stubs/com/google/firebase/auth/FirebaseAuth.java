// Stand-in for Firebase Auth's FirebaseAuth: a local account in preferences, signed in and out by FirebaseUI's stand-in.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseAuth {
    private final SharedPreferences account;

    private FirebaseAuth(Context context) {
        account = context.getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE);
    }

    public static FirebaseAuth getInstance() {
        // Builds a new object per call, unlike Firebase Auth's shared default instance; all of
        // them read one preferences file.
        return new FirebaseAuth(app());
    }

    /** The running application (what the real library gets from FirebaseApp). */
    public static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public FirebaseUser getCurrentUser() {
        String name = account.getString("name", null);
        return name == null ? null : new FirebaseUser(name, account.getString("email", ""));
    }

    /** Signs the account in; true when it had never signed in on this device (a new user). */
    public boolean signIn(String name, String email) {
        boolean newUser = !account.getBoolean("known:" + email, false);
        account.edit().putString("name", name).putString("email", email).putBoolean("known:" + email, true).commit();
        return newUser;
    }

    public void signOut() {
        account.edit().remove("name").remove("email").commit();
    }
}
