/*
 * Drives a chip-card refund through the reader and then the server as a chain of callbacks.
 * internalStart shows a processing prompt and then starts card processing on the accessory's card
 * module. That module's single listener routes each reader outcome to application selection, card
 * evaluation, voiding, fallback or an error. Once the card is identified and its scheme allowed,
 * an execute fragment built on the shared processor runs the next step. Its approval leads through
 * the remove-card prompt and removal detection to the completion prompt and returnSuccess. Most
 * steps update the transaction's public state or the internal workflow state before waiting on the
 * next callback.
 */
package io.mpos.payment.display;

import io.mpos.internal.processing.MposOperations;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.List;
import java.util.Locale;

/**
 * Offline approval by the reader is treated as an error, and a reader request for online
 * authorization leads to a void.
 */
public class PaymentIccRefundWorkflow extends AbstractPaymentWorkflow {

    /**
     * Displayer for every prompt this workflow shows itself. It is a separate object from the
     * DefaultPaymentTextDisplayer handed to the superclass.
     */
    private final PaymentTextDisplayer onlineHandler;
    /**
     * Called at each reader outcome to copy the matching cryptogram data block (ARQC, TC or AAC)
     * onto the transaction.
     */
    private final ReceiptDetailsApplier receiptDetailsApplier;
    /**
     * Created once from the context and later handed to the execute fragment in startPayment.
     */
    private AccessoryProcessor processor;
    private PaymentAccessory accessory;
    /**
     * Card module of the transaction's accessory. It starts the chip transaction, resumes it after
     * application selection and detects card removal.
     */
    private AbstractCardProcessingModule cardProcessingModule;

    public PaymentIccRefundWorkflow(MposOperations operations,
                                    Configuration configuration,
                                    Locale defaultLocale,
                                    DefaultTransaction transaction,
                                    WorkflowContext context,
                                    PaymentTextDisplayer onlineHandler,
                                    ReceiptDetailsApplier receiptDetailsApplier, Profiler profiler) {
        super(operations, configuration, defaultLocale, transaction, context, profiler,  new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());

        this.onlineHandler = onlineHandler;
        this.receiptDetailsApplier = receiptDetailsApplier;

        // These values are resolved once, here. The transaction must already carry its accessory
        // when the workflow is built, or the getCardProcessingModule call throws a
        // NullPointerException.
        processor = context.createProcessor(operations);
        accessory = transaction.getAccessory();
        cardProcessingModule = accessory.getCardProcessingModule();
    }

    /**
     * Publishes AWAITING_EXECUTION first. Card processing begins only after the processing prompt
     * has been shown; a display failure ends the workflow through errorTransaction instead.
     */
    private void startExecution() {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);

