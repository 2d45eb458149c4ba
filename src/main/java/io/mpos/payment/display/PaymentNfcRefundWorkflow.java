package io.mpos.payment.display;

import bolts.Task;

import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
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
import io.mpos.shared.transactions.TransactionFlags;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Refund workflow for a contactless card. It shows the amount, starts an NFC transaction on the
 * accessory, and routes each card-module callback to online, approved, declined, fallback, cancel
 * or failure handling. Once a contactless result has arrived, cardProcessed stops any alternative
 * card from being handled.
 */
public class PaymentNfcRefundWorkflow extends AbstractPaymentWorkflow {

    private final ReceiptDetailsApplier receiptApplier;
    private final UnblockedInterfaceProvider interfaceResolver;
    private final CustomerVerificationMapper customerVerificationMapper;
    private final NfcRefundAccessoryOperations accessoryOperations;
    private final IccWrapperFactory iccWrapperFactory;
    private AbstractPaymentAccessory accessory;
    private AccessoryProcessor fragmentDependencies;
    /**
     * Set to true only by the approved, declined and online-authorization handlers. internalStart
     * resets it to false, so a restarted workflow accepts a card again.
     */
    private boolean cardProcessed;

    public PaymentNfcRefundWorkflow(MposOperations operations,
                                    Configuration configuration,
                                    Locale locale,
                                    DefaultTransaction transaction,
                                    WorkflowContext context,
                                    ReceiptDetailsApplier receiptApplier,
                                    UnblockedInterfaceProvider interfaceResolver,
                                    CustomerVerificationMapper customerVerificationMapper,
                                    NfcRefundAccessoryOperations accessoryOperations,
                                    IccWrapperFactory iccWrapperFactory,
                                    Profiler profiler) {
        super(operations, configuration, locale, transaction, context, profiler, new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());
        this.receiptApplier = receiptApplier;
        this.interfaceResolver = interfaceResolver;
        this.customerVerificationMapper = customerVerificationMapper;
        this.accessoryOperations = accessoryOperations;
        this.iccWrapperFactory = iccWrapperFactory;
        // The accessory is captured once here. completeAccessoryPayment and completeOfflineRefund
        // read it from the transaction again instead.
        this.accessory = transaction.getAccessory();
        this.fragmentDependencies = context.createProcessor(operations);
    }

