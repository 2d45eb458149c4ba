// Stand-in for Firebase Authentication (not served by Maven Central): email accounts kept in memory
// for the process; the signed-in user is the one last created here.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accounts live in memory for the process only, and each task is returned already complete,
 * whereas Firebase Authentication keeps accounts on its servers and completes tasks later.
 * Failures here are IllegalArgumentException or IllegalStateException rather than Firebase's
 * FirebaseAuthException subclasses.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final CopyOnWriteArrayList<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Fails for a malformed email, a password under 6 characters or an email already taken. */
    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new IllegalArgumentException("The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        FirebaseUser user;
        synchronized (accounts) {
            if (accounts.containsKey(email)) {
                return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
            }
            user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email, password);
            accounts.put(email, user);
        }
        setCurrentUser(user);
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        setCurrentUser(null);
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
    }
}
