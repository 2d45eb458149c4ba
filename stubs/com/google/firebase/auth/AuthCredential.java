// Stand-in for Firebase Authentication (not served by Maven Central): an email and password pair.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }
}
