/*
 * Drives one card-present payment from start to end. start() connects to the accessory and runs
 * the configured preparation steps. It then obtains a transaction (the given one, one looked up by
 * session identifier, or a newly registered one), updates the accessory and hands the transaction
 * to the provider. Provider and accessory-module callbacks advance the flow and report progress
 * through one shared TransactionProcessStateHolder. Outcomes end in scheduleDisconnect or
 * finishTransaction, which report completion and detach from the provider. An abort request sets a
 * flag that later hand-off points check, so an abort that cannot act at once takes effect at the
 * next step.
 */
package io.mpos.process;

import bolts.Task;

import io.mpos.localization.TextUtils2;
import io.mpos.process.details.ProcessDetailsHelper;
import io.mpos.process.details.TransactionHelper;
import io.mpos.process.details.TransactionProcessStateHolder;
import io.mpos.process.helpers.TransactionMessageResolver;
import io.mpos.core.process.steps.StepContext;
import io.mpos.core.process.steps.StepListener;
import io.mpos.core.process.steps.StepsRunner;
import io.mpos.core.process.steps.TransactionApiGateway;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DefaultDisplayUpdateSupportFactory;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.AccessoryComponentListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.provider.listener.TransactionRegisterListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.provider.AbstractProvider;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.actionsupport.DefaultTransactionActionSupportFactory;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryUpdateListener;
import io.mpos.transactionprovider.BaseTransactionProcessListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport;
import io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.parameters.DefaultTransactionParameters;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.Arrays;

/**
 * The class implements the provider's transaction, registration, lookup and component listener
 * interfaces itself, so one instance both receives provider callbacks and exposes the start, abort
 * and continue controls to the caller. Listeners are added during construction and removed again
 * in resetProcess.
 */
