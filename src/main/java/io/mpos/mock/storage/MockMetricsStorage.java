/*
 * In-memory MetricsStorage that keeps metrics in a single list in insertion order and answers each
 * callback before the method returns. queryMetrics and deleteMetrics address entries by offset and
 * count, clamping the count at the end of the list, so paging follows insertion order.
 */
package io.mpos.mock.storage;

import io.mpos.localization.ResultCallback;
import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;
import io.mpos.storage.MetricsStorage;

import java.util.ArrayList;
import java.util.List;

public class MockMetricsStorage implements MetricsStorage {


    private final List<BackendMetricsDTO> metrics = new ArrayList<>();

    @Override
    public void queryMetrics(int offset, int limit, ResultCallback<List<BackendMetricsDTO>> callback) {
        Log.i("MockMetricsStorage", "queryMetrics");
        // An offset that is negative or not below the size fails, and so does any offset when the
        // store is empty. Example: with 5 entries, offset 3 and limit 10, the limit becomes 2 and
        // entries 3 and 4 are returned. The result is a subList view of the stored list, not a
        // copy.
        if (offset >= 0 && offset < metrics.size()) {
            limit = Math.min(limit, metrics.size() - offset);
            callback.onSuccess(metrics.subList(offset, offset + limit));
        } else {
            callback.onFailure(new DefaultMposError(ErrorType.TRANSACTION_REFERENCE_NOT_FOUND));
        }
    }

    @Override
    public void insertMetrics(BackendMetricsDTO metric, ResultCallback<Void> callback) {
        Log.i("MockMetricsStorage", "insertMetrics");
        this.metrics.add(metric);
        callback.onSuccess(null);
    }

    public void insertMetrics(List<BackendMetricsDTO> metrics, ResultCallback<Void> callback) {
        Log.i("MockMetricsStorage", "insertMetrics");
        this.metrics.addAll(metrics);
        callback.onSuccess(null);
    }

    @Override
    public void deleteMetrics(int offset, int limit, ResultCallback<Void> callback) {
        Log.i("MockMetricsStorage", "deleteMetrics");
        // Here limit becomes an exclusive end index. Example: with 5 entries, offset 1 and limit
        // 2, the end is 3, so the loop removes at index 1 twice, dropping original entries 1 and
        // 2. If offset is at or past the end, nothing is removed but success is still reported.
        limit = Math.min(metrics.size(), limit + offset);
        for (int i = offset; i < limit; i++) {
            // later entries shift down after each removal
            metrics.remove(offset);
        }
        callback.onSuccess(null);
    }
}
