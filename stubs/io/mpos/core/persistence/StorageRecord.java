// GENERATED-STANDIN
// Stand-in for io.mpos.core.persistence.StorageRecord of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.persistence;

import io.mpos.shared.offline.dto.LocalConfigurationDto;
import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;

public class StorageRecord<T> {
    private String value;
    public StorageRecord(LocalConfigurationDto p0) {
    }
    public StorageRecord(LocalOfflineTransactionDTO p0) {
    }
    protected StorageRecord() {
    }
    public String getValue() {
        return value;
    }
}
