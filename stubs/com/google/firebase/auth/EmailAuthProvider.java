// Stand-in for Firebase Authentication (not served by Maven Central): makes email credentials.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
