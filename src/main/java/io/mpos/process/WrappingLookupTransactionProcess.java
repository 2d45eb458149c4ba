/*
 * Resumes a transaction that is already in progress, found by its session identifier. `start`
 * registers provider listeners and connects to the accessory. When the connection completes, a
 * lookup prompt is shown through the `PaymentAccessoryFlow`, and once it is shown the provider is
 * asked to look the session up. A successful lookup hands the transaction to a workflow process
 * built by the `TransactionProcessFactory`, and from then on the getters and continue methods
 * forward to it. Aborts, failed lookups and disconnects share the `abortRequested` and
 * `abortStarted` flags and all end in `resetState`, which clears them and unregisters the
 * listeners.
 */
package io.mpos.process;

import bolts.Task;

import io.mpos.process.details.TransactionProcessFactory;
import io.mpos.process.details.TransactionProcessStateHolder;
import io.mpos.localization.LocalizationArrayProvider;
import io.mpos.localization.TextUtils2;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.payment.display.EmptyTransactionListener;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is a transaction process that tries to look up a transaction, identified by its session identifier.
 * If this transaction is found and successfully looked up, a wrapped standard transaction process is exectuted
 * (resuming the in-progress transaction)
 */
public class WrappingLookupTransactionProcess implements StartableTransactionProcess {

    /**
     * Shows prompts on the payment accessory. The success listener receives the accessory and the
     * prompt shown; the failure listener receives the accessory and an `MposError`.
     */
    public interface PaymentAccessoryFlow {

        /**
         * Used by `showLookupPrompt`. Success starts the session lookup; failure aborts with
         * `ACCESSORY_ERROR`.
         */
        void startAccessoryFlow(PaymentAccessory accessory, GenericOperationSuccessListener<Accessory, LocalizationPrompt> promptListener, GenericOperationFailureListener<Accessory> failureListener);

        /**
         * Used after the provider confirms an abort while an accessory is still connected. Success
         * reports `ABORTED` for the given type; failure reports `ABORTED` through `notifyAborted`.
         */
        void startAbortFlow(PaymentAccessory accessory, Transaction transaction, TransactionType transactionType, GenericOperationSuccessListener<Accessory, LocalizationPrompt> promptListener, GenericOperationFailureListener<Accessory> failureListener);
    }

    private static final String TAG = "WrappingLookupTransactionProcess";
    /**
     * Milliseconds `scheduleRetry` waits before the delayed work runs. That work only disconnects
     * the accessory; no new lookup is started from it.
     */
    private static final long LOOKUP_RETRY_TIMEOUT = 2000L;

    /**
     * member attributes set in the constructor
     **/
    private String sessionIdentifier;
    private DefaultProvider provider;
    private ProcessTracker processTracker;
    private EventDispatcher eventDispatcher;
    private AccessoryParameters accessoryParameters;
    private AccessoryModule accessoryModule;

    private TransactionProcessListener processListener;
    /**
     * Reports states and errors to `processListener`. Its `onCompleted` is reached through
     * `resetState`.
     */
    private TransactionProcessStateHolder stateNotifier;
    /**
     * Only ever assigned null here. States are therefore reported without a type, except where a
     * local type from the looked-up transaction is passed instead.
     */
    private TransactionType transactionType;
    private TransactionLocalRegistrationService localRegistrationService;
    private TransactionProcessParameters processParameters;
    private TransactionProcessFactory processFactory;

    /**
     * Additional, asynchronously set member attributes that are created during the process
     **/
    private Accessory accessory;
    /**
     * Returned by `connectToAccessory` in `start` and set back to null when the connection
     * completes. While it is non-null, `requestAbort` forwards to it.
     */
    private AccessoryProcess accessoryProcess;
    /**
     * Null until the lookup succeeds. The technical methods below check it and forward to it once
     * it is set.
     */
    private StartableTransactionProcess startableProcess;
    /**
     * An empty listener, added in `registerListeners` and removed in `unregisterListeners`.
     */
    private TransactionListener transactionListener;
    /**
     * Set by a successful lookup, and returned by `getTransaction` even before the wrapped process
     * is started.
     */
    private DefaultTransaction currentTransaction;

