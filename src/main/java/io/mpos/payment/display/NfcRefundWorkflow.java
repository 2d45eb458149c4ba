/*
 * Runs a contactless card read on the transaction's payment accessory and steers the transaction
 * through the card processing module's callbacks. internalStart clears the card-read flag and
 * prompts for the card, then startCardProcessing starts the NFC transaction with a listener.
 * Approved or declined results pass through a scheme check, debit CVM rules and DCC handling into
 * requestOnlinePin and then step3_1_execute. An online-authorization result goes straight to
 * step3_2_executeOnAccessory. Alternative cards, EMV errors and manual application selection send
 * the flow back to card detection. The shared cardAlreadyRead flag makes later alternative-card
 * callbacks be ignored once a contactless result has arrived.
 */
package io.mpos.payment.display;

import bolts.Task;

import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.BypassedVerificationMethod;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.specs.bertlv.TlvObject;
import io.mpos.specs.emv.TagCardholderVerificationMethodResults;
import io.mpos.specs.helper.ByteHelper;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.card.processing.ActiveInterfaceFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public class NfcRefundWorkflow extends AbstractPaymentWorkflow {

    /**
     * The only CVMs kept for debit or UnionPay schemes in applyDebitCvmRules; any other CVM on
     * such a card is replaced by PIN_ONLINE.
     */
    private static final EnumSet<PaymentDetailsCustomerVerificationDetailed> SUPPORTED_DEBIT_CVMS = EnumSet.of(PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE,
                                                                                                               PaymentDetailsCustomerVerificationDetailed.CUSTOMER_DEVICE);
    /**
     * Set to true by the approved, declined and online-authorization paths and reset to false in
     * internalStart; while true, alternativeCard callbacks are logged and dropped.
     */
    private boolean cardAlreadyRead;

    public NfcRefundWorkflow(MposOperations mposOperations, Configuration configuration, Locale currentLocale,
                             DefaultTransaction transaction, WorkflowContext workflowContext,
                             Profiler profiler) {
        // Each workflow instance gets its own new text displayer and helper, passed up to the base
        // class.
        super(mposOperations, configuration, currentLocale, transaction, workflowContext, profiler, new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());
    }

    /**
     * Maps the card type reported by the reader to the next step: a stripe read builds magstripe
     * details, ICC goes to fallbackToMagstripe, EMV builds ICC details, and UNKNOWN only logs, so
     * nothing else happens for it here.
     */
    private void handleAlternativeCard(AbstractCardProcessingModule.CardType cardType, MagstripeInformation information, boolean fallback) {
        switch (cardType) {
            case MAGSTRIPE:
                handleMagstripeCard(information, fallback);
                break;
            case ICC:
                fallbackToMagstripe();
                break;
            case EMV:
                handleIccCard();
                break;
            case UNKNOWN:
                Log.w("PaymentUsNfcRefundWorkflow", "UNKNOWN cardType presented, no action taken");
                break;
        }
    }

    /**
     * Builds new payment details rather than reusing the transaction's. The fallback flag picks
     * the source: true gives MAGNETIC_STRIPE_FALLBACK with reason CARD_ERROR, false gives plain
     * MAGNETIC_STRIPE.
     */
    private void handleMagstripeCard(MagstripeInformation information, boolean fallback) {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        if (fallback) {
            paymentDetails.setSource(PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK);
            paymentDetails.setFallback(true);
            paymentDetails.setFallbackReason(PaymentDetailsFallbackReason.CARD_ERROR);
        } else {
            paymentDetails.setSource(PaymentDetailsSource.MAGNETIC_STRIPE);
        }
        PaymentDetailsMagstripeWrapper magstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        magstripeWrapper.setMagstripeInformation(information);
        // The scheme comes from the masked account number; it is stored both as a scheme name on
        // the wrapper and as the scheme on the details.
        PaymentDetailsScheme scheme = CardHelper.schemeForAccountNumber(information.getMaskedAccountNumber(), true);
        magstripeWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(scheme));

        paymentDetails.setScheme(scheme);
        returnAlternativeCardPresented(paymentDetails);
    }

    /**
     * AWAITING_CARD is propagated before any prompt is shown.
     */
    private void presentCard() {
        this.transaction.propagateStateChange(TransactionState.AWAITING_CARD);
        AbstractPaymentAccessory paymentAccessory = transaction.getAccessory();
        // With NO_NFC_START_DISPLAY, the present-card text is drawn and card processing starts at
        // once without waiting for the display. Otherwise processing starts only after the
        // transaction-type prompt reports success, and a display failure ends the transaction with
        // a terminal error.
        if (paymentAccessory.getPaymentAccessoryRequirements().contains(PaymentAccessoryRequirement.NO_NFC_START_DISPLAY)) {
            paymentTextDisplayerHelper.displayWorkflowText(paymentAccessory, LocalizationPrompt.PRESENT_CARD, null, this.transaction.getType(), createAmountString());
            startCardProcessing();
        } else {
            paymentTextDisplayerHelper.showTransactionTypePrompt(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
                @Override
                public void onOperationFailure(Accessory accessory, MposError error) {
                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                }

                @Override
                public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                    startCardProcessing();
                }
            }, LocalizationPrompt.PRESENT_CARD, this.transaction.getType(), createAmountString());
        }
    }

    /**
     * Only the source is set to ICC; the details are handed back through
     * returnAlternativeCardPresented so card detection can continue with the chip.
     */
    private void handleIccCard() {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setSource(PaymentDetailsSource.ICC);
        returnAlternativeCardPresented(paymentDetails);
    }

    /**
     * Unlike handleMagstripeCard, this marks the transaction's existing payment details, setting
     * fallback and reason CARD_ERROR, before returning to detection in the state that allows a
     * magstripe fallback.
     */
    private void fallbackToMagstripe() {
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setFallback(true);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setFallbackReason(PaymentDetailsFallbackReason.CARD_ERROR);
        returnFallback(DetectCardState.MAGSTRIPE_FALLBACK_ALLOWED);
    }

    /**
     * The TC data feeds the receipt and is also copied into the ARQC slot, so code that reads ARQC
     * data later sees this card's data. The scheme check then decides whether the flow continues.
     */
    private void handleApproved() {
        this.cardAlreadyRead = true;
        PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) this.transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(iccWrapper.getDataTc(), this.transaction);
        iccWrapper.setDataArqc(iccWrapper.getDataTc());
        checkSchemeAllowed();
    }

    /**
     * Same as handleApproved but with AAC data as the source for the receipt and the ARQC slot.
     */
    private void handleDeclined() {
        this.cardAlreadyRead = true;
        PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper(this.transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(iccWrapper.getDataAac(), transaction);
        iccWrapper.setDataArqc(iccWrapper.getDataAac());
        checkSchemeAllowed();
    }

    /**
     * The ARQC data is copied into the AAC slot, which handleFailure, handleCancel and identified
     * read for receipt details. The derived CVM is stored on the details. The flow then goes
     * straight to step3_2_executeOnAccessory, skipping the scheme check, debit CVM rules and DCC.
     */
    private void handleOnlineAuthorization() {
        this.cardAlreadyRead = true;
        PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) this.transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(iccWrapper.getDataArqc(), transaction);
        iccWrapper.setDataAac(iccWrapper.getDataArqc());

        PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed = PaymentDetailsCustomerVerificationHelper.getCustomerVerificationDetailed(this.transaction);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setCustomerVerificationDetailed(customerVerificationDetailed);
        step3_2_executeOnAccessory(false);
    }

    /**
     * Asks the processing options whether this scheme and source pair is allowed. If not,
     * detection returns with CARD_NOT_SUPPORTED and nothing else runs.
     */
    private void checkSchemeAllowed() {
        if (!this.getConfiguration().getProcessingOptionsContainer().isSchemeAllowed(this.transaction.getPaymentDetails().getScheme(),
                                                                                     this.transaction.getPaymentDetails().getSource())) {
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            return;
        }
        // CVM rules run before DCC so the CVM is settled before DCC leads into requestOnlinePin.
        applyDebitCvmRules();
        continueWithDcc();
    }

    private void continueWithDcc() {
        // requestOnlinePin is passed as the step to run once DCC handling is done.
        handleDcc(true, NfcRefundWorkflow.this::requestOnlinePin);
    }

    /**
     * Two exclusive cases. A non-debit, non-UnionPay scheme always gets CVM NONE. For debit or
     * UnionPay, a CVM outside SUPPORTED_DEBIT_CVMS becomes PIN_ONLINE and the CVM tags are
     * rewritten. Example: a debit card read with CVM NONE leaves with PIN_ONLINE, and the CTQ and
     * CVM Results tags are replaced in all three cryptogram lists.
     */
    private void applyDebitCvmRules() {
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) this.transaction.getPaymentDetails();

        if (!isSchemeDebitOrUnionPay()) {
            // we set CVM NONE on credit cards ...
            Log.t("PaymentUsNfcRefundWorkflow", "Overwriting CVM from " + paymentDetails.getCustomerVerificationDetailed() + ", to NONE");
            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        }
        if (isSchemeDebitOrUnionPay() && !SUPPORTED_DEBIT_CVMS.contains(paymentDetails.getCustomerVerificationDetailed())) {
            Log.t("PaymentUsNfcRefundWorkflow", "Received unsupported debit CVM of " + paymentDetails.getCustomerVerificationDetailed()
                                                      + ", falling back to ONLINE_PIN");
            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE);
            //replace the CTQ
            PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper(this.transaction.getPaymentDetails());
            // Each list may be null; replaceCvmTags passes null through, so a missing list stays
            // missing.
            iccWrapper.setDataAac(replaceCvmTags(iccWrapper.getDataAac()));
            iccWrapper.setDataTc(replaceCvmTags(iccWrapper.getDataTc()));
            iccWrapper.setDataArqc(replaceCvmTags(iccWrapper.getDataArqc()));
        }
    }

    /**
     * Shows the completed-with-status prompt with the status details code. Only after it is shown
     * does an APPROVED status give success; any other status fails with TRANSACTION_DECLINED. A
     * display failure ends with a terminal error.
     */
    private void showCompletion() {
        AbstractPaymentAccessory paymentAccessory = this.transaction.getAccessory();
        paymentTextDisplayerHelper.showTransactionStatus(paymentAccessory,
                                                         new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                if (transaction.getStatus() == TransactionStatus.APPROVED) {
                    returnSuccess();
                } else {
                    returnFailure(new DefaultMposError(ErrorType.TRANSACTION_DECLINED, "The transaction was declined online"));
                }
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, this.transaction.getStatusDetails().getCode(), this.transaction.getType(), this.transaction.getWorkflow());
    }

    /**
     * Only MAGSTRIPE and ICC are offered for filtering against the processing options, and the
     * filtered set is what the module may use besides contactless. reportBegin here pairs with the
     * reportEnd or reportEndWithError calls in the result callbacks below.
     */
    void startCardProcessing() {
        ProcessingOptionsContainer options = getConfiguration().getProcessingOptionsContainer();
        EnumSet<AbstractCardProcessingModule.ActiveInterface> filteredInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(options,
                EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE, AbstractCardProcessingModule.ActiveInterface.ICC));
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());

        this.transaction.getAccessory()
                .getCardProcessingModule().startNFCTransaction(this.transaction, options.getAccessoryBehaviors(), filteredInterfaces,
                                                          new CardProcessingStartTransactionListener() {
                    @Override
                    public void alternativeCard(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation information, boolean fallback) {
                        // Once a contactless result is in, a later swipe or insert must not start
                        // a second path.
                        if (cardAlreadyRead) {
                            Log.t("PaymentUsNfcRefundWorkflow", "Skipping alternative card detection. We already have a contactless card");
                        } else {
                            ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "alternative card");
                            handleAlternativeCard(cardType, information, fallback);
                        }
                    }

                    @Override
                    public void appSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction, List<ApplicationInformation> applications) {
                    }

                    @Override
                    public void approved(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        NfcRefundWorkflow.this.cardAlreadyRead = true;
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                        handleApproved();
                    }

                    @Override
                    public void cancel(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason reason) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                        handleCancel(transaction, reason);
                    }

                    // Always lets the module continue past identification.
                    @Override
                    public boolean continueAfterIdentification(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        return true;
                    }

                    // Always declines DCC selection on the device; DCC is handled later in
                    // continueWithDcc.
                    @Override
                    public boolean dccSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        return false;
                    }

                    @Override
                    public void declined(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        NfcRefundWorkflow.this.cardAlreadyRead = true;
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");
                        handleDeclined();
                    }

                    // The measurement ends at once, but handleEmvError runs on a background thread
                    // after a 2000 ms sleep, so this callback returns before any fallback is
                    // chosen. Exceptions in the lambda are captured by the bolts Task instead of
                    // being thrown here.
                    @Override
                    public void emvError(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType errorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), ProcessingOnDeviceMeasurement.informationFromEmvError(transaction, errorType, fallbackStatus));
                        Task.callInBackground(() -> {
                            Thread.sleep(2000);
                            handleEmvError(errorType, fallbackStatus);
                            return null;
                        });
                    }

                    @Override
                    public void failure(PaymentAccessory paymentAccessory, DefaultTransaction transaction, MposError error) {
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                        handleFailure(transaction, error);
                    }

                    // Reaching identification is treated as an inconsistency: receipt data is
                    // filled from AAC, the measurement ends as failed, and the transaction ends
                    // with a terminal error of type INTERNAL_INCONSISTENCY.
                    @Override
                    public void identified(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
                        IccPaymentHelper.fillReceiptDetailsFromIcc(paymentDetailsIccWrapper.getDataAac(), transaction);
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                        errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Identification steps was triggered incorrectly"));
                    }

                    // Marks manual application selection on the details and returns to detection
                    // waiting for a chip-only card.
                    @Override
                    public void manualApplicationSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        ((DefaultPaymentDetails) transaction.getPaymentDetails()).setManualApplicationSelection(true);
                        returnFallback(DetectCardState.WAITING_FOR_CARD_ICC_ONLY);
                    }

                    @Override
                    public void onlineAuthorization(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                        NfcRefundWorkflow.this.cardAlreadyRead = true;
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "online auth");
                        handleOnlineAuthorization();
                    }

                    // The interface strings are not used; only the PIN information is forwarded.
                    @Override
                    public void pinUpdate(PaymentAccessory paymentAccessory, DefaultTransaction transaction,
                                          PinInformation pinInformation, String[] interfaceStrings) {
                        handlePinUpdate(paymentAccessory, transaction, pinInformation);
                    }

                    @Override
                    public void switchToShopperLanguage(List<Locale> locales, List<Locale> textsAvailableIn, Runnable continueWith) {
                        // Uses the workflow's own transaction for the accessory, not a callback
                        // parameter.
                        performShopperLanguageSwitch(locales, textsAvailableIn, transaction.getAccessory(), continueWith);
                    }
                });
    }

    /**
     * Repeated PIN updates set AWAITING_PIN only once, through setState rather than
     * propagateStateChange, and every update is displayed.
     */
    protected void handlePinUpdate(PaymentAccessory paymentAccessory, DefaultTransaction transaction, PinInformation pinInformation) {
        if (!TransactionState.AWAITING_PIN.equals(transaction.getState())) {
            transaction.setState(TransactionState.AWAITING_PIN);
        }
        this.paymentTextDisplayer.displayPinInformation(paymentAccessory, pinInformation);
    }

    /**
     * Receipt details are filled from AAC first. If the status is already ERROR, the error is
     * passed on without a status code. Otherwise ACCESSORY_BATTERY_LOW maps to
     * ERROR_TERMINAL_BATTERY_LOW and anything else to ERROR_TERMINAL_ERROR.
     */
    protected void handleFailure(DefaultTransaction transaction, MposError error) {
        PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(paymentDetailsIccWrapper.getDataAac(), transaction);
        if (transaction.getStatus() == TransactionStatus.ERROR) {
            errorTransaction(error);
        } else {
            errorTransaction(error.getErrorType() == ErrorType.ACCESSORY_BATTERY_LOW ? TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW
                             : TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
        }
    }

    /**
     * Fills receipt details from AAC before the base class handles the cancel reason.
     */
    protected void handleCancel(DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason reason) {
        PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(paymentDetailsIccWrapper.getDataAac(), transaction);
        handleCancelReason(reason);
    }

    /**
     * Returns a new array and leaves the input unchanged; null in gives null out, empty in gives
     * empty out. Each CTQ element and each CVM Results element is replaced by a fixed encoded
     * element, and all others keep their place. Example: [CTQ, X, CVM Results] becomes [fixed CTQ,
     * X, fixed CVM Results], same length. Duplicate tags are each replaced.
     */
    public TlvObject[] replaceCvmTags(TlvObject[] tags) {
        if (tags == null) {
            return null;
        }
        List<TlvObject> elements = new ArrayList<>();
        for (TlvObject tlvObject : tags) {
            boolean replaced = false;
            if (Arrays.equals(tlvObject.getTagBytes(), ByteHelper.fromHexString("9F6C"))) {
            // CTQ - Card Transaction Qualifiers
                Log.t("PaymentUsNfcRefundWorkflow", "found CTQ and update with online PIN");
                // The replacement is parsed from a fixed hex string, so every CTQ element becomes
                // the same value whatever the card sent.
                elements.add(TlvObject.deserialize(ByteHelper.fromHexString("9F6C028000")));
                replaced = true;
            }
            if (Arrays.equals(tlvObject.getTagBytes(), TagCardholderVerificationMethodResults.TAG_BYTES)) {
                Log.t("PaymentUsNfcRefundWorkflow", "found CVM Results and updated with online PIN");
                elements.add(TlvObject.deserialize(ByteHelper.fromHexString("9F3403020300")));
                replaced = true;
            }
            // The flag makes sure an element is added once, either as its replacement or as
            // itself.
            if (!replaced) {
                elements.add(tlvObject);
            }
        }
        return elements.toArray(new TlvObject[elements.size()]);
    }

    /**
     * Three early exits are checked in order. A non-PIN CVM goes straight online. An accessory not
     * ready for PIN encryption returns detection with CARD_NOT_SUPPORTED. PIN data already
     * captured during the card read goes online without asking again. Only otherwise is a PIN
     * entry started.
     */
    protected void requestOnlinePin() {
        if (!getCVMDetailed().isPin()) {
            Log.t("PaymentUsNfcRefundWorkflow", "no PIN required, continuing with execute");
            step3_1_execute();
            return;
        }
        if (!IccPaymentHelper.isEncryptionPinReady(transaction.getAccessory())) {
            Log.t("PaymentUsNfcRefundWorkflow", "accessory does not support online pin");
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            return;
        }
        if (new PaymentDetailsIccWrapper(transaction.getPaymentDetails()).getIccInformation().getPinData() != null) {
            Log.t("PaymentUsNfcRefundWorkflow", "PIN already requested as part of normal workflow, not asking for it again");
            step3_1_execute();
            return;
        }

        // The state is set and a STARTED online PIN prompt is shown before the fragment starts.
        this.transaction.setState(TransactionState.AWAITING_PIN);
        final DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.STARTED, PinInformation.PinType.ONLINE, 0);
        this.paymentTextDisplayer.displayPinInformation(this.transaction.getAccessory(), pinInformation);

        Log.t("PaymentUsNfcRefundWorkflow", "online pin required, requesting now");
        // The fragment is kept in the workflowFragment field. Success goes online, failure ends
        // with a terminal error, and cancel aborts.
        workflowFragment = getFragmentFactory().createOnlinePinFragment(this.transaction, this, true, new WorkflowFragmentListener() {
            @SuppressWarnings("PublicField")
            @Override
            public void success() {
                step3_1_execute();
            }

            @SuppressWarnings("PublicField")
            @Override
            public void failure(MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @SuppressWarnings("PublicField")
            @Override
            public void cancel() {
                abortTransaction();
            }

            @SuppressWarnings("PublicField")
            @Override
            public void bypass() {
                // A bypass clears the CVM to NONE and records PIN as bypassed before going online,
                // so the online step does not see a PIN CVM without PIN data.
                DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) NfcRefundWorkflow.this.transaction.getPaymentDetails();
                paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
                paymentDetails.addBypassedVerificationMethods(Collections.singletonList(BypassedVerificationMethod.PIN));
                step3_1_execute();
            }
        });
        workflowFragment.start();
    }

    /**
     * Both online approval and online decline end here; showCompletion picks success or failure
     * from the transaction status.
     */
    protected void completeAfterOnline() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        this.transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        showCompletion();
    }

    /**
     * The fallback flag is cleared first, so a flag set earlier by fallbackToMagstripe does not
     * carry into the next detection.
     */
    @Override
    protected void handleEmvError(AbstractCardProcessingModule.EmvErrorType errorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setFallback(false);
        DetectCardState detectCardState;
        // Example: INTERFACE_SWITCH_TO_ICC_REQUIRED waits for a chip-only card, and both
        // INTERFACE_SWITCH_TO_ICC_MSR_REQUIRED and INTERFACE_DISABLED wait for any card.
        // CARD_NOT_SUPPORTED starts over instead of falling back, and every other error type falls
        // back with CARD_NOT_SUPPORTED.
        switch (errorType) {
            case INTERFACE_SWITCH_TO_ICC_MSR_REQUIRED:
            case INTERFACE_DISABLED:
                detectCardState = DetectCardState.WAITING_FOR_CARD;
                break;
            case INTERFACE_SWITCH_TO_ICC_REQUIRED:
                detectCardState = DetectCardState.WAITING_FOR_CARD_ICC_ONLY;
                break;
            case CARD_NOT_SUPPORTED:
                returnStartOver();
                return;
            default:
                detectCardState = DetectCardState.CARD_NOT_SUPPORTED;
                break;
        }
        returnFallback(detectCardState);
    }

    @Override
    protected void internalStart() {
        Log.i("PaymentUsNfcRefundWorkflow", "starting...");
        // The flag is cleared so a restarted workflow accepts alternative cards again.
        this.cardAlreadyRead = false;
        // The idle-screen timeout is cancelled before the card prompt is drawn.
        this.transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        presentCard();
    }

    @Override
    protected void step3_1_execute() {
        Log.d("PaymentUsNfcRefundWorkflow", "Going online");
        // IN_PAYMENT is set before the execute fragment starts.
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);

        // The online result is routed by the listener. Approval and decline both go to
        // completeAfterOnline, pending goes to step6_finalize, and a failure or being unable to go
        // online both end the transaction with the given error.
        workflowFragment = getFragmentFactory().createExecuteFragment(this.transaction, this, this.transactionProcessor, new WorkflowFragmentListener() {
            @SuppressWarnings("PublicField")
            @Override
            public void failure(MposError error) {
                errorTransaction(error);
            }

            @SuppressWarnings("PublicField")
            @Override
            public void replaced(DefaultTransaction previousTransaction, DefaultTransaction newTransaction) {
            }

            @SuppressWarnings("PublicField")
            @Override
            public void unableToGoOnline(MposError error) {
                errorTransaction(error);
            }

            @SuppressWarnings("PublicField")
            @Override
            public void approved() {
                completeAfterOnline();
            }

            @SuppressWarnings("PublicField")
            @Override
            public void pending() {
                step6_finalize();
            }

            @SuppressWarnings("PublicField")
            @Override
            public void decline() {
                completeAfterOnline();
            }
        });

        workflowFragment.start();
    }
}
