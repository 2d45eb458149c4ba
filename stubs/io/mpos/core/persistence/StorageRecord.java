// Stand-in for io.mpos.core.persistence.StorageRecord of the card-payment SDK core (not in the sources): one stored value.
package io.mpos.core.persistence;

public class StorageRecord<T> {
    private final T value;
    public StorageRecord(T value) {
        this.value = value;
    }
    public T getValue() {
        return value;
    }
}
