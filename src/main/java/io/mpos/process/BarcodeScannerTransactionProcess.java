/*
 * Runs a wallet payment in which the shopper's code is read by the accessory's barcode scanner.
 * start registers provider listeners and connects the accessory, then runs an accessory update.
 * Next it shows the scan prompt with the formatted amount off the callback thread and starts a
 * single button-triggered scan. The scanned code becomes account parameters, and the provider is
 * asked to execute the transaction. Approval, decline or failure of that transaction shows a final
 * status and finishes, either by disconnecting after a delay or, with keep-alive, by calling
 * cleanUp. Abort requests go to the accessory process, the scanner or the provider depending on
 * the phase, and every state change is reported through one shared TransactionProcessStateHolder.
 */
package io.mpos.process;

import bolts.Task;

import io.mpos.internal.accessory.AccessoryOperationHelper;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.barcode.BarcodeAccessoryComponent;
import io.mpos.accessories.components.barcode.BarcodeDetails;
import io.mpos.accessories.components.barcode.BarcodeScanMode;
import io.mpos.accessories.components.barcode.BarcodeScanTriggerType;
import io.mpos.accessories.components.barcode.StartScanListener;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.processors.sydatra.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.util.Pair;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;
import io.mpos.transactionprovider.AccessoryUpdateListener;
import io.mpos.transactionprovider.RegisteringTransactionProcessListener;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.parameters.TransactionParameters;
import io.mpos.process.details.ProcessDetailsHelper;
import io.mpos.process.details.StatusDetailsMapper;
import io.mpos.process.details.TransactionProcessStateHolder;
import io.mpos.localization.TextUtils2;
import io.mpos.payment.display.PaymentWorkflowHelper;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

/**
 * Many fields here are written from accessory, scanner and provider callbacks rather than from the
 * caller, so their values depend on which phase the process has reached.
 */
public class BarcodeScannerTransactionProcess extends AbstractTransactionProcess {

    /**
     * Built in handleScannedBarcode and read later by prepareTransactionExecution when the
     * provider executes the transaction; it is null until a code is scanned.
     */
    private AccountParameters accountParameters;
    /**
     * Holds the connect process first and is replaced by the update process in updateAccessory, so
     * canBeAborted and requestAbort always look at the most recent accessory step.
     */
    private AccessoryProcess accessoryProcess;
    /**
     * Stays null until the connect attempt completes; every prompt and disconnect casts it to
     * PaymentAccessory.
     */
    private Accessory accessory;
    private AccessoryModule accessoryModule;
    private DefaultProvider provider;
    private TransactionProcessListener listener;
    private EventDispatcher eventDispatcher;
    private AbortTransactionListener abortTransactionListener;
    /**
     * True only between the scanner's ready callback and its scan, aborted or failure callback;
     * requestAbort and canBeAborted use it to target the scanner.
     */
    private boolean scanning;
    /**
     * Set only by the first branch of requestAbort, which stops a second abort going to the
     * accessory process or to the scanner branch.
     */
    private boolean abortRequested;
    private TransactionLocalRegistrationService registrationService;
    private TransactionParameters transactionParameters;
    /**
     * May be null at construction when only parameters are given; handleScannedBarcode then
     * creates it through the registration service.
     */
    private DefaultTransaction transaction;
    private AccessoryParameters accessoryParameters;
    private ProcessTracker processTracker;
    private TransactionType transactionType;
    private final TransactionWorkflowType workflow;
    private TransactionProcessStateHolder processDetailsTracker;
    /**
     * Assigned in startScan before the scanner can call ready, so it is non-null whenever scanning
     * is true.
     */
    private BarcodeAccessoryComponent barcodeComponent;
    private final BigDecimal amount;
    private final Currency currency;
    private PaymentWorkflowHelper workflowHelper;

