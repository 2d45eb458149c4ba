/*
 * Coordinates payment accessories, card transactions and back-office transaction calls, picking
 * online or offline processors by transaction mode. Most public entry points hand their work to a
 * background executor through Bolts tasks and report outcomes through the inherited internal event
 * queue. Each task's continuation turns a thrown exception into the matching failure event. A
 * ResourceHandler holds the shared state: which accessories are connected, which are busy in a
 * workflow and which are bound to a transaction; every workflow or transaction is attached to it
 * when it starts and detached when it ends. Card transactions pass preconditions, then an update
 * and whitelist check, then a card workflow, and finish in returnTransactionSuccess or
 * returnTransactionFailure, which clear the transaction before notifying. A Profiler measurement
 * is opened at the start of most operations and closed on each success or failure path.
 */
package io.mpos.shared.provider;

import bolts.Task;

import io.mpos.localization.ResultCallback;
import io.mpos.internal.helper.AbortReasonHelper;
import io.mpos.internal.offline.results.DefaultSynchronizeConfigurationResult;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.BaseTransactionProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.provider.callbacks.AccessoryTransactionListener;
import io.mpos.provider.callbacks.CaptureListener;
import io.mpos.provider.callbacks.CustomerReceiptListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.RefundListener;
import io.mpos.provider.callbacks.TipAdjustListener;
import io.mpos.provider.callbacks.TransactionLookupListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.provider.callbacks.WhitelistResultListener;
import io.mpos.receipts.ReceiptBuilder;
import io.mpos.internal.receipts.ReceiptLocalizationLoader;
import io.mpos.internal.storage.StorageManager;
import io.mpos.flow.AbstractFlow;
import io.mpos.flow.Abortable;
import io.mpos.flow.FlowFactory;
import io.mpos.internal.workflows.PaymentWorkflow;
import io.mpos.magstripe.listener.AbortListener;
import io.mpos.accessory.update.AccessoryAuthenticationFlow;
import io.mpos.accessory.update.AccessoryInformationWorkflow;
import io.mpos.accessory.update.AccessoryUpdateCheckWorkflow;
import io.mpos.internal.workflows.accessory.AccessoryUpdateWorkflow;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.internal.workflows.offline.CheckOfflineProcessingWorkflow;
import io.mpos.internal.workflows.offline.SubmitMetricsWorkflow;
import io.mpos.internal.workflows.offline.SubmitTransactionsBatchWorkflow;
import io.mpos.internal.workflows.offline.SynchronizeConfigurationWorkflow;
import io.mpos.payment.display.EmptyTransactionListener;
import io.mpos.transaction.workflow.AbortablePaymentWorkflow;
import io.mpos.internal.workflows.transaction.CardTransactionWorkflow;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.paymentdetails.PaymentDetailsFactory;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.ProviderOptions;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.accessorycomponent.AccessoryBatteryStateChangedBusEvent;
import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.shared.helper.AssetsHandler;
import io.mpos.shared.helper.HardResetter;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.ParameterValidator;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.paymentdetails.DefaultPaymentDetailsFactory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.provider.configuration.OnlineConfiguration;
import io.mpos.shared.provider.listener.SubmitTransactionsBatchListener;
import io.mpos.shared.provider.listener.SynchronizeConfigurationListener;
import io.mpos.shared.receipt.ReceiptLocalization;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.actionresponse.DefaultTransactionActionResponseDataFactory;
import io.mpos.shared.transactions.actionsupport.DefaultTransactionActionSupportFactory;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactionprovider.offline.OfflineModuleStatus;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionresponse.TransactionActionResponseFactory;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.actionsupport.TransactionActionSupportFactory;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Relies on fields inherited from AbstractProvider, such as the processors, configurations,
 * storage manager, whitelist cache, event queue and locale. The constructor assigns them, and
 * setProviderOptions reassigns most of them.
 */
public class DefaultProvider extends AbstractProvider {

    private final String TAG = "DefaultProvider";

    /**
     * Milliseconds that Task.delay waits before abortTransaction(Transaction, AbortReason)
     * evaluates the abort, so an abort requested right after start is decided 100 ms later.
     */
    private static final int ABORT_DELAY = 100;

    /**
     * Shared by all provider instances. The getter hands out a new instance built from it, and the
     * setter replaces it only while the most recently constructed provider came from a debug
     * build.
     */
    private static ProviderLocalConfiguration providerLocalConfiguration = new ProviderLocalConfiguration();

    /**
     * Static flag that every constructor call overwrites from the platform toolkit. While it is
     * false, setProviderLocalConfiguration returns without effect.
     */
    private static boolean debugBuild = false;

    private final Profiler mProfiler;

    /**
     * Executor on which the Bolts tasks of the public methods run; it is Task.BACKGROUND_EXECUTOR
     * unless a caller passes another one to the four-argument constructor.
     */
    private final Executor backgroundWorkExecutor;

    /**
     * Accessories whose connect call is in flight. connectToAccessory adds them; connect success,
     * connect failure, a successful cancel or a faulted task removes them; hardReset cancels and
     * clears what remains. The set is synchronized because background tasks and listener callbacks
     * change it.
     */
    protected Set<Accessory> mConnectingToAccessories = Collections.synchronizedSet(new HashSet<Accessory>());

    /**
     * One WorkflowContext shared by the FlowFactory and by every card and payment workflow that
     * ProviderHelper creates. setWorkflowFactory replaces the factory but keeps this context.
     */
    private final WorkflowContext mFragmentFactory;

    /**
     * Creates the update-check, authentication, update and information flows. It can be replaced
     * through setWorkflowFactory, so each flow-creating method reads the field at call time.
     */
    private FlowFactory mWorkflowFactory;

    private PaymentDetailsFactory mPaymentDetailsFactory;

    private TransactionActionResponseFactory mTransactionActionResponseDataFactory;

    private TransactionActionSupportFactory mTransactionActionSupportFactory;

    private ProviderOptions mProviderOptions;

    /**
     * Tracks connected accessories, attached workflows and attached transactions. The busy checks
     * throughout the class read it, and hardReset swaps in a fresh instance.
     */
    private ResourceHandler mResourceHandler;

    /**
     * Delegates with Task.BACKGROUND_EXECUTOR as the executor for background work.
     */
    public DefaultProvider(PlatformToolkit platformToolkit, ProviderOptions providerOptions, Profiler profiler) {
        this(platformToolkit, providerOptions, profiler, Task.BACKGROUND_EXECUTOR);
    }

    public DefaultProvider(PlatformToolkit platformToolkit, ProviderOptions providerOptions, Profiler profiler,
                           Executor backgroundWorkExecutor) {
        super(platformToolkit);

        Log.i(TAG, "Created Provider using: " + providerOptions.getProviderMode());

        // Each construction overwrites this static flag, so it reflects the provider built most
        // recently.
        DefaultProvider.debugBuild = platformToolkit.isDebugBuild();

        mProfiler = profiler;
        this.backgroundWorkExecutor = backgroundWorkExecutor;

        mProviderOptions = providerOptions;
        mSupportedActions = mProviderOptions.getSupportedActions();
        mProviderMode = mProviderOptions.getProviderMode();

        mPaymentDetailsFactory = new DefaultPaymentDetailsFactory();

        mTransactionActionResponseDataFactory = new DefaultTransactionActionResponseDataFactory();
        mTransactionActionSupportFactory = new DefaultTransactionActionSupportFactory();

        mResourceHandler = new ResourceHandler();

        // Both configurations must exist before the receipt builder and the processors below,
        // because those receive these instances.
        mOnlineConfiguration = new OnlineConfiguration();
        mOfflineConfiguration = new OfflineConfiguration();

        // Receipt texts are loaded for the locale held in sLocale at construction time. The
        // builder also receives the offline configuration.
        ReceiptLocalization localization = new ReceiptLocalizationLoader(AssetsHandler.getInstance()).load(sLocale);
        mReceiptFactory = new ReceiptBuilder(sLocale, localization, mOfflineConfiguration);

        // Created before the offline processors, because the offline transaction and query
        // processors take the storage manager as an argument.
        mStorageManager = ProviderHelper.createStorageManager(providerOptions, mPlatformToolkit.getDeviceInformation(),
                this);

        // The context is built first so that the FlowFactory and the transaction workflows created
        // later share the same instance.
        mFragmentFactory = new WorkflowContext();
        mWorkflowFactory = new FlowFactory(mFragmentFactory);

        // Online and offline processors are built in pairs. getAccessoryProcessor and
        // getTransactionProcessor later choose between them by transaction mode.
        mAccessoryProcessor = ProviderHelper.createAccessoryProcessor(mOnlineConfiguration, mWhitelistCache,
                mPlatformToolkit.getDeviceInformation(), mServiceConfig, this, mProviderOptions);
        mOfflineAccessoryProcessor = ProviderHelper.createOfflineAccessoryProcessor(mOfflineConfiguration, this,
                mProviderOptions);

        mTransactionProcessor = ProviderHelper.createTransactionProcessor(mOnlineConfiguration, mWhitelistCache,
                mPlatformToolkit.getDeviceInformation(), mServiceConfig, this, mProviderOptions);
        mOfflineTransactionProcessor = ProviderHelper.createOfflineTransactionProcessor(mOfflineConfiguration, this,
                mStorageManager, mReceiptFactory, mProviderOptions);

        // Query processors take no configuration. The online one also sends customer receipts and
        // backs alternative-method transactions in executeTransaction.
        mTransactionQueryProcessor = ProviderHelper.createTransactionQueryProcessor(
                mPlatformToolkit.getDeviceInformation(), mServiceConfig, this, mProviderOptions);
        mOfflineTransactionQueryProcessor = ProviderHelper.createOfflineTransactionQueryProcessor(this,
                mStorageManager, mReceiptFactory, mProviderOptions);

        // The profiler is tied to this provider and marked as triggered by the provider, which is
        // the source that the many persistFromTriggerSource(PROVIDER) calls refer to.
        mProfiler.setProvider(this);
        mProfiler.setTriggerSource(Profiler.TriggerSource.PROVIDER);

    }

