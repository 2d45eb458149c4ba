/*
 * Runs a contactless (NFC) card payment on the transaction's accessory. It shows the present-card
 * prompt and starts an NFC transaction on the card processing module, with magstripe and ICC as
 * possible alternative interfaces. It then routes each listener callback to an in-terminal
 * handler. An online authorization request goes through DCC handling to step3_1_execute, which
 * runs the backend fragment and then ContinueOnlineAuthStep on the accessory. The reader's
 * approved, declined and failure callbacks decide between signature capture or the approval
 * display, voiding, erroring, or returning a fallback card state. The handlers share the
 * contactlessCardPresented flag, and workflowFragment holds whichever fragment was started last.
 */
package io.mpos.shared.workflows;

import bolts.Task;

import io.mpos.internal.processing.MposOperations;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.card.processing.ActiveInterfaceFilter;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.a.m.workflow.ContinueOnlineAuthStep;
import io.mpos.a.m.workflow.ExecuteTransactionFragment;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.IccPaymentHelper;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.TransactionFlags;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public class PaymentNfcChargeWorkflow extends AbstractPaymentWorkflow {
    private static final String TAG = "PaymentNfcChargeWorkflow";
    /**
     * Delay in milliseconds passed to Thread.sleep in the emvError callback before handleEmvError
     * runs.
     */
    private static final long FALLBACK_TIMEOUT = 2000;


    // set once the card answered over NFC; later alternative-card callbacks are ignored
    private boolean contactlessCardPresented;

    /**
     * Passes everything to the base class together with a new PaymentWorkflowHelperCommon;
     * contactlessCardPresented is not set here but reset in internalStart.
     */
    public PaymentNfcChargeWorkflow(MposOperations mposOperations, Configuration configuration, Locale locale, DefaultTransaction defaultTransaction,
                                       WorkflowContext workflowContext, AbstractImageHelper abstractImageHelper, Profiler profiler, PaymentTextDisplayer paymentTextDisplayer) {
        super(mposOperations, configuration, locale, defaultTransaction, workflowContext, abstractImageHelper, profiler, paymentTextDisplayer, new PaymentWorkflowHelperCommon());
    }

    /// ---------- HANDLERS ----------
    private void handleStartTransactionCancel(DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason cancelReason) {
        // Reads the AAC cryptogram data from the payment details and copies it into the receipt
        // details before the base class handles the cancel reason.
        PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(paymentDetailsIccWrapper.getDataAac(), transaction);
        handleCancelReason(cancelReason);
    }

    private void handleStartTransactionPinUpdate(PaymentAccessory accessory, DefaultTransaction transaction, PinInformation information) {
        // The state is only set when it differs, so repeated PIN updates leave it untouched and
        // only refresh the displayed PIN information.
        if(!TransactionState.AWAITING_PIN.equals(transaction.getState())) {
            transaction.setState(TransactionState.AWAITING_PIN);
        }
        paymentTextDisplayer.displayPinInformation(accessory, information);
    }

    /// ---------- IN-TERMINAL HANDLERS ----------
    private void inTerminalApproval_Offline() {
        Log.d(TAG, "Transaction falsely approved offline. Voiding transaction");

        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper(transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataTc(), transaction);

        // An offline approval is not accepted: the receipt gets the TC data, but the transaction
        // ends as an error with ERROR_APPROVED_OFFLINE and an accessory error.
        errorTransaction(TransactionStatusDetailsCodes.ERROR_APPROVED_OFFLINE, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "The reader incorrectly approved the transaction offline"));
    }

    private void inTerminalApproval_Online() {
        Log.d(TAG, "Executing post payment workflow");

        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper(transaction.getPaymentDetails());

        // The status set by the backend decides the next step. PENDING goes to the signature step,
        // which may skip straight to finalizing. ACCEPTED or APPROVED goes to the approval
        // display. Any other status fills the receipt from the AAC instead of the TC and errors
        // with an invalid server response.
        switch (transaction.getStatus()) {
            case PENDING:
                IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataTc(), transaction);
                step4_signature();
                break;
            case ACCEPTED:
            case APPROVED:
                IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataTc(), transaction);
                step4_approved();
                break;
            default:
                IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataAac(), transaction);
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE, new DefaultMposError(ErrorType.TRANSACTION_ERROR, "Incorrect transaction status after terminal approval"));
                break;
        }
    }

    private void inTerminalApproved() {
        // Set before branching, so an alternativeCard callback arriving after this point is
        // ignored by step4_alternativeCardPresented.
        contactlessCardPresented = true;

        if (transaction.isOnlineAuthorized()) {
            inTerminalApproval_Online();
        } else {
            inTerminalApproval_Offline();
        }
    }

    private void inTerminalDecline() {
        Log.d(TAG, "Transaction declined");
        contactlessCardPresented = true;

        // ONLINE is set in inTerminalOnlineAuthorization, so this branch covers declines after the
        // reader went online. REPLACEMENT is set by the replaced() callback in step3_1_execute; in
        // that case unableToGoOnline is cleared and card detection restarts instead of voiding.
        if(transaction.getApprovalType() == TransactionFlags.ApprovalType.ONLINE) {
            // Reader went online, we do have a 2nd gen AC ...
            if(transaction.getTransactionGeneration() == TransactionFlags.TransactionGeneration.REPLACEMENT) {
                transaction.setUnableToGoOnline(false);
                inTerminalDecline_OnlineRestart();
            } else {
                inTerminalDecline_Online();
            }

        } else {
            inTerminalDecline_Offline();
        }
    }

    private void inTerminalDecline_Offline() {
        // A null scheme skips this check and falls through to the void below. Mastercard-family
        // cards declined offline are not voided; their unableToGoOnline flag is cleared and the
        // workflow returns to waiting for a card.
        if(transaction.getPaymentDetails().getScheme() != null) {
            if(transaction.getPaymentDetails().getScheme().isMastercardFamily()) {
                transaction.setUnableToGoOnline(false);
                returnFallback(DetectCardState.WAITING_FOR_CARD);
                return;
            }
        }

        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataAac(), transaction);

        // All other offline declines keep the AAC receipt data and are voided with the
        // first-generation AC decline code.
        voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED_1ST_GEN_AC);
    }

    private void inTerminalDecline_Online() {
        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataAac(), transaction);

        // Unlike the offline path, the void here carries no specific status details code.
        voidTransaction();
    }

    private void inTerminalDecline_OnlineRestart() {
        // No receipt data is filled here; the replacement case goes straight back to
        // WAITING_FOR_CARD.
        returnFallback(DetectCardState.WAITING_FOR_CARD);
    }

    private void inTerminalFailure(DefaultTransaction tx, MposError error){
        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) tx.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataAac(), tx);

        // If the status is already ERROR, the error is passed on unchanged. Otherwise the error
        // type picks the details code: battery low and PIN entry timeout map to their own codes,
        // and any other type maps to ERROR_TERMINAL_ERROR.
        if (tx.getStatus() == TransactionStatus.ERROR) {
            errorTransaction(error);
        } else {
            TransactionStatusDetailsCodes statusDetails;

            if (error.getErrorType() == ErrorType.ACCESSORY_BATTERY_LOW) {
                statusDetails = TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW;
            } else if (error.getErrorType() == ErrorType.ABORTED_PIN_ENTRY_TIMED_OUT) {
                statusDetails = TransactionStatusDetailsCodes.ABORTED_PIN_ENTRY_TIMED_OUT;
            } else {
                statusDetails = TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;
            }

            errorTransaction(statusDetails, error);
        }
    }

    private void inTerminalOnlineAuthorization() {
        Log.d(TAG, "going online");
        contactlessCardPresented = true;

        // inTerminalDecline checks this ONLINE value to treat a later decline as an online
        // decline.
        transaction.setApprovalType(TransactionFlags.ApprovalType.ONLINE);

        // Terminal verification results are ensured before the ARQC data is copied into the
        // receipt details.
        IccPaymentHelper.ensureTerminalVerificationResults(transaction.getPaymentDetails());

        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataArqc(), transaction);

        // The backend authorization in step3_1_execute only starts once DCC handling calls the
        // continuation.
        handleDcc(false, this::step3_1_execute);
    }

    /// ---------- STEPS ----------

    @Override
    protected void internalStart() {
        Log.i(TAG, "starting...");

        // Each start clears the flag, so alternative-card callbacks from this card session are
        // handled.
        contactlessCardPresented = false;

        // Cancels any pending timed return of the accessory display to the idle screen before the
        // present-card prompt is shown.
        this.transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        step2_1_displayPresentCard();
    }

    private void step2_1_displayPresentCard() {
        transaction.propagateStateChange(TransactionState.AWAITING_CARD);
        AbstractPaymentAccessory accessory = transaction.getAccessory();

        // On accessories with NO_NFC_START_DISPLAY, the prompt is written through
        // displayWorkflowText and the NFC transaction starts at once. On other accessories, it
        // starts only in the prompt's success callback, and a display failure ends as
        // ERROR_TERMINAL_ERROR.
        if(accessory.getPaymentAccessoryRequirements().contains(PaymentAccessoryRequirement.NO_NFC_START_DISPLAY)) {
            paymentTextDisplayerHelper.displayWorkflowText(accessory, LocalizationPrompt.PRESENT_CARD, null, transaction.getType(), createAmountString());
            step2_2_startTransaction();
        } else {
            paymentTextDisplayerHelper.showPrompt(
                    accessory,
                    new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
                        @Override
                        public void onOperationFailure(Accessory accessory, MposError error) {
                            errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                        }

                        @Override
                        public void onOperationSuccess(Accessory accessory, LocalizationPrompt result) {
                            step2_2_startTransaction();
                        }
                    },
                    LocalizationPrompt.PRESENT_CARD,
                    createAmountString());
        }
    }

    private void step2_2_startTransaction() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();

        // MAGSTRIPE and ICC are offered next to NFC; filterActiveInterfaces narrows this set using
        // the processing options, and the result goes to startNFCTransaction.
        EnumSet<AbstractCardProcessingModule.ActiveInterface> preFilteredInterfaces = EnumSet.of(
                AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE,
                AbstractCardProcessingModule.ActiveInterface.ICC);

        EnumSet<AbstractCardProcessingModule.ActiveInterface> activeInterfaces =
                ActiveInterfaceFilter.filterActiveInterfaces(processingOptionsContainer,
                        preFilteredInterfaces);

        // Starts the on-device timing. The outcome callbacks below end it with reportEnd or
        // reportEndWithError, while pinUpdate, appSelection, continueAfterIdentification,
        // dccSelection, manualApplicationSelection and switchToShopperLanguage do not.
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());

        this.transaction.getAccessory().getCardProcessingModule()
                .startNFCTransaction(
                        this.transaction,
                        processingOptionsContainer.getAccessoryBehaviors(),
                        activeInterfaces,
                        new CardProcessingStartTransactionListener() {
                    @Override
                    public void alternativeCard(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation track2, boolean fallback) {
                        Log.t(TAG, "Workflow!alternativeCard");
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "alternative card");
                        // The timing ends even when step4_alternativeCardPresented then ignores
                        // the call because contactlessCardPresented is already set.
                        step4_alternativeCardPresented(cardType, track2, fallback);
                    }

                    @Override
                    public void appSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction, List<ApplicationInformation> list) {
                        // Only logged; no application is chosen here.
                        Log.t(TAG, "Workflow!appSelection");
                    }

                    @Override
                    public void approved(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        Log.t(TAG, "Workflow!approved");
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                        inTerminalApproved();
                    }

                    @Override
                    public void cancel(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason cancelReason) {
                        Log.t(TAG, "Workflow!cancel");
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                        handleStartTransactionCancel(transaction, cancelReason);
                    }

                    @Override
                    public boolean continueAfterIdentification(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        Log.t(TAG, "Workflow!continueAfterIdentification");
                        Configuration configuration = getConfiguration();
                        // The boolean returned to the card processing module is whether the
                        // processing options allow the identified scheme for the card's payment
                        // details source.
                        return configuration.
                                getProcessingOptionsContainer().
                                isSchemeAllowed(transaction.getPaymentDetails().getScheme(),
                                        transaction.getPaymentDetails().getSource());
                    }

                    @Override
                    public boolean dccSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        Log.t(TAG, "Workflow!dccSelection");
                        // Always false here; DCC is handled later, through handleDcc in
                        // inTerminalOnlineAuthorization.
                        return false;
                    }

                    @Override
                    public void declined(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        Log.t(TAG, "Workflow!declined");
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");
                        inTerminalDecline();
                    }

                    @Override
                    public void emvError(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
                        Log.t(TAG, "Workflow!emvError");
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), ProcessingOnDeviceMeasurement.informationFromEmvError(transaction, emvErrorType, fallbackStatus));

                        // handleEmvError runs on a bolts background thread after FALLBACK_TIMEOUT
                        // (2000 ms), so this callback returns without waiting; the timing has
                        // already ended with the EMV error information.
                        Task.callInBackground(() -> {
                            Thread.sleep(FALLBACK_TIMEOUT);

                            handleEmvError(emvErrorType, fallbackStatus);
                            return null;
                        });
                    }

                    @Override
                    public void failure(PaymentAccessory paymentAccessory, DefaultTransaction tx, MposError error) {
                        Log.t(TAG, "Workflow!failure");
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", tx);
                        inTerminalFailure(tx, error);
                    }

                    @Override
                    public void identified(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        Log.t(TAG, "Workflow!identified");
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "card not supported");
                        // An identified callback is reported and handled as an unsupported card.
                        returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
                    }

                    @Override
                    public void manualApplicationSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        ((DefaultPaymentDetails) transaction.getPaymentDetails()).setManualApplicationSelection(true);
                        // The manual application selection flag is set on the payment details
                        // before falling back to ICC-only card detection.
                        returnFallback(DetectCardState.WAITING_FOR_CARD_ICC_ONLY);
                    }

                    @Override
                    public void onlineAuthorization(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        Log.t(TAG, "Workflow!onlineAuthorization");
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "online auth");
                        inTerminalOnlineAuthorization();
                    }

                    @Override
                    public void pinUpdate(PaymentAccessory paymentAccessory, DefaultTransaction transaction, PinInformation pinInformation, String[] updatedPinText) {
                        Log.t(TAG, "Workflow!pinUpdate");
                        handleStartTransactionPinUpdate(paymentAccessory, transaction, pinInformation);
                    }

                    @Override
                    public void switchToShopperLanguage(List<Locale> terminalLanguages, List<Locale> payCoreLanguages, Runnable onCompletion) {
                        // Delegates to the base class, passing onCompletion through unchanged.
                        performShopperLanguageSwitch(terminalLanguages, payCoreLanguages, transaction.getAccessory(), onCompletion);
                    }
                });
    }

    @Override
    protected void step3_1_execute() {
        // The state becomes IN_PAYMENT before the backend fragment starts.
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        // The listener maps each backend outcome to the accessory continuation. Approved and
        // pending call the one-argument overload with true, and failure passes the error to
        // another overload. Decline calls the two-argument version with a null transaction, so
        // this.transaction is used. Replaced continues with the replacement transaction.
        workflowFragment = new ExecuteTransactionFragment(this.transaction, this, new AccessoryProcessor(this.transactionProcessor), new WorkflowFragmentListener() {
            @Override
            public void approved() {
                step3_2_executeOnAccessory(true);
            }

            @Override
            public void pending() {
                step3_2_executeOnAccessory(true);
            }

            @Override
            public void decline() {
                step3_2_executeOnAccessory(null, true);
            }

            @Override
            public void failure(MposError error) {
                step3_2_executeOnAccessory(error);
            }

            @Override
            public void replaced(DefaultTransaction originalTransaction, DefaultTransaction replacementTransaction) {
                Log.d(TAG, "got transaction replacement from backend, acting accordingly");
                Log.d(TAG, "declined transaction:" + replacementTransaction);

                // REPLACEMENT makes inTerminalDecline restart card detection instead of voiding if
                // the reader then declines. The replacement is also handed to the card processing
                // module before the accessory continues with it.
                transaction.setTransactionGeneration(TransactionFlags.TransactionGeneration.REPLACEMENT);
                transaction.getAccessory().getCardProcessingModule().setNewTransaction(replacementTransaction);

                step3_2_executeOnAccessory(replacementTransaction, true);
            }

            @Override
            public void unableToGoOnline(MposError error) {
                // Ends with the error alone, without a status details code.
                errorTransaction(error);
            }

        }, new PaymentWorkflowHelperCommon());

        workflowFragment.start();
    }

    private void step3_2_executeOnAccessory(DefaultTransaction transaction, boolean processBackendResponse) {
        DefaultTransaction theTransaction = transaction;

        // A null argument, as passed by the decline callback, means the workflow's own transaction
        // is used.
        if( theTransaction == null ) {
            theTransaction = this.transaction;
        }

        // success does nothing here; failure is the only outcome this listener acts on, ending the
        // transaction as ERROR_TERMINAL_ERROR.
        workflowFragment = new ContinueOnlineAuthStep(theTransaction, this, processBackendResponse, new WorkflowFragmentListener() {
            @Override
            public void success() {
            }

            @Override
            public void failure(MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        });

        workflowFragment.start();
    }

    private void step4_alternativeCardPresented(AbstractCardProcessingModule.CardType cardType, MagstripeInformation track2, boolean fallback) {
        if (contactlessCardPresented) {
            return; // ignore multiple calls
        }

        switch (cardType) {
            case MAGSTRIPE:
                step4_alternativeCard_returnWithMagstripe(track2, fallback);
                break;
            case ICC:
                step4_alternativeCard_returnWithICC();
                break;
            case EMV:
                step4_alternativeCard_returnWithEMV();
                break;
            // UNKNOWN is only logged; neither an error nor a fallback follows from here.
            case UNKNOWN:
                Log.e(TAG, "UNKNOWN cardType presented");
                break;
        }
    }

    private void step4_alternativeCard_returnWithEMV() {
        // Builds fresh payment details with source ICC for the base class, leaving the
        // transaction's own details unchanged.
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setSource(PaymentDetailsSource.ICC);
        returnAlternativeCardPresented(paymentDetails);
    }

    private void step4_alternativeCard_returnWithICC() {
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setSource(PaymentDetailsSource.ICC);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setFallback(true);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setFallbackReason(PaymentDetailsFallbackReason.CARD_ERROR);

        returnFallback(DetectCardState.MAGSTRIPE_FALLBACK_ALLOWED);
    }

    private void step4_alternativeCard_returnWithMagstripe(MagstripeInformation track2, boolean fallback) {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        // With fallback, the source becomes MAGNETIC_STRIPE_FALLBACK with reason CARD_ERROR;
        // without it, the source is plain MAGNETIC_STRIPE and no fallback fields are set.
        if (fallback) {
            paymentDetails.setSource(PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK);
            paymentDetails.setFallback(true);
            paymentDetails.setFallbackReason(PaymentDetailsFallbackReason.CARD_ERROR);
        } else {
            paymentDetails.setSource(PaymentDetailsSource.MAGNETIC_STRIPE);

        }

        PaymentDetailsMagstripeWrapper commonMagstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        commonMagstripeWrapper.setMagstripeInformation(track2);
        // The scheme is derived from track2's masked account number and stored both as a scheme
        // name on the wrapper and as the scheme, so track2 must not be null here.
        PaymentDetailsScheme scheme = CardHelper.schemeForAccountNumber(track2.getMaskedAccountNumber(), true);
        commonMagstripeWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(scheme));
        paymentDetails.setScheme(scheme);

        returnAlternativeCardPresented(paymentDetails);
    }

    private void step4_approved() {
        // POST_PAYMENT and AWAITING_COMPLETION are set before the approved status is displayed.
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        step5_displayApproved();
    }

    private void step5_displayApproved() {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        // The amount is formatted together with the transaction currency for the
        // COMPLETED_WITH_STATUS prompt.
        String amount = new CurrencyWrapper(transaction.getCurrency()).formatAmountAndCurrency(transaction.getAmount());

        paymentTextDisplayerHelper.showTransactionStatusWithArgs(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                // After the prompt is shown, a PENDING transaction goes on to step6_finalize,
                // while any other status returns success directly.
                if (transaction.getStatus() == TransactionStatus.PENDING) {
                    step6_finalize();
                } else {
                    returnSuccess();
                }
            }
        },
        LocalizationPrompt.COMPLETED_WITH_STATUS,
        transaction.getStatusDetails().getCode(),
        transaction.getType(),
        transaction.getWorkflow(),
        amount);
    }

    @Override
    protected void step4_signature() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        // The server-based CVM requirement is applied before requiresSignature is read. Without a
        // required signature, the workflow finalizes at once and skips the approval display.
        applyServerBasedCvmRequirement();
        if (!((DefaultPaymentDetails) transaction.getPaymentDetails()).requiresSignature()) {
            step6_finalize();
            return;
        }

        // A verified signature leads to the approval display. A rejected one sets a
        // TRANSACTION_ABORTED error and aborts as merchant-aborted. A fragment failure voids the
        // transaction.
        workflowFragment = fragmentFactory.createSignatureCaptureFragment(transaction, this, abstractImageHelper, (result) -> {
            if (result) {
                Log.d(TAG, "signature verified, we continue now");
                step5_displayApproved();
            } else {
                Log.d(TAG, "signature was NOT verified, aborting now");
                this.transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant"));
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
            }
        }, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                voidTransaction();
            }
        });

        workflowFragment.start();
    }

    @Override
    protected void handleEmvError(AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setFallback(false);

        DetectCardState cardState = null;

        switch (emvErrorType) {
            case INTERFACE_SWITCH_TO_ICC_REQUIRED:
                cardState = DetectCardState.WAITING_FOR_CARD_ICC_ONLY;
                break;
            case INTERFACE_SWITCH_TO_ICC_MSR_REQUIRED:
            case INTERFACE_DISABLED:
                cardState = DetectCardState.WAITING_FOR_CARD;
                break;
            case CARD_NOT_SUPPORTED:
                returnStartOver();
                return;
            default:
                cardState = DetectCardState.CARD_NOT_SUPPORTED;
                break;
        }

        returnFallback(cardState);
    }
}