    /**
     * Either transaction or transactionParameters must be non-null. When parameters are non-null
     * they win for type, amount, currency and workflow; otherwise those values are read from the
     * transaction, and a null parameters with a null transaction fails with a
     * NullPointerException.
     */
    public BarcodeScannerTransactionProcess(Transaction transaction, TransactionParameters transactionParameters,
                                            AccessoryParameters accessoryParameters, AccessoryModule accessoryModule,
                                            DefaultProvider provider, ProcessTracker processTracker,
                                            TransactionLocalRegistrationService registrationService, TransactionProcessListener listener,
                                            PaymentWorkflowHelper workflowHelper) {
        this.transaction = (DefaultTransaction) transaction;
        this.transactionParameters = transactionParameters;
        this.registrationService = registrationService;
        this.accessoryParameters = accessoryParameters;
        this.accessoryModule = accessoryModule;
        this.provider = provider;
        this.listener = listener;
        // The dispatcher is used by beginTransaction to fire the registration notice to the
        // listener.
        this.eventDispatcher = provider.getPlatformToolkit().getEventDispatcher();
        this.processTracker = processTracker;
        this.workflowHelper = workflowHelper;
        this.scanning = false;
        this.abortRequested = false;

        // For example, with transactionParameters null and a transaction given, the type, amount,
        // currency and workflow all come from that transaction.
        transactionType = transactionParameters != null ? ProcessDetailsHelper.getTransactionType(transactionParameters) : this.transaction.getType();
        amount = transactionParameters != null ? transactionParameters.getAmount() : this.transaction.getAmount();
        currency = transactionParameters != null ? transactionParameters.getCurrency() : this.transaction.getCurrency();
        workflow = transactionParameters != null ? transactionParameters.getWorkflow() : this.transaction.getWorkflow();
        // The holder receives the initial listener, and later setTransactionProcessListener calls
        // replace it there; the listener field itself is not changed by those calls.
        processDetailsTracker = new TransactionProcessStateHolder("BarcodeScannerTransactionProcess", this,
                eventDispatcher, listener);

        // Receives the provider's answer to abortProcessorTransaction. It is registered in
        // abortProcessorTransaction and removed again on failure or in showAbortedStatus.
        abortTransactionListener = new AbortTransactionListener() {
            @Override
            public void onTransactionAbortFailure(MposError mposError) {
                // The listener removes itself first, so a later abort answer from the provider
                // does not run this logic a second time.
                provider.removeTransactionVoidingListener(abortTransactionListener);
                // The error state is reported before the generic error prompt, and both prompt
                // outcomes then end the process the same way.
                processDetailsTracker.setErrorState(mposError, false, transactionType);
                workflowHelper.showPrompt((PaymentAccessory) accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
                    @Override
                    public void onOperationFailure(Accessory accessory, MposError mposError) {
                        // Without keep-alive, the accessory is disconnected after 2000 ms, and
                        // disconnectAccessory runs cleanUp. With keep-alive, cleanUp runs at once
                        // and the reader returns to its idle screen after a timeout.
                        if (!accessoryParameters.isKeepAlive()) {
                            disconnectAfterDelay((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory);
                        } else {
                            cleanUp();
                            ((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory).getDisplayModule().displayIdleScreenAfterTimeout();
                        }
                    }

                    @Override
                    public void onOperationSuccess(Accessory accessory, LocalizationPrompt localizationPrompt) {
                        if (!accessoryParameters.isKeepAlive()) {
                            disconnectAfterDelay((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory);
                        } else {
                            cleanUp();
                            ((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory).getDisplayModule().displayIdleScreenAfterTimeout();
                        }
                    }
                }, LocalizationPrompt.GENERIC_ERROR);
            }

            @Override
            public void onTransactionAbortSuccess() {
                // The aborting status is shown once the provider confirms. Whatever the prompt
                // outcome, scheduleAbortCompletion then waits 400 ms and shows the final aborted
                // status, which also removes this listener.
                processDetailsTracker.updateState(TransactionProcessDetailsState.PROCESSING, TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED);

                workflowHelper.showTransactionStatus((PaymentAccessory) accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
                    @Override
                    public void onOperationFailure(Accessory accessory, MposError mposError) {

                        scheduleAbortCompletion();
                    }

                    @Override
                    public void onOperationSuccess(Accessory accessory, LocalizationPrompt localizationPrompt) {
                        scheduleAbortCompletion();
                    }
                }, LocalizationPrompt.TRANSACTION_ABORTING, TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED, transactionType, DefaultTransaction.getWorkflowOrNull(BarcodeScannerTransactionProcess.this.transaction));
            }
        };

        // The INITIALIZED state is reported during construction, before start is called.
        processDetailsTracker.updateStateByDetails(TransactionProcessDetailsStateDetails.INITIALIZED, transactionType);
    }

    /**
     * The WECHAT_PAY scheme selects WeChat Pay, and every other scheme, including null, falls
     * through to Alipay. The raw barcode is stored as the shopper account identifier with BARCODE
     * as its source.
     */
    private AccountParameters createAccountParameters(String barcode, PaymentDetailsScheme paymentDetailsScheme) {
        Log.d("BarcodeScannerTransactionProcess", "Creating account parameters for " + paymentDetailsScheme);
        return (paymentDetailsScheme == PaymentDetailsScheme.WECHAT_PAY
                ? new AccountParameters.Builder().alternativePaymentMethod().weChatPay()
                : new AccountParameters.Builder().alternativePaymentMethod().alipay())
                .shopperAccountIdentifier(PaymentDetailsSource.BARCODE, barcode).build();
    }

    /**
     * The Task argument is unused and exists only so the method fits continueWith. On prompt
     * failure, ABORTED is reported and then the error state, so the error is the last state
     * reported, and the accessory is disconnected even with keep-alive. On success, the keep-alive
     * rule decides between disconnecting and cleaning up, and the abort listener is removed only
     * when a transaction exists.
     */
    private Object showAbortedStatus(Task<Void> ignored) throws Exception {
        workflowHelper.showTransactionStatus((PaymentAccessory) accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {

            @Override
            public void onOperationFailure(Accessory accessory, MposError mposError) {
                processDetailsTracker.updateState(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);

                if (transaction != null) {
                    provider.removeTransactionVoidingListener(abortTransactionListener);
                }
                processDetailsTracker.setErrorState(mposError, false, transactionType);
                disconnectAfterDelay((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt localizationPrompt) {
                processDetailsTracker.updateStateForType(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED, transactionType);

                if (!accessoryParameters.isKeepAlive()) {
                    disconnectAfterDelay((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory);
                } else {
                    cleanUp();
                    ((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory).getDisplayModule().displayIdleScreenAfterTimeout();
                }

                if (transaction != null) {
                    provider.removeTransactionVoidingListener(abortTransactionListener);
                }
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED, transactionType, DefaultTransaction.getWorkflowOrNull(transaction));

        // The null return satisfies the continuation's result type.
        return null;
    }

    /**
     * Status changes during disconnect are ignored. cleanUp runs on completion whether or not the
     * disconnect reported an error, so every delayed disconnect also releases the listeners and
     * the process counter.
     */
    private Object disconnectAccessory(PaymentAccessory paymentAccessory, Task<Void> task) throws Exception {
        accessoryModule.disconnectFromAccessory(paymentAccessory, new AccessoryDisconnectListener2() {
            @Override
            public void onStatusChanged(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails accessoryProcessDetails) {

            }

            @Override
            public void onCompleted(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails accessoryProcessDetails) {
                Log.i("BarcodeScannerTransactionProcess", accessoryProcessDetails.getError() != null ? ("accessory disconnect failure: " + accessoryProcessDetails.getError()) :
                        "accessory disconnect success");

                cleanUp();
            }
        });

        return null;
    }

    /**
     * Wraps showScanPrompt so Task.callInBackground can run it on a background thread.
     */
    private Callable<Void> createScanCallable(final Currency currency, final BigDecimal amount) {
        return () -> showScanPrompt(currency, amount);
    }

    /**
     * The generic error prompt is shown, and either outcome finishes with a null transaction. With
     * null, finishWithTransaction leaves the error state already set and only disconnects or
     * cleans up.
     */
    private void showErrorAndFinish() {
        workflowHelper.showPrompt((PaymentAccessory) accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError mposError) {
                finishWithTransaction(null);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt localizationPrompt) {
                finishWithTransaction(null);
            }
        }, LocalizationPrompt.GENERIC_ERROR);
    }

    /**
     * The accessory must expose a BARCODE_SCANNER component, because the lookup result is cast
     * without a check.
     */
    private void startScan(Accessory accessory) {
        StartScanParameters scanParameters = createScanParameters();

        barcodeComponent = (BarcodeAccessoryComponent) accessory.getAccessoryComponent(AccessoryComponentType.BARCODE_SCANNER);
        barcodeComponent.startScanner(scanParameters, new StartScanListener() {
            @Override
            public void aborted() {
                scanning = false;

                if(transaction != null) {
                    AccessoryOperationHelper.abortTransaction(AbortReason.MERCHANT_ABORTED, transaction);
                    processDetailsTracker.setTransaction(transaction);
                    abortProcessorTransaction();
                } else {
                    processDetailsTracker.updateState(TransactionProcessDetailsState.PROCESSING, TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED);
                    scheduleAbortCompletion();
                }
            }

            @Override
            public void failure(MposError mposError) {
                processDetailsTracker.setErrorState(mposError, false, transactionType);
                showErrorAndFinish();
                scanning = false;
            }

            @Override
            public void ready() {
                // The local amount string shadows the field, so the decimal amount is read through
                // the outer instance and formatted with the provider's locale for the
                // WAITING_FOR_SCAN state.
                scanning = true;
                CurrencyWrapper currencyWrapper = new CurrencyWrapper(currency, provider.getLocale());
                String amount = currencyWrapper.formatAmountAndCurrency(BarcodeScannerTransactionProcess.this.amount);
                processDetailsTracker.updateStateWithArgument(TransactionProcessDetailsState.WAITING_FOR_SCAN,
                        TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_SCAN, amount);
            }

            @Override
            public void scan(BarcodeDetails barcodeDetails) {
                // Scanning is cleared before handing the code on, so requestAbort can no longer
                // route to the scanner once a code has been read.
                scanning = false;
                handleScannedBarcode(barcodeDetails.getBarcode(), transaction, transactionParameters);
            }
        });
    }

    /**
     * The status screen uses the transaction's own status code, type and workflow, and the process
     * finishes with that transaction whether or not the screen could be shown.
     */
    private void completeWithStatus(final Transaction transaction) {
        workflowHelper.showTransactionStatus((PaymentAccessory) accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError mposError) {
                finishWithTransaction(transaction);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt localizationPrompt) {
                finishWithTransaction(transaction);
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), DefaultTransaction.getWorkflowOrNull(transaction));
    }

    /**
     * The parameters shadow the fields of the same names. With no transaction, the scheme comes
     * from the parameters and a new transaction is registered from the parameters plus account
     * data. Otherwise, the scheme comes from the existing transaction's payment details.
     */
    private void handleScannedBarcode(String barcode,
                                      DefaultTransaction transaction,
                                      TransactionParameters parameters) {
        if(transaction == null) {
            accountParameters = createAccountParameters(barcode, parameters.getScheme());
            this.transaction = registrationService.createFromTransactionParametersAndAccountParameters(parameters, accountParameters);
        } else {
            accountParameters = createAccountParameters(barcode, transaction.getPaymentDetails().getScheme());
            this.transaction = transaction;
        }

        // The holder is given the transaction before beginTransaction, so the registration notice
        // and later states refer to it.
        processDetailsTracker.setTransaction(this.transaction);
        beginTransaction();
    }

    /**
     * The SCAN_CODE prompt carries the amount formatted for the provider's locale. On success the
     * scanner starts; on failure an error is set and the accessory from the callback is
     * disconnected after a delay. The null return satisfies Callable<Void>.
     */
    private Void showScanPrompt(final Currency currency, final BigDecimal amount) throws Exception {
        workflowHelper.showPrompt((PaymentAccessory) accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError mposError) {
                processDetailsTracker.setErrorState(mposError, false, transactionType);
                disconnectAfterDelay((PaymentAccessory) accessory);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt localizationPrompt) {
                startScan(BarcodeScannerTransactionProcess.this.accessory);
            }
        }, LocalizationPrompt.SCAN_CODE, new CurrencyWrapper(currency, provider.getLocale()).formatAmountAndCurrency(amount));

        return null;
    }

    /**
     * Undoes registerListeners by removing both provider listeners and decrementing the non-card
     * process counter, and then marks the tracker completed.
     */
    private void cleanUp() {
        provider.removeTransactionListener(transactionListener);
        provider.removeProviderComponentListener(providerComponentListener);

        processTracker.decrementNonCardProcessOngoing();
        processDetailsTracker.onCompleted();
    }

    /**
     * For a transaction with a status other than ERROR, the status is mapped to a state pair and
     * its serialized status code selects the localized prompt. A null transaction, a null status
     * or ERROR leaves the earlier state untouched. Unlike the abort paths, the keep-alive branch
     * here does not request the idle screen.
     */
    private void finishWithTransaction(Transaction transaction) {
        if(transaction != null && transaction.getStatus() != null) {
            if (transaction.getStatus() != TransactionStatus.ERROR) {
                String code = TransactionStatusDetailsCodesSerializer.getInstance().serialize(transaction.getStatusDetails().getCode());

                Pair<TransactionProcessDetailsState, TransactionProcessDetailsStateDetails> mapped = StatusDetailsMapper.mapStatus(transaction.getStatus());

                processDetailsTracker.updateState(mapped.getFirst(), mapped.getSecond());
                processDetailsTracker.updateLocalizedPrompt(transactionType, code);
            }
        }

        if (!accessoryParameters.isKeepAlive()) {
            disconnectAfterDelay((PaymentAccessory) BarcodeScannerTransactionProcess.this.accessory);
        } else {
            cleanUp();
        }
    }

    /**
     * The scan starts on a button press, reads one code and beeps.
     */
    private StartScanParameters createScanParameters() {
        return new StartScanParameters.Builder()
                .triggerType(BarcodeScanTriggerType.BUTTON_PRESSED)
                .mode(BarcodeScanMode.SINGLE)
                .beep(true)
                .build();
    }

    /**
     * Increments the counter that cleanUp decrements and adds the two listeners that cleanUp
     * removes.
     */
    private void registerListeners() {
        processTracker.incrementNonCardProcessOngoing();

        provider.addTransactionListener(transactionListener);
        provider.addProviderComponentListener(providerComponentListener);
    }

    /**
     * Assigning the update process lets requestAbort abort the update as well as the connection.
     */
    private void updateAccessory() {
        accessoryProcess = accessoryModule.updateAccessory(accessory, new AccessoryUpdateListener() {

            @Override
            public void onStatusChanged(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {
                // Only the update check and the update itself are reported; other progress states
                // are ignored.
                switch (details.getStateDetails()) {
                    case CHECKING_FOR_UPDATE:
                        processDetailsTracker.updateStateForType(TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY,
                                TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE, transactionType);
                        break;
                    case UPDATING_ACCESSORY:
                        processDetailsTracker.updateStateForType(TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY,
                                TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_UPDATING, transactionType);
                        break;
                }
            }

            @Override
            public void onCompleted(AccessoryProcess accessoryProcess,Accessory accessory, AccessoryProcessDetails details) {
                // COMPLETED leads to the scan prompt and returns without cleanUp, because the
                // process continues. FAILED uses the reported error or a fallback ACCESSORY_ERROR,
                // and ABORTED reports an aborted state; both then clean up. Any other state
                // returns with no action.
                switch (details.getStateDetails()) {
                    case COMPLETED:
                        // the scan prompt is shown off the callback thread
                        Task.callInBackground(createScanCallable(currency, amount));
                        return;
                    case FAILED:
                        MposError error = details.getError() != null ? details.getError() : new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Accessory update failed");
                        processDetailsTracker.setErrorStateForWorkflow(error, false, transactionType, workflow);
                        break;
                    case ABORTED:
                        processDetailsTracker.updateStateLocalized(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED, transactionType, workflow);
                        break;
                    default:
                        return;
                }


                cleanUp();
            }
        });
    }

    /**
     * The listener is added before the abort call so the provider's answer cannot arrive
     * unobserved. A non-null transaction is required for its session identifier.
     */
    private void abortProcessorTransaction() {
        provider.addTransactionVoidingListener(abortTransactionListener);
        provider.abortTransaction(transaction.getSessionIdentifier(), AbortReason.MERCHANT_ABORTED);
    }

    /**
     * The registration notice goes through the event dispatcher, the PROCESSING state is reported,
     * and then the processing prompt leads to execution.
     */
    private void beginTransaction() {
        eventDispatcher.fire(this::notifyRegistered);
        processDetailsTracker.updateStateByDetails(TransactionProcessDetailsStateDetails.PROCESSING, transactionType);
        prepareTransactionExecution();
    }

    private void prepareTransactionExecution() {
        // The transaction is executed after the prompt whether or not the prompt could be shown.
        // Its outcome arrives later through transactionListener.
        workflowHelper.showPrompt((PaymentAccessory) accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError mposError) {
                provider.executeTransaction(transaction, accountParameters);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt localizationPrompt) {
                provider.executeTransaction(transaction, accountParameters);
            }
        }, LocalizationPrompt.PROCESSING_TRANSACTION);
    }

    // shows the aborted status after a short pause
    private void scheduleAbortCompletion() {
        // The Task passed to showAbortedStatus is the finished delay task, which that method
        // ignores.
        Task.delay(400L).continueWith(this::showAbortedStatus);
    }

    /**
     * Uses the listener given to the constructor, and only if it implements
     * RegisteringTransactionProcessListener; a listener set later through
     * setTransactionProcessListener is not consulted.
     */
    private void notifyRegistered() {
        if (listener instanceof RegisteringTransactionProcessListener) {
            ((RegisteringTransactionProcessListener) listener).onRegistered(this, transaction);
        }
    }

    /**
     * Waits 2000 ms before disconnecting, and disconnectAccessory then runs cleanUp once the
     * disconnect completes.
     */
    void disconnectAfterDelay(PaymentAccessory paymentAccessory) {
        Task.delay(2000L).continueWith(task -> disconnectAccessory(paymentAccessory, task));
    }

    /**
     * True while the accessory step can be aborted, while the scanner is waiting for a code, or
     * while the backend transaction is PENDING.
     */
    @Override
    public boolean canBeAborted() {
        boolean process = accessoryProcess != null && accessoryProcess.canBeAborted();
        boolean backendPending = transaction != null && transaction.getStatus() == TransactionStatus.PENDING;

        return process || scanning || backendPending;
    }

    @Override
    public Accessory getAccessory() {
        return accessory;
    }

    @Override
    public TransactionProcessDetails getDetails() {
        return processDetailsTracker.getDetails();
    }

    @Override
    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public void removeTransactionProcessListener() {
        processDetailsTracker.setListener((TransactionProcessListener)null);
    }

    /**
     * The branches are checked in order. The first abort while the accessory process is abortable
     * stops the scanner, if one exists, and the accessory process. Otherwise, a waiting scanner is
     * aborted, and its aborted callback continues the flow. Otherwise, a PENDING transaction is
     * aborted locally and at the provider. Only the first branch sets abortRequested, so the other
     * two branches can run on repeated calls.
     */
    @Override
    public boolean requestAbort() {
        if(!abortRequested && accessoryProcess != null && accessoryProcess.canBeAborted()) {
            abortRequested = true;

            if(barcodeComponent != null) {
                barcodeComponent.abort();
            }

            accessoryProcess.requestAbort();
            return true;
        } else if(scanning && !abortRequested) {
            barcodeComponent.abort();
            return true;
        } else if(transaction != null && transaction.getStatus() == TransactionStatus.PENDING) {
            AccessoryOperationHelper.abortTransaction(AbortReason.MERCHANT_ABORTED, transaction);
            abortProcessorTransaction();
            return true;
        }

        return false;
    }

    @Override
    public void setTransactionProcessListener(TransactionProcessListener transactionProcessListener) {
        // Changes only the tracker's listener.
        processDetailsTracker.setListener(transactionProcessListener);
    }

    @Override
    public void start() {
        // Listeners and the counter are registered before connecting, so every later cleanUp has
        // something to undo.
        registerListeners();
        accessoryProcess = accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {
            @Override
            public void onStatusChanged(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails accessoryProcessDetails) {
                if (AccessoryProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY.equals(accessoryProcessDetails.getStateDetails())) {
                    // Storing the connect process as soon as connecting starts lets requestAbort
                    // act before the connection completes.
                    BarcodeScannerTransactionProcess.this.accessoryProcess = accessoryProcess;

                    processDetailsTracker.updateStateLocalized(TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY,
                            TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, transactionType, workflow);
                } else if (AccessoryProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_RETRYING.equals(accessoryProcessDetails.getStateDetails())) {
                    // While the connection is being retried, the accessory's information lines are
                    // passed on with the waiting-for-reader state.
                    processDetailsTracker.updateStateDetailsWithStrings(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_WAITING_FOR_READER,
                            accessoryProcessDetails.getInformation());
                }
            }

            @Override
            public void onCompleted(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails accessoryProcessDetails) {
                // The accessory is stored before checking the outcome, so later prompts and
                // disconnects can use it.
                BarcodeScannerTransactionProcess.this.accessory = accessory;

                // Only a completed connection moves on to the update. ABORTED and FAILED report
                // their state and clean up, and any other state does nothing.
                if (AccessoryProcessDetailsState.COMPLETED.equals(accessoryProcessDetails.getState())) {
                    updateAccessory();
                } else if (AccessoryProcessDetailsState.ABORTED.equals(accessoryProcessDetails.getState())) {
                    processDetailsTracker.updateStateLocalized(TransactionProcessDetailsState.ABORTED,
                            TransactionProcessDetailsStateDetails.ABORTED, transactionType, workflow);
                    cleanUp();
                } else if (AccessoryProcessDetailsState.FAILED.equals(accessoryProcessDetails.getState())) {
                    processDetailsTracker.setErrorStateForWorkflow(accessoryProcessDetails.getError(), false, transactionType, workflow);
                    cleanUp();
                }
            }
        });
    }

    /**
     * Reacts only to approval, decline and failure of the transaction this process holds, as
     * checked by isSameTransaction. The remaining callbacks are empty.
     */
    private TransactionListener transactionListener = new TransactionListener() {
        @Override
        public void onTransactionAborted(Transaction transaction) {

        }

        @Override
        public void onTransactionApproved(Transaction transaction) {
            if (isSameTransaction(BarcodeScannerTransactionProcess.this.transaction,transaction)) {
                processDetailsTracker.setTransaction(transaction);
                completeWithStatus(transaction);
            }
        }

        @Override
        public void onTransactionDeclined(Transaction transaction) {
            if (isSameTransaction(BarcodeScannerTransactionProcess.this.transaction,transaction)) {
                processDetailsTracker.setTransaction(transaction);
                completeWithStatus(transaction);
            }
        }

        @Override
        public void onTransactionFailure(Transaction transaction, MposError mposError) {
            if (isSameTransaction(BarcodeScannerTransactionProcess.this.transaction,transaction)) {
                // An INCONCLUSIVE status sets the second flag of the error state.
                processDetailsTracker.setErrorState(mposError, transaction.getStatus() == TransactionStatus.INCONCLUSIVE, transactionType);
                showErrorAndFinish();
            }
        }

        @Override
        public void onTransactionActionRequired(Transaction transaction, TransactionAction transactionAction,
                                                TransactionActionSupport transactionActionSupport) {

        }

        @Override
        public void onTransactionAbortFailure(Transaction transaction, MposError mposError) {

        }

        @Override
        public void onTransactionAbortSuccess(Transaction transaction) {

        }
    };

    /**
     * Uses reader display lines only after the transaction reaches the processor-approval wait.
     * Its state-change callback handles only AWAITING_COMPLETION, and the accessory state callback
     * is empty.
     */
    private ProviderComponentListener providerComponentListener = new ProviderComponentListener() {
        @Override
        public void onAccessoryStateChange(Accessory accessory, AccessoryState accessoryState) {

        }

        @Override
        public void onDisplayUpdate(String[] lines, DisplayUpdateType displayUpdateType, DisplayUpdateSupport displayUpdateSupport) {
            // The first update after waiting for approval moves the state to PROCESSING_COMPLETED
            // with trimmed lines. Later updates in that state replace the lines without trimming,
            // and updates in any other state are ignored.
            if(processDetailsTracker.getDetails().getStateDetails() == TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PROCESSOR_APPROVAL) {
                processDetailsTracker.updateStateDetailsWithStrings(TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED, TextUtils2.trimAll(lines));
            } else if (processDetailsTracker.getDetails().getStateDetails().equals(TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED)) {
                processDetailsTracker.updateStateDetailsWithStrings(processDetailsTracker.getDetails().getStateDetails(), lines);
            }
        }

        @Override
        public void onTransactionStateChange(Transaction transaction, TransactionState transactionState, boolean b) {
            // The callback does not check which transaction changed state. AWAITING_COMPLETION
            // sets the approval-wait state that onDisplayUpdate keys on.
            if(transactionState == TransactionState.AWAITING_COMPLETION) {
                processDetailsTracker.updateStateByDetails(TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PROCESSOR_APPROVAL, transactionType);
            }
        }
    };
}
