/*
 * Runs a quick-chip chip charge on a payment accessory, from the first processing screen to the
 * final result. internalStart shows a processing screen, then startDeviceTransaction starts the
 * card module, whose listener callbacks drive the rest: application selection, DCC, PIN updates,
 * online authorization, fallbacks and errors. A terminal decline on a transaction flagged unable
 * to go online runs an execute fragment, then signature and identification fragments. The three
 * result methods (success, failure, abort) are overridden to go through completeAfterCardRemoval
 * and a transaction-completed screen before the superclass result. The accessory, the displayer
 * and the inherited transaction and workflowFragment fields are shared by every step.
 */
package io.mpos.payment.display;

import io.mpos.internal.processing.MposOperations;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.a.m.workflow.IdentificationFragment;
import io.mpos.a.m.workflow.SignatureVerificationFragment;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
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
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.TransactionFlags;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.List;
import java.util.Locale;

public class PaymentQuickChipIccChargeWorkflow extends AbstractPaymentWorkflow {

    private static final String TAG = PaymentQuickChipIccChargeWorkflow.class.getSimpleName();

    /**
     * Taken from the transaction at construction and used for every screen, card-module and
     * interaction call; completeAfterCardRemoval is the only place that checks it for null.
     */
    private AbstractPaymentAccessory paymentAccessory;
    /**
     * Shared helper built from the same MposOperations and passed to the execute and
     * identification fragments.
     */
    private AccessoryProcessor fragmentHelper;
    /**
     * Displayer supplied by the caller for every screen this class shows; the superclass is given
     * its own DefaultPaymentTextDisplayer instead.
     */
    private final PaymentTextDisplayer accessoryRouter;

    public PaymentQuickChipIccChargeWorkflow(
            MposOperations mposOperations,
            Configuration configuration,
            Locale locale,
            DefaultTransaction transaction,
            WorkflowContext workflowContext,
            AbstractImageHelper abstractImageHelper,
            PaymentTextDisplayer accessoryRouter,
            Profiler profiler) {
        // The superclass gets a fresh DefaultPaymentTextDisplayer and PaymentWorkflowHelperCommon,
        // so screens shown by inherited code do not go through accessoryRouter.
        super(mposOperations, configuration, locale, transaction, workflowContext, abstractImageHelper, profiler, new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());
        paymentAccessory = transaction.getAccessory();
        fragmentHelper = new AccessoryProcessor(mposOperations);
        this.accessoryRouter = accessoryRouter;
    }

    @Override
    protected void internalStart() {
        Log.t(TAG, "starting workflow: " + this);
        // Called before anything else is shown; the detailed customer verification is then reset
        // to NONE, and handleOnlineAuthorization overwrites it with the computed value.
        paymentAccessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        ((DefaultPaymentDetails)transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        startCardProcessing();
    }

    /**
     * Both arguments are ignored; used as the display-failure callback in continueWithApplication,
     * so any screen error there ends the transaction through errorTransaction.
     */
    private void onAccessoryError(Accessory accessory, MposError error) {
        errorTransaction();
    }

    @Override
    protected void returnAbortSuccess() {
        // The abort result is delayed until the card is out or was never present, then
        // onAccessoryAbort runs.
        completeAfterCardRemoval(this::onAccessoryAbort);
    }

    /**
     * The same three steps are shared by abort, failure and success: the state becomes
     * AWAITING_COMPLETION, the completed screen is shown, and only after it finishes is the
     * superclass result called.
     */
    private void onAccessoryAbort(Accessory accessory, Void result) {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        accessoryRouter.displayTransactionCompleted(paymentAccessory, transaction, this::returnAbortSuccessStep);
    }

    private void returnAbortSuccessStep() {
        super.returnAbortSuccess();
    }

    @Override
    protected void returnFailure(MposError error) {
        // The error is captured in the lambda because the card-removal listener receives only the
        // accessory and a Void result.
        completeAfterCardRemoval((accessory, result) -> onAccessoryFailure(error, accessory, result));
    }

    /**
     * Also called directly by failWithCodes with a null result, skipping the removal wait.
     */
    private void onAccessoryFailure(MposError error, Accessory accessory, Void result) {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        accessoryRouter.displayTransactionCompleted(paymentAccessory, transaction, () -> failWithError(error));
    }

    private void failWithError(MposError error) {
        super.returnFailure(error);
    }

    @Override
    protected void returnSuccess() {
        // Success is delayed the same way as abort and failure, so the completed screen always
        // follows any removal prompt.
        completeAfterCardRemoval(this::onAccessorySuccess);
    }

    private void onAccessorySuccess(Accessory source, Void result) {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        accessoryRouter.displayTransactionCompleted(paymentAccessory, transaction, this::returnSuccessStep);
    }

    private void returnSuccessStep() {
        super.returnSuccess();
    }

    /**
     * The transaction is marked AWAITING_EXECUTION before the processing screen; the device
     * transaction starts only once that screen succeeds, and a display error ends through
     * errorTransaction.
     */
    private void startCardProcessing() {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);

        accessoryRouter.displayProcessingTransaction(paymentAccessory, transaction.getType(), this::startDeviceTransaction, this::errorTransaction);
    }