    private void handleCardType(AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation, boolean fallback)
    {
        // The same guard exists in alternativeCard, so a card reaching this method after a
        // contactless result is ignored on either path.
        if (cardProcessed)
        {
            // don't process another card in case we already have initiated a transaction on a contactless card.
            return;
        }

        DefaultPaymentDetails paymentDetails;
        PaymentDetailsMagstripeWrapper paymentDetailsWrapper;
        PaymentDetailsScheme scheme;
        switch (cardType) {
        case ICC:
            // ICC means the chip could not be used. The existing payment details are marked as a
            // card-error fallback, and magstripe is allowed.
            handleIccFallback();
            break;
        // A chip card reached the NFC reader. It is returned with ICC as its source so the caller
        // can switch to the chip flow.
        case EMV:
            handleIccCard();
            break;
        case MAGSTRIPE:
            paymentDetails = new DefaultPaymentDetails();
            // A fallback swipe records CARD_ERROR as its reason. A plain swipe only sets the
            // source.
            if (fallback) {
                paymentDetails.setSource(PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK);
                paymentDetails.setFallback(true);
                paymentDetails.setFallbackReason(PaymentDetailsFallbackReason.CARD_ERROR);
            } else {
                paymentDetails.setSource(PaymentDetailsSource.MAGNETIC_STRIPE);
            }
            paymentDetailsWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
            paymentDetailsWrapper.setMagstripeInformation(magstripeInformation);
            // The scheme comes from the masked account number. magstripeInformation must be
            // non-null on this path, or this line throws NullPointerException.
            scheme = CardHelper.schemeForAccountNumber(magstripeInformation.getMaskedAccountNumber(), true);
            paymentDetailsWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(scheme));
            paymentDetails.setScheme(scheme);
            returnAlternativeCardPresented(paymentDetails);
            break;
        case UNKNOWN:
            // An unknown card type is only logged, and this path produces no result for the
            // workflow.
            Log.e("PaymentNfcRefundWorkflow", "UNKNOWN cardType presented");
            break;
        default:
            break;
        }
    }

    private void handleAccessoryFailure(Void aVoid, MposError mposError) {
        returnFailure(mposError);
    }

    private void startNfcPayment() {

        // The state moves to AWAITING_CARD before the amount is displayed, so listeners see the
        // wait even while the display call is pending.
        transaction.propagateStateChange(TransactionState.AWAITING_CARD);

        // With NO_NFC_START_DISPLAY, the amount is shown without a callback and NFC starts at
        // once. Otherwise NFC starts from the display callback, and a display error ends the
        // transaction through errorTransaction.
        if (accessory.getPaymentAccessoryRequirements().contains(PaymentAccessoryRequirement.NO_NFC_START_DISPLAY)) {
            accessoryOperations.displayAmount(accessory, transaction, createAmountString());
            startContactlessTransaction();
            return;
        }

        accessoryOperations.displayAmountWithCallback(accessory, transaction, createAmountString(), this::startContactlessTransaction, this::errorTransaction);
    }

    private void handleIccCard() {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setSource(PaymentDetailsSource.ICC);
        returnAlternativeCardPresented(paymentDetails);
    }

    private void handleIccFallback() {
        ((DefaultPaymentDetails)transaction.getPaymentDetails()).setFallback(true);
        ((DefaultPaymentDetails)transaction.getPaymentDetails()).setFallbackReason(PaymentDetailsFallbackReason.CARD_ERROR);
        returnFallback(DetectCardState.MAGSTRIPE_FALLBACK_ALLOWED);
    }

    private void handleEmvApproved() {
        // Set first so that alternative-card callbacks arriving later are dropped.
        cardProcessed = true;
        PaymentDetailsIccWrapper iccWrapper = iccWrapperFactory.create((DefaultPaymentDetails)transaction.getPaymentDetails());
        receiptApplier.applyReceiptDetailsFromICCData(iccWrapper.getDataTc(), transaction);

        // Only an online-authorized approval goes to post payment. A card-side offline approval
        // continues through the scheme check with ARQC receipt data.
        if (transaction.isOnlineAuthorized()) {
            executePostPayment();
        } else {
            handleOfflineApproval();
        }
    }

    private void executePostPayment() {
        Log.d("PaymentNfcRefundWorkflow", "Executing post payment workflow");
        PaymentDetailsIccWrapper iccWrapper = iccWrapperFactory.create(transaction.getPaymentDetails());
        // Receipt details are applied from the TC before completing. Any status other than
        // APPROVED voids with DECLINED_CARD_OR_TERMINAL_DECLINED.
        if (transaction.getStatus() == TransactionStatus.APPROVED) {
            receiptApplier.applyReceiptDetailsFromICCData(iccWrapper.getDataTc(), transaction);
            enterPostPayment();
        } else {
            voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
        }
    }

    /**
     * Receipt data comes from the ARQC rather than the TC, and processing continues through the
     * same scheme check as an online authorization.
     */
    private void handleOfflineApproval() {
        Log.d("PaymentNfcRefundWorkflow",
                "Transaction falsely approved offline. Voiding transaction");
        PaymentDetailsIccWrapper iccWrapper = iccWrapperFactory.create(transaction.getPaymentDetails());
        receiptApplier.applyReceiptDetailsFromICCData(iccWrapper.getDataArqc(), transaction);

        checkSchemeAndProceed();
    }

    /**
     * Receipt data for a card decline comes from the AAC. The refund still continues through the
     * scheme check and execution.
     */
    private void handleDeclined() {
        cardProcessed = true;
        PaymentDetailsIccWrapper detailsWrapper = iccWrapperFactory.create(transaction.getPaymentDetails());
        receiptApplier.applyReceiptDetailsFromICCData(detailsWrapper.getDataAac(), transaction);
        detailsWrapper.setDataAac(detailsWrapper.getDataAac());

        checkSchemeAndProceed();
    }


    private void handleOnlineAuthorization() {
        cardProcessed = true;
        // Replaces the OFFLINE default set in internalStart. handleAccessoryApproval reads this
        // value to choose the completion path.
        transaction.setApprovalType(TransactionFlags.ApprovalType.ONLINE);
        PaymentDetailsIccWrapper detailsWrapper = iccWrapperFactory.create((DefaultPaymentDetails)transaction.getPaymentDetails());
        receiptApplier.applyReceiptDetailsFromICCData(detailsWrapper.getDataArqc(), transaction);
        PaymentDetailsCustomerVerificationDetailed paymentDetailsCustomerVerificationDetailed = customerVerificationMapper.map(transaction);
        ((DefaultPaymentDetails)transaction.getPaymentDetails()).setCustomerVerificationDetailed(paymentDetailsCustomerVerificationDetailed);

        checkSchemeAndProceed();
    }

    private void checkSchemeAndProceed() {
        boolean isAllowed = getConfiguration().getProcessingOptionsContainer()
                .isSchemeAllowed(transaction.getPaymentDetails().getScheme(),
                        transaction.getPaymentDetails().getSource());
        // A scheme not allowed for this source ends the card step with CARD_NOT_SUPPORTED, and
        // execution is never reached.
        if (!isAllowed) {
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            return;
        }
        ((DefaultPaymentDetails)transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        // Execution continues in step3_1_execute once handleDcc is done.
        handleDcc(false, this::step3_1_execute);
    }

    private void completeAccessoryPayment() {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        accessoryOperations.displayProcessingCompleted(accessory, transaction, this::returnSuccess,
                (GenericOperationFailureListener<TransactionStatusDetailsCodes>) this::errorTransaction);
    }

    /**
     * Used for both the approved and decline outcomes of the fragment. OFFLINE, the default from
     * internalStart, only runs the accessory operation. ONLINE completes on the accessory through
     * step3_2.
     */
    private void handleAccessoryApproval() {
        if (transaction.getApprovalType() == TransactionFlags.ApprovalType.OFFLINE) {
            completeOfflineRefund();
        } else {
            step3_2_executeOnAccessory(true);
        }
    }

    /**
     * Accessory failures go to returnFailure. Server failures go to errorTransaction with a status
     * code.
     */
    private void completeOfflineRefund() {
        accessoryOperations.runAccessoryOperation(transaction.getAccessory(), transaction,
                this::returnSuccess,
                (source, error) -> handleAccessoryFailure(source, error),
                this::errorTransaction);
    }

    void startContactlessTransaction() {
        ProcessingOptionsContainer processingOptions = getConfiguration().getProcessingOptionsContainer();
        // Magstripe and ICC are offered alongside NFC, filtered by the unblocked-interface
        // provider. A swiped or inserted card therefore arrives through alternativeCard.
        EnumSet<AbstractCardProcessingModule.ActiveInterface> availableInterfaces =
                interfaceResolver.getUnblockedInterfaces(processingOptions, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE, AbstractCardProcessingModule.ActiveInterface.ICC));

        // Profiling begins here, and each result callback reports its end.
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        accessory.getCardProcessingModule().startNFCTransaction(transaction, processingOptions.getAccessoryBehaviors(), availableInterfaces, new CardProcessingStartTransactionListener() {
            @Override
            public void appSelection(PaymentAccessory accessory, DefaultTransaction transaction, List<ApplicationInformation> applications) {
            }

            @Override
            public boolean continueAfterIdentification(PaymentAccessory accessory, DefaultTransaction transaction) {
                // Processing always continues past identification without pausing.
                return true;
            }

            @Override
            public void identified(PaymentAccessory accessory, DefaultTransaction transaction) {
                // Identification is not expected in this flow. It is reported as an error and ends
                // the transaction with ERROR_TERMINAL_ERROR.
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                PaymentDetailsIccWrapper iccWrapper = iccWrapperFactory.create((DefaultPaymentDetails)transaction.getPaymentDetails());
                receiptApplier.applyReceiptDetailsFromICCData(iccWrapper.getDataAac(), transaction);
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR,
                        new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY,
                                "Identification steps was triggered incorrectly"));
            }

            @Override
            public void onlineAuthorization(PaymentAccessory accessory, DefaultTransaction transaction) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "online auth");
                handleOnlineAuthorization();
            }

            @Override
            public void approved(PaymentAccessory accessory, DefaultTransaction transaction) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                handleEmvApproved();
            }

            @Override
            public void declined(PaymentAccessory accessory, DefaultTransaction transaction) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");
                handleDeclined();
            }

            @Override
            public void emvError(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), ProcessingOnDeviceMeasurement.informationFromEmvError(transaction, emvErrorType, fallbackStatus));
                // Runs off the callback thread because retryEmvError blocks for 2000 ms before
                // handling the error.
                Task.callInBackground(() -> retryEmvError(emvErrorType, fallbackStatus));
            }

            @Override
            public void alternativeCard(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation, boolean fallback) {
                // Checked before the profiler end, so a late card does not report a second end.
                if (cardProcessed) {
                    Log.t("PaymentNfcRefundWorkflow", "Skipping alternative card detection. We already have a contactless card");
                    return;
                }
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "alternative card");
                handleCardType(cardType, magstripeInformation, fallback);
            }

            @Override
            public void cancel(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason cancelReason) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                handleTransactionCancel(transaction, cancelReason);
            }

            @Override
            public boolean dccSelection(PaymentAccessory accessory, DefaultTransaction transaction) {
                // DCC selection is never offered on the accessory during the card step.
                return false;
            }

            @Override
            public void pinUpdate(PaymentAccessory accessory, DefaultTransaction transaction, PinInformation pinInformation, String[] updatedPinText) {
                handlePinUpdate(accessory, transaction, pinInformation);
            }

            @Override
            public void manualApplicationSelection(PaymentAccessory accessory, DefaultTransaction transaction) {
                ((DefaultPaymentDetails)transaction.getPaymentDetails()).setManualApplicationSelection(true);
                // Manual application selection is marked on the payment details, and the card must
                // then be inserted.
                returnFallback(DetectCardState.INSERT_REQUIRED);
            }

            private Void retryEmvError(AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) throws Exception {
                // wait before handling the EMV error
                Thread.sleep(2000);
                handleEmvError(emvErrorType, fallbackStatus);

                return null;
            }

            @Override
            public void failure(PaymentAccessory accessory, DefaultTransaction transaction, MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                handleTransactionFailure(transaction, error);
            }

            @Override
            public void switchToShopperLanguage(List<Locale> currentLocales, List<Locale> customerLocales, Runnable continuation) {
                performShopperLanguageSwitch(currentLocales, customerLocales, accessory, continuation);
            }
        });
    }


    protected void handlePinUpdate(PaymentAccessory accessory, DefaultTransaction lTransaction, PinInformation lPinInformation) {
        // The state is set only when it is not already AWAITING_PIN, so repeated PIN updates cause
        // a single state transition.
        if (!TransactionState.AWAITING_PIN.equals(lTransaction.getState())) {
            lTransaction.setState(TransactionState.AWAITING_PIN);
        }
        accessoryOperations.displayPinInformation(accessory, lPinInformation);
    }

    protected void handleTransactionFailure(DefaultTransaction transaction, MposError mposError) {
        PaymentDetailsIccWrapper iccWrapper = iccWrapperFactory.create((DefaultPaymentDetails)transaction.getPaymentDetails());
        receiptApplier.applyReceiptDetailsFromICCData(iccWrapper.getDataAac(), transaction);

        // A transaction already in ERROR keeps its status details. Otherwise a battery-low error
        // maps to ERROR_TERMINAL_BATTERY_LOW, and every other error maps to ERROR_TERMINAL_ERROR.
        if (transaction.getStatus() == TransactionStatus.ERROR) {
            errorTransaction(mposError);
        } else {
            errorTransaction(mposError.getErrorType() == ErrorType.ACCESSORY_BATTERY_LOW ?
                    TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW : TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR,
                    mposError);
        }
    }

    protected void handleTransactionCancel(DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason cancelReason) {
        PaymentDetailsIccWrapper iccWrapper = iccWrapperFactory.create((DefaultPaymentDetails)transaction.getPaymentDetails());
        receiptApplier.applyReceiptDetailsFromICCData(iccWrapper.getDataAac(), transaction);
        handleCancelReason(cancelReason);
    }


    /**
     * Moves to the post payment state and completes the payment on the accessory.
     */
    protected void enterPostPayment() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        completeAccessoryPayment();
    }

    @Override
    protected void internalStart() {
        Log.i("PaymentNfcRefundWorkflow", "starting...");
        // Reset so a restarted workflow accepts a card again. The approval type stays OFFLINE
        // unless an online authorization happens.
        cardProcessed = false;
        transaction.setApprovalType(TransactionFlags.ApprovalType.OFFLINE);
        // Cancels the pending idle-screen timeout before the amount is shown.
        accessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        startNfcPayment();
    }

    @Override
    protected void step3_1_execute() {
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        // Both approved and decline from the fragment go to handleAccessoryApproval. PENDING is
        // not a valid refund outcome and ends with ERROR_SERVER_INVALID_RESPONSE.
        workflowFragment = fragmentFactory.createExecuteFragment(transaction, this, fragmentDependencies, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                handleAccessoryApproval();
            }

            @Override
            public void replaced(DefaultTransaction oldTransaction, DefaultTransaction newTransaction) {

            }

            @Override
            public void pending() {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE,
                        new DefaultMposError(ErrorType.TRANSACTION_ERROR, "Refund transaction returned PENDING after execution"));
            }

            @Override
            public void decline() {
                handleAccessoryApproval();
            }

            @Override
            public void failure(MposError mposError) {
                returnFailure(mposError);
            }

            @Override
            public void unableToGoOnline(MposError error) {
                errorTransaction(error);
            }
        });
        workflowFragment.start();
    }

    public interface CustomerVerificationMapper {
        PaymentDetailsCustomerVerificationDetailed map(Transaction transaction);
    }

    public interface UnblockedInterfaceProvider {
        EnumSet<AbstractCardProcessingModule.ActiveInterface> getUnblockedInterfaces(ProcessingOptionsContainer options,
                                                                                    EnumSet<AbstractCardProcessingModule.ActiveInterface> startInterfaces);
    }


    /**
     * Accessory calls used by this workflow. displayProcessingCompleted and displayPinInformation
     * are inherited from PaymentTextDisplayer.
     */
    public interface NfcRefundAccessoryOperations extends PaymentTextDisplayer{
        void runAccessoryOperation(PaymentAccessory accessory, DefaultTransaction transaction,
                                   Runnable success,
                                   GenericOperationFailureListener<Void> accessoryFailure,
                                   GenericOperationFailureListener<TransactionStatusDetailsCodes> serverFailure);
        void displayAmount(PaymentAccessory accessory, DefaultTransaction transaction, String amount);

        void displayAmountWithCallback(PaymentAccessory accessory, DefaultTransaction transaction, String amount, Runnable callback,
                                       GenericOperationFailureListener<TransactionStatusDetailsCodes> errorListener);
    }

    /**
     * Wraps payment details to expose the TC, ARQC and AAC data used for receipt details.
     */
    public interface IccWrapperFactory {
        PaymentDetailsIccWrapper create(PaymentDetails paymentDetails);
    }
}
