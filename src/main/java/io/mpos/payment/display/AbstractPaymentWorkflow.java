/*
 * Drives one card payment through its phases as a state machine on top of AbstractFlow. start()
 * resets the terminal language and then runs the abstract internalStart() on a background task.
 * The step methods each replace workflowFragment with a new fragment whose listener starts the
 * next step or an abort, error or void path; those paths set the transaction's status and details
 * code first. The PaymentWorkflowState field tracks PREPAYMENT, IN_PAYMENT, POST_PAYMENT and
 * ABORT; only PREPAYMENT allows an integrator abort, and a bus event is posted whenever that
 * abortability flips. Results go to the TransactionEventListener or AbortListener through the
 * return* methods, which first put the terminal back to the workflow locale.
 */
package io.mpos.payment.display;

import bolts.Continuation;
import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.localization.ErrorStatusMapper;
import io.mpos.internal.processing.MposOperations;
import io.mpos.receipts.ReceiptSignaturePolicy;
import io.mpos.flow.AbstractFlow;
import io.mpos.core.workflow.TransactionFlow;
import io.mpos.workflows.evaluator.AidEvaluatorSelector;
import io.mpos.workflows.evaluator.LanguageEvaluatorFactory;
import io.mpos.a.m.workflow.AbortTransactionStep;
import io.mpos.a.m.workflow.CardAbortStep;
import io.mpos.a.m.workflow.OnlineAuthorizationStep;
import io.mpos.a.m.workflow.SignatureVerificationFragment;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.a.m.workflow.WorkflowState;
import io.mpos.magstripe.listener.AbortListener;
import io.mpos.core.workflow.listener.DccListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.accessories.modules.listener.LanguageSelectionListener;
import io.mpos.shared.accessories.modules.listener.LanguageSwitchListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.concurrent.ConcurrentHelper;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.shared.workflows.evaluator.AidEvaluator;
import io.mpos.shared.workflows.evaluator.LanguageEvaluationResult;
import io.mpos.shared.workflows.evaluator.LanguageEvaluator;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public abstract class AbstractPaymentWorkflow extends AbstractFlow implements TransactionFlow {

    private static final String TAG = "PaymentWorkflow";
    /**
     * Payment being processed; init() rejects null. The status, status-details code and error that
     * the abort, error and void paths write on it are what the listeners finally receive.
     */
    protected DefaultTransaction transaction;
    protected MposOperations transactionProcessor;
    private Configuration configuration;

    /**
     * Fragment currently running. Each step replaces it, and abort(),
     * abortAsResultOfAccessoryDisconnect() and continueWithAction() act on whichever one is
     * current, skipping it while it is still null.
     */
    protected WorkflowState workflowFragment;

    /**
     * Starts in PREPAYMENT, the only state in which canBeAborted() is true; change it only through
     * updateInternalWorkflowState so the bus event stays in step with it.
     */
    private PaymentWorkflowState state = PaymentWorkflowState.PREPAYMENT;
    /**
     * Set by start(); the return* methods skip notification while it is null, but requestAction()
     * calls it without a check.
     */
    protected TransactionEventListener transactionListener;
    /**
     * Set only by abort() when the abort proceeds, so returnAbortSuccess/Failure do nothing for
     * aborts that begin with a disconnect or inside the workflow itself.
     */
    protected AbortListener abortListener;

    // state for aid / language selection
    private Locale locale;
    /**
     * Built in init() from the configuration's processing options container; getAidEvaluator()
     * asks it for an evaluator for the current transaction.
     */
    private AidEvaluatorSelector aidEvaluatorFactory;
    private LanguageEvaluatorFactory languageEvaluatorFactory;

    protected PaymentTextDisplayer paymentTextDisplayer;
    /**
     * Shows localized status prompts on the accessory, used by displayCompletedWithStatus().
     */
    protected PaymentWorkflowHelper paymentTextDisplayerHelper;
    /**
     * Null when the shorter constructor is used; passed to the signature capture fragment in
     * step4_signature().
     */
    protected AbstractImageHelper abstractImageHelper;

    public AbstractPaymentWorkflow(MposOperations transactionProcessor,
                                   Configuration configuration, Locale locale,
                                   DefaultTransaction transaction,
                                   WorkflowContext workflowContext,
                                   Profiler profiler,
                                   PaymentTextDisplayer paymentTextDisplayer,
                                   PaymentWorkflowHelper paymentTextDisplayerHelper) {
        // Delegates with no image helper.
        this(transactionProcessor, configuration, locale, transaction, workflowContext, null, profiler, paymentTextDisplayer, paymentTextDisplayerHelper);
    }

    public AbstractPaymentWorkflow(MposOperations transactionProcessor,
                                   Configuration configuration, Locale locale,
                                   DefaultTransaction transaction,
                                   WorkflowContext workflowContext,
                                   AbstractImageHelper abstractImageHelper,
                                   Profiler profiler,
                                   PaymentTextDisplayer paymentTextDisplayer,
                                   PaymentWorkflowHelper paymentTextDisplayerHelper) {
        // The parent flow gets the context and profiler first. init() then validates the
        // transaction and builds the evaluator helpers; if the transaction is null it throws
        // before the image helper is stored.
        super(workflowContext, profiler);
        this.paymentTextDisplayer = paymentTextDisplayer;
        this.paymentTextDisplayerHelper = paymentTextDisplayerHelper;
        init(transactionProcessor, configuration, locale, transaction);
        this.abstractImageHelper = abstractImageHelper;
     }

    /**
     * Runs internalStart() off the calling thread on a bolts Task, and turns a thrown exception or
     * a cancellation into a transaction failure.
     */
    private void continueWithTransaction() {
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                internalStart();
                return null;
            }
        }).continueWith(new Continuation<String, String>() {
            @Override
            public String then(Task<String> task) throws Exception {
                // A faulted task carries the exception from internalStart(); it is wrapped in a
                // DefaultMposError and reported through returnFailure().
                if (task.isCancelled() || task.isFaulted()) {
                    try {
                        returnFailure(new DefaultMposError(task.getError()));
                    } catch (Exception e) {
                        // If reporting the failure itself throws, the original task error is
                        // rethrown on the main thread rather than being lost inside the
                        // continuation.
                        ConcurrentHelper.throwUncaughtExceptionOnMainThread(task.getError());
                    }
                }

                return null;
            }
        });
    }

    /**
     * configuration must also be non-null, since its processing options container is read here.
     */
    private void init(MposOperations transactionProcessor,
                      Configuration configuration,
                      Locale locale,
                      DefaultTransaction transaction) {

        if (transaction == null) {
            throw new IllegalArgumentException("The transaction must not be null");
        }

        this.transaction = transaction;
        this.transactionProcessor = transactionProcessor;
        this.configuration = configuration;
        this.locale = locale;
        this.aidEvaluatorFactory = new AidEvaluatorSelector(configuration.getProcessingOptionsContainer());
        this.languageEvaluatorFactory = new LanguageEvaluatorFactory();
    }

    /**
     * Enters POST_PAYMENT. When IccPaymentHelper says no customer identification is needed, it
     * goes straight to finalizing. Otherwise it runs a SignatureVerificationFragment: a positive
     * result finalizes, a negative one voids with DECLINED_CARD_OR_TERMINAL_DECLINED, and a
     * fragment failure voids with the default decline code.
     */
    private void step5_identification() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        if (!IccPaymentHelper.requiresCustomerIdentification(transaction)) {
            step6_finalize();
            return;
        }

        workflowFragment = new SignatureVerificationFragment(transaction, this, result -> {
            if (result) {
                step6_finalize();
            } else {
                voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
            }
        }, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                voidTransaction();
            }
        }, new PaymentWorkflowHelperCommon());

        workflowFragment.start();
    }

    /**
     * The success and failure callbacks both run callback, so a failed language switch never stops
     * the payment; it continues in the current language.
     */
    private void switchLanguage(final Locale selectedLanguage, final PaymentAccessory paymentAccessory, final Runnable callback) {
        paymentAccessory.getDisplayModule().switchTerminalAndPromptsLanguage(selectedLanguage, new LanguageSwitchListener() {

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                callback.run();
            }

            @Override
            public void onOperationSuccess(Accessory accessory, Locale language) {
                callback.run();
            }
        });
    }

    /**
     * Puts the terminal back to the workflow locale before a result is reported or the payment
     * starts. If the accessory is not connected, callback runs at once. Otherwise callback runs
     * after the switch, whether it succeeds or fails.
     */
    private void verifyAndResetTerminalLanguage(final Runnable callback) {
        final AbstractPaymentAccessory accessory = transaction.getAccessory();
        if (accessory.getConnectionState() != AccessoryConnectionState.CONNECTED) {
            callback.run();
            return;
        }

        LanguageSwitchListener listener = new LanguageSwitchListener() {

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                callback.run();
            }

            @Override
            public void onOperationSuccess(Accessory accessory, Locale language) {
                callback.run();
            }
        };

        // A locale the accessory cannot switch to falls back to English for the terminal language
        // only.
        if (accessory.isLanguageSwitchSupported(getLocale())) {
            accessory.getDisplayModule().switchTerminalAndPromptsLanguage(getLocale(), listener);
        } else {
            accessory.getDisplayModule().setTerminalLanguage(Locale.ENGLISH, listener);
        }
    }


    @Override
    public void abort(final AbortListener abortListener) {
        // Only PREPAYMENT accepts an abort. Every other state, ABORT included, reports
        // TRANSACTION_NO_LONGER_ABORTABLE to the caller that issued it.
        if (getState() != PaymentWorkflowState.PREPAYMENT) {
            if (abortListener != null) {
                abortListener.failure(new DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE));
            }
        } else if (getState() == PaymentWorkflowState.ABORT) {
            returnAbortFailure(new DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE));
        } else {
            // Stored only for the abort that proceeds, so returnAbortFailure/Success reach it.
            this.abortListener = abortListener;
            // Leaving PREPAYMENT makes canBeAborted() false, so this posts the
            // TransactionStateChangedBusEvent. With the state now ABORT, a later
            // abortTransaction() call returns early.
            updateInternalWorkflowState(PaymentWorkflowState.ABORT);

            if (workflowFragment != null) {
                // The running fragment is told to stop before the accessory modules are reset and
                // the two-stage abort (device, then gateway) begins.
                workflowFragment.abort();
            }

            transaction.getAccessory().resetModules();
            internalAbortTransactionTriggeredByIntegrator();
        }
    }

    /**
     * When the accessory drops after the payment was approved or accepted, the result stands: the
     * workflow moves to POST_PAYMENT, marks the transaction AWAITING_COMPLETION and reports
     * success. Any other status is torn down through the disconnect abort path, which ends in an
     * ACCESSORY_ERROR failure.
     */
    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        if (transaction.getStatus() == TransactionStatus.APPROVED || transaction.getStatus() == TransactionStatus.ACCEPTED) {
            updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
            transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
            returnSuccess();
        } else {
            updateInternalWorkflowState(PaymentWorkflowState.ABORT);

            if (workflowFragment != null) {
                workflowFragment.abort();
            }

            internalAbortTransactionAsResultOfAccessoryDisconnect();
        }
    }

    /**
     * Guarded by the ABORT state, so a second call does nothing. The ABORTED status and
     * ABORTED_SHOPPER_ABORTED code are written only if the status is not already ABORTED, which
     * keeps a code chosen by the overload below. For example, handleCancelReason(CARD_REMOVED)
     * sets ABORTED_SHOPPER_REMOVED_CARD, and that code survives here.
     */
    protected void abortTransaction() {
        if (getState() == PaymentWorkflowState.ABORT) {
            return;
        }

        updateInternalWorkflowState(PaymentWorkflowState.ABORT);

        if (transaction.getStatus() != TransactionStatus.ABORTED) {
            transaction.setStatus(TransactionStatus.ABORTED);
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
        }

        // When the authorize fragment succeeds, the stored transaction error is reported as a
        // failure, because an aborted payment never ends as an approval. When it fails, the
        // workflow switches to the error and recovery path.
        workflowFragment = getFragmentFactory().createAuthorizeFragment(transaction, this, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                errorTransaction();
            }

            @Override
            public void success() {
                returnFailure(transaction.getError());
            }
        });
        workflowFragment.start();
    }

    /**
     * Checks ABORT first so a finished abort keeps its original code. Otherwise it presets ABORTED
     * plus the given code, so the no-argument version leaves both untouched.
     */
    protected void abortTransaction(TransactionStatusDetailsCodes code) {
        if (getState() == PaymentWorkflowState.ABORT) {
            return;
        }

        transaction.setStatus(TransactionStatus.ABORTED);
        transaction.getStatusDetails().setCode(code);
        abortTransaction();
    }

    /**
     * Check if the server requires a specific CVM to be used for the current payment details (scheme / source)
     * and set the CVM on the payment details, if needed
     */
    protected void applyServerBasedCvmRequirement() {
        ProcessingOptionsContainer poc = configuration.getProcessingOptionsContainer();
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails)transaction.getPaymentDetails();

        // When the server asks for the default CVM, the payment details stay as they are.
        if (poc.shouldUseDefaultCvm(paymentDetails.getScheme(), paymentDetails.getSource())) {
            Log.t(TAG, "Server requires "+"DEFAULT"+" CVM for scheme "+paymentDetails.getScheme()+" using source "+paymentDetails.getSource());
        } else {
            ProcessingOptions.CVM requiredCVM = poc.getProcessingOptions(paymentDetails.getScheme(), paymentDetails.getSource()).getCvm();
            Log.t(TAG, "Server forces "+requiredCVM+" as CVM for scheme "+paymentDetails.getScheme()+" using source "+paymentDetails.getSource());

            PaymentDetailsCustomerVerificationDetailed requiredCVMDetailed;
            // Maps the server CVM to the detailed form: PIN becomes PIN_ONLINE, while SIGNATURE
            // and NONE map by name. DEFAULT and any other value return without touching the
            // payment details.
            switch (requiredCVM) {
                case SIGNATURE:
                    requiredCVMDetailed = PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
                    break;
                case PIN:
                    requiredCVMDetailed = PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE;
                    break;
                case NONE:
                    requiredCVMDetailed = PaymentDetailsCustomerVerificationDetailed.NONE;
                    break;
                case DEFAULT:
                    // keep the DEFAULT CVM instead of forcing it to anything else
                    Log.t(TAG, "cannot force CVM to "+requiredCVM+", using DEFAULT one for now");
                    return;
                default:
                    return;
            }

            paymentDetails.setCustomerVerificationDetailed(requiredCVMDetailed);
        }
    }

    /**
     * updateInternalWorkflowState compares this before and after a state change to decide whether
     * to post the bus event.
     */
    @Override
    public boolean canBeAborted() {
        return this.getState() == PaymentWorkflowState.PREPAYMENT;
    }

    /**
     * The interaction and display modules see the integrator's response before the current
     * fragment does; with no fragment yet, only the modules receive it.
     */
    @Override
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
        internalDistributeToModules(action, response);
        if (workflowFragment != null) {
            workflowFragment.onAction(action, response);
        }
    }

    @Deprecated
    protected String createAmountString() {
        // Returns an empty string when the accessory confirms the amount itself. Otherwise the
        // amount is formatted with the transaction currency in the workflow locale.
        if (!transaction.getAccessory().amountConfirmationRequired()) {
            return new CurrencyWrapper(transaction.getCurrency(), locale).formatAmountAndCurrency(transaction.getAmount());
        } else {
            return "";
        }
    }

    /**
     * Marks the transaction AWAITING_COMPLETION, then shows COMPLETED_WITH_STATUS with the current
     * details code. The listener receives success with a null result whether or not the prompt
     * could be shown.
     */
    @Deprecated
    protected void displayCompletedWithStatus(final GenericOperationSuccessListener<Accessory, Void> listener) {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        paymentTextDisplayerHelper.showTransactionStatus(transaction.getAccessory(), new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                listener.onOperationSuccess(accessory, null);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                listener.onOperationSuccess(accessory, null);
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS,
                transaction.getStatusDetails().getCode(), transaction.getType(),  transaction.getWorkflow());
    }


    /**
     * Starts the recovery fragment. The ERROR status and ERROR_TERMINAL_ERROR code are written
     * only when the status is not already ERROR, so a code set by the overloads below is kept.
     * Both fragment outcomes end in returnFailure. On failure the new error replaces the stored
     * one first, and an error that ErrorStatusMapper classes as a server error also turns the
     * status into INCONCLUSIVE.
     */
    protected void errorTransaction() {
        if (transaction.getStatus() != TransactionStatus.ERROR) {
            transaction.setStatus(TransactionStatus.ERROR);
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR);
        }

        workflowFragment = fragmentFactory.createRecoveryFragment(transaction, this, new WorkflowFragmentListener() {

            @Override
            public void failure(MposError error) {
                if (ErrorStatusMapper.isServerError(error)) {
                    transaction.setStatus(TransactionStatus.INCONCLUSIVE);
                }

                transaction.setError(error);
                returnFailure(transaction.getError());
            }

            @Override
            public void success() {
                returnFailure(transaction.getError());
            }
        });
        workflowFragment.start();
    }

    protected void errorTransaction(MposError error) {
        // Derives the details code from the error type and the current code through
        // ErrorStatusMapper, then records it together with the error.
        errorTransaction(ErrorStatusMapper.mapStatusDetailsCode(error.getErrorType(), transaction.getStatusDetails().getCode()), error);
    }

    /**
     * Sets ERROR before delegating, so errorTransaction() keeps this code instead of overwriting
     * it with ERROR_TERMINAL_ERROR.
     */
    protected void errorTransaction(TransactionStatusDetailsCodes code, MposError error) {
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.getStatusDetails().setCode(code);
        transaction.setError(error);
        errorTransaction();
    }


    /**
     * Only CARD_NOT_SUPPORTED yields CARD_NO_MATCHING_APPLICATION; every other EMV error type,
     * including any not listed, becomes CARD_ERROR.
     */
    protected PaymentDetailsFallbackReason fallbackReasonForEmvError(AbstractCardProcessingModule.EmvErrorType error) {
        switch (error) {
            case CARD_NOT_SUPPORTED:
                return PaymentDetailsFallbackReason.CARD_NO_MATCHING_APPLICATION;
            case UNKNOWN:
            case INTERFACE_SWITCH_TO_ICC_MSR_REQUIRED:
            case INTERFACE_SWITCH_TO_ICC_REQUIRED:
            case CARD_NOT_RESPONDING:
            case CARD_ICC_ERROR:
            default:
                return PaymentDetailsFallbackReason.CARD_ERROR;
        }
    }

    protected AidEvaluator getAidEvaluator() {
        return aidEvaluatorFactory.selectAidEvaluator(transaction);
    }

    /**
     * Reads the accessory behaviors from the configuration's processing options on every call;
     * nothing is cached.
     */
    protected EnumSet<ProcessingOptions.Behavior> getBehaviors() {
        return getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors();
    }

    protected PaymentDetailsCustomerVerificationDetailed getCVMDetailed() {
        return ((DefaultPaymentDetails)transaction.getPaymentDetails()).getCustomerVerificationDetailed();
    }

    /**
     * The capture-card decline code takes priority over referable: it yields COMPLETED_WITH_STATUS
     * even when referable is true. Otherwise referable picks REMOVE_CARD_WITH_STATUS, and
     * non-referable picks plain REMOVE_CARD.
     */
    protected LocalizationPrompt getCardRemovalPrompt(boolean referable) {
        if (transaction.getStatusDetails().getCode().equals(TransactionStatusDetailsCodes.DECLINED_FORBIDDEN_CARD_CAPTURE_CARD)) {
            return LocalizationPrompt.COMPLETED_WITH_STATUS;
        } else if (referable) {
            return LocalizationPrompt.REMOVE_CARD_WITH_STATUS;
        } else {
            return LocalizationPrompt.REMOVE_CARD;
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Asks for the signature prompt when ReceiptSignaturePolicy says the transaction is signed on
     * the receipt, else the plain completion prompt.
     */
    public LocalizationPrompt getFinalPrompt() {
        if (ReceiptSignaturePolicy.isSignedOnReceipt(transaction)) {
            return LocalizationPrompt.PROVIDE_SIGNATURE_WITH_STATUS;
        }

        return LocalizationPrompt.COMPLETED_WITH_STATUS;

    }

    /**
     * With PREFER_MERCHANT_LANGUAGE_FOR_ACCESSORY_PROMPTS set, the evaluator gets the workflow
     * locale as its preference; without it, the evaluator gets null.
     */
    protected LanguageEvaluator getLanguageEvaluator() {
        return getBehaviors().contains(ProcessingOptions.Behavior.PREFER_MERCHANT_LANGUAGE_FOR_ACCESSORY_PROMPTS) ?
                languageEvaluatorFactory.createEvaluator(this.locale) :
                languageEvaluatorFactory.createEvaluator(null);
    }

    public Locale getLocale() {
        return locale;
    }

    public PaymentWorkflowState getState() {
        return state;
    }

    public MposOperations getTransactionProcessor() {
        return transactionProcessor;
    }

    /**
     * Each listed cancel reason maps to a status-details code passed to abortTransaction(code).
     * Unlisted reasons use the no-argument abort, which sets ABORTED_SHOPPER_ABORTED unless the
     * status is already ABORTED.
     */
    protected void handleCancelReason(AbstractCardProcessingModule.CancelReason cancelReason) {
        switch (cancelReason) {
            case CARD_REMOVED:
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_REMOVED_CARD);
                break;
            case USER_CANCELED:
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
                break;
            case PIN_TIMED_OUT:
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_PIN_ENTRY_TIMED_OUT);
                break;
            case NFC_TIMED_OUT:
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT);
                break;
            default:
                abortTransaction();

        }
    }

    /**
     * Replaces the current fragment with a DCC fragment. callback runs once the shopper makes a
     * DCC selection; an aborted DCC choice aborts the transaction as shopper-aborted, and callback
     * never runs.
     */
    protected void handleDcc(boolean selected, final Runnable callback) {
        Log.t(TAG, "start dcc workflow");
        workflowFragment = getFragmentFactory().createDccFragment(transaction, transactionProcessor, selected, new DccListener() {
            @Override
            public void dccSelected() {
                callback.run();
            }

            @Override
            public void dccAborted() {
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
            }
        });
        workflowFragment.start();
    }

    /**
     * Chooses the next card detection state from the fallback status. ALLOWED marks the payment
     * details as fallback, takes the reason from fallbackReasonForEmvError and reports
     * MAGSTRIPE_FALLBACK_ALLOWED. Any other status clears the fallback flag, sets reason UNKNOWN
     * and reports CARD_NOT_SUPPORTED. The listener gets the result through returnFallback, after
     * the language reset.
     */
    protected void handleEmvError(AbstractCardProcessingModule.EmvErrorType error, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
        DetectCardState state;

        if (fallbackStatus == AbstractCardProcessingModule.FallbackStatus.ALLOWED) {
            ((DefaultPaymentDetails)transaction.getPaymentDetails()).setFallback(true);
            ((DefaultPaymentDetails)transaction.getPaymentDetails()).setFallbackReason(fallbackReasonForEmvError(error));

            state = DetectCardState.MAGSTRIPE_FALLBACK_ALLOWED;
        } else {
            // no fallback allowed
            ((DefaultPaymentDetails)transaction.getPaymentDetails()).setFallback(false);
            ((DefaultPaymentDetails)transaction.getPaymentDetails()).setFallbackReason(PaymentDetailsFallbackReason.UNKNOWN);

            state = DetectCardState.CARD_NOT_SUPPORTED;
        }

        returnFallback(state);
    }

    /**
     * Runs the DCC fragment with no preselection. Once the shopper's DCC choice is made, it asks
     * the card processing module to continue with it; the continuation's callbacks take no action
     * in this method.
     */
    protected void handleIccWorkflowDccRequestAndContinue() {
        final PaymentAccessory accessory = transaction.getAccessory();
        handleDcc(false, new Runnable() {
            @Override
            public void run() {
                accessory.getCardProcessingModule().continueTransactionWithDccSelection(transaction, new CardProcessingContinueTransactionListener() {
                    @Override
                    public void success(PaymentAccessory accessory, Transaction transaction) {

                    }

                    @Override
                    public void failure(PaymentAccessory accessory, Transaction transaction, MposError error) {
                    }
                });
            }
        });
    }

    /**
     * Marks the transaction ERROR with ERROR_TERMINAL_ERROR, then runs an OnlineAuthorizationStep
     * with that status. Both outcomes report the same ACCESSORY_ERROR failure with the message
     * that the accessory disconnected.
     */
    public void internalAbortTransactionAsResultOfAccessoryDisconnect() {
        Log.d(TAG, "aborting because of disconnect");
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR);

        workflowFragment = new OnlineAuthorizationStep(transaction, this, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                returnFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected"));
            }

            @Override
            public void success() {
                returnFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "accessory disconnected"));
            }
        });
        workflowFragment.start();
    }

    /**
     * Integrator aborts always begin on the device; the device stage then moves on to the gateway.
     */
    public void internalAbortTransactionTriggeredByIntegrator() {
        internalAbortTransactionTriggeredByIntegrator_onDevice();
    }

    /**
     * Second abort stage: sets ABORTED with ABORTED_MERCHANT_ABORTED and runs
     * AbortTransactionStep. On success, the transaction listener gets TRANSACTION_ABORTED and then
     * the abort listener gets success. On failure, the workflow enters the error and recovery path
     * and the abort listener gets that error.
     */
    public void internalAbortTransactionTriggeredByIntegrator_atGateway() {
        Log.d(TAG, "aborting at gateway");

        transaction.setStatus(TransactionStatus.ABORTED);
        transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);

        workflowFragment = new AbortTransactionStep(transaction, this, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                errorTransaction();
                returnAbortFailure(error);
            }

            @Override
            public void success() {
                returnFailure(new DefaultMposError(ErrorType.TRANSACTION_ABORTED));
                returnAbortSuccess();
            }
        }, new PaymentWorkflowHelperCommon());
        workflowFragment.start();
    }

    /**
     * First abort stage: CardAbortStep runs against the card terminal, and the gateway stage
     * follows whether it succeeds or fails.
     */
    protected void internalAbortTransactionTriggeredByIntegrator_onDevice() {
        Log.d(TAG, "aborting on device");

        workflowFragment = new CardAbortStep(transaction, this, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                internalAbortTransactionTriggeredByIntegrator_atGateway();

            }

            @Override
            public void success() {
                internalAbortTransactionTriggeredByIntegrator_atGateway();
            }
        });
        workflowFragment.start();
    }

    /**
     * The interaction module gets the action before the display module.
     */
    protected void internalDistributeToModules(TransactionAction action, TransactionActionResponse response) {
        PaymentAccessory accessory = transaction.getAccessory();
        accessory.getInteractionModule().continueWithAction(action, response);
        accessory.getDisplayModule().continueWithAction(action, response);
    }

    /**
     * Payment-specific entry point. start() runs it on a background task after the language reset,
     * and an exception thrown here is reported through returnFailure.
     */
    protected abstract void internalStart();

    /**
     * True for any debit scheme and for any scheme in the UnionPay family.
     */
    protected boolean isSchemeDebitOrUnionPay() {
        PaymentDetailsScheme scheme = transaction.getPaymentDetails().getScheme();
        return scheme.isDebit() || scheme.isUnionPayFamily();
    }

    /**
     * Acts only when USE_SHOPPER_LANGUAGE_FOR_ACCESSORY_PROMPTS is set; otherwise callback runs at
     * once. If the evaluator picks a language from the shopper and supported lists, the terminal
     * switches to it. If not, the shopper is asked to choose from the supported languages.
     */
    protected void performShopperLanguageSwitch(List<Locale> shopperLanguages, List<Locale> supportedLanguages, final PaymentAccessory paymentAccessory, final Runnable callback) {
        if (!getBehaviors().contains(ProcessingOptions.Behavior.USE_SHOPPER_LANGUAGE_FOR_ACCESSORY_PROMPTS)) {
            callback.run();
            return;
        }

        LanguageEvaluationResult result = getLanguageEvaluator()
                .evaluate(shopperLanguages, supportedLanguages);

        if (result.wasLanguageSelected()) {
            switchLanguage(result.getSelectedLanguage(), paymentAccessory, callback);
        } else {
            paymentAccessory.getInteractionModule().requestLanguageSelection(supportedLanguages, new LanguageSelectionListener() {
                @Override
                public void aborted(AbortReason reason) {
                    // A selection timeout continues in the current language. Any other abort
                    // reason aborts the whole transaction, and callback does not run.
                    if (reason == AbortReason.TIMED_OUT) {
                        callback.run();
                    } else {
                        abortTransaction();
                    }
                }

                @Override
                public void onOperationFailure(Accessory accessory, MposError error) {
                    // A failed selection request also continues, keeping the current language.
                    callback.run();
                }

                @Override
                public void onOperationSuccess(Accessory accessory, Locale selectedLanguage) {
                    switchLanguage(selectedLanguage, paymentAccessory, callback);
                }

            });
        }
    }

    protected boolean pinBypassAllowed() {
        return getConfiguration().getProcessingOptionsContainer().isFeatureEnabled(ProcessingOptions.Feature.PIN_ENTRY_BYPASS);
    }

    /**
     * Needs start() to have stored the transaction listener, since there is no null check here.
     */
    @Override
    public void requestAction(TransactionAction action, TransactionActionSupport actionSupport) {
        transactionListener.onTransactionActionRequired(transaction, action, actionSupport);
    }

    /**
     * Notifies the stored abort listener after the language reset; nothing happens if no
     * integrator abort stored one.
     */
    protected void returnAbortFailure(final MposError error) {
        verifyAndResetTerminalLanguage(new Runnable() {
            @Override
            public void run() {
                if (abortListener != null) {
                    abortListener.failure(error);
                }
            }
        });

    }

    protected void returnAbortSuccess() {
        verifyAndResetTerminalLanguage(new Runnable() {
            @Override
            public void run() {
                if (abortListener != null) {
                    abortListener.success();
                }
            }
        });

    }

    /**
     * Reports after the language reset but, unlike returnFailure and returnSuccess, does not reset
     * the accessory modules.
     */
    protected void returnAlternativeCardPresented(final PaymentDetails paymentDetails) {
        verifyAndResetTerminalLanguage(new Runnable() {
            @Override
            public void run() {
                if (transactionListener != null) {
                    transactionListener.onTransactionAlternativeCardPresented(paymentDetails);
                }
            }
        });
    }

    /**
     * After the language reset, the accessory modules are reset before the listener hears the
     * failure.
     */
    protected void returnFailure(final MposError error) {
        verifyAndResetTerminalLanguage(new Runnable() {
            @Override
            public void run() {
                transaction.getAccessory().resetModules();
                if (transactionListener != null) {
                    transactionListener.onTransactionFailure(transaction, error);
                }
            }
        });
    }

    /**
     * Reports the card detection state chosen in handleEmvError; the accessory modules are not
     * reset here.
     */
    protected void returnFallback(final DetectCardState detectCardState) {
        verifyAndResetTerminalLanguage(new Runnable() {
            @Override
            public void run() {
                if (transactionListener != null) {
                    transactionListener.onTransactionFallback(transaction, detectCardState);
                }
            }
        });
    }

    /**
     * Tells the listener to start the transaction over once the terminal language is reset; the
     * modules are left as they are.
     */
    protected void returnStartOver() {
        verifyAndResetTerminalLanguage(new Runnable() {
            @Override
            public void run() {
                if (transactionListener != null) {
                    transactionListener.onTransactionStartOver(transaction);
                }
            }
        });

    }

    /**
     * Resets the accessory modules before reporting the approval, after the language reset.
     */
    protected void returnSuccess() {
        verifyAndResetTerminalLanguage(new Runnable() {
            @Override
            public void run() {
                transaction.getAccessory().resetModules();
                if (transactionListener != null) {
                    transactionListener.onTransactionApproved(transaction);
                }
            }
        });

    }

    /**
     * Stores the listener before anything else, so a failure from the language reset or from
     * internalStart() has a listener to reach. The transaction work starts only after the terminal
     * language is settled.
     */
    @Override
    public void start(TransactionEventListener transactionEventListener) {
        this.transactionListener = transactionEventListener;
        verifyAndResetTerminalLanguage(new Runnable() {
            @Override
            public void run() {
                continueWithTransaction();
            }
        });

    }

    /**
     * Moving from PREPAYMENT to IN_PAYMENT ends abortability and posts the bus event. Every
     * outcome of the execute fragment leads to the offline decision step. Approved, declined and
     * pending count as online success; unableToGoOnline stores the error and counts as no online
     * result; a failure also marks the transaction ERROR first.
     */
    protected void step3_1_execute() {
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        workflowFragment = fragmentFactory.createExecuteFragment(transaction, this, transactionProcessor, new WorkflowFragmentListener() {

            @Override
            public void replaced(DefaultTransaction transaction, DefaultTransaction replacementTransaction) {
            }

            @Override
            public void failure(MposError error) {
                step3_2_executeOnAccessory(error);
            }

            @Override
            public void unableToGoOnline(MposError error) {
                if (AbstractPaymentWorkflow.this.transaction != null) {
                    AbstractPaymentWorkflow.this.transaction.setError(error);
                }
                step3_2_executeOnAccessory(false);
            }

            @Override
            public void approved() {
                step3_2_executeOnAccessory(true);
            }

            @Override
            public void decline() {
                step3_2_executeOnAccessory(true);
            }

            @Override
            public void pending() {
                step3_2_executeOnAccessory(true);
            }

        });
        workflowFragment.start();
    }

    /**
     * Marks the transaction ERROR and stores the error, then continues as if the transaction could
     * not go online.
     */
    protected void step3_2_executeOnAccessory(MposError error) {
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.setError(error);
        step3_2_executeOnAccessory(false);
    }

    /**
     * Records whether the online step failed (onlineSuccess false sets unableToGoOnline true),
     * then lets the offline decision fragment decide. A fragment failure goes to errorTransaction
     * with ERROR_TERMINAL_ERROR; success takes no further action in this method.
     */
    protected void step3_2_executeOnAccessory(final boolean onlineSuccess) {
        transaction.setUnableToGoOnline(!onlineSuccess);
        workflowFragment = fragmentFactory.createOfflineDecisionFragment(transaction, this, onlineSuccess, new WorkflowFragmentListener() {

            @Override
            public void failure(MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void success() {
                // nothing to do
            }
        });

        workflowFragment.start();
    }

    /* step method, starting the workflow fragment.
    */
    protected void step4_signature() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        // Writes any CVM the server forces onto the payment details before requiresSignature() is
        // read below.
        applyServerBasedCvmRequirement();

        // A verified signature leads to identification. An unverified one stores a merchant-abort
        // error and aborts with ABORTED_MERCHANT_ABORTED, and a capture failure voids the
        // transaction.
        if (((DefaultPaymentDetails) transaction.getPaymentDetails()).requiresSignature()) {
            workflowFragment = fragmentFactory.createSignatureCaptureFragment(transaction, this, abstractImageHelper, result -> {
                if (result) {
                    Log.d(TAG, "signature verified, we continue now");
                    step5_identification();
                } else {
                    Log.d(TAG, "signature was NOT verified, aborting now");
                    transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant"));
                    abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
                }
            }, new WorkflowFragmentListener() {

                @Override
                public void failure(MposError error) {
                    voidTransaction();
                }

            });
            workflowFragment.start();
        } else {
            step5_identification();
        }


    }

    /* step method, starting the workflow fragment.
     */
    protected void step6_finalize() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        // The finalize fragment decides the outcome: approved reports success, decline reports the
        // stored transaction error, and a failure maps the error to a status code and starts
        // recovery.
        workflowFragment = fragmentFactory.createFinalizeFragment(transaction, this, transactionProcessor, new WorkflowFragmentListener() {

            @Override
            public void decline() {
                returnFailure(transaction.getError());
            }

            @Override
            public void approved() {
                returnSuccess();
            }

            @Override
            public void failure(MposError error) {
                errorTransaction(error);
            }
        });
        workflowFragment.start();
    }

    /**
     * Posts the bus event only when canBeAborted() changes. For example, PREPAYMENT to IN_PAYMENT
     * posts one with false, while IN_PAYMENT to POST_PAYMENT posts nothing. The event carries the
     * transaction's current state.
     */
    public void updateInternalWorkflowState(PaymentWorkflowState internalWorkflowState) {
        boolean previousCanBeAborted = this.canBeAborted();
        this.state = internalWorkflowState;


        if (previousCanBeAborted != this.canBeAborted()) {
            BusProvider.getInstance().post(new TransactionStateChangedBusEvent(transaction, transaction.getState(), this.canBeAborted()));
        }
    }

    /**
     * The transaction state is set first, so any bus event from the call below already carries
     * newState.
     */
    public void updateInternalWorkflowState(PaymentWorkflowState internalWorkflowState, TransactionState newState) {
        transaction.setState(newState);
        updateInternalWorkflowState(internalWorkflowState);
    }

    /**
     * Sets DECLINED with DECLINED_CARD_OR_TERMINAL_DECLINED unless the status is already DECLINED,
     * which keeps a code set by the overload. It then runs the completion fragment: a decline
     * reports the stored error as a failure, and a failure goes to errorTransaction(error).
     */
    protected void voidTransaction() {

        if (transaction.getStatus() != TransactionStatus.DECLINED) {
            transaction.setStatus(TransactionStatus.DECLINED);
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);

        }

        workflowFragment = getFragmentFactory().createCompletionFragment(transaction, this, getTransactionProcessor(), new WorkflowFragmentListener() {

            @Override
            public void decline() {
                returnFailure(transaction.getError());
            }

            @Override
            public void failure(MposError error) {
                errorTransaction(error);
            }
        });
        workflowFragment.start();

    }

    /**
     * Presets DECLINED and the code so that voidTransaction() leaves them alone; for example,
     * step5_identification passes DECLINED_CARD_OR_TERMINAL_DECLINED.
     */
    protected void voidTransaction(TransactionStatusDetailsCodes code) {
        transaction.setStatus(TransactionStatus.DECLINED);
        transaction.getStatusDetails().setCode(code);
        voidTransaction();
    }
}
