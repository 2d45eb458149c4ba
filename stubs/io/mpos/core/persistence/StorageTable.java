// Stand-in for io.mpos.core.persistence.StorageTable of the card-payment SDK core (not in the sources): records kept by key in the
// order they were inserted.
package io.mpos.core.persistence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StorageTable<T> {
    private final Map<String, StorageRecord<T>> records = new LinkedHashMap<>();
    private static void checkKey(String key) throws StorageException {
        if (key == null || key.isEmpty()) {
            throw new StorageException(StorageException.Code.INVALID_PARAMETER, "no key");
        }
    }
    public synchronized void delete(String p0) throws StorageException {
        checkKey(p0);
        if (records.remove(p0) == null) {
            throw new StorageException(StorageException.Code.NOT_FOUND, "no record " + p0);
        }
    }
    public synchronized void deleteAll() throws StorageException {
        records.clear();
    }
    public synchronized void deleteRange(int p0, int p1) throws StorageException {
        if (p0 < 0 || p1 < 0) {
            throw new StorageException(StorageException.Code.INVALID_PARAMETER, "bad range");
        }
        Iterator<String> keys = records.keySet().iterator();
        for (int i = 0; keys.hasNext() && i < p0 + p1; i++) {
            keys.next();
            if (i >= p0) {
                keys.remove();
            }
        }
    }
    public synchronized StorageResult<T> fetch(String p0) throws StorageException {
        checkKey(p0);
        StorageRecord<T> record = records.get(p0);
        if (record == null) {
            throw new StorageException(StorageException.Code.NOT_FOUND, "no record " + p0);
        }
        return new StorageResult<>(Collections.singletonList(record));
    }
    public synchronized StorageResult<T> fetchRange(int p0, int p1) throws StorageException {
        if (p0 < 0 || p1 < 0) {
            throw new StorageException(StorageException.Code.INVALID_PARAMETER, "bad range");
        }
        List<StorageRecord<T>> all = new ArrayList<>(records.values());
        return new StorageResult<>(new ArrayList<>(all.subList(Math.min(p0, all.size()), Math.min(p0 + p1, all.size()))));
    }
    public synchronized void insert(String p0, StorageRecord<T> p1) throws StorageException {
        checkKey(p0);
        if (records.containsKey(p0)) {
            throw new StorageException(StorageException.Code.INVALID_PARAMETER, "record exists " + p0);
        }
        records.put(p0, p1);
    }
    public synchronized void put(String p0, StorageRecord<T> p1) throws StorageException {
        checkKey(p0);
        records.put(p0, p1);
    }
    public synchronized void update(String p0, StorageRecord<T> p1) throws StorageException {
        checkKey(p0);
        if (!records.containsKey(p0)) {
            throw new StorageException(StorageException.Code.NOT_FOUND, "no record " + p0);
        }
        records.put(p0, p1);
    }
}
