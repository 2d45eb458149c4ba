// Stand-in for io.mpos.core.persistence.StorageResult of the card-payment SDK core (not in the sources): the records a read found.
package io.mpos.core.persistence;

import java.util.List;

public class StorageResult<T> {
    private final List<StorageRecord<T>> records;
    public StorageResult(List<StorageRecord<T>> records) {
        this.records = records;
    }
    public StorageRecord<T> getRecord() {
        return records.isEmpty() ? null : records.get(0);
    }
    public List<StorageRecord<T>> getRecords() {
        return records;
    }
}