    /**
     * Abort handling variables
     **/
    private final AtomicBoolean abortRequested = new AtomicBoolean(false);
    /**
     * Makes `abortTransaction` call the provider at most once until `resetState` clears it; later
     * calls only log.
     */
    private final AtomicBoolean abortStarted = new AtomicBoolean(false);

    /**
     * Prompt handling
     **/
    private final PaymentAccessoryFlow flow;

    /**
     * registered listeners
     **/
    private AbortTransactionListener abortListener = new AbortTransactionListener() {
        @Override
        public void onTransactionAbortFailure(MposError mposError) {
            reportAbortFailure(mposError);
        }

        @Override
        public void onTransactionAbortSuccess() {
            // An error may already be recorded, for example by an `ACCESSORY_ERROR` abort with an
            // error. In that case the process is reset without prompting or reporting `ABORTED`.
            if (stateNotifier.hasError()) {
                resetState();
            } else {
                // The aborted prompt is only attempted while an accessory is still connected;
                // otherwise `ABORTED` is reported directly.
                if (!accessoryModule.getConnectedAccessories().isEmpty()) {
                    promptAbortedTransaction();
                } else {
                    notifyAborted();
                }
            }
        }
    };


    /**
     * The provider may report lookups for other identifiers, so both callbacks ignore any
     * identifier other than `sessionIdentifier`.
     */
    private TransactionLookupWithSessionIdentifierListener lookupListener = new TransactionLookupWithSessionIdentifierListener() {
        @Override
        public void onTransactionLookupWithSessionIdentifierFailure(String identifier, MposError error) {
            Log.d(TAG, String.format("Lookup with session identifier failed for id '%s'", identifier));
            if (sessionIdentifier.equals(identifier)) {
                // Schedules a disconnect `LOOKUP_RETRY_TIMEOUT` ms later, then records the lookup
                // error.
                scheduleRetry(error);
                stateNotifier.setErrorState(error, false, transactionType);
            }
        }

        @Override
        public void onTransactionLookupWithSessionIdentifierSuccess(String identifier, Transaction transaction) {
            if (!sessionIdentifier.equals(identifier)) {
                return;
            }

            // Assumes the provider delivers a `DefaultTransaction`; the wrapped process is created
            // from this field.
            currentTransaction = (DefaultTransaction) transaction;

            // An abort requested during the lookup is sent to the provider instead of starting the
            // workflow. The listeners stay registered so `abortListener` receives the result.
            if (abortRequested.get()) {
                abortTransaction(AbortReason.MERCHANT_ABORTED, null);
            } else {
                // Listeners are removed before the wrapped process starts, so this object stops
                // receiving provider callbacks and the non-card counter is decremented.
                unregisterListeners();
                startProcess();
            }

        }
    };


    public WrappingLookupTransactionProcess(String sessionIdentifier, DefaultProvider provider, ProcessTracker processTracker, AccessoryParameters accessoryParameters, AccessoryModule accessoryModule, TransactionLocalRegistrationService localRegistrationService, TransactionProcessParameters processParameters, TransactionProcessListener processListener, TransactionProcessFactory processFactory, LocalizationArrayProvider localizationArrayProvider, PaymentAccessoryFlow paymentAccessoryFlow) {
        this.flow = paymentAccessoryFlow;
        this.sessionIdentifier = sessionIdentifier;
        this.provider = provider;
        // The event dispatcher comes from the provider's platform toolkit and is handed to the
        // state holder built below.
        this.eventDispatcher = provider.getPlatformToolkit().getEventDispatcher();
        this.processTracker = processTracker;
        this.accessoryParameters = accessoryParameters;
        this.accessoryModule = accessoryModule;
        this.localRegistrationService = localRegistrationService;
        this.processListener = processListener;
        this.processParameters = processParameters;
        this.processFactory = processFactory;

        // we currently have no explicit transaction type
        this.transactionType = null;
        this.stateNotifier = new TransactionProcessStateHolder(TAG, this, this.eventDispatcher, processListener, localizationArrayProvider);

        abortRequested.set(false);

        this.transactionListener = new EmptyTransactionListener();
    }

    /**
     * Called once the delay after a failed lookup or an abort has elapsed.
     */
    private Object onDelayElapsed(final MposError error, Task<Void> task) throws Exception {
        disconnectAccessory(error);
        return null;
    }

