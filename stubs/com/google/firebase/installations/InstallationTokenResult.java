// Stand-in for Firebase Installations (not served by Maven Central): the token result.
package com.google.firebase.installations;

import androidx.annotation.NonNull;

public class InstallationTokenResult {
    private final String token;

    InstallationTokenResult(String token) {
        this.token = token;
    }

    @NonNull
    public String getToken() {
        return token;
    }
}
