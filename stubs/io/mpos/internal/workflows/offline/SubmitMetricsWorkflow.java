// Stand-in for io.mpos.internal.workflows.offline.SubmitMetricsWorkflow of the card-payment SDK core (not in the sources):
// uploads the stored metrics through the transaction processor and deletes them once uploaded.
package io.mpos.internal.workflows.offline;

import io.mpos.errors.MposError;
import io.mpos.internal.processing.MposOperations;
import io.mpos.localization.ResultCallback;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;
import io.mpos.storage.MetricsStorage;
import java.util.List;

public class SubmitMetricsWorkflow {
    public interface Listener {
        void onCompleted(MposError error);
    }
    private static final int BATCH = 100;
    private final MposOperations operations;
    private final MetricsStorage storage;
    private final Listener listener;
    public SubmitMetricsWorkflow(MposOperations operations, MetricsStorage storage, Listener listener) {
        this.operations = operations;
        this.storage = storage;
        this.listener = listener;
    }
    public void submit() {
        storage.queryMetrics(0, BATCH, new ResultCallback<List<BackendMetricsDTO>>() {
            @Override
            public void onSuccess(final List<BackendMetricsDTO> metrics) {
                if (metrics == null || metrics.isEmpty()) {
                    listener.onCompleted(null);
                    return;
                }
                operations.uploadMetrics(metrics, new GenericOperationSuccessFailureListener<MposOperations, Void>() {
                    @Override
                    public void onOperationSuccess(MposOperations source, Void result) {
                        storage.deleteMetrics(0, metrics.size(), new ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void ignored) {
                                listener.onCompleted(null);
                            }
                            @Override
                            public void onFailure(MposError error) {
                                listener.onCompleted(error);
                            }
                        });
                    }
                    @Override
                    public void onOperationFailure(MposOperations source, MposError error) {
                        listener.onCompleted(error);
                    }
                });
            }
            @Override
            public void onFailure(MposError error) {
                listener.onCompleted(error);
            }
        });
    }
}
