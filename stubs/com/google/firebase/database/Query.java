// Stand-in for the Firebase Realtime Database client (not served by Maven Central): a read of one path
// of the in-memory tree, its children ordered by key or by the value of a named child.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Only orderByChild is offered, with no limit, range or equalTo filters, so every listener gets
 * the whole node at the path, all its children included.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChild;

    Query(FirebaseDatabase database, List<String> path, String orderByChild) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
    }

    @NonNull
    public Query orderByChild(String child) {
        // A second order call here replaces the first, whereas Firebase throws
        // IllegalArgumentException when orderBy calls are combined.
        return new Query(database, path, child);
    }

    @NonNull
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    DataSnapshot snapshot(Object value) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        return new DataSnapshot(getRef(), key, order(value), orderByChild != null);
    }

    /** Children by the named child's value (missing, false, true, numbers, strings, objects), ties by key. */
    @SuppressWarnings("unchecked")
    private Object order(Object value) {
        if (orderByChild == null || !(value instanceof Map)) return value;
        Map<String, Object> children = (Map<String, Object>) value;
        List<String> keys = new ArrayList<>(children.keySet());
        List<String> childPath = FirebaseDatabase.split(orderByChild);
        Comparator<String> byChild = (a, b) -> compareValues(at(children.get(a), childPath), at(children.get(b), childPath));
        keys.sort(byChild.thenComparing(ValueMapper.KEY_ORDER));
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (String key : keys) ordered.put(key, children.get(key));
        return ordered;
    }

    @SuppressWarnings("unchecked")
    private static Object at(Object node, List<String> childPath) {
        for (String key : childPath) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    private static int compareValues(Object a, Object b) {
        int byRank = Integer.compare(rank(a), rank(b));
        if (byRank != 0) return byRank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }
}
