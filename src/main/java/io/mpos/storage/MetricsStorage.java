package io.mpos.storage;

import io.mpos.localization.ResultCallback;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;

import java.util.List;

/**
 * Persists metrics entries and hands out pages of them by offset and limit. All results arrive
 * only through the callbacks, never as return values.
 */
public interface MetricsStorage {

    /**
     * Requests a page of metrics from the storage.
     *
     * @param offset record offset
     * @param limit max records per page
     * @param callback for returning the list of BackendMetricsDTO or MposError if any
     */
    void queryMetrics(int offset, int limit, ResultCallback<List<BackendMetricsDTO>> callback);

    /**
     * Stores BackendMetrics data into the storage
     *
     * @param metrics the BackendMetrics to be persisted.
     * @param callback for returning a MposError if any
     */
    void insertMetrics(BackendMetricsDTO metrics, ResultCallback<Void> callback);

    /**
     * Requests the deletion of a page of metrics to be removed from the storage.
     *
     * @param offset record offset
     * @param limit max records to be deleted
     * @param callback for returning a MposError if any
     */
    void deleteMetrics(int offset, int limit, ResultCallback<Void> callback);

}
