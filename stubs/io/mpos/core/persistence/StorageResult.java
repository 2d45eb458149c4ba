// GENERATED-STANDIN
// Stand-in for io.mpos.core.persistence.StorageResult of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.persistence;


public class StorageResult<T> {
    private StorageRecord record;
    private Object records;
    public StorageRecord getRecord() {
        return record;
    }
    public Object getRecords() {
        return records;
    }
}
