/*
 * Runs a tip adjustment of an existing transaction through the provider and reports progress and
 * outcome through a TransactionProcessStateHolder. The constructor validates the parameters and
 * publishes INITIALIZED. start() counts the process as an ongoing non-card process, registers a
 * provider listener and requests the adjustment in PROCESSING state. The approval or failure
 * callback, filtered by equal parameters, updates the holder and calls finish(), which closes
 * profiling, completes the holder and undoes the start() registrations. Abort and every
 * interactive continue method are refused.
 */
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.localization.ErrorStatusMapper;
import io.mpos.localization.LocalizationArrayProvider;
import io.mpos.localization.ServerLocalizationProvider;
import io.mpos.process.details.ProcessDetailsHelper;
import io.mpos.process.details.TransactionProcessStateHolder;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.TipAdjustTransactionListener;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class TipAdjustTransactionProcess implements StartableTransactionProcess {

    /**
     * Counter shared with other processes; incremented in start() and decremented in cleanup(), so
     * each started process must reach finish() to keep it balanced.
     */
    private final ProcessTracker processTracker;
    private Provider provider;
    private Transaction transaction;
    private TransactionParameters parameters;
    private Profiler profiler = Profiler.getInstance();
    /**
     * Keeps the process details, current transaction and process listener; every state change and
     * the final completion go through it.
     */
    private TransactionProcessStateHolder delegate;
    /**
     * Registered with the provider only between start() and cleanup(); each callback acts only
     * when the reported parameters equal this process's parameters, so results for other requests
     * are ignored.
     */
    private TipAdjustTransactionListener tipAdjustListener = new TipAdjustTransactionListener() {
        @Override
        public void onTipAdjustTransactionApproved(TransactionParameters transactionParameters, Transaction tipAdjustTransaction) {
            if (TipAdjustTransactionProcess.this.parameters.equals(transactionParameters)) {
                // The returned tip-adjust transaction replaces the field so getTransaction() and
                // finish() see it; before approval the field is null.
                transaction = tipAdjustTransaction;
                delegate.setTransaction(transaction);
                delegate.updateStateDetailsWithStrings(TransactionProcessDetailsStateDetails.APPROVED, ProcessDetailsHelper.informationFor(parameters));
                finish();
            }
        }

        @Override
        public void onTipAdjustTransactionFailure(TransactionParameters transactionParameters, MposError error) {
            if (TipAdjustTransactionProcess.this.parameters.equals(transactionParameters)) {
                // ErrorStatusMapper decides whether this is a server error, which is passed with
                // the transaction type to the holder; the transaction field stays null, so
                // finish() logs a completion without transaction.
                boolean serverError = ErrorStatusMapper.isServerError(error);
                delegate.setErrorState(error, serverError, ProcessDetailsHelper.getTransactionType(parameters));
                finish();
            }
        }
    };

    public TipAdjustTransactionProcess(Provider provider, ProcessTracker processTracker, TransactionParameters parameters, BasicTransactionProcessListener listener) {
        this(provider, processTracker, parameters, listener, new ServerLocalizationProvider(LocalizationServer.getInstance()));
    }

    public TipAdjustTransactionProcess(Provider provider, ProcessTracker processTracker, TransactionParameters parameters, BasicTransactionProcessListener listener, LocalizationArrayProvider localizationProvider) {
        this.provider = provider;
        this.processTracker = processTracker;
        this.parameters = parameters;

        // A tip adjust needs the referenced transaction identifier, the tip amount and the
        // currency; a missing one fails construction with IllegalArgumentException before any
        // state exists.
        if (parameters.getReferencedTransactionIdentifier() == null || this.parameters.getAmount() == null
            || this.parameters.getCurrency() == null) {
            throw new IllegalArgumentException("Tip Adjust transaction process requires TransactionParameters with a referenced transaction, tip amount and currency");
        }

        if (this.provider == null) {
            throw new IllegalStateException("no provider to work with. You have to create a TransactionProvider first.");
        }
        // The provider must be a DefaultProvider, whose platform toolkit supplies the dispatcher
        // the state holder uses.
        EventDispatcher eventDispatcher = ((DefaultProvider) provider).getPlatformToolkit().getEventDispatcher();
        delegate = new TransactionProcessStateHolder("TipAdjustTxProcess", this, eventDispatcher, listener, localizationProvider);
        // Publishes INITIALIZED with information derived from the parameters, so getDetails() is
        // valid before start().
        delegate.updateStateDetailsWithStrings(TransactionProcessDetailsStateDetails.INITIALIZED, ProcessDetailsHelper.informationFor(this.parameters));
    }

    private void requestTipAdjust() {
        delegate.updateStateDetailsWithStrings(TransactionProcessDetailsStateDetails.PROCESSING, ProcessDetailsHelper.informationFor(parameters));
        // The result arrives later through tipAdjustListener, not as a return value.
        provider.tipAdjustTransaction(parameters);
    }

    private void cleanup() {
        // Undoes both registrations made in start(), so the listener stops receiving provider
        // events and the ongoing-process count drops back.
        provider.removeTipAdjustTransactionListener(tipAdjustListener);
        processTracker.decrementNonCardProcessOngoing();
    }

    protected void finish() {
        String message;
        // The profiler message carries the transaction's status when an approval set a
        // transaction, otherwise a fixed text for the failure path.
        if (transaction != null) {
            message = "completed transaction with result : " + transaction.getStatus();
        } else {
            message = "completed without transaction";
        }
        profiler.endMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, message);
        profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        // Completion is reported through the holder before cleanup() removes the provider listener
        // and decrements the tracker.
        delegate.onCompleted();
        cleanup();
    }

    // Methods unused or not allowed

    @Override
    public boolean canBeAborted() {
        // The adjustment is a single provider request with no accessory interaction, so abort is
        // never offered and requestAbort() also returns false.
        return false;
    }

    @Override
    public void continueCreditDebitSelectionWithCredit() {
        // Each continue method belongs to a card or accessory interaction this process never
        // enters, so calling one throws MposRuntimeException with PARAMETER_INVALID.
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, "Method continueCreditDebitSelectionWithCredit() should not be called in TipAdjustTransactionProcess.");
    }

    @Override
    public void continueCreditDebitSelectionWithDebit() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, "Method continueCreditDebitSelectionWithDebit() should not be called in TipAdjustTransactionProcess.");
    }

    @Override
    public void continueDccSelectionWithConvertedAmount() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, "Method continueDccSelectionWithConverted() should not be called in TipAdjustTransactionProcess.");
    }

    @Override
    public void continueDccSelectionWithOriginalAmount() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, "Method continueDccSelectionWithOriginal() should not be called in TipAdjustTransactionProcess.");
    }

    @Override
    public void continueWithCustomerIdentityVerified(boolean b) {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, "Method continueWithCustomerIdentityVerified() should not be called in TipAdjustTransactionProcess.");
    }

    @Override
    public void continueWithCustomerSignature(byte[] bytes, boolean b) {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, "Method continueWithCustomerSignature() should not be called in TipAdjustTransactionProcess.");
    }

    @Override
    public void continueWithCustomerSignatureOnReceipt() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, "Method continueWithCustomerSignatureOnReceipt() should not be called in TipAdjustTransactionProcess.");
    }

    @Override
    public void continueWithSelectedApplication(ApplicationInformation applicationInformation) {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, "Method continueWithSelectedApplication() should not be called in TipAdjustTransactionProcess.");
    }

    @Override
    public Accessory getAccessory() {
        // No accessory is involved, so there is none to return.
        return null;
    }

    @Override
    public TransactionProcessDetails getDetails() {
        return delegate.getDetails();
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public void removeTransactionProcessListener() {
        delegate.setListener(null);
    }

    @Override
    public boolean requestAbort() {
        return false;
    }

    @Override
    public void setTransactionProcessListener(TransactionProcessListener transactionProcessListener) {
        delegate.setListener(transactionProcessListener);
    }

    @Override
    public void start() {
        profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        // Profiling is reset and begun here and ended in finish(), so each start() measures one
        // whole tip-adjust run.
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, "starting transaction capture using process TipAdjustTransactionProcess");

        processTracker.incrementNonCardProcessOngoing();
        // The listener is added before the request is sent, so it is in place when the provider
        // reports the result.
        provider.addTipAdjustTransactionListener(tipAdjustListener);
        requestTipAdjust();
    }
}