public class CardPresentTransactionProcess implements AccessoryComponentListener,
        ProviderComponentListener, TransactionListener,
        TransactionLookupWithSessionIdentifierListener, TransactionRegisterListener, StartableTransactionProcess {

    /**
     * Invoked once an abort has been recorded. The flag says whether an accessory is connected and
     * must be disconnected before finishing. createAbortCallback supplies abortAndFinish as the
     * implementation.
     */
    private interface AbortDoneCallback {
        void onAbortDone(boolean disconnect);
    }

    protected Transaction transaction;
    protected Accessory accessory;
    protected DefaultProvider provider;
    protected AccessoryParameters accessoryParameters;
    protected TransactionProcessParameters processParameters;
    protected TransactionProcessListener processListener;
    /**
     * Created in initialize with the event dispatcher and the listener.
     * setTransactionProcessListener and removeTransactionProcessListener keep its listener in step
     * with processListener, and finishTransaction reads its error flag.
     */
    protected TransactionProcessStateHolder detailsTracker;
    protected String sessionIdentifier;
    protected TransactionParameters transactionParameters;
    protected EventDispatcher eventDispatcher;
    protected Profiler profiler = Profiler.getInstance();

    /**
     * Created only when abortAndFinish must also abort by session identifier; otherwise it stays
     * null. resetProcess removes it from the provider.
     */
    private AbortTransactionListener abortListener;
    /**
     * Set in startSteps. requestAbort aborts it while the reported state is PREPARING.
     */
    private StepsRunner stepsRunner;
    private DefaultAccessoryModule accessoryModule;
    private ProcessTracker processTracker;
    /**
     * Handle returned by connectToAccessory, kept so requestAbort can cancel the connect.
     */
    private AccessoryProcess connectProcess;
    /**
     * Handle of the online or offline accessory update, kept so requestAbort can cancel it during
     * the update check.
     */
    private AccessoryProcess updateProcess;
    /**
     * Mirrors whether the current transaction state allows an abort. updateAbortableState rewrites
     * it on state changes, and requestAbort refuses when it is false.
     */
    private boolean abortable = true;
    /**
     * Set once by requestAbort and never cleared. startSteps, continueAfterPreparation,
     * checkAccessoryUpdate and onTransactionRegisterSuccess check it and complete the abort at
     * their hand-off point.
     */
    private boolean abortRequested = false;
    /**
     * Lets completeAbort run once, even if several checkpoints see abortRequested.
     */
    private boolean abortDone = false;
    /**
     * Set as soon as the disconnect or the keep-alive finish is scheduled.
     */
    private boolean disconnecting = false;
    /**
     * initialize overwrites this default. Only ONLINE selects the online register and update
     * calls; any other value, null included, takes the offline ones.
     */
    private TransactionMode mode = TransactionMode.ONLINE;
    /**
     * True until startTransactionProcessing hands the transaction to the provider. While true, an
     * abort result for this transaction schedules the disconnect itself. Afterwards the aborted,
     * approved, declined and failure callbacks do it.
     */
    private boolean awaitingAbortOutcome = true;

    public CardPresentTransactionProcess(Provider provider,
                                         TransactionMode mode,
                                         AccessoryModule accessoryModule,
                                         ProcessTracker processTracker,
                                         TransactionParameters transactionParameters,
                                         AccessoryParameters accessoryParameters,
                                         TransactionProcessParameters processParameters,
                                         TransactionProcessListener listener,
                                         String sessionIdentifier,
                                         Transaction transaction) {
        // All setup happens here, including listener registration with the provider. The payment
        // flow itself only begins when start() is called.
        initialize(provider, mode, accessoryModule, processTracker, transactionParameters, accessoryParameters,
                processParameters, listener, sessionIdentifier, transaction);
    }

    /**
     * Runs as the continuation of Task.delay and returns null to satisfy the Void result.
     * scheduleDisconnect has already set the flag, so later end callbacks are ignored.
     * finishTransaction runs when the disconnect completes, whether or not it reported an error.
     */
    private Void disconnectAfterDelay(Task<Void> task) throws Exception {
        accessoryModule.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {
            // Intermediate disconnect status is ignored; only completion matters.
            public void handleDisconnectStatus(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {

            }

            public void handleDisconnected(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {
                // A disconnect error only changes the log text. It is not written to
                // detailsTracker, so the result already recorded stands.
                String status = details.getError() != null ? "accessory disconnect failure: " + details.getError() : "accessory disconnect success";
                Log.i("CardPresentTransactionProcess", status);
                finishTransaction();
            }

            // The untyped callbacks cast their arguments and forward them to the typed handlers
            // above.
            @Override
            public void onCompleted(Object process, Object accessory, Object details) {
                handleDisconnected((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
            }

            @Override
            public void onStatusChanged(Object process, Object accessory, Object details) {
                handleDisconnectStatus((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
            }
        });
        return null;
    }

    /**
     * A null reason selects the provider overload without a reason, as requestAbort and a
     * cancelled update use. Accessory update errors pass ACCESSORY_ERROR or
     * ACCESSORY_NOT_WHITELISTED.
     */
    private void abortTransaction(AbortReason abortReason) {
        if (abortReason == null) {
            provider.abortTransaction(transaction);
        } else {
            provider.abortTransaction(transaction, abortReason);
        }
    }

    private void initialize(final Provider provider,
                            final TransactionMode mode,
                            final AccessoryModule accessoryModule,
                            final ProcessTracker processTracker,
                            final TransactionParameters transactionParameters,
                            final AccessoryParameters accessoryParameters,
                            final TransactionProcessParameters processParameters,
                            final TransactionProcessListener listener,
                            final String sessionIdentifier,
                            final Transaction transaction) {
        this.mode = mode;
        this.accessoryModule = (DefaultAccessoryModule) accessoryModule;
        this.processTracker = processTracker;
        this.processListener = listener;
        this.sessionIdentifier = sessionIdentifier;

        // A null transaction leaves the field null, which later makes continueAfterPreparation
        // look one up or register a new one.
        if (transaction != null) {
            this.transaction = transaction;
        }

        // Missing process parameters fall back to a built default, so processParameters is not
        // null afterwards and startSteps can read its steps.
        if (processParameters != null) {
            this.processParameters = processParameters;
        } else {
            this.processParameters = new TransactionProcessParameters.Builder().build();
        }

        // The cast comes before the null check, so a null provider reaches the check and throws
        // IllegalStateException. A provider of another type fails with ClassCastException instead.
        this.provider = (DefaultProvider) provider;

        if (this.provider == null) {
            throw new IllegalStateException("no provider to work with. You have to create a TransactionProvider first.");
        }

        // The dispatcher is fetched after the provider check; both dispatch and the state holder
        // use it.
        eventDispatcher = this.provider.getPlatformToolkit().getEventDispatcher();

        // Given parameters are wrapped in a new DefaultTransactionParameters. When none are given,
        // transactionParameters stays null.
        if (transactionParameters != null) {
            this.transactionParameters = new DefaultTransactionParameters(transactionParameters);
        }

        if (accessoryParameters != null) {
            this.accessoryParameters = accessoryParameters;
        }

        // The state holder must exist before registerListeners, because provider callbacks report
        // through it.
        detailsTracker = new TransactionProcessStateHolder("CardPresentTransactionProcess", this, eventDispatcher, listener);
        detailsTracker.updateStateByDetails(TransactionProcessDetailsStateDetails.INITIALIZED,
                ProcessDetailsHelper.createInformation(this.transactionParameters));

        // Registration happens at construction time, so the instance receives provider events
        // before start(). resetProcess unregisters them.
        registerListeners();
    }

    private void handleTransactionAction(
            final TransactionAction action,
            final Transaction transaction,
            final TransactionActionSupport actionSupport
    ) {

        // Turns a required action into the matching listener callback. It runs through dispatch,
        // not inside the provider callback. The listener later answers with one of the continue
        // methods.
        switch (action) {
            case CUSTOMER_IDENTIFICATION: {
                processListener.onCustomerVerificationRequired(this, transaction);
                break;
            }
            case CUSTOMER_SIGNATURE: {
                processListener.onCustomerSignatureRequired(this, transaction);
                break;
            }
            case APPLICATION_SELECTION: {
                // The raw support object is converted into the typed support for this action, so
                // the listener gets the application list.
                ApplicationSelectionTransactionActionSupport actionData = new DefaultTransactionActionSupportFactory().createApplications(action, actionSupport);
                processListener.onApplicationSelectionRequired(this, transaction, actionData.getApplications());
                break;
            }
            case DCC_SELECTION: {
                DccSelectionTransactionActionSupport actionData = new DefaultTransactionActionSupportFactory().createDcc(action, actionSupport);
                processListener.onDccSelectionRequired(this, transaction, actionData.getDccInformation());
                break;
            }
            case CREDIT_DEBIT_SELECTION: {

                // Credit/debit selection is only offered to listeners that extend
                // BaseTransactionProcessListener; other listeners are not notified.
                if (processListener instanceof BaseTransactionProcessListener) {
                    ((BaseTransactionProcessListener) processListener).onCreditDebitSelectionRequired(this, transaction);
                }
                break;
            }
            default: {
                // Any other action is only logged.
                Log.w("CardPresentTransactionProcess", "Action ignored: " + action);
            }
        }
    }

    private void updateAbortableState(TransactionState state) {

        // Input states such as card wait, signature, identification and selections allow an abort.
        // UNKNOWN, card removal, card identification, amount confirmation, PIN, execution,
        // completion and ENDED do not. States not listed, such as AWAITING_ADDRESS_INPUT or
        // AWAITING_VERIFICATION_RESULTS_CONFIRMATION, leave the flag unchanged.
        switch (state) {
            case IDLE:
            case AWAITING_CARD:
            case AWAITING_CARD_DATA_INPUT:
            case AWAITING_SIGNATURE:
            case AWAITING_IDENTIFICATION:
            case AWAITING_CREDIT_DEBIT_SELECTION:
            case AWAITING_APPLICATION_SELECTION:
            case AWAITING_DCC_SELECTION: {
                abortable = true;
                break;
            }
            case UNKNOWN:
            case AWAITING_CARD_REMOVAL:
            case AWAITING_CARD_IDENTIFICATION:
            case AWAITING_AMOUNT_CONFIRMATION:
            case AWAITING_PIN:
            case AWAITING_EXECUTION:
            case AWAITING_COMPLETION:
            case ENDED: {
                abortable = false;
                break;
            }
        }
    }

    private void dispatch(Runnable runnable) {
        // Hands the work to the platform event dispatcher instead of running it inside the calling
        // callback.
        eventDispatcher.fire(runnable);
    }

    /**
     * True means an accessory is connected and the end goes through scheduleDisconnect. False
     * finishes straight away.
     */
    private void finishOrDisconnect(boolean disconnect) {
        if (disconnect) {
            scheduleDisconnect();
        } else {
            finishTransaction();
        }
    }

    /**
     * Only the first call has an effect: it marks ABORTED and invokes the callback. Example: an
     * abort requested while registering makes onTransactionRegisterSuccess call this with true.
     * The state becomes ABORTED and abortAndFinish(true) runs; any later caller finds abortDone
     * set and returns.
     */
    private void completeAbort(boolean disconnect, AbortDoneCallback callback) {
        if (abortDone) {
            return;
        }

        abortDone = true;
        detailsTracker.updateState(TransactionProcessDetailsState.ABORTED,
                TransactionProcessDetailsStateDetails.ABORTED);

        callback.onAbortDone(disconnect);
    }

    /**
     * With a session identifier, the transaction is also aborted by that identifier with
     * MERCHANT_ABORTED. Finishing then waits for the result, and success and failure lead to the
     * same finish or disconnect. Without a session identifier it finishes or disconnects
     * immediately.
     */
    private void abortAndFinish(boolean disconnect) {
        if (sessionIdentifier != null) {

            abortListener = new AbortTransactionListener() {
                @Override
                public void onTransactionAbortFailure(MposError abortError) {
                    finishOrDisconnect(disconnect);
                }

                @Override
                public void onTransactionAbortSuccess() {
                    finishOrDisconnect(disconnect);
                }
            };

            // The listener is added before the abort call, so a quick result is not missed.
            provider.addTransactionVoidingListener(abortListener);
            provider.abortTransaction(sessionIdentifier, AbortReason.MERCHANT_ABORTED);
        } else {
            finishOrDisconnect(disconnect);
        }
    }

    /**
     * Entered after a successful connect. An abort that was requested while connecting but could
     * not cancel the connect is completed here with a disconnect, because the accessory is now
     * connected.
     */
    private void startSteps() {
        if (abortRequested) {
            completeAbort(true, createAbortCallback());
            return;
        }

        // The runner reports back through the StepListener: success goes on to obtain the
        // transaction, and failure records the error and disconnects. The StepContext gives the
        // steps the session identifier, parameters and accessory, and lets them post state
        // details.
        stepsRunner = new StepsRunner(new TransactionApiGateway(), new StepListener() {
            @Override
            public void onSuccess() {
                continueAfterPreparation();
            }

            @Override
            public void onFailure(MposError err) {
                detailsTracker.setErrorState(err, false,
                        ProcessDetailsHelper.createInformation(transactionParameters));
                scheduleDisconnect();
            }
        }, new StepContext() {
            @Override
            public String getSessionIdentifier() {
                return sessionIdentifier;
            }

            @Override
            public void updateStateDetails(TransactionProcessDetailsStateDetails state) {
                detailsTracker.updateStateByDetails(state,
                        ProcessDetailsHelper.createInformation(transactionParameters));
            }

            @Override
            public TransactionParameters getTransactionParameters() {
                return transactionParameters;
            }

            @Override
            public Accessory getAccessory() {
                return accessory;
            }
        });
        // The step list comes from processParameters, which initialize never leaves null.
        stepsRunner.run(processParameters.getSteps());
    }

    private AbortDoneCallback createAbortCallback() {
        // Method reference to abortAndFinish, so completing an abort also aborts by session
        // identifier when one exists.
        return this::abortAndFinish;
    }

    /**
     * Picks the transaction source in priority order: a given transaction, then a lookup by
     * session identifier, then a new registration. The last two continue asynchronously in the
     * lookup and register callbacks. Those callbacks, like the first branch, end in
     * checkAccessoryUpdate.
     */
    private void continueAfterPreparation() {

        // if we got an abort request, do it now

        if (abortRequested) {
            completeAbort(true, createAbortCallback());
            return;
        }

        Transaction transaction = this.transaction;

        if (transaction != null) {
            // we were given a transaction to try
            detailsTracker.setTransaction(transaction);

            // Runs before checkAccessoryUpdate, the same order the lookup and register callbacks
            // use.
            clearSensitiveTransactionData();
            checkAccessoryUpdate();
        } else if (sessionIdentifier != null) {
            // we were given a session identifier instead
            detailsTracker.updateStateByDetails(
                    TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_QUERYING,
                    ProcessDetailsHelper.createInformation(transactionParameters));
            provider.lookupTransactionWithSessionIdentifier(sessionIdentifier);
        } else {
            // last solution: we need to create our own transaction
            detailsTracker.updateStateByDetails(
                    TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_REGISTERING,
                    ProcessDetailsHelper.createInformation(transactionParameters));
            registerNewTransaction();
        }
    }

    /**
     * The outcome is expected in onTransactionRegisterSuccess or onTransactionRegisterFailure,
     * since this object is registered as the provider's register listener.
     */
    private void registerNewTransaction() {
        if (mode == TransactionMode.ONLINE) {
            provider.registerTransaction(transactionParameters);
        } else {
            provider.registerTransactionOffline(transactionParameters);
        }
    }

    private void connectAccessory() {
        // The returned process is stored so requestAbort can cancel the connect while it runs.
        connectProcess = accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {

            public void handleConnectStatus(AccessoryProcess process, Accessory accessory,
                                            AccessoryProcessDetails details) {
                // Only the retrying status is reported, as waiting for the reader together with
                // the module's information strings; other statuses are ignored.
                switch (details.getStateDetails()) {

                    case CONNECTING_TO_ACCESSORY_RETRYING:
                        detailsTracker.updateStateDetailsWithStrings(
                                TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_WAITING_FOR_READER,
                                details.getInformation());
                        break;
                    default:
                        break;
                }
            }

            // A cancelled connect completes the abort without disconnecting, since no accessory is
            // connected. A failure with an error records it and finishes directly. Anything else
            // stores the accessory and starts the steps, including a FAILED result that carries no
            // error object.
            public void handleConnected(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {
                if (details.getState() == AccessoryProcessDetailsState.ABORTED) {
                    Log.i("CardPresentTransactionProcess", "accessory connect cancelled");
                    completeAbort(false, createAbortCallback());
                } else if (details.getState() == AccessoryProcessDetailsState.FAILED
                        && details.getError() != null) {
                    MposError error = details.getError();
                    Log.i("CardPresentTransactionProcess", "acc connect failure=" + details.getError());
                    detailsTracker.setErrorState(error, false, ProcessDetailsHelper.createInformation(transactionParameters));
                    finishTransaction();
                } else {
                    Log.i("CardPresentTransactionProcess", "acc connect");
                    // The qualified this is needed because the listener parameter named accessory
                    // hides the field.
                    CardPresentTransactionProcess.this.accessory = accessory;
                    startSteps();
                }
            }

            @Override
            public void onCompleted(Object process, Object accessory, Object details) {
                handleConnected((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
            }

            @Override
            public void onStatusChanged(Object process, Object accessory, Object details) {
                handleConnectStatus((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
            }
        });
    }

    /**
     * Processing is announced before startTransaction. Clearing awaitingAbortOutcome afterwards
     * hands the disconnect over to the transaction outcome callbacks.
     */
    private void startTransactionProcessing() {
        detailsTracker.updateStateByDetails(TransactionProcessDetailsStateDetails.PROCESSING,
                ProcessDetailsHelper.createInformation(transactionParameters));
        provider.startTransaction(transaction, accessory);
        awaitingAbortOutcome = false;
    }

    /**
     * A call made after a disconnect or keep-alive finish has been scheduled returns early, so
     * finishTransaction is not started twice from that path. Keep-alive skips the disconnect
     * unless the accessory is CONNECTED_BUT_UNAVAILABLE. In that state it is disconnected even
     * with keep-alive set.
     */
    private synchronized void scheduleDisconnect() {
        if (disconnecting) {
            Log.d("CardPresentTransactionProcess", "Disconnect is ongoing");
            return;
        }
        disconnecting = true;

        if (accessoryParameters.isKeepAlive() && accessory.getConnectionState() != AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE) {
            Log.i("CardPresentTransactionProcess", "accessory params indicate keep alive");
            finishTransaction();
        } else {
            // Task.delay takes milliseconds. Embedded Android accessories are disconnected at once
            // and others after 2000 ms; the disconnect itself runs in disconnectAfterDelay.
            long delay = ((PaymentAccessory) accessory).getPaymentAccessoryFeatures().contains(PaymentAccessoryFeatures.ANDROID_EMBEDDED) ? 0 : 2000;
            Task.delay(delay)
                    .continueWith(this::disconnectAfterDelay);
        }
    }

    /**
     * Receives the result of checkAccessoryUpdate. Only UPDATING_ACCESSORY is reported as a
     * status; completion decides between aborting the transaction and starting processing.
     */
    private final AccessoryUpdateListener accessoryUpdateListener = new AccessoryUpdateListener() {

        public void handleUpdateStatus(AccessoryProcess process, Accessory accessory,
                                       AccessoryProcessDetails details) {
            switch (details.getStateDetails()) {
                case UPDATING_ACCESSORY:
                    detailsTracker.updateStateByDetails(
                            TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_UPDATING,
                            ProcessDetailsHelper.createInformation(transactionParameters));
                    break;
                default:
                    break;
            }
        }

        public void handleUpdateCompleted(AccessoryProcess process, Accessory accessory,
                                          AccessoryProcessDetails details) {

            // A cancelled update aborts the provider transaction without a reason.
            // awaitingAbortOutcome is still true, so the abort result then schedules the
            // disconnect.
            if (details.getState() == AccessoryProcessDetailsState.ABORTED) {
                Log.d("CardPresentTransactionProcess", "accessory update cancelled");
                abortTransaction((AbortReason) null);
            } else if (details.getState() == AccessoryProcessDetailsState.FAILED && details.getError() != null) {
                Log.d("CardPresentTransactionProcess", "accessory update failed");
                MposError error = details.getError();
                // The error is recorded before the abort, so finishTransaction sees an error and
                // skips building result messages.
                detailsTracker.setErrorState(error, false, ProcessDetailsHelper.createInformation(transactionParameters));
                // if err is ACCESSORY_NOT_WHITELISTED, map error when aborting
                AbortReason abortReason = details.getError().getErrorType() == ErrorType.ACCESSORY_NOT_WHITELISTED ? AbortReason.ACCESSORY_NOT_WHITELISTED : AbortReason.ACCESSORY_ERROR;

                abortTransaction(abortReason);
            } else {
                Log.d("CardPresentTransactionProcess", "accessory update success");
                // The transaction reaches the provider only after a successful update.
                startTransactionProcessing();
            }
        }

        @Override
        public void onCompleted(Object process, Object accessory, Object details) {
            handleUpdateCompleted((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
        }

        @Override
        public void onStatusChanged(Object process, Object accessory, Object details) {
            handleUpdateStatus((AccessoryProcess) process, (Accessory) accessory, (AccessoryProcessDetails) details);
        }
    };

    /**
     * Last point where a pending abort is completed by the flag alone. After this, requestAbort
     * acts on the running transaction directly.
     */
    private void checkAccessoryUpdate() {

        if (abortRequested) {
            completeAbort(true, createAbortCallback());
            return;
        }

        ((DefaultTransaction) transaction).setAccessory((AbstractPaymentAccessory) accessory);

        // The mode picks the online or offline update. The transaction was bound to the accessory
        // just before, and the handle is kept so requestAbort can cancel the update.
        if (mode == TransactionMode.ONLINE) {
            updateProcess = accessoryModule.updateAccessory(accessory, accessoryUpdateListener);
        } else {
            updateProcess = accessoryModule.updateAccessoryOffline(accessory, accessoryUpdateListener);
        }
    }

    /**
     * Called last in finishTransaction. It clears the accessory, detaches from the provider and
     * tells the tracker no card process is ongoing, so getAccessory returns null after completion.
     */
    private void resetProcess() {
        accessory = null;
        unregisterListeners();
        processTracker.setCardProcessOngoing(false);
        provider.removeTransactionVoidingListener(abortListener);
    }

    /**
     * The transaction is passed to TransactionHelper.apply only when TransactionHelper accepts the
     * parameters.
     */
    private void clearSensitiveTransactionData() {
        if (TransactionHelper.isApplicable(transactionParameters)) {
            TransactionHelper.apply(transaction);
        }
    }

    /**
     * Reached only through dispatch after onTransactionRegisterSuccess has checked the listener
     * type, so the cast holds.
     */
    private void notifyRegistered() {
        ((TransactionProcessWithRegistrationListener) processListener).onRegistered(this, transaction);
    }

    // *********** Protected Methods ***********

    protected void startAccessoryConnection() {

        // The CONNECTING_TO_ACCESSORY state is posted only when no connection exists yet, but
        // connectAccessory is called either way.
        if (!accessoryModule.isConnected(accessoryParameters)) {
            detailsTracker.updateStateByDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY,
                    ProcessDetailsHelper.createInformation(transactionParameters));
        }

        connectAccessory();
    }

    /**
     * Adds this object as five provider listener kinds. unregisterListeners removes the same five,
     * so the two lists must stay matched.
     */
    protected void registerListeners() {
        provider.addTransactionListener(this);
        provider.addTransactionRegisterListener(this);
        provider.addAccessoryComponentListener(this);
        provider.addProviderComponentListener(this);
        provider.addTransactionLookupWithSessionIdentifierListener(this);
    }

    protected void unregisterListeners() {
        provider.removeTransactionListener(this);
        provider.removeTransactionRegisterListener(this);
        provider.removeAccessoryComponentListener(this);
        provider.removeProviderComponentListener(this);
        provider.removeTransactionLookupWithSessionIdentifierListener(this);
    }

    // *********** Overridden Methods ***********

    @Override
    public boolean canBeAborted() {
        // Becomes false once an abort was accepted, so a second abort is shown as unavailable.
        return !abortRequested && abortable;
    }

    @Override
    public void continueCreditDebitSelectionWithCredit() {
        // Each continue method builds a response with the provider's response factory and sends it
        // with the action it answers. They reply to the callbacks issued by
        // handleTransactionAction.
        TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForCreditDebitSelectionWithCredit();

        provider.continueTransaction(transaction, TransactionAction.CREDIT_DEBIT_SELECTION, response);
    }

    @Override
    public void continueCreditDebitSelectionWithDebit() {
        TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForCreditDebitSelectionWithDebit();

        provider.continueTransaction(transaction, TransactionAction.CREDIT_DEBIT_SELECTION, response);
    }

    @Override
    public void continueDccSelectionWithConvertedAmount() {
        TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForDccSelectionConverted();

        provider.continueTransaction(transaction, TransactionAction.DCC_SELECTION, response);
    }

    @Override
    public void continueDccSelectionWithOriginalAmount() {
        TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForDccSelectionOriginal();

        provider.continueTransaction(transaction, TransactionAction.DCC_SELECTION, response);
    }

    @Override
    public void continueWithCustomerIdentityVerified(final boolean identityVerified) {
        // requestAbort calls this with false to end a pending identification.
        TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForIdentificationAction(identityVerified);
        provider.continueTransaction(transaction, TransactionAction.CUSTOMER_IDENTIFICATION, response);
    }

    @Override
    public void continueWithCustomerSignature(final byte[] signatureFile, final boolean signatureVerified) {
        // requestAbort passes null and false here to reject a pending signature.
        TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForSignatureAction(signatureFile, signatureVerified);
        provider.continueTransaction(transaction, TransactionAction.CUSTOMER_SIGNATURE, response);
    }

    @Override
    public void continueWithCustomerSignatureOnReceipt() {
        TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForSignatureOnReceiptAction();
        provider.continueTransaction(transaction, TransactionAction.CUSTOMER_SIGNATURE, response);
    }

    @Override
    public void continueWithSelectedApplication(ApplicationInformation applicationInformation) {
        TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForApplicationSelection(applicationInformation);
        provider.continueTransaction(transaction, TransactionAction.APPLICATION_SELECTION, response);
    }

    /**
     * Unless an error was already recorded, builds the final messages from the current state
     * details and the transaction. It then closes the profiler measurement, reports completion and
     * detaches. Example: a partially approved transaction with an accessory passes a one-element
     * array holding the amount formatted in the accessory's locale. Otherwise a two-element array
     * of nulls is passed.
     */
    protected void finishTransaction() {
        if (!detailsTracker.hasError()) {

            String[] additionalInfo = new String[2];

            // The accessory is required here because its locale formats the partial amount.
            if (null != transaction && null != accessory && transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY) {
                additionalInfo = new String[]{new CurrencyWrapper(transaction.getCurrency(), accessory.getLocale()).formatAmountAndCurrency(transaction.getAmount())};
            }

            String info[] = new TransactionMessageResolver().getMessages(detailsTracker.getDetails().getStateDetails(), (DefaultTransaction) transaction, additionalInfo);
            detailsTracker.setInformation(info);
        }

        if (transaction != null) {
            // The measurement label includes the status only when a transaction exists.
            profiler.endMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, "completed transaction with result " + transaction.getStatus());
        } else {
            profiler.endMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, "completed without transaction");
        }

        profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        // Completion is reported before resetProcess clears the accessory and the listeners.
        detailsTracker.onCompleted();
        resetProcess();
    }

    @Override
    public Accessory getAccessory() {
        // Null before the connect succeeds and after the process has finished.
        return accessory;
    }

    @Override
    public TransactionProcessDetails getDetails() {
        return detailsTracker.getDetails();
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    /**
     * Battery, card, key and accessory state events are accepted but ignored.
     */
    @Override
    public void onAccessoryBatteryEvent(Accessory accessory, AccessoryBatteryState state, int powerLevel) {
    }

    @Override
    public void onAccessoryCardEvent(Accessory accessory, AccessoryCardEvent event) {
    }

    @Override
    public void onAccessoryKeyEvent(Accessory accessory, AccessoryKeyEvent event) {
    }

    @Override
    public void onAccessoryStateChange(Accessory accessory, AccessoryState state) {

    }

    /**
     * Reflects reader display text in the process details. Example: a PIN update replaces the text
     * with the entry text built from the PIN information and reports PROCESSING_WAITING_FOR_PIN. A
     * LIGHTS update drops the text but keeps the current details.
     */
    @Override
    public void onDisplayUpdate(String[] text, DisplayUpdateType type, DisplayUpdateSupport support) {

        // handle lights and PIN entry/request

        Log.t("CardPresentTransactionProcess", "onDisplayUpdate: text=" + Arrays.toString(text) + " type=" + type + " support:" + support);

        TransactionProcessDetailsStateDetails details = detailsTracker.getDetails().getStateDetails();

        switch (type) {
            case PIN:
                details = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PIN;
                text = DefaultPinInformation.constructPINEntryText(new DefaultDisplayUpdateSupportFactory().createPINDisplayUpdateSupport(support).getPinInformation(), 40, AbstractProvider.sLocale);
                break;
            case LIGHTS:
                text = null;
                break;
        }

        // Once the transaction has ENDED, display updates no longer change the details, so the
        // final result set by onTransactionStateChange stays.
        if (null != transaction && transaction.getState() == TransactionState.ENDED) {
            return;
        }

        // in general, ACTION_REQUIRED makes no sense here; so try to replace it using CardPresentTransactionProcess info
        if (details == TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED)
            details = TransactionProcessDetailsStateDetails.PROCESSING;

        // support is dereferenced for every update type, so it must not be null.
        detailsTracker.updateStateWithInformation(details, TextUtils2.trimAll(text), support.getTransactionInformation());
    }

    @Override
    public void onTransactionAbortFailure(Transaction transaction, MposError abortError) {
        // Results for other transactions are ignored. Before processing starts this schedules the
        // disconnect; afterwards another outcome callback does it.
        if (this.transaction != null && this.transaction.equals(transaction)) {
            Log.i("CardPresentTransactionProcess", "tx abort failure");
            if (awaitingAbortOutcome) {
                scheduleDisconnect();
            }
        }
    }

    @Override
    public void onTransactionAbortSuccess(Transaction transaction) {

        if (this.transaction != null && this.transaction.equals(transaction)) {
            Log.i("CardPresentTransactionProcess", "tx abort success");
            // The incoming instance replaces the stored one, which it equals, so later reads use
            // the provider's copy.
            this.transaction = transaction;
            if (awaitingAbortOutcome) {
                scheduleDisconnect();
            }
        }
    }

    @Override
    public void onTransactionAborted(Transaction transaction) {
        // Unlike the abort result callbacks, this and the approved, declined and failure callbacks
        // do not compare the transaction. The disconnecting flag keeps repeated calls from
        // disconnecting twice.
        Log.d("CardPresentTransactionProcess", "transaction aborted");
        scheduleDisconnect();
    }

    @Override
    public void onTransactionActionRequired(final Transaction transaction,
                                            final TransactionAction action,
                                            final TransactionActionSupport support) {
        Log.i("CardPresentTransactionProcess", "tx action required");
        detailsTracker.updateStateForType(TransactionProcessDetailsState.PROCESSING,
                TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED,
                ProcessDetailsHelper.createInformation(transactionParameters));

        // The state changes immediately, while the listener callback is posted through the
        // dispatcher.
        dispatch(() -> handleTransactionAction(action, transaction, support));
    }

    @Override
    public void onTransactionApproved(Transaction transaction) {
        Log.d("CardPresentTransactionProcess", "transaction approved");
        scheduleDisconnect();
    }

    @Override
    public void onTransactionDeclined(Transaction transaction) {
        Log.d("CardPresentTransactionProcess", "transaction declined");
        scheduleDisconnect();
    }

    @Override
    public void onTransactionFailure(Transaction transaction, MposError error) {
        Log.e("CardPresentTransactionProcess", "transaction failure",
                error.getException());
        // An INCONCLUSIVE status marks the recorded error as inconclusive.
        boolean inconclusive = transaction.getStatus() == TransactionStatus.INCONCLUSIVE;
        detailsTracker.setErrorState(error, inconclusive, ProcessDetailsHelper.createInformation(transactionParameters));
        scheduleDisconnect();
    }

    @Override
    public void onTransactionLookupWithSessionIdentifierFailure(String sessionIdentifier,
                                                                MposError error) {
        // Only lookups for this process's own session identifier are handled; if it has none,
        // every lookup result is ignored.
        if (null != this.sessionIdentifier && this.sessionIdentifier.equals(sessionIdentifier)) {
            Log.i("CardPresentTransactionProcess", "tx lookup failure=" + error);
            detailsTracker.setErrorState(error, false, ProcessDetailsHelper.createInformation(transactionParameters));
            scheduleDisconnect();
        }
    }

    @Override
    public void onTransactionLookupWithSessionIdentifierSuccess(String sessionIdentifier,
                                                                Transaction transaction) {
        // Continues exactly like a given transaction: store it, clear sensitive data, then update
        // the accessory.
        if (null != this.sessionIdentifier && this.sessionIdentifier.equals(sessionIdentifier)) {
            Log.i("CardPresentTransactionProcess", "tx lookup success");
            this.transaction = transaction;
            detailsTracker.setTransaction(transaction);
            clearSensitiveTransactionData();
            checkAccessoryUpdate();
        }
    }

    @Override
    public void onTransactionRegisterFailure(MposError error) {
        Log.i("CardPresentTransactionProcess", error.getDeveloperInfo());
        Log.i("CardPresentTransactionProcess", "tx registration failure=" + error);
        detailsTracker.setErrorState(error, false, ProcessDetailsHelper.createInformation(transactionParameters));
        // A registration failure records the error and ends through the disconnect path.
        scheduleDisconnect();
    }

    @Override
    public void onTransactionRegisterSuccess(Transaction transaction) {
        // An abort requested while registering is completed here with a disconnect, and the new
        // transaction is not stored.
        if (abortRequested) {
            completeAbort(true, createAbortCallback());
            return;
        }

        Log.i("CardPresentTransactionProcess", "tx registration success");
        this.transaction = transaction;
        detailsTracker.setTransaction(transaction);

        // Registration is reported only to registration-aware listeners, and through the
        // dispatcher.
        if (processListener instanceof TransactionProcessWithRegistrationListener) {
            dispatch(this::notifyRegistered);
        }

        clearSensitiveTransactionData();
        checkAccessoryUpdate();
    }

    @Override
    public void onTransactionStateChange(Transaction transaction,
                                         TransactionState transactionState, boolean awaitingDisplayUpdate) {

        // These defaults remain for states that set nothing else, such as AWAITING_EXECUTION,
        // AWAITING_CARD_IDENTIFICATION or an ENDED status not matched below.
        TransactionProcessDetailsState state = TransactionProcessDetailsState.PROCESSING;
        TransactionProcessDetailsStateDetails details = TransactionProcessDetailsStateDetails.PROCESSING;

        // A null state is ignored and leaves the abortable flag as it was.
        if (transactionState == null) {
            return;
        }

        Log.d("CardPresentTransactionProcess", "--> Transaction State: " + transactionState +
                " status:" + transaction.getStatus() + " status code:" + transaction.getStatusDetails().getCode().name());
        // if we are in a state where the transaction can be aborted, update our flag
        updateAbortableState(transactionState);

        switch (transactionState) {
            case UNKNOWN:
                state = TransactionProcessDetailsState.FAILED;
                details = TransactionProcessDetailsStateDetails.FAILED;
                break;
            // IDLE updates the abortable flag but reports nothing.
            case IDLE:
                return;
            case AWAITING_CARD:
                state = TransactionProcessDetailsState.WAITING_FOR_CARD_PRESENTATION;
                details = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_PRESENTATION;
                break;
            case AWAITING_CARD_DATA_INPUT:
                state = TransactionProcessDetailsState.WAITING_FOR_CARD_DATA_INPUT;
                details = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_DATA_INPUT;
                break;
            case AWAITING_SIGNATURE:
            // Action states keep PROCESSING as the state, and only the details mark the pending
            // action; requestAbort and onDisplayUpdate check these details.
            case AWAITING_IDENTIFICATION:
            case AWAITING_CREDIT_DEBIT_SELECTION:
            case AWAITING_APPLICATION_SELECTION:
            case AWAITING_DCC_SELECTION:
                details = TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED;
                break;
            case AWAITING_ADDRESS_INPUT:
                state = TransactionProcessDetailsState.WAITING_FOR_ADDRESS_INPUT;
                details = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_ADDRESS_INPUT;
                break;
            case AWAITING_VERIFICATION_RESULTS_CONFIRMATION:
                state = TransactionProcessDetailsState.WAITING_FOR_VERIFICATION_DATA_CONFIRMATION;
                details = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_VERIFICATION_RESULTS_CONFIRMATION;
                break;
            case AWAITING_CARD_REMOVAL:
                state = TransactionProcessDetailsState.WAITING_FOR_CARD_REMOVAL;
                details = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_REMOVAL;
                break;
            case AWAITING_PIN:
                details = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PIN;
                break;
            case AWAITING_COMPLETION:
                details = TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED;
                break;
            case ENDED:
                // ENDED maps the transaction status. A partial approval reports APPROVED with
                // APPROVED_PARTIALLY details.
                if (TransactionStatus.APPROVED.equals(transaction.getStatus())) {
                    state = TransactionProcessDetailsState.APPROVED;
                    details = transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY ? TransactionProcessDetailsStateDetails.APPROVED_PARTIALLY : TransactionProcessDetailsStateDetails.APPROVED;

                } else if (TransactionStatus.ACCEPTED.equals(transaction.getStatus())) {
                    state = TransactionProcessDetailsState.ACCEPTED;
                    details = TransactionProcessDetailsStateDetails.ACCEPTED;
                } else if (TransactionStatus.DECLINED.equals(transaction.getStatus())) {
                    state = TransactionProcessDetailsState.DECLINED;
                    details = TransactionProcessDetailsStateDetails.DECLINED;
                } else if (TransactionStatus.ABORTED.equals(transaction.getStatus())) {
                    state = TransactionProcessDetailsState.ABORTED;
                    details = TransactionProcessDetailsStateDetails.ABORTED;
                } else if (TransactionStatus.ERROR.equals(transaction.getStatus())) {
                    state = TransactionProcessDetailsState.FAILED;
                    details = TransactionProcessDetailsStateDetails.FAILED;
                } else if (TransactionStatus.INCONCLUSIVE.equals(transaction.getStatus())) {
                    state = TransactionProcessDetailsState.INCONCLUSIVE;
                    details = TransactionProcessDetailsStateDetails.INCONCLUSIVE;
                }

                break;
            case AWAITING_EXECUTION:
                break;
            case AWAITING_CARD_IDENTIFICATION:
                break;
        }

        detailsTracker.updateState(state, details);
    }

    @Override
    public void removeTransactionProcessListener() {
        // Clears both this listener and the state holder's, so neither keeps a reference to the
        // former listener.
        processListener = null;

        if (detailsTracker != null) {
            detailsTracker.setListener(null);
        }
    }

    /**
     * Returns false only when an abort was already accepted or the state is not abortable.
     * Otherwise it sets abortRequested and returns true, even when nothing can be acted on now;
     * later checkpoints then finish the abort. What it does depends on the phase: connecting,
     * preparing, waiting for card or input, or a pending customer action.
     */
    @Override
    public boolean requestAbort() {
        Log.i("CardPresentTransactionProcess", "transaction=" + transaction +
                " accessory=" + accessory + " details=" + detailsTracker.getDetails());

        if (abortRequested || !abortable) {
            return false;
        }

        abortRequested = true;

        Log.d("CardPresentTransactionProcess", "abort requested and will be processed");

        if (detailsTracker.getDetails().getState() == TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY) {
            TransactionProcessDetailsStateDetails stateDetails = detailsTracker.getDetails().getStateDetails();

            // The connect is cancelled if possible; otherwise, during the update check, the update
            // is. If neither can be cancelled, the flag ends the process at the next checkpoint.
            if (connectProcess != null && connectProcess.canBeAborted()) {
                Log.d("CardPresentTransactionProcess", "cancelling connect to accessory");
                connectProcess.requestAbort();
            } else if (stateDetails == TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE && updateProcess != null && updateProcess.canBeAborted()) {
                Log.d("CardPresentTransactionProcess", "cancelling accessory update");
                updateProcess.requestAbort();
            }

            return true;
        } else if (detailsTracker.getDetails().getState() == TransactionProcessDetailsState.PREPARING && stepsRunner != null) {
            Log.d("CardPresentTransactionProcess", "aborting process steps");
            stepsRunner.abort();
            return true;
        }

        // While waiting for the card or for input data, the provider transaction is aborted
        // directly.
        if (null != transaction &&
                Helper.isInEnum(
                        detailsTracker.getDetails().getStateDetails(),
                        new TransactionProcessDetailsStateDetails[]{
                                TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_PRESENTATION,
                                TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_ADDRESS_INPUT,
                                TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_DATA_INPUT,
                                TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_VERIFICATION_RESULTS_CONFIRMATION})) {
            Log.d("CardPresentTransactionProcess", "aborting transaction");
            abortTransaction((AbortReason) null);
            return true;
        }

        // A pending action is ended through the response it expects: a signature is rejected and
        // identification is marked not verified, while selections abort the transaction. Any other
        // action state still returns true without a call.
        if (null != transaction && detailsTracker.getDetails().getStateDetails() == TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED) {
            if (transaction.getState() == TransactionState.AWAITING_SIGNATURE) {
                Log.d("CardPresentTransactionProcess", "aborting transaction during signature");
                continueWithCustomerSignature(null, false);
                return true;
            } else if (transaction.getState() == TransactionState.AWAITING_IDENTIFICATION) {
                Log.d("CardPresentTransactionProcess", "aborting transaction during customer identification");
                continueWithCustomerIdentityVerified(false);
                return true;
            } else if (transaction.getState() == TransactionState.AWAITING_CREDIT_DEBIT_SELECTION || transaction.getState() == TransactionState.AWAITING_APPLICATION_SELECTION || transaction.getState() == TransactionState.AWAITING_DCC_SELECTION) {
                Log.d("CardPresentTransactionProcess", "aborting transaction during application/creditDebit/DCC selection");
                abortTransaction((AbortReason) null);
                return true;
            }
            return true;
        }

        // no transaction: simply return true
        Log.d("CardPresentTransactionProcess", "nothing to abort at the moment, will quit gracefully");
        return true;
    }

    @Override
    public void setTransactionProcessListener(TransactionProcessListener listener) {
        // Keeps the state holder's listener in step with this one.
        this.processListener = listener;

        if (this.detailsTracker != null) {
            this.detailsTracker.setListener(listener);
        }
    }

    /**
     * Starts the flow: it resets and begins the profiler measurement for this mode, marks a card
     * process as ongoing (resetProcess clears it again) and begins the accessory connection.
     */
    @Override
    public void start() {
        profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, mode);
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, "starting transaction using process CardPresentTransactionProcess");
        processTracker.setCardProcessOngoing(true);
        startAccessoryConnection();
    }
}