    /**
     * The process has been aborted
     */
    private void notifyAborted() {
        // Goes through `updateState`, so reporting `ABORTED` also ends the process through
        // `resetState`.
        updateState(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);
    }

    /**
     * Callback for the prompt flow
     */
    private void onAccessoryDisplayFailure(Accessory accessory, MposError mposError) {
        onDisplayFailure(mposError);
    }

    /**
     * Callback for the prompt flow
     */
    private void onPromptShown(Accessory accessory, LocalizationPrompt prompt) {
        // The lookup starts only after the prompt is shown; its result arrives on
        // `lookupListener`.
        lookupTransactionBySession();
    }

    /**
     * An abort request has failed
     */
    private void reportAbortFailure(MposError mposError) {
        stateNotifier.setErrorState(mposError, false, transactionType);
        resetState();
    }

    /**
     * Every state update made through here is final, because `resetState` follows it.
     */
    private void updateState(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails) {
        stateNotifier.updateStateForType(state, stateDetails, transactionType);
        resetState();
    }

    /**
     * Starts an abort at the provider for this session. The `abortStarted` guard keeps repeated
     * triggers (connect completion, lookup result, display failure) from sending more than one
     * request.
     */
    private void abortTransaction(AbortReason reason, MposError transactionProcessError) {
        Log.d(TAG, "Aborting transaction");

        if (!abortStarted.get()) {
            abortStarted.set(true);

            // Other reasons put the localized aborting message into the state details.
            // `ACCESSORY_ERROR` instead records the error, if one is given, which sends
            // `abortListener`'s success path into its `hasError` branch. For example, a failed
            // connect with an error resets without showing the aborted prompt.
            if (reason != AbortReason.ACCESSORY_ERROR) {
                LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(LocalizationPrompt.TRANSACTION_ABORTING).build();
                String[] abortingMessage = LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
                stateNotifier.updateStateDetailsWithStrings(TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED, TextUtils2.trimAll(abortingMessage));
            } else {
                if (transactionProcessError != null) {
                    stateNotifier.setErrorState(transactionProcessError, false, transactionType);
                }
            }

            // The outcome comes back asynchronously on `abortListener`.
            provider.abortTransaction(sessionIdentifier, reason);
        } else {
            Log.d(TAG, "Aborting already started, canceled the new request");
        }
    }

    /**
     * Reports the abort for the given type, then disconnects or resets depending on keep alive.
     */
    private void onAbortedWithType(TransactionType transactionType) {
        stateNotifier.updateStateForType(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED, transactionType);
        boolean keepAlive = accessoryParameters.isKeepAlive();

        if (!keepAlive) {
            scheduleRetry(null);
        } else {
            resetState();
        }
    }

    /**
     * Callback for the prompt flow
     */
    private void onPromptWithType(final TransactionType transactionType, final Accessory accessory, final LocalizationPrompt prompt) {
        onAbortedWithType(transactionType);
    }

    /**
     * Clearing both flags lets a later abort run again. The listeners are unregistered here, so
     * each path ending in a reset decrements the non-card counter.
     */
    private void resetState() {
        abortStarted.set(false);
        abortRequested.set(false);
        unregisterListeners();
        stateNotifier.onCompleted();
    }

    /**
     * Callback for the prompt flow
     */
    private void onAbortedDisplayFailure(Accessory accessory, MposError mposError) {
        onAbortedMessageFailed();
    }

    /**
     * The message for the processing transaction failed to appear on the display.
     */
    private void onDisplayFailure(MposError mposError) {
        Log.d(TAG, "Display message failed for processing tx");
        abortTransaction(AbortReason.ACCESSORY_ERROR, mposError);
    }

    /**
     * Execute the flow to query the transaction
     */
    private void queryTransaction() {
        // Reached only when the accessory connection completes successfully.
        if (abortRequested.get()) {
            abortTransaction(AbortReason.MERCHANT_ABORTED, null);
        } else {
            stateNotifier.updateStateForType(TransactionProcessDetailsState.INITIALIZING_TRANSACTION, TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_QUERYING, transactionType);
            showLookupPrompt();
        }
    }

