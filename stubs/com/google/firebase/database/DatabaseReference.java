// Stand-in for the Firebase Realtime Database client (not served by Maven Central): a path of the
// in-memory tree that can be written.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes land in the in-memory tree and return an already-completed task, whereas Firebase
 * completes the task once the server confirms the write. Neither child nor setValue checks keys
 * for the characters Firebase rejects, such as '.', '#', '$', '[' and ']'.
 */
public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    @NonNull
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A new child whose key sorts after every key pushed before it (time first, then a counter). */
    @NonNull
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        int counter;
        synchronized (DatabaseReference.class) {
            if (now <= lastPushTime) {
                now = lastPushTime;
                pushCounter++;
            } else {
                lastPushTime = now;
                pushCounter = 0;
            }
            counter = pushCounter;
        }
        StringBuilder key = new StringBuilder();
        for (int i = 7; i >= 0; i--) key.append(PUSH_CHARS.charAt((int) ((now >>> (6 * i)) & 63)));
        for (int i = 3; i >= 0; i--) key.append(PUSH_CHARS.charAt((counter >>> (6 * i)) & 63));
        for (int i = 0; i < 8; i++) key.append(PUSH_CHARS.charAt(RANDOM.nextInt(64)));
        return child(key.toString());
    }

    @NonNull
    public Task<Void> setValue(Object value) {
        database.write(path, ValueMapper.toStored(value));
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        database.write(path, null);
        return Tasks.forResult(null);
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