    private void startDeviceTransaction() {
        WhitelistAccessory whitelistAccessory = paymentAccessory.getWhitelistAccessory();
        // With no whitelist accessory the counter passed to startTransaction is null rather than a
        // number.
        Integer transactionCounter = (whitelistAccessory != null) ? whitelistAccessory.getTransactionCounter() : null;

        // The on-device measurement begun here is ended by each callback that finishes device
        // processing (failure, cancel, EMV error, approved, declined, identified, alternative
        // card, online authorization); prompt callbacks such as appSelection or pinUpdate leave it
        // open.
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());

        // The anonymous listener is the control centre of the card phase: each device outcome
        // below decides whether the workflow errors, voids, falls back, goes online or continues
        // on the accessory.
        paymentAccessory.getCardProcessingModule().startTransaction(transaction, pinBypassAllowed(), getAidEvaluator(), new CardProcessingStartTransactionListener() {
            @Override
            public void failure(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", defaultTransaction);
                // Receipt fields are filled from the AAC data that the card produced before the
                // status code is chosen.
                IccPaymentHelper.fillReceiptDetailsFromIcc(new PaymentDetailsIccWrapper((DefaultPaymentDetails) defaultTransaction.getPaymentDetails()).getDataAac(), defaultTransaction);
                // Every device failure maps to ERROR_TERMINAL_ERROR except a low-battery accessory
                // error, which maps to ERROR_TERMINAL_BATTERY_LOW.
                TransactionStatusDetailsCodes statusCode = TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;
                if (error.getErrorType() == ErrorType.ACCESSORY_BATTERY_LOW) {
                    statusCode = TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW;
                }
                errorTransaction(statusCode, error);
            }

            @Override
            public void cancel(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, AbstractCardProcessingModule.CancelReason cancelReason) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                IccPaymentHelper.fillReceiptDetailsFromIcc(new PaymentDetailsIccWrapper((DefaultPaymentDetails) defaultTransaction.getPaymentDetails()).getDataAac(), defaultTransaction);
                // The cancel reason is handed to the inherited handler after the AAC receipt data
                // is recorded.
                handleCancelReason(cancelReason);
            }

            @Override
            public void emvError(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
                // The measurement text is derived from the EMV error type and fallback status
                // before the inherited handler decides how to proceed.
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), ProcessingOnDeviceMeasurement.informationFromEmvError(defaultTransaction, emvErrorType, fallbackStatus));
                handleEmvError(emvErrorType, fallbackStatus);
            }

            @Override
            public boolean dccSelection(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                // The DCC request is handled by inherited code and the callback always answers
                // true so the device carries on.
                handleIccWorkflowDccRequestAndContinue();
                return true;
            }

            @Override
            public void appSelection(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, List<ApplicationInformation> applications) {
                selectApplication(applications);
            }

            @Override
            public void approved(PaymentAccessory accessory, DefaultTransaction defaultTransaction) {
                // an offline approval is not expected in this workflow and is treated as an error
                Log.d(TAG, "Transaction falsely approved offline. Voiding transaction");
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                // Receipt data here comes from the TC of the workflow's own transaction field, and
                // the result is an error with ERROR_APPROVED_OFFLINE rather than a success.
                IccPaymentHelper.fillReceiptDetailsFromIcc(new PaymentDetailsIccWrapper(transaction.getPaymentDetails()).getDataTc(), transaction);
                errorTransaction(
                        TransactionStatusDetailsCodes.ERROR_APPROVED_OFFLINE,
                        new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Transaction was incorrectly approved online")
                );
            }

            @Override
            public void declined(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                Log.d(TAG, "Terminal declined");
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");
                // A decline leads online only when the transaction is flagged unable to go online;
                // otherwise it is voided with the first-generation AC decline code after recording
                // the AAC receipt data.
                if (transaction.isUnableToGoOnline()) {
                    goOnline();
                } else {
                    IccPaymentHelper.fillReceiptDetailsFromIcc(new PaymentDetailsIccWrapper((DefaultPaymentDetails) defaultTransaction.getPaymentDetails()).getDataAac(), transaction);
                    voidTransaction(
                            TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED_1ST_GEN_AC
                    );
                }
            }

            @Override
            public void onlineAuthorization(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                handleOnlineAuthorization(defaultTransaction);
            }

            @Override
            public boolean continueAfterIdentification(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                // The device continues only when the configured processing options allow the
                // card's scheme from its source; the answer comes straight from the configuration
                // each time.
                return getConfiguration().getProcessingOptionsContainer().isSchemeAllowed(defaultTransaction.getPaymentDetails().getScheme(), defaultTransaction.getPaymentDetails().getSource());
            }

            @Override
            public void identified(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
                // Ends the measurement and returns a CARD_NOT_SUPPORTED fallback, as
                // alternativeCard does.
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "card not supported");
                returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            }

            @Override
            public void manualApplicationSelection(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction) {
            }

            @Override
            public void pinUpdate(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, PinInformation pinInformation, String[] localizedTexts) {
                // Only the PIN information is shown through the router; the localized texts from
                // the device are not used.
                accessoryRouter.displayPinInformation(paymentAccessory, pinInformation);
            }

            @Override
            public void alternativeCard(PaymentAccessory paymentAccessory, DefaultTransaction defaultTransaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation, boolean pinRequested) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "alternative card");
                returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            }

            @Override
            public void switchToShopperLanguage(List<Locale> shopperAllowedLanguages, List<Locale> customerAcceptedLanguages, Runnable callback) {
                // The switch is delegated to the inherited helper with this workflow's accessory;
                // the callback resumes the device flow.
                performShopperLanguageSwitch(shopperAllowedLanguages, customerAcceptedLanguages, paymentAccessory, callback);
            }
        }, transactionCounter, getBehaviors());
    }

    /**
     * Builds centered localized selection texts from the transaction, sets
     * AWAITING_APPLICATION_SELECTION, then lets the shopper pick on the accessory; a pick
     * continues the device flow and any selection error ends the transaction.
     */
    private void selectApplication(List<ApplicationInformation> applications) {
        LocalizationPromptParameters promptParameters = LocalizationPromptParameters.createFromTransaction(transaction, LocalizationPrompt.APPLICATION_SELECTION).build();
        String[] localizedSelectionTexts = LocalizationServer.getInstance().getCenteredLocalizationArray(promptParameters);

        transaction.propagateStateChange(TransactionState.AWAITING_APPLICATION_SELECTION);

        paymentAccessory.getInteractionModule().requestApplicationSelection(applications, localizedSelectionTexts, new InteractionApplicationSelectionListener() {
            @Override
            public void success(Accessory paymentAccessory, List<ApplicationInformation> applicationInformations, ApplicationInformation selectedApplication) {
                continueWithApplication(selectedApplication);

            }

            @Override
            public void failure(Accessory paymentAccessory, List<ApplicationInformation> applicationInformations, MposError error) {
                errorTransaction();
            }
        });
    }

    private void continueWithApplication(ApplicationInformation selectedApplication) {
        // A processing screen is shown first; the chosen application is sent to the device only
        // after that screen succeeds.
        accessoryRouter.displayProcessing(paymentAccessory, () -> retryAppSelection(selectedApplication), this::onAccessoryError);
    }

    private void retryAppSelection(ApplicationInformation selectedApplication) {
        continueWithAppSelection(selectedApplication);
    }

    private void continueWithAppSelection(ApplicationInformation selectedApplication) {
        // Only a failure is acted on here; after success the device reports its next outcome
        // through the listener given to startTransaction.
        paymentAccessory.getCardProcessingModule().continueTransactionWithAppSelection(transaction, selectedApplication, new GenericOperationSuccessFailureListener<PaymentAccessory, DefaultTransaction>() {
            @Override
            public void onOperationFailure(PaymentAccessory accessory, final MposError error) {
                errorTransaction();
            }

            @Override
            public void onOperationSuccess(PaymentAccessory accessory, DefaultTransaction result) {
                // handled in transaction calls
            }
        });
    }

    /**
     * The parameter shadows the field: the workflow's own transaction gets the approval type and
     * verification result, while the device transaction supplies the ARQC receipt data and the
     * bypassed verification methods that are merged in.
     */
    private void handleOnlineAuthorization(DefaultTransaction transaction) {
        Log.d(TAG, "Terminal requires online authorization");
        this.transaction.setApprovalType(TransactionFlags.ApprovalType.ONLINE);
        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "online auth");
        IccPaymentHelper.fillReceiptDetailsFromIcc(new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getDataArqc(), transaction);
        // The detailed verification is computed from the workflow transaction, replacing the NONE
        // set in internalStart.
        PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed = PaymentDetailsCustomerVerificationHelper.getCustomerVerificationDetailed(this.transaction);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).setCustomerVerificationDetailed(customerVerificationDetailed);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).addBypassedVerificationMethods(((DefaultPaymentDetails) transaction.getPaymentDetails()).getBypassedVerificationMethods());

        Log.d(TAG, "Starting QuickChip workflow by reporting unable to go online");

        // The inherited accessory step runs with false, so the card phase continues on the device
        // instead of an online call from here; goOnline is reached only from the declined
        // callback.
        step3_2_executeOnAccessory(false);
    }


    /**
     * Moves the workflow to IN_PAYMENT and replaces the current fragment with an execute fragment:
     * approved or pending go to handleTransactionStatus, decline voids, a failure errors with its
     * error, and unable to go online errors with ERROR_SERVER_UNAVAILABLE.
     */
    private void goOnline() {
        Log.d(TAG, "Going online");
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        workflowFragment = fragmentFactory.createExecuteFragment(transaction, this, fragmentHelper, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                handleTransactionStatus();
                return;
            }

            @Override
            public void decline() {
                voidAndFail();
                return;
            }

            @Override
            public void pending() {
                handleTransactionStatus();
                return;
            }

            @Override
            public void replaced(DefaultTransaction replacedTransaction, DefaultTransaction replacementTransaction) {
                return;
            }

            @Override
            public void failure(MposError error) {
                errorTransaction(error);
                return;
            }

            @Override
            public void unableToGoOnline(MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_UNAVAILABLE, error);
                return;
            }
        });
        // The fragment must be stored in workflowFragment before start so the inherited code sees
        // the current stage.
        workflowFragment.start();
    }

    /**
     * Maps the server status: PENDING needs a signature, APPROVED or ACCEPTED completes, and any
     * other status, for example DECLINED, is voided with the AAC receipt data.
     */
    private void handleTransactionStatus() {
        if (transaction.getStatus() == TransactionStatus.PENDING) {
            requestSignature();
        } else if (transaction.getStatus() == TransactionStatus.APPROVED || transaction.getStatus() == TransactionStatus.ACCEPTED) {
            completeApproved();
        } else {
            voidAndFail();
        }
    }

    private void voidAndFail() {
        // The AAC is recorded on the receipt before voiding, matching the device-decline path.
        IccPaymentHelper.fillReceiptDetailsFromIcc(new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails()).getDataAac(), transaction);
        voidTransaction();
    }

    /**
     * Moves to POST_PAYMENT and AWAITING_COMPLETION before the overridden returnSuccess, which
     * still waits for card removal.
     */
    private void completeApproved() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        returnSuccess();
    }

    private void requestSignature() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        // Runs before the signature check, so any change it makes to the payment details is seen
        // by requiresSignature.
        applyServerBasedCvmRequirement();

        if (!((DefaultPaymentDetails) transaction.getPaymentDetails()).requiresSignature()) {
            finishPostPayment();
            return;
        }

        // The capture result goes to onSignatureResult; a fragment error is stored on the
        // transaction before errorTransaction so the failure carries it.
        workflowFragment = fragmentFactory.createSignatureCaptureFragment(transaction, this, abstractImageHelper, this::onSignatureResult, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                transaction.setError(error);
                errorTransaction();
                return;
            }
        });
        workflowFragment.start();
    }

    /**
     * A rejected signature is recorded as a merchant abort with ABORTED_MERCHANT_ABORTED rather
     * than a failure.
     */
    private void onSignatureResult(boolean verified) {
        if (verified) {
            Log.d(TAG, "signature verified, we continue now");
            finishPostPayment();
        } else {
            Log.d(TAG, "signature was NOT verified, aborting now");
            transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant"));
            abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
        }
    }

    private void finishPostPayment() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        // When no customer identification is required the workflow finalizes at once; otherwise a
        // verification fragment asks first and reports to onIdentificationResult.
        if (!IccPaymentHelper.requiresCustomerIdentification(transaction)) {
            step6_finalize();
            return;
        }

        workflowFragment = new SignatureVerificationFragment(this.transaction, this, this::onIdentificationResult, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                transaction.setError(error);
                errorTransaction();
                return;
            }
        }, new PaymentWorkflowHelperCommon());
        workflowFragment.start();
    }

    /**
     * Runs the identification fragment: approval returns success, decline returns a failure with
     * whatever error the transaction already holds, and a fragment error ends through
     * errorTransaction with that error.
     */
    protected void verifyIdentification() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        workflowFragment = new IdentificationFragment(this.transaction, this, this.fragmentHelper, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                returnSuccess();
                return;
            }

            @Override
            public void decline() {
                returnFailure(transaction.getError());
                return;
            }

            @Override
            public void failure(MposError error) {
                errorTransaction(error);
                return;
            }
        }, new PaymentWorkflowHelperCommon());
        workflowFragment.start();
    }

    /**
     * A confirmed check moves on to the identification fragment; a rejection aborts as a merchant
     * abort with its own message.
     */
    private void onIdentificationResult(boolean verified) {
        if (verified) {
            verifyIdentification();
        } else {
            Log.d(TAG, "identification was NOT verified, aborting now");
            transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant during identification stage"));
            abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
        }
    }

    /**
     * Receives the code and error from the display-failure callbacks of the three removal screens,
     * through failWithTerminalCodes and failWithDeviceCodes or directly.
     */
    private void failWithCodes(TransactionStatusDetailsCodes codes, MposError error) {
        // A removal screen could not be shown. The error is recorded with its code, as
        // errorTransaction does, and the failure completes without that screen: returnFailure
        // would show it again while the card is still in.
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.getStatusDetails().setCode(codes);
        transaction.setError(error);
        // Passing a null result is accepted because onAccessoryFailure ignores the accessory and
        // result.
        onAccessoryFailure(error, paymentAccessory, null);
    }

    private void completeAfterCardRemoval(GenericOperationSuccessListener<Accessory, Void> listener) {
        // The removal step is needed only when an accessory exists and reports a card inside;
        // otherwise the listener runs immediately.
        if (paymentAccessory != null && paymentAccessory.isCardPresent()) {
            // The prompt type picks one of three screens, and AWAITING_CARD_REMOVAL is set before
            // any of them is shown.
            LocalizationPrompt prompt = getCardRemovalPrompt(true);
            transaction.propagateStateChange(TransactionState.AWAITING_CARD_REMOVAL);

            switch (prompt) {
                case REMOVE_CARD_WITH_STATUS:
                    // Each branch waits for removal only after its screen succeeds; a display
                    // error goes to failWithCodes.
                    accessoryRouter.displayRemoveCardWithStatusAndType(paymentAccessory, transaction, () -> retryCardRemoval(listener), this::failWithTerminalCodes);
                    break;
                case COMPLETED_WITH_STATUS:
                    // This branch shows a processing-completed screen instead of a removal prompt,
                    // then waits for removal in the same way.
                    accessoryRouter.displayProcessingCompleted(paymentAccessory, transaction, () -> awaitCardRemoval(listener), this::failWithDeviceCodes);
                    break;
                case REMOVE_CARD:
                    accessoryRouter.displayRemoveCard(paymentAccessory, transaction, () -> retryAfterCardRemoval(listener), this::failWithCodes);
                    break;
                default:
                    break;
            }
        } else {
            // Called synchronously with a null result, so the completed screen and the superclass
            // result follow without any wait.
            listener.onOperationSuccess(paymentAccessory, null);
        }
    }

    /**
     * The three wrappers behave the same: each one belongs to one prompt branch and forwards to
     * waitForCardRemoval.
     */
    private void retryAfterCardRemoval(GenericOperationSuccessListener listener) {
        waitForCardRemoval(listener);
    }

    private void retryCardRemoval(GenericOperationSuccessListener listener) {
        waitForCardRemoval(listener);
    }

    private void awaitCardRemoval(GenericOperationSuccessListener listener) {
        waitForCardRemoval(listener);
    }

    /**
     * Removal success runs the pending listener; a detection failure goes to returnFailure, which
     * reenters completeAfterCardRemoval, so if the card is still present the removal prompt is
     * shown again, and if not the failure completes at once.
     */
    private void waitForCardRemoval(GenericOperationSuccessListener<Accessory, Void> listener) {
        paymentAccessory.getCardProcessingModule().detectCardRemoval(new CardProcessingRemoveCardListener() {
            @Override
            public void success(final PaymentAccessory paymentAccessory) {
                listener.onOperationSuccess(paymentAccessory, null);
            }

            @Override
            public void failure(final PaymentAccessory source, final MposError error) {
                returnFailure(error);
            }

            @Override
            public void cancel(PaymentAccessory source, AbstractCardProcessingModule.CancelReason reason) {
            }
        }, true);
    }

    /**
     * Display-failure callback for the processing-completed branch; it only forwards to
     * failWithCodes.
     */
    private void failWithDeviceCodes(TransactionStatusDetailsCodes codes, MposError error) {
        failWithCodes(codes, error);
    }

    /**
     * Display-failure callback for the remove-card-with-status branch; it only forwards to
     * failWithCodes.
     */
    private void failWithTerminalCodes(TransactionStatusDetailsCodes codes, MposError error) {
        failWithCodes(codes, error);
    }

}