    /**
     * Disconnects from the accessory after a short delay.
     */
    private void scheduleRetry(final MposError error) {
        // `bolts` `Task.delay` completes after 2000 ms, and the continuation then runs
        // `onDelayElapsed` with the captured error.
        Task.delay(LOOKUP_RETRY_TIMEOUT).continueWith((task) -> onDelayElapsed(error, task));
    }

    /**
     * Registers the listeners at the provider and marks a non-card process as ongoing.
     */
    private void registerListeners() {
        // Paired with `unregisterListeners`: the counter increments here and decrements there.
        processTracker.incrementNonCardProcessOngoing();
        provider.addTransactionLookupWithSessionIdentifierListener(lookupListener);
        provider.addTransactionVoidingListener(abortListener);
        provider.addTransactionListener(transactionListener);
    }

    /**
     * Disconnects the accessory captured from the connect status updates.
     */
    private void disconnectAccessory(final MposError error) {
        accessoryModule.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {
            @Override
            public void onStatusChanged(Object process, Object accessory, Object details) {
                handleStatusChanged((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
            }

            public void handleStatusChanged(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails accessoryProcessDetails) {

            }

            public void handleCompleted(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails details) {
                Log.i(TAG, details.getError() != null ? "accessory disconnect failure: " + details.getError() : "accessory disconnect success");
                // `ABORTED` reports the abort. `COMPLETED` and `FAILED` reset, falling through
                // into the empty default. Any other state is ignored.
                switch (details.getState()) {
                    case ABORTED:
                        notifyAborted();
                        break;
                    case COMPLETED:
                    case FAILED:
                        resetState();
                    default:
                }
            }

            @Override
            public void onCompleted(Object process, Object accessory, Object details) {
                handleCompleted((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
            }
        });
    }

    private void unregisterListeners() {
        provider.removeTransactionListener(transactionListener);
        provider.removeTransactionVoidingListener(abortListener);
        provider.removeTransactionLookupWithSessionIdentifierListener(lookupListener);
        processTracker.decrementNonCardProcessOngoing();
    }

    private void promptAbortedTransaction() {
        // Uses the looked-up transaction's type when a lookup has succeeded, otherwise the field,
        // which is null.
        final TransactionType transactionType = currentTransaction != null ? currentTransaction.getType() : this.transactionType;
        flow.startAbortFlow((PaymentAccessory) this.accessory, this.currentTransaction, transactionType, (accessory, prompt) -> this.onPromptWithType(transactionType, accessory, prompt), this::onAbortedDisplayFailure);
    }

    /**
     * The aborted message failed to appear on the display.
     */
    private void onAbortedMessageFailed() {
        Log.d(TAG, "Display message failed for aborted tx");
        notifyAborted();
    }

    private void showLookupPrompt() {
        flow.startAccessoryFlow((PaymentAccessory) accessory, this::onPromptShown, this::onAccessoryDisplayFailure);
    }

    private void lookupTransactionBySession() {
        provider.lookupTransactionWithSessionIdentifier(sessionIdentifier);
    }

    private void startProcess() {
        // The wrapped process gets the same listener, parameters, tracker and accessory settings,
        // so it reports straight to `processListener`.
        startableProcess = processFactory.createWorkflowProcess(currentTransaction, accessoryParameters, accessoryModule, provider, processTracker, localRegistrationService, processListener, processParameters);
        startableProcess.start();
    }


    /***
     *  Technical implementations
     */

    @Override
    public Accessory getAccessory() {
        // Returns null until the lookup succeeds, even when an accessory has already been
        // connected.
        if (startableProcess != null) {
            return startableProcess.getAccessory();
        } else {
            return null;
        }
    }

    @Override
    public TransactionProcessDetails getDetails() {
        // Null until the wrapped process exists; states before that go only to the listener
        // through `stateNotifier`.
        if (startableProcess != null) {
            return startableProcess.getDetails();
        } else {
            return null;
        }
    }

    @Override
    public Transaction getTransaction() {
        return currentTransaction;
    }

    @Override
    public boolean canBeAborted() {
        // Before the wrapped process exists an abort is always accepted, since it is handled by
        // the flags and `abortTransaction`.
        if (startableProcess == null)
            return true;
        return startableProcess.canBeAborted();
    }

    /**
     * On the first request, a pending connect process receives the abort and true is returned.
     * Otherwise, a running wrapped process decides and its result is returned without setting the
     * flag. With neither, only the flag is set. Any later request returns true.
     */
    @Override
    public boolean requestAbort() {
        // tell, when abort was already successfully requested
        if (!abortRequested.get()) {

            // in general - just forward abort requests to the process only used internally by this process.
            if (accessoryProcess != null) {
                accessoryProcess.requestAbort();

                // otherwise forward the abort request to the current transaction process
            } else if (startableProcess != null) {
                return startableProcess.requestAbort();
            }
        }
        abortRequested.set(true);
        return abortRequested.get();
    }

    @Override
    public void start() {
        // Listeners are in place before connecting, so lookup and abort results issued afterwards
        // reach this object.
        registerListeners();
        stateNotifier.updateStateForType(TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY, TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, transactionType);

        accessoryProcess = accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {
            @Override
            public void onStatusChanged(Object process, Object accessory, Object details) {
                handleStatusChanged((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
            }

            public void handleStatusChanged(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails accessoryProcessDetails) {
                // Kept for the prompts and for `disconnectAccessory`.
                WrappingLookupTransactionProcess.this.accessory = accessory;
            }

            public void handleCompleted(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails details) {
                // The connect process is finished, so `requestAbort` no longer forwards to it.
                WrappingLookupTransactionProcess.this.accessoryProcess = null;

                // `ABORTED` and `FAILED` abort the transaction. `COMPLETED` goes on to the lookup
                // and falls through into the empty default. Other states are ignored.
                switch (details.getState()) {
                    case ABORTED:
                        abortTransaction(AbortReason.MERCHANT_ABORTED, null);
                        break;
                    case FAILED:
                        abortTransaction(AbortReason.ACCESSORY_ERROR, details.getError());
                        break;
                    case COMPLETED:
                        queryTransaction();
                    default:
                }
            }

            @Override
            public void onCompleted(Object process, Object accessory, Object details) {
                handleCompleted((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
            }

        });
    }

    @Override
    public void setTransactionProcessListener(TransactionProcessListener listener) {
        // Like the continue methods below, this call is dropped while no wrapped process exists.
        if (startableProcess != null) {
            startableProcess.setTransactionProcessListener(listener);
        }
    }

    @Override
    public void removeTransactionProcessListener() {
        if (startableProcess != null) {
            startableProcess.removeTransactionProcessListener();
        }
    }

    @Override
    public void continueWithCustomerSignature(byte[] customerSignature, boolean cancel) {
        // Signature, application, credit/debit, DCC and identity answers only matter to the
        // wrapped workflow, so before the lookup succeeds they are ignored.
        if (startableProcess != null) {
            startableProcess.continueWithCustomerSignature(customerSignature, cancel);
        }
    }

    @Override
    public void continueWithSelectedApplication(ApplicationInformation selectedApplication) {
        if (startableProcess != null) {
            startableProcess.continueWithSelectedApplication(selectedApplication);
        }
    }

    @Override
    public void continueCreditDebitSelectionWithCredit() {
        if (startableProcess != null) {
            startableProcess.continueCreditDebitSelectionWithCredit();
        }
    }

    @Override
    public void continueCreditDebitSelectionWithDebit() {
        if (startableProcess != null) {
            startableProcess.continueCreditDebitSelectionWithDebit();
        }
    }

    @Override
    public void continueDccSelectionWithOriginalAmount() {
        if (startableProcess != null) {
            startableProcess.continueDccSelectionWithOriginalAmount();
        }
    }

    @Override
    public void continueDccSelectionWithConvertedAmount() {
        if (startableProcess != null) {
            startableProcess.continueDccSelectionWithConvertedAmount();
        }
    }

    @Override
    public void continueWithCustomerSignatureOnReceipt() {
        if (startableProcess != null) {
            startableProcess.continueWithCustomerSignatureOnReceipt();
        }
    }

    @Override
    public void continueWithCustomerIdentityVerified(boolean verified) {
        // Forwards the verification result unchanged; ignored if the lookup has not yet succeeded.
        if (startableProcess != null) {
            startableProcess.continueWithCustomerIdentityVerified(verified);
        }
    }

}
