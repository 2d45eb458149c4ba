/*
 * Runs one offline batch submission through the provider and reports its outcome to a single
 * listener. startProcess resets the profiler, starts a measurement, then hands batchListener to
 * the provider. The provider's results and error are wrapped into a details object, and the
 * caller's listener is then invoked through the platform event dispatcher rather than directly
 * from the provider callback.
 */
package io.mpos.offlineprovider;

import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.listener.SubmitTransactionsBatchListener;
import io.mpos.transactionprovider.SubmitTransactionsBatchProcess;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessListener;

import java.util.List;

public class DefaultSubmitTransactionsBatchProcess implements SubmitTransactionsBatchProcess {
    private final Profiler profiler = Profiler.getInstance();
    
    private final DefaultProvider defaultProvider;
    private final SubmitTransactionsBatchProcessListener listener;
    private final EventDispatcher eventDispatcher;
    
    public DefaultSubmitTransactionsBatchProcess(Provider provider, SubmitTransactionsBatchProcessListener listener) {
        // A Provider that is not a DefaultProvider makes this cast throw ClassCastException at
        // construction.
        this.defaultProvider = (DefaultProvider) provider;
        this.listener = listener;
        
        eventDispatcher = defaultProvider.getPlatformToolkit().getEventDispatcher();
    }

    private void fireCompleted(final SubmitTransactionsBatchProcessDetails details) {
        eventDispatcher.fire(() -> notifyCompleted(details));
    }

    private void onBatchResult(List results, MposError error) {
        fireCompleted(new DefaultSubmitTransactionsBatchProcessDetails(results, error));
    }

    private void submitTransactions() {
        Log.d("SubmitTxProcess", "submitTransactions");
        defaultProvider.submitTransactionsBatch(this.batchListener);
    }

    private void notifyCompleted(SubmitTransactionsBatchProcessDetails details) {
        listener.onCompleted(details);
    }

    public void startProcess() {
        profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROVIDER_SUBMIT_TRANSACTIONS_PROCESS, "submitting transaction using process DefaultSubmitTransactionsBatchProcess");
        submitTransactions();
    }

    /**
     * Field initializers run before the constructor body, so this is already set when startProcess
     * passes it on; it captures this instance so provider results reach onBatchResult.
     */
    private SubmitTransactionsBatchListener batchListener = (results, error) -> this.onBatchResult(results, error);
}