    /**
     * Aborts a transaction that was initialized but never handed to a workflow by asking the
     * mode-specific transaction processor. It opens an abort measurement that both callbacks close
     * before reporting abort success or failure through the event queue.
     */
    private void abortInitializedTransaction(final Transaction transaction) {
        mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                "starting merchant abort transaction");
        // The processor follows the transaction's mode, so an OFFLINE transaction is aborted
        // through the offline processor.
        getTransactionProcessor(transaction).abortTransaction(transaction, getLocale(),
                new TransactionResultCallback() {

                    @Override
                    public void success(Transaction transaction) {
                        mProfiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                                "merchant abort completed");
                        returnTransactionAbortSuccess(transaction);
                    }

                    @Override
                    public void failure(Transaction transaction, MposError mposError) {
                        mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                                mposError.toString());
                        returnTransactionAbortFailure(transaction, mposError);
                    }
                });
    }

    /**
     * Decides between three cases. A transaction that is only initialized gets the reason applied
     * and is aborted through its processor. If no transaction is ongoing, the given transaction is
     * failed outright. Otherwise the transaction is running, only MERCHANT_ABORTED is accepted,
     * and the abort goes to the Abortable stored on the transaction, on the background executor.
     */
    private void abortTransactionWithReason(final Transaction transaction, AbortReason abortReason) {
        if (isTransactionNotOngoingButInitialized(transaction)) {
            // The reason is written onto the transaction before the processor call, so it is
            // already set when the abort request is made.
            AbortReasonHelper.applyAbortReason(abortReason, (DefaultTransaction) transaction);

            abortInitializedTransaction(transaction);
        } else if (!mResourceHandler.isAnyTransactionOngoing()) {
            returnTransactionFailure(transaction, new DefaultMposError(new RuntimeException(
                            "there is no active transaction going on")));
        } else {
            // For example, a running transaction with a reason other than MERCHANT_ABORTED gets an
            // abort failure event and keeps running, because this branch never touches the
            // workflow.
            if (abortReason != AbortReason.MERCHANT_ABORTED) {
                returnTransactionAbortFailure(transaction, new DefaultMposError(ErrorType.PARAMETER_INVALID, "transaction already started, only AbortReason.MERCHANT_ABORTED allowed at this point"));
            } else {
                Task.call(() -> {
                    DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;

                    Abortable workflowAbort = defaultTransaction.getWorkflowAbort();
                    // Without an Abortable there is nothing to stop, so the transaction is failed
                    // and cleared instead. This is the case after clearTransaction has nulled the
                    // reference.
                    if (workflowAbort == null) {
                        returnTransactionFailure(transaction, new DefaultMposError(ErrorType.TRANSACTION_INVALID,
                                        "transaction has no abort workflow"));
                        return null;
                    }

                    Log.t(TAG, "starting abort: " + defaultTransaction.getWorkflowAbort());

                    mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                            "starting merchant abort transaction");
                    // The card workflow listener leaves abort success and failure empty, so this
                    // listener is where the outcome of a running-transaction abort is reported.
                    workflowAbort.abort(new AbortListener() {

                        @Override
                        public void success() {
                            mProfiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                                    "merchant abort completed");
                            returnTransactionAbortSuccess(defaultTransaction);
                        }

                        @Override
                        public void failure(MposError mposError) {
                            mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                                    mposError.toString());
                            returnTransactionAbortFailure(transaction, mposError);
                        }
                    });
                    return null;
                }, this.backgroundWorkExecutor).continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        returnTransactionFailure(transaction, new DefaultMposError(task.getError()));
                    }
                    return null;
                });
            }
        }
    }

    /**
     * Runs the authentication flow for an accessory that requires it before an update, keeping the
     * flow attached to the accessory so busy checks see it. Success detaches the flow and
     * continues with the update. Failure closes the ACCESSORY_UPDATE measurement opened by
     * internalUpdateAccessory and reports an update failure.
     */
    private void authenticateBeforeUpdate(final BaseAccessoryProvider accessoryProcessor,
            final MposOperations transactionProcessor, final Accessory accessory) {
        Log.t(TAG, "start authentication");
        final AccessoryAuthenticationFlow authenticationWorkflow = mWorkflowFactory.createAuthenticationFlow(
                accessoryProcessor, (AbstractPaymentAccessory) accessory, mProfiler);
        // Attached before authenticate is called, so the accessory counts as being in a workflow
        // from the start.
        mResourceHandler.attachWorkflow(authenticationWorkflow, accessory);

        authenticationWorkflow.authenticate(
                new GenericOperationSuccessFailureListener<AbstractFlow, Void>() {
                    @Override
                    public void onOperationFailure(AbstractFlow operation, MposError mposError) {
                        mProfiler.endMeasurementWithError(Profiler.Category.ACCESSORY_UPDATE, mposError.toString());
                        // Detached before notifying, so a listener that reacts to the event finds
                        // the accessory no longer in a workflow.
                        mResourceHandler.detachWorkflow(operation, accessory);
                        mInternalEventQueue.onAccessoryUpdateFailure(accessory, mposError);
                    }

                    @Override
                    public void onOperationSuccess(AbstractFlow operation, Void result) {
                        mResourceHandler.detachWorkflow(operation, accessory);
                        // The authentication flow is detached before
                        // updateAccessoryAfterAuthentication attaches the update flow to the same
                        // accessory.
                        updateAccessoryAfterAuthentication(accessoryProcessor, transactionProcessor, accessory);
                    }
                });
    }

    /**
     * Builds a fresh CheckOfflineProcessingWorkflow over the offline configuration and the
     * configuration storage on each call. Every offline entry point calls this first and proceeds
     * only in onSuccess. Each of those callbacks ignores the configuration it receives and uses
     * the mOfflineConfiguration field or the offline processors instead.
     */
    private void checkOfflineProcessingEnabled(ResultCallback<Configuration> listener) {
        final CheckOfflineProcessingWorkflow configurationWorkflow = new CheckOfflineProcessingWorkflow(
                mOfflineConfiguration, mStorageManager.getConfigurationStorage());
        configurationWorkflow.check(listener);
    }

    /**
     * Unbinds a finished transaction: it drops the transaction's workflow, accessory and provider
     * references, persists profiler data and releases the transaction from the ResourceHandler.
     * The accessory is read before it is nulled so the handler can release that accessory as well.
     */
    private void clearTransaction(final DefaultTransaction transaction) {
        // Captured before the references are cleared. Dropping the abort workflow can change
        // canBeAborted, and the bus event is posted only when the value actually changes, for
        // example true before and false after.
        boolean previousCanBeAbortedState = transaction.canBeAborted();

        AbstractPaymentAccessory tempAccessory = transaction.getAccessory();

        // With these references nulled, a later continueTransaction or workflow abort on this
        // object fails instead of reaching the finished workflow.
        transaction.setWorkflowInteraction(null);
        transaction.setWorkflowAbort(null);
        transaction.setAccessory(null);
        transaction.setProvider(null);

        mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);

        // A card transaction rejected before it was attached, or an alternative-method transaction
        // with no connected accessory, reaches this point without an accessory.
        if (tempAccessory == null) {
            mResourceHandler.detachTransaction(transaction);
        } else {
            mResourceHandler.detachTransaction(transaction, tempAccessory);
        }

        if (previousCanBeAbortedState != transaction.canBeAborted()) {
            BusProvider.getInstance().post(
                    new TransactionStateChangedBusEvent(transaction, transaction.getState(), transaction
                            .canBeAborted()));
        }
    }

    /**
     * Only a connected accessory is told to return to its idle screen after its timeout; a null or
     * disconnected accessory is just logged.
     */
    private void displayIdleScreen(PaymentAccessory accessory) {
        if (accessory != null && AccessoryConnectionState.CONNECTED.equals(accessory.getConnectionState())) {
            accessory.getDisplayModule().displayIdleScreenAfterTimeout();
        } else {
            Log.w(TAG, "Trying to show an idle screen on a disconnected accessory. Ignored.");
        }
    }

    /**
     * OFFLINE transactions use the offline accessory processor; ONLINE and any other mode fall
     * back to the online one.
     */
    private BaseAccessoryProvider getAccessoryProcessor(Transaction transaction) {
        switch (transaction.getMode()) {
            case ONLINE:
                return mAccessoryProcessor;
            case OFFLINE:
                return mOfflineAccessoryProcessor;
            default:
                return mAccessoryProcessor;
        }
    }

    /**
     * Scans the known accessories for those the ResourceHandler marks as connected and returns the
     * last match in iteration order, or null when there is none. A count other than one is only
     * logged, so with two connected accessories the caller gets one of them without an error.
     */
    private Accessory getConnectedAccessory() {
        Set<Accessory> connectedAccessories = new HashSet<>();

        Accessory connectedAccessory = null;

        for(Accessory accessory : getAccessories()) {
            if(mResourceHandler.isConnected(accessory)) {
                connectedAccessories.add(accessory);
                connectedAccessory = accessory;
            }
        }

        // For example, with no accessory connected this logs "Found 0 connected accessories,
        // expected 1" and the method returns null.
        if(connectedAccessories.size() != 1) {
            Log.w(TAG, String.format("Found %d connected accessories, expected 1. " +
                    "Log extraction might not work properly", connectedAccessories.size()));
        }

        return connectedAccessory;
    }

    /**
     * Returns an empty string when no accessory is connected or the accessory has no details; the
     * lookups pass that string on unchanged.
     */
    private String getConnectedAccessorySerialNumber() {
        String serialNumber = "";

        Accessory accessory = getConnectedAccessory();

        if(accessory != null && accessory.getAccessoryDetails() != null) {
            serialNumber = accessory.getAccessoryDetails().getSerialNumber();
        }

        return serialNumber;
    }

    /**
     * Returns a new ProviderLocalConfiguration constructed from the static one, so callers never
     * get the static field itself.
     */
    public static ProviderLocalConfiguration getProviderLocalConfiguration() {
        return new ProviderLocalConfiguration(providerLocalConfiguration);
    }

    /**
     * Same mode switch as getAccessoryProcessor: OFFLINE picks the offline transaction processor,
     * and any other mode picks the online one.
     */
    private MposOperations getTransactionProcessor(Transaction transaction) {
        switch (transaction.getMode()) {
            case ONLINE:
                return mTransactionProcessor;
            case OFFLINE:
                return mOfflineTransactionProcessor;
            default:
                return mTransactionProcessor;
        }
    }

    /**
     * Runs an update check unless the accessory is bound to a transaction, in which case
     * ACCESSORY_BUSY is reported through the event queue. Only payment accessories are accepted;
     * any other type throws MposRuntimeException to the caller. The check flow stays attached to
     * the accessory until one of the two check callbacks detaches it.
     */
    private void internalCheckUpdateRequirementForAccessory(final BaseAccessoryProvider accessoryProcessor, Configuration configuration, final Accessory accessory) {
        if (mResourceHandler.isAccessoryUsedForTransaction(accessory)) {
            mInternalEventQueue.onAccessoryUpdateFailure(accessory, new DefaultMposError(ErrorType.ACCESSORY_BUSY));

        } else {
            if (accessory instanceof PaymentAccessory) {
                final AbstractPaymentAccessory paymentAccessory = (AbstractPaymentAccessory) accessory;
                paymentAccessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();

                final AccessoryUpdateCheckWorkflow workflow;
                // An OnlineConfiguration gets its flow from createPaymentFlow, which also receives
                // the processors, storage manager, offline configuration and locale. Any other
                // configuration gets createOnlineFlow, which receives only the configuration,
                // accessory and profiler.
                if (configuration instanceof OnlineConfiguration) {
                    workflow = mWorkflowFactory.createPaymentFlow(accessoryProcessor,
                            mTransactionProcessor, mStorageManager, configuration, mOfflineConfiguration, getLocale(),
                            paymentAccessory, mProfiler);
                } else {
                    workflow = mWorkflowFactory.createOnlineFlow(configuration, paymentAccessory, mProfiler);
                }
                // Attached so that a transaction start, cancel-connect or disconnect on this
                // accessory sees it as busy until a check callback detaches it.
                mResourceHandler.attachWorkflow(workflow, accessory);

                mProfiler.beginMeasurement(Profiler.Category.ACCESSORY_UPDATE_CHECK,
                        "starting update check for accessory");
                workflow.startUpdateCheck(new AccessoryUpdateListener() {

                    @Override
                    public void onAccessoryUpdateSuccess(Accessory affectedAccessory) {
                    }

                    @Override
                    public void onAccessoryUpdateFailure(Accessory affectedAccessory, MposError mposError) {
                    }

                    @Override
                    public void onAccessoryCheckUpdateFailure(Accessory affectedAccessory, MposError mposError) {
                        mProfiler.endMeasurementWithError(Profiler.Category.ACCESSORY_UPDATE_CHECK, mposError.toString());
                        // A failed check also persists profiler data; a successful check closes
                        // its measurement without persisting.
                        mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                        mResourceHandler.detachWorkflow(workflow, affectedAccessory);
                        mInternalEventQueue.onAccessoryCheckUpdateFailure(affectedAccessory, mposError);
                    }

                    @Override
                    public void onAccessoryCheckUpdateSuccess(Accessory affectedAccessory,
                            AccessoryUpdateRequirement updateRequirement) {
                        mProfiler.endMeasurement(Profiler.Category.ACCESSORY_UPDATE_CHECK,
                                "completed check for accessory with status '"
                                + updateRequirement.getUpdateRequirementStatus() + "', components '"
                                        + updateRequirement.getUpdateRequirementComponents() + "'");
                        mResourceHandler.detachWorkflow(workflow, affectedAccessory);
                        mInternalEventQueue.onAccessoryCheckUpdateSuccess(affectedAccessory, updateRequirement);
                    }
                });

            } else {
                throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                        "Only possible to check update requirement of a payment accessory."));
            }

        }
    }

    /**
     * Looks up one transaction by identifier in a background task, on whichever query processor is
     * passed, online or offline. The connected accessory's serial number, possibly empty, goes
     * along with the request. Whether the processor reports the failure or the task throws, the
     * measurement is closed, the failure event is emitted and profiler data is persisted.
     */
    private void internalLookupTransactionWithTransactionIdentifier(final BaseTransactionProvider transactionProvider, final String transactionIdentifier) throws MposRuntimeException {
        Task.call(() -> {
            mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_LOOKUP,
                    "staring transaction lookup with transaction identifier '" + transactionIdentifier + "'");

            transactionProvider.lookupTransaction(transactionIdentifier, getConnectedAccessorySerialNumber(), getLocale(),
                    new LookupListener() {

                        @Override
                        public void success(String identifier, Transaction transaction,
                                            AdditionalAccessoryCapabilities additionalCapabilities) {
                            mProfiler.endMeasurement(Profiler.Category.TRANSACTION_LOOKUP,
                                    "transaction with transaction identifier found, transaction identifier '"
                                            + transaction.getIdentifier() + "'");
                            // Only success associates the transaction with the profiler, and this
                            // path does not persist.
                            mProfiler.setTransaction(transaction);
                            mInternalEventQueue.onTransactionLookupWithTransactionIdentifierSuccess(identifier,
                                    transaction);
                        }

                        @Override
                        public void failure(String identifier, MposError mposError) {
                            mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_LOOKUP,
                                    mposError.toString());
                            mInternalEventQueue.onTransactionLookupWithTransactionIdentifierFailure(identifier,
                                    mposError);
                            mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                        }
                    });
            return null;
        }, backgroundWorkExecutor).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                DefaultMposError mposError = new DefaultMposError(task.getError());

                mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_LOOKUP, mposError.toString());
                mInternalEventQueue.onTransactionLookupWithTransactionIdentifierFailure(transactionIdentifier, mposError);
                mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
            }

            return null;
        });

    }

    /**
     * Provisions a payment accessory through the given accessory processor. On success the
     * returned whitelist accessories replace those held by the online configuration before the
     * success event is emitted. Other accessory types throw MposRuntimeException to the caller.
     */
    private void internalProvisionAccessory(BaseAccessoryProvider accessoryProcessor, Accessory accessory) {
        mProfiler.beginMeasurement(Profiler.Category.ACCESSORY_PROVISION, "starting accessory provision");
        if (accessory instanceof PaymentAccessory) {
            accessoryProcessor.provisionAccessory((PaymentAccessory) accessory,
                    new WhitelistResultListener() {

                        @Override
                        public void success(PaymentAccessory provisionedAccessory,
                                            Set<WhitelistAccessory> whitelistAccessories) {
                            mProfiler.endMeasurement(Profiler.Category.ACCESSORY_PROVISION,
                                    "completed accessory provision with success");
                            mOnlineConfiguration.setWhitelistAccessories(whitelistAccessories);
                            mInternalEventQueue.onAccessoryProvisionSuccess(provisionedAccessory);
                        }

                        @Override
                        public void failure(PaymentAccessory provisionedAccessory, MposError mposError) {
                            mProfiler.endMeasurement(Profiler.Category.ACCESSORY_PROVISION, mposError.toString());
                            mInternalEventQueue.onAccessoryProvisionFailure(provisionedAccessory, mposError);
                        }
                    });
        } else {
            throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                    "Only possible to provision a payment accessory."));
        }
    }

    /**
     * Queries a page of transactions, described by the filter, offset and limit, on the given
     * query processor. The null check on filterParameters runs on the calling thread, so a null
     * filter throws to the caller instead of producing a failure event. Every outcome, including
     * an exception inside the task, closes the TRANSACTION_LOOKUP measurement and persists.
     */
    private void internalQueryTransaction(final BaseTransactionProvider transactionProvider, final FilterParameters filterParameters, final boolean includeReceipts, final int offset, final int limit) throws MposRuntimeException {
        ParameterValidator.checkNull(Arrays.asList(filterParameters),
                Arrays.asList("filterParameters"));

        Task.call(() -> {
                    mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_LOOKUP, "staring transaction query");

                    transactionProvider.queryTransactions(filterParameters, includeReceipts,
                            offset, limit, getLocale(),
                            new TransactionLookupListener() {

                                @Override
                                public void success(FilterParameters filterParameters, boolean includeReceipts,
                                                    int offset, int limit, List<Transaction> transactions) {
                                    // The message carries the page size; for example, an empty
                                    // result logs "transaction query completed with 0 returned
                                    // transactions".
                                    mProfiler.endMeasurement(Profiler.Category.TRANSACTION_LOOKUP,
                                            "transaction query completed with " + transactions.size() + " returned transactions");
                                    mInternalEventQueue.onQueryTransactionsSuccess(filterParameters, includeReceipts, offset,
                                            limit, transactions);
                                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                                }

                                @Override
                                public void failure(FilterParameters filterParameters, boolean includeReceipts,
                                                    int offset,
                                                    int limit, MposError mposError) {
                                    mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_LOOKUP,
                                            mposError.toString());
                                    mInternalEventQueue.onQueryTransactionsFailure(filterParameters, includeReceipts, offset,
                                            limit, mposError);
                                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                                }
                            });
                    return null;
                }, backgroundWorkExecutor).
                continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        DefaultMposError mposError = new DefaultMposError(task.getError());

                        mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_LOOKUP, mposError.toString());
                        mInternalEventQueue.onQueryTransactionsFailure(filterParameters, includeReceipts, offset, limit,
                                mposError);
                        mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                    }

                    return null;
                });
    }

    /**
     * Refunds the transaction referenced in the parameters with the given processor, online or
     * offline. Processor failures and exceptions inside the task both end in
     * onRefundTransactionFailure with a null transaction, since neither path yields a refund
     * transaction.
     */
    private void internalRefundTransaction(final MposOperations transactionProcessor, final TransactionParameters transactionParameters) throws MposRuntimeException {
        Task.call(() -> {
            mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_REFUND,
                    "starting transaction refund (v2.1 method), referenced transaction identifier '"
                            + transactionParameters.getReferencedTransactionIdentifier() + "'");

            transactionProcessor.refundTransaction(transactionParameters, getLocale(), new RefundListener() {

                @Override
                public void success(Transaction transaction) {
                    mProfiler.endMeasurement(Profiler.Category.TRANSACTION_REFUND,
                            "transaction refund (v2.1 method), transaction identifier '"
                                    + transaction.getIdentifier() + "'");
                    mInternalEventQueue.onRefundTransactionApproved(transaction);
                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                }

                @Override
                public void failure(MposError mposError) {
                    mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_REFUND, mposError.toString());
                    mInternalEventQueue.onRefundTransactionFailure(transactionParameters, mposError, null);
                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                }
            });

            return null;
        }, backgroundWorkExecutor).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                DefaultMposError mposError = new DefaultMposError(task.getError());

                mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_REFUND, mposError.toString());
                mInternalEventQueue.onRefundTransactionFailure(transactionParameters, mposError, null);
                mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
            }
            return null;
        });
    }

    /**
     * Registers a transaction with the given processor, passing the details of the connected
     * accessory. Success sets the transaction on the profiler without persisting; both failure
     * paths close the measurement, emit onTransactionRegisterFailure and persist.
     */
    private void internalRegisterTransaction(final MposOperations transactionProcessor, final TransactionParameters transactionParameters) throws MposRuntimeException {
        Task.call(() -> {
            mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_REGISTRATION, "registering offline transaction");
            transactionProcessor.registerTransaction(transactionParameters, getConnectedAccessory()
                            .getAccessoryDetails(),
                    new AccessoryTransactionListener() {

                        @Override
                        public void success(Transaction transaction, AdditionalAccessoryCapabilities additionalCapabilities) {
                            mProfiler.endMeasurement(Profiler.Category.TRANSACTION_REGISTRATION,
                                    "registered transaction with id '" + transaction.getIdentifier());
                            mProfiler.setTransaction(transaction);
                            mInternalEventQueue.onTransactionRegisterSuccess(transaction);
                        }

                        @Override
                        public void failure(MposError mposError) {
                            mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_REGISTRATION,
                                    mposError.toString());
                            mInternalEventQueue.onTransactionRegisterFailure(mposError);
                            mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                        }
                    });
            return null;
        }, backgroundWorkExecutor).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                DefaultMposError mposError = new DefaultMposError(task.getError());

                mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_REGISTRATION, mposError.toString());
                mInternalEventQueue.onTransactionRegisterFailure(mposError);
                mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
            }
            return null;
        });
    }

    /**
     * Validates both strings before sending, so a null or empty identifier or address throws.
     * Because sendCustomerReceiptForTransaction calls this inside a task, that exception becomes a
     * send-failure event. The locale passed on is the result of
     * checkAndAssignLocaleWithFallbackToLanguage applied to sLocale.
     */
    private void internalSendCustomerReceiptForTransaction(String transactionIdentifier, String emailAddress) {
        ParameterValidator.checkNullOrEmpty(
                Arrays.asList(transactionIdentifier, emailAddress),
                Arrays.asList("transactionIdentifier", "emailAddress"));

        Locale locale = LocalizationServer.checkAndAssignLocaleWithFallbackToLanguage(sLocale);
        mTransactionQueryProcessor.sendCustomerReceipt(transactionIdentifier, emailAddress, locale,
                new CustomerReceiptListener() {

                    @Override
                    public void success(String transactionIdentifier) {
                        mInternalEventQueue.onCustomerReceiptSendSuccess(transactionIdentifier);
                    }

                    @Override
                    public void failure(String transactionIdentifier, MposError mposError) {
                        mInternalEventQueue.onCustomerReceiptSendFailure(transactionIdentifier, mposError);
                    }
                });
    }

    /**
     * Opens the ACCESSORY_UPDATE measurement that the authentication or update callbacks close. An
     * accessory bound to a transaction gets ACCESSORY_BUSY at once. A payment accessory whose
     * requirements include AUTHENTICATE_BEFORE_UPDATE is authenticated first; otherwise the update
     * starts directly. Non-payment accessories throw MposRuntimeException to the caller.
     */
    private void internalUpdateAccessory(final BaseAccessoryProvider accessoryProcessor, final MposOperations transactionProcessor, final Accessory accessory) {
        mProfiler.beginMeasurement(Profiler.Category.ACCESSORY_UPDATE, "starting accessory update");
        if (mResourceHandler.isAccessoryUsedForTransaction(accessory)) {
            DefaultMposError error = new DefaultMposError(ErrorType.ACCESSORY_BUSY);

            mProfiler.endMeasurementWithError(Profiler.Category.ACCESSORY_UPDATE, error.toString());
            mInternalEventQueue.onAccessoryUpdateFailure(accessory, error);

        } else {
            if (accessory instanceof PaymentAccessory) {
                final AbstractPaymentAccessory paymentAccessory = (AbstractPaymentAccessory) accessory;
                paymentAccessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();

                if (paymentAccessory.getPaymentAccessoryRequirements().contains(
                        PaymentAccessoryRequirement.AUTHENTICATE_BEFORE_UPDATE)) {
                    authenticateBeforeUpdate(accessoryProcessor, transactionProcessor, accessory);

                } else {
                    updateAccessoryAfterAuthentication(accessoryProcessor, transactionProcessor, accessory);
                }
            } else {
                throw new MposRuntimeException(new DefaultMposError(ErrorType.PARAMETER_INVALID,
                        "Only possible to update a payment accessory."));
            }
        }
    }

    /**
     * True only for a transaction in INITIALIZED status that has no abort workflow and that the
     * ResourceHandler does not count as ongoing, so one that was created but never given a
     * workflow. abortTransactionWithReason aborts such a transaction through its processor rather
     * than through a workflow.
     */
    private boolean isTransactionNotOngoingButInitialized(Transaction transaction) {
        return transaction.getStatus() == TransactionStatus.INITIALIZED
                && ((DefaultTransaction) transaction).getWorkflowAbort() == null
                && !mResourceHandler.isOngoing(transaction);
    }

    /**
     * Abort outcomes go straight to the event queue. Unlike returnTransactionFailure, these
     * methods leave the transaction attached and its references intact.
     */
    private void returnTransactionAbortFailure(Transaction transaction, MposError mposError) {
        mInternalEventQueue.onTransactionAbortFailure(transaction, mposError);
    }

    private void returnTransactionAbortSuccess(Transaction transaction) {
        mInternalEventQueue.onTransactionAbortSuccess(transaction);
    }

    /**
     * Ends a card transaction that did not succeed. The idle screen is requested before
     * clearTransaction because clearing nulls the accessory reference. The event follows the
     * transaction's status, not the error: DECLINED gives onTransactionDeclined, ABORTED gives
     * onTransactionAborted, and anything else gives onTransactionFailure with the error. The
     * workflow listeners pass a null error for aborts and declines.
     */
    private void returnTransactionFailure(Transaction transaction, MposError mposError) {
        DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
        displayIdleScreen(defaultTransaction.getAccessory());
        clearTransaction(defaultTransaction);

        // The TRANSACTION_PROCESSING measurement opened in startTransaction_queued is closed as an
        // error for declines and aborts too.
        mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING,
                mProfiler.createTransactionMessage("transaction processing finished", transaction));

        if (transaction.getStatus() == TransactionStatus.DECLINED) {
            mInternalEventQueue.onTransactionDeclined(transaction);

        } else if (transaction.getStatus() == TransactionStatus.ABORTED) {
            mInternalEventQueue.onTransactionAborted(transaction);

        } else {
            mInternalEventQueue.onTransactionFailure(transaction, mposError);
        }

        mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
    }

    /**
     * Success counterpart of returnTransactionFailure, with the same idle-screen-then-clear order.
     * Profiler data is persisted before the approved event is emitted.
     */
    private void returnTransactionSuccess(Transaction transaction) {
        DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
        displayIdleScreen(defaultTransaction.getAccessory());
        clearTransaction(defaultTransaction);

        mProfiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING,
                mProfiler.createTransactionMessage("transaction processing finished", transaction));
        mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);

        mInternalEventQueue.onTransactionApproved(transaction);
    }

    /**
     * Ignored unless the most recently constructed provider came from a debug build. Otherwise the
     * argument replaces the shared static configuration.
     */
    public static void setProviderLocalConfiguration(ProviderLocalConfiguration providerLocalConfiguration) {
        if(!DefaultProvider.debugBuild) {
            return;
        }
        DefaultProvider.providerLocalConfiguration = providerLocalConfiguration;
    }

    /**
     * Runs the update and whitelist check before the card is read, using the accessory processor
     * for the transaction's mode and the given configuration. The check flow is detached before
     * the next step, so the accessory is no longer seen as busy in a workflow when card resolution
     * starts.
     */
    private void startTransaction_checkUpdateRequirementsAndWhitelist(final DefaultTransaction transaction,
                                                                      Configuration configuration) {
        Log.i(TAG, "checking update requirement");

        BaseAccessoryProvider accessoryProcessor = getAccessoryProcessor(transaction);
        AbstractPaymentAccessory accessory = transaction.getAccessory();

        final AccessoryUpdateCheckWorkflow workflow;
        // Uses the same choice of check flow as internalCheckUpdateRequirementForAccessory:
        // createPaymentFlow for an OnlineConfiguration, createOnlineFlow otherwise.
        if (configuration instanceof OnlineConfiguration) {
            workflow = mWorkflowFactory.createPaymentFlow(accessoryProcessor,
                    mTransactionProcessor, mStorageManager, configuration, mOfflineConfiguration, getLocale(),
                    accessory, mProfiler);
        } else {
            workflow = mWorkflowFactory.createOnlineFlow(configuration, accessory, mProfiler);
        }
        mResourceHandler.attachWorkflow(workflow, accessory);

        workflow.startUpdateCheck(new AccessoryUpdateListener() {

            @Override
            public void onAccessoryUpdateSuccess(Accessory affectedAccessory) {
            }

            @Override
            public void onAccessoryUpdateFailure(Accessory affectedAccessory, MposError mposError) {
            }

            @Override
            public void onAccessoryCheckUpdateFailure(Accessory affectedAccessory, MposError mposError) {
                Log.w(TAG, "accessor update check failed, either not on whitelist or server not reachable");
                mResourceHandler.detachWorkflow(workflow, affectedAccessory);
                returnTransactionFailure(transaction, mposError);
            }

            @Override
            public void onAccessoryCheckUpdateSuccess(Accessory affectedAccessory,
                                                      AccessoryUpdateRequirement updateRequirement) {
                mResourceHandler.detachWorkflow(workflow, affectedAccessory);

                // A null requirement is treated as an invalid server response and fails the
                // transaction.
                if (updateRequirement == null) {
                    Log.w(TAG, "accessory update did not produce the desired result: (null) update requirement");
                    returnTransactionFailure(transaction, new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE));
                    return;
                }

                // Only UPDATE_AVAILABLE_AND_REQUIRED blocks the payment, with
                // ACCESSORY_REQUIRES_UPDATE; every other status continues to card resolution.
                if (updateRequirement.getUpdateRequirementStatus() == AccessoryUpdateRequirementStatus.UPDATE_AVAILABLE_AND_REQUIRED) {
                    Log.w(TAG, "accessory did not pass update check");
                    returnTransactionFailure(transaction, new DefaultMposError(ErrorType.ACCESSORY_REQUIRES_UPDATE));
                } else {
                    Log.i(TAG, "accessory passed all update checks");
                    startTransaction_resolveCard(transaction, configuration);
                }
            }
        });
    }

    /**
     * Checks the preconditions on the background thread and routes the transaction. Each rejection
     * sets an error and falls through to the single returnTransactionFailure at the end: a
     * non-payment accessory, an accessory in a workflow or bound to a transaction, or
     * canTransaction returning false. An accepted transaction returns early once its next step has
     * started.
     */
    private void startTransaction_queued(Transaction transaction, Accessory accessory) throws MposRuntimeException  {
        Log.i(TAG, "checking transaction preconditions");

        // Opened here and closed by returnTransactionSuccess or returnTransactionFailure,
        // including when a precondition rejects the transaction.
        mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING, "starting processing transaction");

        DefaultMposError mposError;

        if(!(accessory instanceof PaymentAccessory)) {
            mposError = new DefaultMposError(ErrorType.ACCESSORY_ERROR);
        } else {
            // Being in a workflow and being bound to a transaction both count as busy, so an
            // accessory in the middle of an update check cannot start a payment.
            if (mResourceHandler.isAccessoryInWorkflow(accessory)) {
                mposError = new DefaultMposError(ErrorType.ACCESSORY_BUSY);
            } else if (mResourceHandler.isAccessoryUsedForTransaction(accessory)) {
                mposError = new DefaultMposError(ErrorType.ACCESSORY_BUSY);
            } else {

                if (mResourceHandler.canTransaction(transaction, accessory)) {

                    DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
                    // Attaching before any workflow starts marks the accessory as used, so a
                    // second startTransaction on the same accessory fails with ACCESSORY_BUSY.
                    mResourceHandler.attachTransaction(transaction, accessory);

                    // The transaction keeps references to its accessory and to this provider until
                    // clearTransaction nulls them.
                    defaultTransaction.setAccessory((AbstractPaymentAccessory) accessory);
                    defaultTransaction.setProvider(this);

                    defaultTransaction.getAccessory().resetGlobalStateBeforeTransaction();

                    defaultTransaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();

                    // Offline transactions first confirm that offline processing is enabled, then
                    // run the update check against the offline configuration.
                    if(transaction.getMode() == TransactionMode.OFFLINE) {
                        startTransactions_checkOfflineProcessingEnabled(defaultTransaction);

                    } else { // ONLINE
                        TransactionType transactionType = transaction.getType();
                        // gift card transactions of these types skip the update check and card resolution
                        if ((defaultTransaction.getWorkflow() == TransactionWorkflowType.GIFT_CARD)
                                && Helper.isInEnum(transactionType, TransactionType.ACTIVATION,
                                TransactionType.BALANCE_INQUIRY, TransactionType.CHARGE, TransactionType.CASHOUT)) {
                            startTransaction_withoutResolveCard(defaultTransaction, mOnlineConfiguration);
                        } else {
                            startTransaction_checkUpdateRequirementsAndWhitelist(defaultTransaction, mOnlineConfiguration);
                        }
                    }

                    return;
                }

                // canTransaction refused this transaction and accessory pair, which is also
                // reported as ACCESSORY_BUSY.
                mposError = new DefaultMposError(ErrorType.ACCESSORY_BUSY);
            }
        }

        returnTransactionFailure(transaction, mposError);
    }


    /**
     * Creates the card workflow for the transaction's processor and installs it as both the
     * interaction target and the Abortable, so continueTransaction and abortTransaction reach it.
     * Terminal events go to returnTransactionSuccess or returnTransactionFailure. Abort success
     * and failure stay empty here because abortTransactionWithReason reports them from its own
     * listener.
     */
    private void startTransaction_resolveCard(DefaultTransaction transaction,
                                              Configuration configuration) {
        Log.i(TAG, "resolving card");
        final CardTransactionWorkflow transactionWorkflow = ProviderHelper.createTransactionWorkflow(getTransactionProcessor(transaction), configuration, getLocale(), mFragmentFactory, getPlatformToolkit().getImageHelper());

        updateTransactionWorkflows(transaction, transactionWorkflow, transactionWorkflow);

        transactionWorkflow.start(transaction,
                new TransactionListener() {

                    @Override
                    public void onTransactionAborted(Transaction transaction) {
                        // Aborts and declines pass a null error; returnTransactionFailure picks
                        // the event from the transaction status instead.
                        returnTransactionFailure(transaction, null);
                    }

                    @Override
                    public void onTransactionAbortSuccess(Transaction transaction) {
                    }

                    @Override
                    public void onTransactionAbortFailure(Transaction transaction, MposError mposError) {
                    }

                    @Override
                    public void onTransactionApproved(Transaction transaction) {
                        returnTransactionSuccess(transaction);
                    }

                    @Override
                    public void onTransactionDeclined(Transaction transaction) {
                        returnTransactionFailure(transaction, null);
                    }

                    @Override
                    public void onTransactionFailure(Transaction transaction, MposError mposError) {
                        returnTransactionFailure(transaction, mposError);
                    }

                    @Override
                    public void onTransactionActionRequired(Transaction transaction,
                                                            TransactionAction transactionAction,
                                                            TransactionActionSupport transactionActionSupport) {
                        // Opens the action-required measurement that continueTransaction closes
                        // when the caller answers.
                        mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ACTION_REQUIRED,
                                "action required for transaction processing '" + transactionAction.name() + "'");
                        mInternalEventQueue.onTransactionActionRequired(transaction, transactionAction,
                                transactionActionSupport);
                    }
                });
    }

    /**
     * Path for gift-card transactions that skip the update check: ProviderHelper picks a
     * PaymentWorkflow for the transaction directly. The listener extends EmptyTransactionListener,
     * so callbacks not overridden here, including action-required, take whatever that class
     * defines.
     */
    private void startTransaction_withoutResolveCard(DefaultTransaction transaction,
                                                     Configuration config) {
        Log.i(TAG, "startTransaction_withoutResolveCard");

        final PaymentWorkflow transactionWorkflow = ProviderHelper.getPaymentWorkflowForTransaction(getTransactionProcessor(transaction),
                                                                                        config, getLocale(),
                                                                                        transaction, mFragmentFactory,
                                                                                        getPlatformToolkit()
                                                                                        .getImageHelper());

        updateTransactionWorkflows(transaction, transactionWorkflow, transactionWorkflow);

        transactionWorkflow.start(new EmptyTransactionListener() {

            @Override
            public void onTransactionAborted(Transaction transaction) {
                returnTransactionFailure(transaction, null);
            }

            @Override
            public void onTransactionApproved(Transaction transaction) {
                returnTransactionSuccess(transaction);
            }

            @Override
            public void onTransactionDeclined(Transaction transaction) {
                returnTransactionFailure(transaction, null);
            }

            @Override
            public void onTransactionFailure(Transaction transaction, MposError mposError) {
                returnTransactionFailure(transaction, mposError);
            }
        });
    }

    /**
     * Offline transactions reach the update check only after the offline processing check
     * succeeds; a failed check ends the transaction through returnTransactionFailure.
     */
    private void startTransactions_checkOfflineProcessingEnabled(final DefaultTransaction transaction) {
        checkOfflineProcessingEnabled(new ResultCallback<Configuration>() {

                @Override
                public void onFailure(MposError mposError) {
                    returnTransactionFailure(transaction, mposError);
                }

                @Override
                public void onSuccess(Configuration result) {
                    startTransaction_checkUpdateRequirementsAndWhitelist(transaction, mOfflineConfiguration);
                }
            });
    }

    /**
     * Submits stored metrics unless a submission is already running. The ResourceHandler flag is
     * set before the workflow starts and cleared in its completion callback whatever the error, so
     * a call made while the flag is set returns at once.
     */
    private void submitMetricsBatch() {
        SubmitMetricsWorkflow workflow;

        if (mResourceHandler.isMetricsSubmissionOngoing()) {
            return;
        }

        mResourceHandler.setMetricsSubmissionOngoing(true);

        workflow = new SubmitMetricsWorkflow(mTransactionProcessor, mStorageManager.getMetricsStorage(), (mposError) -> {
                    mResourceHandler.setMetricsSubmissionOngoing(false);
                });

        workflow.submit();
    }

    /**
     * Builds an update-check flow from createPaymentFlow with the online configuration and passes
     * it to the update workflow from createTransactionFlow, which runs the update. Success and
     * failure close the ACCESSORY_UPDATE measurement and detach the workflow before reporting. The
     * two check callbacks have no effect.
     */
    private void updateAccessoryAfterAuthentication(
                BaseAccessoryProvider accessoryProcessor,
                MposOperations transactionProcessor,
                final Accessory accessory) {
        Log.t(TAG, "authentication successful, starting update");

        final AccessoryUpdateCheckWorkflow updateCheckFlow = mWorkflowFactory.createPaymentFlow(accessoryProcessor,
                transactionProcessor, mStorageManager, mOnlineConfiguration, mOfflineConfiguration, getLocale(),
                (AbstractPaymentAccessory) accessory, mProfiler);

        final AccessoryUpdateWorkflow workflow = mWorkflowFactory.createTransactionFlow(accessoryProcessor,
                mOnlineConfiguration, mWhitelistCache, getProviderOptions(),
                (AbstractPaymentAccessory) accessory, updateCheckFlow, mProfiler);
        // Attached before startUpdate, so the accessory is busy for transactions and disconnects
        // for the whole update.
        mResourceHandler.attachWorkflow(workflow, accessory);

        workflow.startUpdate(new AccessoryUpdateListener() {

            @Override
            public void onAccessoryUpdateSuccess(Accessory updatedAccessory) {
                mProfiler.endMeasurement(Profiler.Category.ACCESSORY_UPDATE, "accessory updated");
                mResourceHandler.detachWorkflow(workflow, updatedAccessory);
                mInternalEventQueue.onAccessoryUpdateSuccess(updatedAccessory);
            }

            @Override
            public void onAccessoryUpdateFailure(Accessory updatedAccessory, MposError mposError) {
                mProfiler.endMeasurementWithError(Profiler.Category.ACCESSORY_UPDATE, mposError.toString());
                mResourceHandler.detachWorkflow(workflow, updatedAccessory);
                mInternalEventQueue.onAccessoryUpdateFailure(updatedAccessory, mposError);
            }

            @Override
            public void onAccessoryCheckUpdateSuccess(Accessory accessory,
                                                      AccessoryUpdateRequirement updateRequirement) {
                // ignore
            }

            @Override
            public void onAccessoryCheckUpdateFailure(Accessory accessory, MposError mposError) {
                // ignore
            }
        });
    }

    /**
     * Installs the interaction and abort targets on the transaction and passes the interaction to
     * the transaction's accessory. Like clearTransaction, it posts a
     * TransactionStateChangedBusEvent only when canBeAborted changes, for example from false to
     * true once an Abortable is set.
     */
    private void updateTransactionWorkflows(DefaultTransaction transaction,
                                           WorkflowInteraction workflowInteraction, Abortable workflowAbort) {
        boolean previousCanBeAbortedState = transaction.canBeAborted();

        transaction.setWorkflowInteraction(workflowInteraction);
        transaction.setWorkflowAbort(workflowAbort);

        // executeTransaction calls this before setting the accessory, so on that path only the
        // transaction-level references are set.
        if (transaction.getAccessory() != null) {
            transaction.getAccessory().setWorkflowInteraction(workflowInteraction);
        }

        if (previousCanBeAbortedState != transaction.canBeAborted()) {
            BusProvider.getInstance().post(
                    new TransactionStateChangedBusEvent(transaction, transaction.getState(), transaction
                            .canBeAborted()));
        }
    }

    /**
     * Shorthand for an abort with MERCHANT_ABORTED, the only reason accepted once the transaction
     * is running.
     */
    @Override
    public void abortTransaction(final Transaction transaction) throws MposRuntimeException {
        abortTransaction(transaction, AbortReason.MERCHANT_ABORTED);
    }

    @Override
    public void abortTransaction(final Transaction transaction, AbortReason abortReason) throws MposRuntimeException {
        Log.t(TAG, "waiting " + ABORT_DELAY + " millies before aborting...");
        // The abort is deferred by ABORT_DELAY milliseconds and then decided by
        // abortTransactionWithReason; this method returns at once and reports nothing itself.
        Task.delay(ABORT_DELAY).continueWith(task -> {
            abortTransactionWithReason(transaction, abortReason);
            return null;
        });
    }

    /**
     * Aborts by identifier through the online transaction processor only. Unlike the
     * transaction-based variants, the success and failure events carry no transaction object.
     */
    @Override
    public void abortTransaction(String transactionIdentifier, AbortReason abortReason) {
        mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                "starting merchant abort transaction using session identifier");
        mTransactionProcessor.abortTransactionById(transactionIdentifier, getLocale(), abortReason, new TransactionResultCallback() {

            @Override
            public void success(Transaction transaction) {
                mProfiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                        "merchant abort completed");
                mInternalEventQueue.onTransactionAbortSuccess();
            }

            @Override
            public void failure(Transaction transaction, MposError mposError) {
                mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_ABORT,
                        mposError.toString());
                mInternalEventQueue.onTransactionAbortFailure(mposError);
            }
        });
    }

    /**
     * Cancels a pending connection by disconnecting the accessory. A null accessory, a
     * non-AbstractAccessory, a busy accessory or an already connected accessory is rejected with a
     * failure event and no disconnect. A successful disconnect removes the accessory from the
     * connecting set, and so does an exception inside the task; a reported disconnect failure
     * leaves it in the set.
     */
    @Override
    public void cancelConnectToAccessory(final Accessory accessory) {
        Log.t(TAG, "cancelConnectToAccessory");

        if (accessory == null) {
            mInternalEventQueue.onAccessoryCancelConnectFailure(null, new DefaultMposError(ErrorType.PARAMETER_INVALID,
                    "Provider#cancelConnectToAccessory required an accessory") );
            return;
        } else if (!(accessory instanceof AbstractAccessory)) {
            mInternalEventQueue.onAccessoryCancelConnectFailure(accessory, new DefaultMposError(ErrorType.PARAMETER_INVALID,
                    "Provider#cancelConnectToAccessory requires an AbstractAccessory instance") );
            return;
        } else if(mResourceHandler.isAccessoryInWorkflow(accessory) || mResourceHandler.isAccessoryUsedForTransaction(accessory)) {
            mInternalEventQueue.onAccessoryCancelConnectFailure(accessory, new DefaultMposError(ErrorType.ACCESSORY_BUSY,
                    "Provider#cancelConnectToAccessory accessory is busy.") );
            return;
        }
        // This check runs after the busy checks, so cancelling applies only to a connection that
        // is not yet established.
        if(accessory.getConnectionState() == AccessoryConnectionState.CONNECTED) {
            mInternalEventQueue.onAccessoryCancelConnectFailure(accessory, new DefaultMposError(ErrorType.ACCESSORY_ERROR,
                    "Provider#cancelConnectToAccessory accessory is already connected.") );
            return;
        }

            Task.call(() -> {
                ((AbstractAccessory) accessory).disconnect(new SuccessFailureListener() {
                    @Override
                    public void onSuccess(Object object) {
                        mConnectingToAccessories.remove(accessory);
                        mInternalEventQueue.onAccessoryCancelConnectSuccess(accessory);
                    }

                    @Override
                    public void onFailure(MposError error) {
                        mInternalEventQueue.onAccessoryCancelConnectFailure(accessory, error);
                    }
                });
                return null;
            }, this.backgroundWorkExecutor).continueWith(task -> {
                if (task.isCancelled() || task.isFaulted()) {
                    mConnectingToAccessories.remove(accessory);
                    mInternalEventQueue.onAccessoryCancelConnectFailure(accessory, new DefaultMposError(task.getError()));
                }
                return null;
            });
    }

    /**
     * Captures the transaction referenced by the parameters through the online processor on the
     * background executor. A processor failure and an exception inside the task both close the
     * TRANSACTION_CAPTURE measurement, emit onCaptureTransactionFailure and persist.
     */
    @Override
    public void captureTransaction(TransactionParameters transactionParameters) throws MposRuntimeException {
        Task.call(() -> {
            mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_CAPTURE,
                    "starting transaction capture, referenced transaction identifier '"
                            + transactionParameters.getReferencedTransactionIdentifier() + "'");

            mTransactionProcessor.captureTransaction(transactionParameters, getLocale(), new CaptureListener() {

                @Override
                public void success(Transaction transaction) {
                    mProfiler.endMeasurement(
                            Profiler.Category.TRANSACTION_CAPTURE,
                            "transaction capture, transaction identifier '"
                                    + transaction.getIdentifier() + "'");
                    mInternalEventQueue.onCaptureTransactionApproved(transactionParameters,
                            transaction);
                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                }

                @Override
                public void failure(MposError mposError) {
                    mProfiler.endMeasurementWithError(
                            Profiler.Category.TRANSACTION_CAPTURE,
                            mposError.toString());
                    mInternalEventQueue.onCaptureTransactionFailure(transactionParameters,
                            mposError);
                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                }
            });
            return null;
        }, backgroundWorkExecutor).
                continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        DefaultMposError mposError = new DefaultMposError(task.getError());

                        mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_CAPTURE,
                                mposError.toString());
                        mInternalEventQueue.onCaptureTransactionFailure(transactionParameters, mposError);
                        mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                    }
                    return null;
                });
    }

    /**
     * Online check, using the online accessory processor and the online configuration.
     */
    @Override
    public void checkUpdateRequirementForAccessory(Accessory accessory) throws MposRuntimeException {
        internalCheckUpdateRequirementForAccessory(mAccessoryProcessor, mOnlineConfiguration, accessory);
    }

    /**
     * Offline check: confirms offline processing first and reports a failed confirmation as a
     * check-update failure for the accessory.
     */
    public void checkUpdateRequirementForAccessoryOffline(final Accessory accessory) throws MposRuntimeException {
        checkOfflineProcessingEnabled(new ResultCallback<Configuration>() {

            @Override
            public void onFailure(MposError mposError) {
                mInternalEventQueue.onAccessoryCheckUpdateFailure(accessory, mposError);
            }

            @Override
            public void onSuccess(Configuration result) {
                internalCheckUpdateRequirementForAccessory(mOfflineAccessoryProcessor,
                        mOfflineConfiguration, accessory);
            }
        });
    }

    /**
     * Creates the accessory synchronously and returns it at once; the connection runs in a
     * background task and its result arrives through the event queue. The profiler is reset first,
     * so measurements start fresh with each connection attempt. Only a successful connect
     * registers the accessory with the ResourceHandler and the provider's accessory list.
     */
    @Override
    public Accessory connectToAccessory(AccessoryParameters accessoryParameters) throws MposRuntimeException {
        Log.t(TAG, "connectToAccessory(...) with accessoryParameters=" + accessoryParameters);

        Log.t(TAG, "Create communication module...");

        Log.t(TAG, "Create accessory...");
        final AbstractAccessory accessory = (AbstractAccessory) mPlatformToolkit.createAccessory(accessoryParameters);
        accessory.setProvider(this);

        mProfiler.resetFromTriggerSource(Profiler.TriggerSource.PROVIDER);
        mProfiler.beginMeasurement(Profiler.Category.ACCESSORY_CONNECT,
                "connecting to accessory '" + accessoryParameters.getAccessoryFamily().name() + "'");

        Task.call(() -> {
            Log.t(TAG, "Connect to accessory...");

            // Added before connect is called, so hardReset can cancel the accessory while its
            // connection is pending.
            mConnectingToAccessories.add(accessory);
            accessory.connect(new SuccessFailureListener() {
                @Override
                public void onSuccess(Object bundle) {
                    mProfiler.endMeasurement(Profiler.Category.ACCESSORY_CONNECT,
                            "connection established to accessory");
                    mProfiler.setAccessory(accessory);
                    // On success the accessory moves from the connecting set to the connected
                    // registry and the provider's accessory list before the success event is
                    // emitted.
                    mConnectingToAccessories.remove(accessory);
                    mResourceHandler.addConnectedAccessory(accessory);
                    addAccessory(accessory);
                    mInternalEventQueue.onAccessoryConnectSuccess(accessory);
                }

                @Override
                public void onFailure(MposError mposError) {
                    mProfiler.endMeasurementWithError(Profiler.Category.ACCESSORY_CONNECT,
                            mposError.toString());
                    // Failure removes the accessory from the connecting set, the connected
                    // registry and the accessory list, then persists profiler data before the
                    // event.
                    mConnectingToAccessories.remove(accessory);
                    mResourceHandler.removeConnectedAccessory(accessory);
                    removeAccessory(accessory);
                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                    mInternalEventQueue.onAccessoryConnectFailure(mposError);
                }
            });

            return null;
        }, backgroundWorkExecutor).continueWith(task -> {
            // An exception inside the task reports failure and removes the accessory from the
            // connecting set, but unlike the connect-failure callback it does not touch the
            // ResourceHandler or the accessory list.
            if (task.isCancelled() || task.isFaulted()) {
                mConnectingToAccessories.remove(accessory);
                mInternalEventQueue.onAccessoryConnectFailure(new DefaultMposError(task.getError()));
            }

            return null;
        });

        return accessory;
    }

    /**
     * Passes the caller's answer to a pending action to the transaction's workflow interaction on
     * the background executor. The action-required measurement is closed first, even when no
     * transaction is ongoing and the call ends in a failure instead.
     */
    @Override
    public void continueTransaction(final Transaction transaction,
                                    final TransactionAction transactionAction, final TransactionActionResponse transactionActionResponse) throws MposRuntimeException {

        mProfiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ACTION_REQUIRED, "action required completed");

        if (!mResourceHandler.isAnyTransactionOngoing()) {
            returnTransactionFailure(transaction, new DefaultMposError(new RuntimeException(
                            "there is no active transaction going on")));
        } else {
            Task.call(() -> {
                DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
                // A transaction that has already been cleared has a null interaction; the call
                // then throws here and the continuation reports it as a transaction failure.
                defaultTransaction.getWorkflowInteraction().continueWithAction(transactionAction,
                        transactionActionResponse);
                return null;
            }, this.backgroundWorkExecutor).continueWith(task -> {
                if (task.isCancelled() || task.isFaulted()) {
                    returnTransactionFailure(transaction,
                            new DefaultMposError(task.getError()));
                }
                return null;
            });
        }
    }

    /**
     * Deletes the stored offline configuration and invalidates the in-memory one only after
     * storage reports success, so a failed delete leaves the in-memory configuration untouched.
     */
    public void deleteStoredConfigurations(final ResultCallback<Void> listener) {
        mStorageManager.getConfigurationStorage().deleteConfiguration(new ResultCallback<Void>() {

            @Override
            public void onFailure(MposError mposError) {
                listener.onFailure(mposError);
            }

            @Override
            public void onSuccess(Void result) {
                mOfflineConfiguration.invalidate();
                listener.onSuccess(null);
            }
        });
    }

    /**
     * Deletes all stored offline transactions and, on success, informs the storage manager before
     * answering the listener.
     */
    public void deleteStoredTransactions(final ResultCallback<Void> listener) {
        mStorageManager.getTransactionStorage().deleteAllTransactions(new ResultCallback<Void>() {

            @Override
            public void onFailure(MposError mposError) {
                listener.onFailure(mposError);
            }

            @Override
            public void onSuccess(Void result) {
                mStorageManager.onTransactionsDeleted();
                listener.onSuccess(null);
            }
        });
    }

    /**
     * A null accessory is only logged. Otherwise the busy check and the disconnect run in a
     * background task: a busy accessory gets ACCESSORY_BUSY, and only a successful disconnect
     * removes the accessory from the ResourceHandler and the provider's list.
     */
    @Override
    public void disconnectFromAccessory(Accessory accessory) throws MposRuntimeException {
        if(accessory == null) {
            Log.w(TAG, "Can't disconnect from given accessory, it's null!");
        } else {
            Task.call(() -> {
                // Checked inside the task, so the busy state is read when the task runs, not when
                // the call was made.
                if(mResourceHandler.isAccessoryInWorkflow(accessory) || mResourceHandler.isAccessoryUsedForTransaction(accessory)) {
                    mInternalEventQueue.onAccessoryDisconnectFailure(accessory, new DefaultMposError(ErrorType.ACCESSORY_BUSY,
                            "Provider#cancelConnectToAccessory accessory is busy.") );
                    return null;
                }
                ((AbstractAccessory) accessory).disconnect(new SuccessFailureListener() {
                    @Override
                    public void onSuccess(Object object) {
                        mResourceHandler.removeConnectedAccessory(accessory);
                        removeAccessory(accessory);
                        mInternalEventQueue.onAccessoryDisconnectSuccess(accessory);
                    }

                    @Override
                    public void onFailure(MposError error) {
                        mInternalEventQueue.onAccessoryDisconnectFailure(accessory, error);
                    }
                });
                return null;
            }, this.backgroundWorkExecutor).continueWith(task -> {
                        if (task.isCancelled() || task.isFaulted()) {
                            mInternalEventQueue.onAccessoryDisconnectFailure(accessory, new DefaultMposError(task.getError()));
                        }
                        return null;
                    });
        }
    }

    /**
     * Runs an alternative-method transaction with account parameters instead of a card flow. The
     * transaction is attached without an accessory on the calling thread. Inside the task the
     * workflow is installed as the Abortable only, with a null interaction, and the connected
     * accessory, possibly null, is set on the transaction. Unlike the card path, each terminal
     * callback emits its event before clearTransaction runs, and action-required has no effect.
     */
    @Override
    public void executeTransaction(final Transaction transaction,
                                   final AccountParameters accountParameters) throws MposRuntimeException {
        mResourceHandler.attachTransaction(transaction);
        Task.call(() -> {
            final AbortablePaymentWorkflow workflow = ProviderHelper
                    .createAlternativeMethodTransactionWorkflow(mProfiler, getLocale(),
                            mTransactionProcessor, mTransactionQueryProcessor);

            DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
            updateTransactionWorkflows(defaultTransaction, null, workflow);
            defaultTransaction.setAccessory((AbstractPaymentAccessory) getConnectedAccessory());
            workflow.execute(transaction, accountParameters, getLocale(), new TransactionListener() {

                @Override
                public void onTransactionFailure(Transaction transaction, MposError mposError) {
                    mInternalEventQueue.onTransactionFailure(transaction, mposError);
                    clearTransaction((DefaultTransaction) transaction);
                }

                @Override
                public void onTransactionAborted(Transaction transaction) {
                    mInternalEventQueue.onTransactionAborted(transaction);
                    clearTransaction((DefaultTransaction) transaction);
                }

                @Override
                public void onTransactionAbortSuccess(Transaction transaction) {
                    mInternalEventQueue.onTransactionAbortSuccess(transaction);
                }

                @Override
                public void onTransactionAbortFailure(Transaction transaction, MposError mposError) {
                    mInternalEventQueue.onTransactionAbortFailure(transaction, mposError);
                }

                @Override
                public void onTransactionApproved(Transaction transaction) {
                    mInternalEventQueue.onTransactionApproved(transaction);
                    clearTransaction((DefaultTransaction) transaction);
                }

                @Override
                public void onTransactionDeclined(Transaction transaction) {
                    mInternalEventQueue.onTransactionDeclined(transaction);
                    clearTransaction((DefaultTransaction) transaction);
                }

                @Override
                public void onTransactionActionRequired(Transaction transaction,
                                                        TransactionAction transactionAction, TransactionActionSupport transactionActionSupport) {

                }
            });
            return null;
        }, this.backgroundWorkExecutor).continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        // An exception inside the task is reported with a null transaction.
                        mInternalEventQueue.onTransactionFailure(null,
                                new DefaultMposError(task.getError()));
                    }
                    return null;
                });
    }

    /**
     * Returns the current field; synchronizeConfiguration may later assign a new object, and a
     * reference held from before still points to the old one.
     */
    public Configuration getOfflineConfiguration() {
        return mOfflineConfiguration;
    }

    @Override
    public PaymentDetailsFactory getPaymentDetailsFactory() {
        return mPaymentDetailsFactory;
    }

    @Override
    public ProviderOptions getProviderOptions() {
        return mProviderOptions;
    }

    /**
     * Returns the current handler; hardReset replaces it, so a reference obtained earlier no
     * longer reflects the provider's state afterwards.
     */
    public ResourceHandler getResourceHandler() {
        return mResourceHandler;
    }

    public StorageManager getStorageManager() {
        return mStorageManager;
    }

    @Override
    public TransactionActionResponseFactory getTransactionActionResponseFactory() {
        return mTransactionActionResponseDataFactory;
    }

    @Override
    public TransactionActionSupportFactory getTransactionActionSupportFactory() {
        return mTransactionActionSupportFactory;
    }

    public WhitelistCache getWhitelistCache() {
        return mWhitelistCache;
    }

    /**
     * Resets the base provider first. It then cancels pending connections, and resets and
     * disconnects the known accessories using the current ResourceHandler, before replacing that
     * handler with an empty one. Finally it clears both accessory collections and invalidates both
     * configurations and the whitelist cache.
     */
    @Override
    public void hardReset() {
        super.hardReset();

        HardResetter.cancelConnectingToAccessories(mConnectingToAccessories);
        HardResetter.resetAndDisconnectAccessories(mResourceHandler, mAccessories);

        mResourceHandler = new ResourceHandler();

        mAccessories.clear();
        mConnectingToAccessories.clear();

        mOnlineConfiguration.invalidate();
        mOfflineConfiguration.invalidate();
        mWhitelistCache.invalidate();
    }

    /**
     * Called when an accessory drops. A transaction bound to that accessory is told to abort
     * through its Abortable's disconnect-specific method; with no transaction or no abort
     * workflow, nothing happens.
     */
    @Override
    public void internalReactToAccessoryDisconnect(AbstractAccessory accessory) {

        Log.d(TAG, "Got internal accessory disconnect trigger, now aborting transaction if ongoing");

        Transaction transactionUsingAccessory = mResourceHandler.getTransactionRunningOnAccessory(accessory);

        if(transactionUsingAccessory != null) {
            Abortable workflow = ((DefaultTransaction) transactionUsingAccessory).getWorkflowAbort();

            if (workflow != null) {
                workflow.abortAsResultOfAccessoryDisconnect();
            }
        }
    }

    /**
     * Looks up by session identifier through the online transaction processor only, in a
     * background task. The identifier is validated on the calling thread, so a null or empty value
     * throws. Success sets the transaction on the profiler; failures persist profiler data.
     */
    @Override
    public void lookupTransactionWithSessionIdentifier(final String identifier) throws MposRuntimeException {
        ParameterValidator.checkNullOrEmpty(Arrays.asList(identifier), Arrays.asList("identifier"));
        Task.call(() -> {
            mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_LOOKUP, "staring transaction lookup with session identifier '" + identifier + "'");

            mTransactionProcessor.lookupTransactionWithSessionIdentifier(identifier, getConnectedAccessorySerialNumber(), new LookupListener() {

                        @Override
                        public void success(String identifier, Transaction transaction,
                                            AdditionalAccessoryCapabilities additionalAccessoryCapabilities) {
                            mProfiler.endMeasurement(Profiler.Category.TRANSACTION_LOOKUP,
                                    "transaction with session identifier found, transaction identifier '"
                                            + transaction.getIdentifier() + "'");
                            mProfiler.setTransaction(transaction);
                            mInternalEventQueue.onTransactionLookupWithSessionIdentifierSuccess(identifier,
                                    transaction);
                        }

                        @Override
                        public void failure(String identifier, MposError mposError) {
                            mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_LOOKUP,
                                    mposError.toString());
                            mInternalEventQueue.onTransactionLookupWithSessionIdentifierFailure(identifier,
                                    mposError);
                            mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                        }
                    });
            return null;
        }, backgroundWorkExecutor).continueWith(task -> {
            if (task.isCancelled() || task.isFaulted()) {
                DefaultMposError mposError = new DefaultMposError(task.getError());

                mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_LOOKUP, mposError.toString());
                mInternalEventQueue.onTransactionLookupWithSessionIdentifierFailure(identifier, mposError);
                mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
            }
            return null;
        });
    }

    /**
     * Validates on the calling thread, then delegates to the shared lookup with the online query
     * processor.
     */
    @Override
    public void lookupTransactionWithTransactionIdentifier(final String identifier) throws MposRuntimeException {
        ParameterValidator
                .checkNullOrEmpty(Arrays.asList(identifier), Arrays.asList("identifier"));

        internalLookupTransactionWithTransactionIdentifier(mTransactionQueryProcessor, identifier);

    }

    /**
     * Offline lookup: validates, confirms offline processing, then uses the offline query
     * processor. A failed confirmation is reported as a lookup failure for the identifier.
     */
    public void lookupTransactionWithTransactionIdentifierOffline(final String identifier) throws MposRuntimeException {
        ParameterValidator.checkNullOrEmpty(Arrays.asList(identifier), Arrays.asList("identifier"));
        checkOfflineProcessingEnabled(new ResultCallback<Configuration>() {

            @Override
            public void onFailure(MposError mposError) {
                mInternalEventQueue.onTransactionLookupWithTransactionIdentifierFailure(identifier,
                        mposError);
            }

            @Override
            public void onSuccess(Configuration result) {
                internalLookupTransactionWithTransactionIdentifier(mOfflineTransactionQueryProcessor, identifier);
            }
        });
    }

    public void onUncaughtExceptionThrown() {

    }

    /**
     * Provisioning always uses the online accessory processor.
     */
    @Override
    public void provisionAccessory(Accessory accessory) {
        internalProvisionAccessory(mAccessoryProcessor, accessory);
    }

    /**
     * Online query; the offline variant below first confirms offline processing.
     */
    @Override
    public void queryTransactions(final FilterParameters filterParameters,
                                  final boolean returnReceipts, final int offset, final int limit) throws MposRuntimeException {
        internalQueryTransaction(mTransactionQueryProcessor, filterParameters, returnReceipts, offset, limit);

    }

    /**
     * A failed offline confirmation is reported as a query failure with the original parameters.
     */
    public void queryTransactionsOffline(final FilterParameters filterParameters, final boolean returnReceipts, final int offset, final int limit) throws MposRuntimeException {
        checkOfflineProcessingEnabled(new ResultCallback<Configuration>() {

            @Override
            public void onFailure(MposError mposError) {
                mInternalEventQueue.onQueryTransactionsFailure(filterParameters, returnReceipts,
                        offset, limit, mposError);
            }

            @Override
            public void onSuccess(Configuration result) {
                internalQueryTransaction(mOfflineTransactionQueryProcessor, filterParameters,
                        returnReceipts, offset, limit);
            }
        });
    }

    @Override
    public void refundTransaction(final TransactionParameters parameters) throws MposRuntimeException {
        internalRefundTransaction(mTransactionProcessor, parameters);
    }

    /**
     * Offline refund: a failed offline confirmation becomes a refund failure with no transaction.
     */
    public void refundTransactionOffline(final TransactionParameters transactionParameters) throws MposRuntimeException {
        checkOfflineProcessingEnabled(new ResultCallback<Configuration>() {

            @Override
            public void onFailure(MposError mposError) {
                mInternalEventQueue.onRefundTransactionFailure(transactionParameters, mposError,
                        null);
            }

            @Override
            public void onSuccess(Configuration result) {
                internalRefundTransaction(mOfflineTransactionProcessor, transactionParameters);
            }
        });
    }

    /**
     * Refunds without a card through the online processor. A returned transaction is sorted by
     * status: APPROVED and DECLINED get their own events, and any other status is reported as a
     * refund failure carrying the transaction and a null error.
     */
    @Override
    public void refundTransactionWithoutCard(final TransactionParameters transactionParameters) throws MposRuntimeException {
        Task.call(() -> {
            mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_REFUND,
                    "starting transaction refund without card, referenced transaction identifier '"
                            + transactionParameters.getReferencedTransactionIdentifier() + "'");
            mTransactionProcessor.refundTransactionWithoutCard(transactionParameters, getLocale(), new RefundListener() {

                        @Override
                        public void success(Transaction transaction) {
                            mProfiler.endMeasurement(Profiler.Category.TRANSACTION_REFUND,
                                    "transaction refund without card completed, transaction identifier '"
                                            + transaction.getIdentifier() + "'");

                            if (transaction.getStatus().equals(TransactionStatus.APPROVED)) {
                                mInternalEventQueue.onRefundTransactionApproved(transaction);

                            } else if (transaction.getStatus().equals(TransactionStatus.DECLINED)) {
                                mInternalEventQueue.onRefundTransactionDeclined(transaction);

                            } else {
                                mInternalEventQueue.onRefundTransactionFailure(
                                        transactionParameters, null, transaction);
                            }

                            mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                        }

                        @Override
                        public void failure(MposError mposError) {
                            mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_REFUND,
                                    mposError.toString());
                            mInternalEventQueue.onRefundTransactionFailure(transactionParameters,
                                    mposError, null);
                            mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                        }
                    });
            return null;
        }, this.backgroundWorkExecutor).continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        DefaultMposError mposError = new DefaultMposError(task.getError());

                        mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_REFUND,
                                mposError.toString());
                        mInternalEventQueue.onRefundTransactionFailure(transactionParameters,
                                mposError, null);
                        mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                    }
                    return null;
                });

    }

    @Override
    public void registerTransaction(final TransactionParameters transactionParameters) throws MposRuntimeException {
        internalRegisterTransaction(mTransactionProcessor, transactionParameters);
    }

    /**
     * Offline registration runs only after offline processing is confirmed; a failed confirmation
     * is reported as a registration failure.
     */
    public void registerTransactionOffline(final TransactionParameters transactionParameters) throws MposRuntimeException {
        checkOfflineProcessingEnabled(new ResultCallback<Configuration>() {

            @Override
            public void onFailure(MposError mposError) {
                mInternalEventQueue.onTransactionRegisterFailure(mposError);
            }

            @Override
            public void onSuccess(Configuration result) {
                internalRegisterTransaction(mOfflineTransactionProcessor, transactionParameters);
            }
        });
    }

    /**
     * Runs validation and sending in a background task, so invalid arguments are reported as a
     * send-failure event rather than thrown to the caller.
     */
    @Override
    public void sendCustomerReceiptForTransaction(final String transactionIdentifier,
                                                  final String emailAddress) {

        Task.call(() -> {
                    internalSendCustomerReceiptForTransaction(transactionIdentifier, emailAddress);
                    return null;
                }, this.backgroundWorkExecutor).
                continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        mInternalEventQueue.onCustomerReceiptSendFailure(transactionIdentifier,
                                new DefaultMposError(task.getError()));
                    }
                    return null;
                });
    }

    /**
     * Replaces the options and rebuilds the storage manager and all six processors; both
     * configurations and the whitelist cache are invalidated first. The storage manager is created
     * before the offline processors, which take it as an argument.
     */
    @Override
    public void setProviderOptions(ProviderOptions providerOptions) {
        Log.i(TAG, "Changing provider options");
        mProviderOptions = providerOptions;
        mSupportedActions = mProviderOptions.getSupportedActions();
        mProviderMode = mProviderOptions.getProviderMode();

        mStorageManager = ProviderHelper.createStorageManager(mProviderOptions, mPlatformToolkit.getDeviceInformation(),
                this);

        mOnlineConfiguration.invalidate();
        mOfflineConfiguration.invalidate();
        mWhitelistCache.invalidate();

        mAccessoryProcessor = ProviderHelper.createAccessoryProcessor(mOnlineConfiguration, mWhitelistCache,
                mPlatformToolkit.getDeviceInformation(), mServiceConfig, this, mProviderOptions);
        mOfflineAccessoryProcessor = ProviderHelper.createOfflineAccessoryProcessor(mOfflineConfiguration, this,
                mProviderOptions);

        mTransactionProcessor = ProviderHelper.createTransactionProcessor(mOnlineConfiguration, mWhitelistCache,
                mPlatformToolkit.getDeviceInformation(), mServiceConfig, this, mProviderOptions);
        mOfflineTransactionProcessor = ProviderHelper.createOfflineTransactionProcessor(mOfflineConfiguration, this,
                mStorageManager, mReceiptFactory, mProviderOptions);

        mTransactionQueryProcessor = ProviderHelper.createTransactionQueryProcessor(
                mPlatformToolkit.getDeviceInformation(), mServiceConfig, this, mProviderOptions);
        mOfflineTransactionQueryProcessor = ProviderHelper.createOfflineTransactionQueryProcessor(this,
                mStorageManager, mReceiptFactory, mProviderOptions);
    }

    /**
     * Swaps the flow factory. Flows already created keep their own references; only later calls go
     * through the new factory.
     */
    public void setWorkflowFactory(FlowFactory workflowFactory) {
        mWorkflowFactory = workflowFactory;
    }

    /**
     * Returns at once. Preconditions and routing run in startTransaction_queued on the background
     * executor, and an exception there, including MposRuntimeException, ends the transaction
     * through returnTransactionFailure.
     */
    @Override
    public void startTransaction(final Transaction transaction, final Accessory accessory) throws MposRuntimeException {

        Task.call(() -> {
                    startTransaction_queued(transaction, accessory);
                    return null;
                }, this.backgroundWorkExecutor).
                continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        returnTransactionFailure(transaction,
                                new DefaultMposError(task.getError()));
                    }
                    return null;
                });
    }

    /**
     * Submits stored offline transactions with the online processor. When the batch completes, a
     * metrics submission is started before the listener receives the failed identifiers and any
     * batch error. A null listener throws on the calling thread.
     */
    public void submitTransactionsBatch(final SubmitTransactionsBatchListener listener) {
        ParameterValidator.checkNull(Arrays.asList(listener), Arrays.asList("listener"));

        SubmitTransactionsBatchWorkflow workflow = new SubmitTransactionsBatchWorkflow(mTransactionProcessor,
                mStorageManager.getTransactionStorage(), (failedTransactionIdentifiers, batchError) -> {
                    submitMetricsBatch();
                    listener.onSubmitTransactionsBatchCompleted(failedTransactionIdentifiers, batchError);
                });

        workflow.submit();
    }

    /**
     * Synchronizes the offline configuration using the storage manager, locale and online
     * processors. On success the result replaces mOfflineConfiguration, and the status reported to
     * the listener is ENABLED exactly when its processing options enable
     * OFFLINE_TRANSACTION_PROCESSING.
     */
    public void synchronizeConfiguration(final SynchronizeConfigurationListener listener) {
        ParameterValidator.checkNull(Arrays.asList(listener), Arrays.asList("listener"));

        mProfiler.beginMeasurement(Profiler.Category.SYNCHRONIZE_CONFIGURATION,
                "synchronizing offline configuration");
        SynchronizeConfigurationWorkflow configurationWorkflow = new SynchronizeConfigurationWorkflow(mOfflineConfiguration,
                mStorageManager, getLocale(), mTransactionProcessor, mAccessoryProcessor);

        configurationWorkflow.synchronize(new ResultCallback<Configuration>() {

            @Override
            public void onFailure(MposError mposError) {
                mProfiler.endMeasurement(Profiler.Category.SYNCHRONIZE_CONFIGURATION,
                        "synchronizing offline configuration completed");
                listener.onSynchronizationConfigurationFailure(mposError);
                mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
            }

            @Override
            public void onSuccess(Configuration result) {
                mProfiler.endMeasurement(Profiler.Category.SYNCHRONIZE_CONFIGURATION,
                        "synchronizing offline configuration completed");
                mOfflineConfiguration = (OfflineConfiguration) result;

                // For example, a synchronized configuration whose processing options do not enable
                // offline transaction processing yields OfflineModuleStatus.DISABLED.
                OfflineModuleStatus offlineModuleStatus = mOfflineConfiguration.getProcessingOptionsContainer().isFeatureEnabled(ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING) ? OfflineModuleStatus.ENABLED : OfflineModuleStatus.DISABLED;
                DefaultSynchronizeConfigurationResult synchronizeConfigurationResult = new DefaultSynchronizeConfigurationResult(offlineModuleStatus);

                listener.onSynchronizationConfigurationSuccess(synchronizeConfigurationResult);
                mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
            }
        });
    }

    /**
     * Tip adjustment on the referenced transaction through the online processor, with the same
     * measurement, event and persistence pattern as captureTransaction.
     */
    @Override
    public void tipAdjustTransaction(final TransactionParameters transactionParameters) throws MposRuntimeException {
        Task.call(() -> {
            mProfiler.beginMeasurement(Profiler.Category.TRANSACTION_TIP_ADJUST,
                    "starting tip adjust on transaction, referenced transaction identifier '"
                            + transactionParameters.getReferencedTransactionIdentifier() + "'");

            mTransactionProcessor.tipAdjustTransaction(transactionParameters, getLocale(), new TipAdjustListener() {

                @Override
                public void success(Transaction transaction) {
                    mProfiler.endMeasurement(Profiler.Category.TRANSACTION_TIP_ADJUST,
                            "transaction tip adjustment, transaction identifier '"
                                    + transaction.getIdentifier() + "'");
                    mInternalEventQueue.onTipAdjustTransactionApproved(transactionParameters,
                            transaction);
                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                }

                @Override
                public void failure(MposError mposError) {
                    mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_TIP_ADJUST,
                            mposError.toString());
                    mInternalEventQueue.onTipAdjustTransactionFailure(transactionParameters,
                            mposError);
                    mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                }
            });
            return null;
        }, backgroundWorkExecutor).
                continueWith(task -> {
                    if (task.isCancelled() || task.isFaulted()) {
                        DefaultMposError mposError = new DefaultMposError(task.getError());

                        mProfiler.endMeasurementWithError(Profiler.Category.TRANSACTION_TIP_ADJUST,
                                mposError.toString());
                        mInternalEventQueue.onTipAdjustTransactionFailure(transactionParameters,
                                mposError);
                        mProfiler.persistFromTriggerSource(Profiler.TriggerSource.PROVIDER);
                    }
                    return null;
                });
    }

    /**
     * Online update path, using the online accessory and transaction processors.
     */
    @Override
    public void updateAccessory(final Accessory accessory) {
        internalUpdateAccessory(mAccessoryProcessor, mTransactionProcessor, accessory);
    }

    /**
     * Fetches accessory information in a background task and, on success, posts a battery-state
     * event. A null accessory is only logged; a busy accessory is logged as busy, but the fetch
     * still starts. The flow is attached during the fetch and detached in both callbacks.
     */
    @Override
    public void updateAccessoryState(final Accessory accessory) {
        Log.t(TAG, "updateAccessoryState");

        if(accessory == null) {
            Log.w(TAG, "Can't update the state of the given accessory, it's null!");
        } else {
            if(mResourceHandler.isAccessoryInWorkflow(accessory)) {
                Log.w(TAG, "Can't update the state of the given accessory, it's busy!");
            }
            if(mResourceHandler.isAccessoryUsedForTransaction(accessory)) {
                Log.w(TAG, "Can't update the state of the given accessory, it's busy!");
            }
            Task.call(() -> {

                AccessoryInformationWorkflow workflow = mWorkflowFactory.createAccessoryFlow(
                        (AbstractPaymentAccessory) accessory, mProfiler);
                mResourceHandler.attachWorkflow(workflow, accessory);

                workflow.fetchAccessoryInformation(new GenericOperationSuccessFailureListener<AbstractFlow, Accessory>() {
                    @Override
                    public void onOperationFailure(AbstractFlow operation, MposError mposError) {
                        Log.w(TAG, "Can't update the state of the given accessory error=" + mposError);
                        mResourceHandler.detachWorkflow(operation, accessory);
                    }

                    @Override
                    public void onOperationSuccess(AbstractFlow operation, Accessory updatedAccessory) {
                        // The event reads battery state and level from the accessory passed to
                        // updateAccessoryState, not from the updatedAccessory the callback
                        // receives.
                        BusProvider.getInstance().post(new AccessoryBatteryStateChangedBusEvent(accessory, accessory.getBatteryState(), accessory.getBatteryLevel()));
                        mResourceHandler.detachWorkflow(operation, updatedAccessory);
                    }
                });
                return null;
            }, this.backgroundWorkExecutor);
        }

    }
}
