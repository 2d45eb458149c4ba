/*
 * Declares the set of backend operations a provider can run: starting, resuming, signing,
 * aborting, capturing, refunding, tip-adjusting and looking up transactions, plus DCC lookup,
 * batch submission, configuration loading and metrics sending. Each operation returns void and
 * reports its outcome only through the listener or callback passed with it. Subclasses supply all
 * of the behaviour, and this class adds nothing beyond handing the provider to BaseOperations.
 */
package io.mpos.internal.processing;

import io.mpos.accessories.AccessoryDetails;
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

public abstract class MposOperations extends BaseOperations {

    /**
     * The provider is passed unchanged to BaseOperations, which is where subclasses reach it.
     */
    public MposOperations(Provider provider) {
        super(provider);
    }

    /**
     * Unlike uploadMetrics, this takes no metrics list, so the subclass must gather what to send
     * itself; both report on the same listener type with a Void result.
     */
    public abstract void sendMetrics(GenericOperationSuccessFailureListener<MposOperations, Void> listener);
    public abstract void lookupDcc(Transaction transaction, DccLookupListener listener);
    public abstract void startAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener);
    public abstract void startTransaction(Transaction transaction, Locale locale, TransactionExecutionListener listener);
    public abstract void signTransaction(Transaction transaction, Locale locale, FinalizeListener listener);
    public abstract void abortTransaction(Transaction transaction, Locale locale, TransactionResultCallback callback);
    public abstract void registerTransaction(TransactionParameters parameters, AccessoryDetails accessoryDetails, AccessoryTransactionListener listener);
    public abstract void captureTransaction(TransactionParameters parameters, Locale locale, CaptureListener listener);
    public abstract void refundTransactionWithoutCard(TransactionParameters parameters, Locale locale, RefundListener listener);
    public abstract void tipAdjustTransaction(TransactionParameters parameters, Locale locale, TipAdjustListener listener);
    /**
     * Finds a transaction by session identifier together with an accessory serial number, whereas
     * loadTransaction finds one by transaction identifier with a locale.
     */
    public abstract void lookupTransactionWithSessionIdentifier(String sessionIdentifier, String accessorySerialNumber, LookupListener listener);
    public abstract void submitTransactionsBatch(String sessionIdentifier, List<Transaction> transactions, BatchSubmissionListener listener);
    /**
     * Aborts by identifier with an explicit AbortReason, for when only the identifier is at hand;
     * abortTransaction takes the Transaction object itself.
     */
    public abstract void abortTransactionById(String transactionIdentifier, Locale locale, AbortReason reason, TransactionResultCallback callback);
    public abstract void uploadMetrics(List<BackendMetricsDTO> metrics, GenericOperationSuccessFailureListener<MposOperations, Void> listener);
    public abstract void loadConfiguration(Locale locale, OfflineConfigurationListener listener);
    public abstract void loadTransaction(String transactionIdentifier, Locale locale, LookupListener listener);
    /**
     * Takes the same arguments as startAccountTransaction and reports on the same listener type,
     * so callers can switch between the two without changing their listener.
     */
    public abstract void resumeAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale,  TransactionExecutionListener listener);
    /**
     * Takes the same arguments and listener type as refundTransactionWithoutCard.
     */
    public abstract void refundTransaction(TransactionParameters parameters, Locale locale, RefundListener listener);


}
