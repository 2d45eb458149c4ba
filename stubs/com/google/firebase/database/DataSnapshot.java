// Stand-in for the Firebase Realtime Database client (not served by Maven Central): a copy of one node
// of the in-memory tree as it stood when the listener was called.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final String key;
    private final Object value;
    /** True when the query has put the children in its order already; else they go by key. */
    private final boolean ordered;

    DataSnapshot(DatabaseReference ref, String key, Object value, boolean ordered) {
        this.ref = ref;
        this.key = key;
        this.value = value;
        this.ordered = ordered;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DataSnapshot child(String path) {
        Object node = value;
        for (String part : FirebaseDatabase.split(path)) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(part) : null;
        }
        return new DataSnapshot(ref.child(path), ref.child(path).getKey(), node, false);
    }

    /** The children in the query's order (by key unless the query ordered them by a child). */
    @NonNull
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            List<String> keys = new ArrayList<>(map.keySet());
            if (!ordered) keys.sort(ValueMapper.KEY_ORDER);
            for (String childKey : keys) {
                children.add(new DataSnapshot(ref.child(childKey), childKey, map.get(childKey), false));
            }
        }
        return children;
    }

    /** The node as Long, Double, String, Boolean, a Map or a List; null when it does not exist. */
    @Nullable
    public Object getValue() {
        return ValueMapper.toPlain(value);
    }

    @Nullable
    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.convert(value, valueType);
    }

    @Nullable
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return ValueMapper.convert(value, typeIndicator.getType());
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
