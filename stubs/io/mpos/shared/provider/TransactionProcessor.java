// Stand-in for io.mpos.shared.provider.TransactionProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.internal.processing.MposOperations;
import io.mpos.provider.Provider;
import io.mpos.provider.callbacks.AccessoryTransactionListener;
import io.mpos.provider.callbacks.BatchSubmissionListener;
import io.mpos.provider.callbacks.CaptureListener;
import io.mpos.provider.callbacks.DccLookupListener;
import io.mpos.provider.callbacks.FinalizeListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.OfflineConfigurationListener;
import io.mpos.provider.callbacks.RefundListener;
import io.mpos.provider.callbacks.TipAdjustListener;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.List;
import java.util.Locale;

/**
 * Every operation here has an empty body, so nothing is sent and no listener or callback is ever
 * called, whereas the SDK processor carries out each request and reports its outcome through the
 * listener or callback passed in.
 */
public class TransactionProcessor extends MposOperations {
    public TransactionProcessor(Provider provider) {
        super(provider);
    }
    public void abortTransaction(Transaction transaction, Locale locale, TransactionResultCallback callback) {
    }
    public void abortTransactionById(String transactionIdentifier, Locale locale, AbortReason reason, TransactionResultCallback callback) {
    }
    public void lookupDcc(Transaction transaction, DccLookupListener listener) {
    }
    public void registerTransaction(TransactionParameters parameters, AccessoryDetails accessoryDetails, AccessoryTransactionListener accessoryTransactionListener) {
    }
    public void sendMetrics(GenericOperationSuccessFailureListener<MposOperations, Void> listener) {
    }
    public void lookupTransactionWithSessionIdentifier(String sessionIdentifier, String accessorySerialNumber, LookupListener lookupListener) {
    }
    public void loadConfiguration(Locale locale, OfflineConfigurationListener listener) {
    }
    public void loadTransaction(String transactionIdentifier, Locale locale, LookupListener listener) {
    }
    public void captureTransaction(TransactionParameters parameters, Locale locale, CaptureListener listener) {
    }
    public void submitTransactionsBatch(String sessionIdentifier, List<Transaction> transactions, BatchSubmissionListener batchSubmissionListener) {
    }
    public void resumeAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener) {
    }
    public void refundTransaction(TransactionParameters parameters, Locale locale, RefundListener listener) {
    }
    public void signTransaction(Transaction transaction, Locale locale, FinalizeListener listener) {
    }
    public void startAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener) {
    }
    public void refundTransactionWithoutCard(TransactionParameters parameters, Locale locale, RefundListener listener) {
    }
    public void tipAdjustTransaction(TransactionParameters parameters, Locale locale, TipAdjustListener listener) {
    }
    public void startTransaction(Transaction transaction, Locale locale, TransactionExecutionListener listener) {
    }
    public void uploadMetrics(List<BackendMetricsDTO> metrics, GenericOperationSuccessFailureListener<MposOperations, Void> listener) {
    }
}
