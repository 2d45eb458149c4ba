/*
 * Stores BackendMetricsDTO records in a StorageTable, adding each one under a key from
 * MetricsKeyProvider and reading or deleting them in pages by offset and limit. Each public method
 * logs, runs its private worker on a Bolts background thread and chains FailureContinuation with
 * continueWith, so callbacks fire on that background thread. Workers turn StorageException into an
 * MposError through toMposError and callback.onFailure. Other exceptions fault the task and reach
 * the continuation.
 */
package io.mpos.storage;

import bolts.Task;

import io.mpos.localization.ResultCallback;
import io.mpos.core.persistence.StorageException;
import io.mpos.core.persistence.StorageRecord;
import io.mpos.core.persistence.StorageResult;
import io.mpos.core.persistence.StorageTable;
import io.mpos.core.services.backend.common.metrics.keys.MetricsKeyProvider;
import io.mpos.backend.accessories.FailureContinuation;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;

import java.util.ArrayList;
import java.util.List;

public class DefaultMetricsStorage implements MetricsStorage {

    private final StorageTable<BackendMetricsDTO> storage;
    private final MetricsKeyProvider keyProvider;

    /**
     * The key provider is created here rather than passed in, so insert keys come only from
     * MetricsKeyProvider.
     */
    public DefaultMetricsStorage(StorageTable<BackendMetricsDTO> storageTable) {
        this.storage = storageTable;
        this.keyProvider = new MetricsKeyProvider();
    }

    @Override
    public void queryMetrics(final int offset, final int limit, final ResultCallback<List<BackendMetricsDTO>> callback) {
        Log.i("MetricsStorage", "queryMetrics-offset:" + offset + " limit:" + limit);
        Task.callInBackground(() -> fetchMetrics(offset, limit, callback)).continueWith(FailureContinuation.forResultCallback("Query metrics", callback));
    }

    @Override
    public void insertMetrics(final BackendMetricsDTO metrics, final ResultCallback<Void> callback) {
        Log.i("MetricsStorage", "insertMetrics");
        Task.callInBackground(() -> storeMetrics(metrics, callback)).continueWith(FailureContinuation.forResultCallback("Insert metrics", callback));

    }


    @Override
    public void deleteMetrics(final int offset, final int limit, final ResultCallback<Void> callback) {
        Log.i("MetricsStorage", "deleteMetrics-offset:" + offset + " limit:" + limit);
        Task.callInBackground(() -> removeMetrics(offset, limit, callback)).continueWith(FailureContinuation.forResultCallback("Delete metrics", callback));
    }

    /**
     * Same mapping as the other storages except that NOT_FOUND is reported as
     * TRANSACTION_REFERENCE_NOT_FOUND; codes other than the two listed wrap the exception.
     */
    private MposError toMposError(StorageException e) {
        switch (e.getCode()) {
            case INVALID_PARAMETER:
                return new DefaultMposError(ErrorType.PARAMETER_INVALID, e.getMessage());
            case NOT_FOUND:
                return new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND, e.getMessage());
            default:
                return new DefaultMposError(e);
        }
    }

    private Void storeMetrics(BackendMetricsDTO metricsDTO, ResultCallback callback) throws Exception {
        try {
            final StorageRecord<BackendMetricsDTO> dtoRecord = new StorageRecord<>(metricsDTO);
            // A key is requested from the provider on every insert, and the DTO is stored as
            // given, without conversion.
            storage.insert(keyProvider.getKey(), dtoRecord);
            callback.onSuccess(null);
        } catch (StorageException e) {
            Log.d("MetricsStorage", "insert failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void removeMetrics(final int offset, final int limit, ResultCallback callback) throws Exception {
        try {
            // Deletes by position rather than by key: offset 0 and limit 50 target the first page
            // of up to fifty records, so a caller that reads a page and then deletes it passes the
            // same offset and limit to both calls.
            storage.deleteRange(offset, limit);
            callback.onSuccess(null);
        } catch (StorageException e) {
            Log.d("MetricsStorage", "delete failed:" + e.getMessage());
            callback.onFailure(toMposError(e));
        }
        return null;
    }

    private Void fetchMetrics(final int offset, final int limit, ResultCallback callback) throws Exception {
        List<BackendMetricsDTO> items;
        try {
            // Records are unwrapped to their values in the order fetchRange yields them; a range
            // with no records gives an empty list through onSuccess, not a failure.
            final StorageResult<BackendMetricsDTO> result = storage.fetchRange(offset, limit);

            items = new ArrayList<>();

            for (StorageRecord<BackendMetricsDTO> record : result.getRecords()) {
                items.add(record.getValue());
            }

            callback.onSuccess(items);
        } catch (StorageException e) {
            // Unlike the other workers, a fetch failure is reported without being logged first.
            callback.onFailure(toMposError(e));
        }
        return null;
    }
}
