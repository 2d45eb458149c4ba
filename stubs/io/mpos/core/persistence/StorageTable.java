// GENERATED-STANDIN
// Stand-in for io.mpos.core.persistence.StorageTable of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.persistence;

import io.mpos.shared.offline.dto.LocalConfigurationDto;
import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;

public class StorageTable<T> {
    public void delete(String p0) {
    }
    public void deleteAll() {
    }
    public void deleteRange(int p0, int p1) {
    }
    public StorageResult<LocalConfigurationDto> fetch(String p0) {
        return null;
    }
    public StorageResult<BackendMetricsDTO> fetchRange(int p0, int p1) {
        return null;
    }
    public void insert(String p0, Object p1) {
    }
    public void put(String p0, StorageRecord<LocalConfigurationDto> p1) {
    }
    public void update(String p0, StorageRecord<LocalOfflineTransactionDTO> p1) {
    }
}
