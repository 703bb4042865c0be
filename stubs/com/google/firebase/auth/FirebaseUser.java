// Stand-in for Firebase Auth's FirebaseUser: a local account (name, e-mail, no photo).
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String name;
    private final String email;

    FirebaseUser(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getDisplayName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    /** Local accounts have no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
