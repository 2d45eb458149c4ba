// Stand-in for the Firebase Realtime Database client (not served by Maven Central): one in-memory tree
// for the process. Writes go straight into the tree; every value listener whose path the write touches
// gets the new value on the main thread, as the real client hands its callbacks there.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * No server and no security rules stand behind the tree, so onCancelled is never called and the
 * data is gone when the process ends.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Object lock = new Object();
    private Object root;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    @SuppressWarnings("unused")
    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    /** The tree lives in memory for the life of the process either way; the flag is only kept. */
    public void setPersistenceEnabled(boolean enabled) {
        // Firebase throws a DatabaseException when this is called after the database has been
        // used; here it is accepted at any time and changes nothing.
        persistenceEnabled = enabled;
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path == null) return parts;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }

    @SuppressWarnings("unchecked")
    Object read(List<String> path) {
        synchronized (lock) {
            Object node = root;
            for (String key : path) {
                if (!(node instanceof Map)) return null;
                node = ((Map<String, Object>) node).get(key);
            }
            return ValueMapper.deepCopy(node);
        }
    }

    /** Puts the stored form of a value at the path; null removes the node and any parents left empty. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object stored) {
        synchronized (lock) {
            if (path.isEmpty()) {
                root = stored;
            } else {
                if (!(root instanceof Map)) {
                    if (stored == null) return;
                    root = new LinkedHashMap<String, Object>();
                }
                List<Map<String, Object>> chain = new ArrayList<>();
                Map<String, Object> node = (Map<String, Object>) root;
                for (int i = 0; i < path.size() - 1; i++) {
                    chain.add(node);
                    Object next = node.get(path.get(i));
                    if (!(next instanceof Map)) {
                        if (stored == null) return;
                        next = new LinkedHashMap<String, Object>();
                        node.put(path.get(i), next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = path.get(path.size() - 1);
                if (stored == null) {
                    node.remove(last);
                    for (int i = chain.size() - 1; i >= 0 && node.isEmpty(); i--) {
                        chain.get(i).remove(path.get(i));
                        node = chain.get(i);
                    }
                    if (((Map<String, Object>) root).isEmpty()) root = null;
                } else {
                    node.put(last, stored);
                }
            }
        }
        notifyListeners(path);
    }

    void addListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, once);
        registrations.add(registration);
        deliver(registration);
    }

    void removeListener(Query query, ValueEventListener listener) {
        for (Registration registration : registrations) {
            if (registration.listener == listener && registration.query.path.equals(query.path)) {
                registrations.remove(registration);
            }
        }
    }

    private void notifyListeners(List<String> changed) {
        for (Registration registration : registrations) {
            List<String> path = registration.query.path;
            int common = Math.min(path.size(), changed.size());
            if (path.subList(0, common).equals(changed.subList(0, common))) deliver(registration);
        }
    }

    private void deliver(Registration registration) {
        Object value = read(registration.query.path);
        synchronized (registration) {
            if (registration.delivered && Objects.equals(value, registration.lastValue)) return;
            registration.delivered = true;
            registration.lastValue = value;
        }
        if (registration.once) registrations.remove(registration);
        DataSnapshot snapshot = registration.query.snapshot(ValueMapper.deepCopy(value));
        Runnable call = () -> {
            if (registration.once || registrations.contains(registration)) {
                registration.listener.onDataChange(snapshot);
            }
        };
        new Handler(Looper.getMainLooper()).post(call);
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        boolean delivered;
        Object lastValue;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }
}
