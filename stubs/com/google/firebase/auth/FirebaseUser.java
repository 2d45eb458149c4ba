// Stand-in for Firebase Authentication (not served by Maven Central): an email account of the stand-in.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String password;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    /** Succeeds when the credential names this user's email and password. */
    @NonNull
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (email.equals(credential.email) && password.equals(credential.password)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalArgumentException("The password is invalid or the user does not have a password."));
    }
}