        onlineHandler.displayProcessingTransaction(accessory, transaction.getType(), this::startCardProcessing, this::errorTransaction);
    }

    /**
     * Called after the shopper picks an application. It shows the processing prompt again before
     * telling the card module which application to use, and any display failure goes to
     * handleError.
     */
    private void continueWithApplication(ApplicationInformation applicationInformation) {
        onlineHandler.displayProcessingTransaction(transaction.getAccessory(), transaction.getType(), () -> continueTransaction(applicationInformation), this::handleError);
    }

    /**
     * Reached when the reader requests online authorization. The parameter shadows the field, so
     * every value here is read from and written to this.transaction. The one exception is the
     * bypassed verification methods: they are taken from the parameter's payment details and added
     * to the field's. The ARQC data and the computed verification summary are stored before the
     * refund is voided as a card or terminal decline.
     */
    private void declineTransaction(DefaultTransaction transaction) {

        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");

        PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper(this.transaction.getPaymentDetails());
        receiptDetailsApplier.applyReceiptDetailsFromICCData(paymentDetailsIccWrapper.getDataArqc(), this.transaction);

        PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed = PaymentDetailsCustomerVerificationHelper.getCustomerVerificationDetailed(this.transaction);

        ((DefaultPaymentDetails)this.transaction.getPaymentDetails()).setCustomerVerificationDetailed(customerVerificationDetailed);
        ((DefaultPaymentDetails)this.transaction.getPaymentDetails()).addBypassedVerificationMethods(((DefaultPaymentDetails)transaction.getPaymentDetails()).getBypassedVerificationMethods());

        voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
    }

    /**
     * Adapter for display callbacks that report a status code and an error. Both arguments are
     * dropped and the no-argument errorTransaction() is used.
     */
    private void handleError(TransactionStatusDetailsCodes transactionStatusDetailsCode, MposError mposError) {
        errorTransaction();
    }

    /**
     * Shows the reader's candidate applications with a centered, localized selection prompt built
     * from the transaction. The state changes to AWAITING_APPLICATION_SELECTION before the request
     * is sent. A failure ends the workflow; a choice resumes it through continueWithApplication.
     */
    private void selectApplication(List<ApplicationInformation> applicationList) {

        LocalizationPromptParameters parameters = LocalizationPromptParameters.createFromTransaction(transaction, LocalizationPrompt.APPLICATION_SELECTION).build();
        String[] localizations = LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);

        transaction.propagateStateChange(TransactionState.AWAITING_APPLICATION_SELECTION);
        transaction.getAccessory().getInteractionModule().requestApplicationSelection(applicationList, localizations, new InteractionApplicationSelectionListener() {
            @Override
            public void failure(Accessory accessory, List<ApplicationInformation> applicationList, MposError error) {
                PaymentIccRefundWorkflow.this.errorTransaction();
            }

            @Override
            public void success(Accessory accessory, List<ApplicationInformation> applicationList, ApplicationInformation selectedApplication) {
                PaymentIccRefundWorkflow.this.continueWithApplication(selectedApplication);
            }
        });
    }

    /**
     * Hands the transaction to the card module with one listener that receives every reader event.
     * Processing-time measurement begins here, and the outcome callbacks report its end with a
     * label such as "declined" or "cancel".
     */
    private void startCardProcessing() {

        WhitelistAccessory whitelistAccessory = accessory.getWhitelistAccessory();
        // Without a whitelist accessory no counter is known, so null is passed to the module
        // rather than a default value.
        Integer transactionCounter = (whitelistAccessory != null) ? whitelistAccessory.getTransactionCounter() : null;

        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        cardProcessingModule.startTransaction(transaction, false, getAidEvaluator(), new CardProcessingStartTransactionListener() {
            @Override
            public void alternativeCard(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation, boolean alternative) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "alternative card");
                returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            }

            @Override
            public void approved(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");

                PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper(PaymentIccRefundWorkflow.this.transaction.getPaymentDetails());
                receiptDetailsApplier.applyReceiptDetailsFromICCData(paymentDetailsIccWrapper.getDataTc(), PaymentIccRefundWorkflow.this.transaction);

                // Reader approval is turned into ERROR_APPROVED_OFFLINE with an accessory error.
                // The TC data is still copied onto the transaction first.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_APPROVED_OFFLINE, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "The reader incorrectly approved the transaction offline"));
            }

            @Override
            public void cancel(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason cancelReason) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");

                PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)transaction.getPaymentDetails());
                receiptDetailsApplier.applyReceiptDetailsFromICCData(paymentDetailsIccWrapper.getDataAac(), transaction);

                // The AAC data is copied before the cancel reason is passed to the superclass's
                // handling.
                handleCancelReason(cancelReason);
            }

            @Override
            public boolean continueAfterIdentification(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                // Both queries answer false. Currency conversion is handled instead by
                // handleDcc(false, ...) in evaluateCard, after the scheme check.
                return false;
            }

            @Override
            public boolean dccSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                return false;
            }

            @Override
            public void declined(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");

                PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper(PaymentIccRefundWorkflow.this.transaction.getPaymentDetails());
                receiptDetailsApplier.applyReceiptDetailsFromICCData(paymentDetailsIccWrapper.getDataAac(), PaymentIccRefundWorkflow.this.transaction);

                voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
            }

            @Override
            public void emvError(PaymentAccessory paymentAccessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType errorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), ProcessingOnDeviceMeasurement.informationFromEmvError(transaction, errorType, fallbackStatus));

                handleEmvError(errorType, fallbackStatus);
            }

            @Override
            public void failure(PaymentAccessory paymentAccessory, DefaultTransaction transaction, MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);

                PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)transaction.getPaymentDetails());
                receiptDetailsApplier.applyReceiptDetailsFromICCData(paymentDetailsIccWrapper.getDataAac(), transaction);

                // A transaction already in ERROR keeps its own status code. Otherwise a low
                // battery maps to ERROR_TERMINAL_BATTERY_LOW and anything else to
                // ERROR_TERMINAL_ERROR. For example, ACCESSORY_BATTERY_LOW on a non-error
                // transaction ends with the battery code, while the same error on an ERROR
                // transaction keeps the transaction's code.
                if (transaction.getStatus() == TransactionStatus.ERROR) {
                    errorTransaction(transaction.getStatusDetails().getCode(), error);
                } else if (error.getErrorType() == ErrorType.ACCESSORY_BATTERY_LOW) {
                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW, error);
                } else {
                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                }
            }

            @Override
            public void identified(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {

                Log.t(PaymentIccRefundWorkflow.class.getSimpleName(), "got identified callback, now evaluating card");

                PaymentDetailsIccWrapper paymentDetailsIccWrapper = new PaymentDetailsIccWrapper(PaymentIccRefundWorkflow.this.transaction.getPaymentDetails());
                // ARQC data is applied before evaluation, so it is on the transaction whether the
                // card is then accepted or sent to fallback.
                receiptDetailsApplier.applyReceiptDetailsFromICCData(paymentDetailsIccWrapper.getDataArqc(), PaymentIccRefundWorkflow.this.transaction);

                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "evaluate card");
                PaymentIccRefundWorkflow.this.evaluateCard();
            }

            @Override
            public void manualApplicationSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                //ignored
            }

            @Override
            public void onlineAuthorization(PaymentAccessory paymentAccessory, DefaultTransaction transaction) {
                // The request for online authorization is not forwarded. The refund is declined
                // and voided through declineTransaction.
                declineTransaction(transaction);
            }

            @Override
            public void pinUpdate(PaymentAccessory accessory, DefaultTransaction transaction, PinInformation pinInformation, String[] updatedPinText) {
                onlineHandler.displayPinInformation(accessory, pinInformation);
            }

            @Override
            public void switchToShopperLanguage(List<Locale> currentLocales, List<Locale> transactionLocales, Runnable callback) {

                // The accessory passed here is the workflow's field, not the listener's
                // paymentAccessory parameter.
                performShopperLanguageSwitch(currentLocales, transactionLocales, accessory, callback);
            }

            @Override
            public void appSelection(PaymentAccessory paymentAccessory, DefaultTransaction transaction, List<ApplicationInformation> applicationList) {
                PaymentIccRefundWorkflow.this.selectApplication(applicationList);
            }

        }, transactionCounter, getBehaviors());
    }

    /**
     * Resumes the card module's transaction with the chosen application. Only a failure is handled
     * here, by ending the workflow with errorTransaction(); success does nothing further in this
     * listener.
     */
    private void continueWithAppSelection(ApplicationInformation applicationInformation) {

        cardProcessingModule.continueTransactionWithAppSelection(transaction, applicationInformation, new GenericOperationSuccessFailureListener() {
            public void handleFailure(PaymentAccessory accessory, MposError error) {
                PaymentIccRefundWorkflow.this.errorTransaction();
            }

            public void handleSuccess(PaymentAccessory accessory, DefaultTransaction transaction) {
                //nothing to do
            }

            // The generic callbacks arrive with Object arguments and are cast to the typed
            // handlers. A value of any other type would throw ClassCastException.
            @Override
            public void onOperationFailure(Object accessory, MposError error) {
                handleFailure((PaymentAccessory) accessory, error);
            }

            @Override
            public void onOperationSuccess(Object accessory, Object object) {
                handleSuccess((PaymentAccessory) accessory, (DefaultTransaction)object);
            }
        });
    }

    /**
     * Check made after identification: the processing options must allow the card's scheme for its
     * source. If they do, verification is recorded as NONE and the DCC step runs before
     * startPayment. If not, the workflow falls back with CARD_NOT_SUPPORTED, the same result as an
     * alternative card.
     */
    private void evaluateCard() {

        Log.d(PaymentIccRefundWorkflow.class.getSimpleName(), "evaluateCard");

        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();

        if (processingOptionsContainer.isSchemeAllowed(paymentDetails.getScheme(), paymentDetails.getSource())) {

            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
            handleDcc(false, this::startPayment);
        } else {
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
        }
    }

    private void continueTransaction(ApplicationInformation applicationInformation) {
        continueWithAppSelection(applicationInformation);
    }

    /**
     * Enters IN_PAYMENT and runs the execute fragment with the shared processor. Approval
     * continues to card removal and decline voids the refund. Failure and unableToGoOnline both
     * end in errorTransaction with the reported error.
     */
    private void startPayment() {
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);

        workflowFragment = fragmentFactory.createExecuteFragment(transaction, this, processor, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                awaitCardRemoval();
            }

            @Override
            public void decline() {
                voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
            }

            @Override
            public void failure(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void pending() {
                // A pending result is not accepted for a refund. It ends as
                // ERROR_SERVER_INVALID_RESPONSE with a matching server error.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE, new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "Server response indicated an invalid state"));
            }

            // No action is taken when the fragment reports a replacement transaction.
            @Override
            public void replaced(DefaultTransaction initial, DefaultTransaction replacement) {
            }

            @Override
            public void unableToGoOnline(MposError error) {
                errorTransaction(error);
            }
        });

        // The fragment is stored in workflowFragment before start() is called on it.
        workflowFragment.start();
    }

    /**
     * After approval, the workflow enters POST_PAYMENT and publishes AWAITING_CARD_REMOVAL. It
     * starts removal detection only once the remove-card prompt has been shown.
     */
    private void awaitCardRemoval() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        transaction.propagateStateChange(TransactionState.AWAITING_CARD_REMOVAL);
        onlineHandler.displayRemoveCardWithStatusAndType(accessory, transaction, this::waitForCardRemoval, this::errorTransaction);
    }

    private void waitForCardRemoval() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        cardProcessingModule.detectCardRemoval(new CardProcessingRemoveCardListener() {
            // A cancel during removal detection is ignored, leaving the workflow waiting. Only
            // success completes the refund, and a failure ends it with ERROR_TERMINAL_ERROR.
            @Override
            public void cancel(PaymentAccessory accessory, AbstractCardProcessingModule.CancelReason cancelReason) {
                // do nothing
            }

            @Override
            public void failure(PaymentAccessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void success(PaymentAccessory accessory) {
                PaymentIccRefundWorkflow.this.completeTransaction();
            }
        }, true);
    }

    /**
     * Last step: AWAITING_COMPLETION is published, and returnSuccess runs only from the completion
     * prompt's callback. No error path is passed for this display.
     */
    private void completeTransaction() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        onlineHandler.displayTransactionCompleted(accessory, transaction, this::returnSuccess);
    }

    /**
     * Entry point. It cancels the accessory's pending idle-screen timeout and records verification
     * as NONE before any card data arrives, then starts execution.
     */
    @Override
    protected void internalStart() {
        accessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();

        ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        startExecution();
    }
}
