// Stand-in for Firebase Installations (not served by Maven Central): one installation per process, its
// token made here, once, from random bytes.
package com.google.firebase.installations;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private InstallationTokenResult token;

    private FirebaseInstallations() {
    }

    @NonNull
    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    /** The same token each call unless forceRefresh asks for a new one. */
    @NonNull
    public synchronized Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        if (token == null || forceRefresh) {
            token = new InstallationTokenResult(UUID.randomUUID().toString());
        }
        return Tasks.forResult(token);
    }
}
