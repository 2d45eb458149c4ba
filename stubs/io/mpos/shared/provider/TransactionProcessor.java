// GENERATED-STANDIN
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

public class TransactionProcessor extends MposOperations {
    public TransactionProcessor(Provider p0) {
        super(p0);
    }
    public void abortTransaction(Transaction p0, Locale p1, TransactionResultCallback p2) {
    }
    public void abortTransactionById(String p0, Locale p1, AbortReason p2, TransactionResultCallback p3) {
    }
    public void checkTransaction(Transaction p0, DccLookupListener p1) {
    }
    public void connectAccessory(TransactionParameters p0, AccessoryDetails p1, AccessoryTransactionListener p2) {
    }
    public void initialize(GenericOperationSuccessFailureListener<MposOperations, Void> p0) {
    }
    public void loadAccessory(String p0, String p1, LookupListener p2) {
    }
    public void loadConfiguration(Locale p0, OfflineConfigurationListener p1) {
    }
    public void loadTransaction(String p0, Locale p1, LookupListener p2) {
    }
    public void prepareTransaction(TransactionParameters p0, Locale p1, CaptureListener p2) {
    }
    public void queryTransactions(String p0, List<Transaction> p1, BatchSubmissionListener p2) {
    }
    public void resumeAccountTransaction(Transaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
    }
    public void resumePayment(TransactionParameters p0, Locale p1, RefundListener p2) {
    }
    public void signTransaction(Transaction p0, Locale p1, FinalizeListener p2) {
    }
    public void startAccountTransaction(Transaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
    }
    public void startPayment(TransactionParameters p0, Locale p1, RefundListener p2) {
    }
    public void startRefund(TransactionParameters p0, Locale p1, TipAdjustListener p2) {
    }
    public void startTransaction(Transaction p0, Locale p1, TransactionExecutionListener p2) {
    }
    public void uploadMetrics(List<BackendMetricsDTO> p0, GenericOperationSuccessFailureListener<MposOperations, Void> p1) {
    }
}
