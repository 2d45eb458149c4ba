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
    /**
     * Records live only in this in-memory map in this stub, so nothing reaches a database file and
     * all records are lost when the process ends.
     */
    private final Map<String, StorageRecord<T>> records = new LinkedHashMap<>();
    private static void checkKey(String key) throws StorageException {
        if (key == null || key.isEmpty()) {
            throw new StorageException(StorageException.Code.INVALID_PARAMETER, "no key");
        }
    }
    public synchronized void delete(String key) throws StorageException {
        checkKey(key);
        if (records.remove(key) == null) {
            throw new StorageException(StorageException.Code.NOT_FOUND, "no record " + key);
        }
    }
    public synchronized void deleteAll() throws StorageException {
        records.clear();
    }
    public synchronized void deleteRange(int offset, int count) throws StorageException {
        if (offset < 0 || count < 0) {
            throw new StorageException(StorageException.Code.INVALID_PARAMETER, "bad range");
        }
        Iterator<String> keys = records.keySet().iterator();
        for (int i = 0; keys.hasNext() && i < offset + count; i++) {
            keys.next();
            if (i >= offset) {
                keys.remove();
            }
        }
    }
    public synchronized StorageResult<T> fetch(String key) throws StorageException {
        checkKey(key);
        StorageRecord<T> record = records.get(key);
        if (record == null) {
            throw new StorageException(StorageException.Code.NOT_FOUND, "no record " + key);
        }
        return new StorageResult<>(Collections.singletonList(record));
    }
    public synchronized StorageResult<T> fetchRange(int offset, int count) throws StorageException {
        if (offset < 0 || count < 0) {
            throw new StorageException(StorageException.Code.INVALID_PARAMETER, "bad range");
        }
        List<StorageRecord<T>> all = new ArrayList<>(records.values());
        return new StorageResult<>(new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + count, all.size()))));
    }
    public synchronized void insert(String key, StorageRecord<T> record) throws StorageException {
        checkKey(key);
        if (records.containsKey(key)) {
            throw new StorageException(StorageException.Code.INVALID_PARAMETER, "record exists " + key);
        }
        records.put(key, record);
    }
    public synchronized void put(String key, StorageRecord<T> record) throws StorageException {
        checkKey(key);
        records.put(key, record);
    }
    public synchronized void update(String key, StorageRecord<T> record) throws StorageException {
        checkKey(key);
        if (!records.containsKey(key)) {
            throw new StorageException(StorageException.Code.NOT_FOUND, "no record " + key);
        }
        records.put(key, record);
    }
}
