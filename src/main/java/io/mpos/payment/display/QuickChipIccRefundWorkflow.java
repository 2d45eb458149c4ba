/*
 * Runs a chip-card refund by starting the reader's EMV flow as a charge, then switching the
 * transaction to a refund once the card reports an outcome. beginExecution shows a processing
 * prompt, and startIccTransaction then gives one listener to the card processing module. That
 * listener's callbacks select an application, fall back, fail, or, after an approval or decline,
 * pass through checkOnlinePin into the execute fragment that contacts the server. Exits through
 * the overridden returnSuccess, returnFailure and returnAbortSuccess wait for the card to leave
 * the reader and show a completion prompt before the superclass version runs.
 */
package io.mpos.payment.display;

import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.payment.display.text.PaymentTextDisplayer;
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
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extends the shared payment workflow and overrides its three completion hooks, so any caller of
 * them gets card removal and a completion prompt before the base behaviour.
 */
public class QuickChipIccRefundWorkflow extends AbstractPaymentWorkflow {

    /**
     * Displayer passed in by the caller and used for every prompt this class shows itself; the
     * superclass gets its own DefaultPaymentTextDisplayer from the constructor instead.
     */
    private final PaymentTextDisplayer actions;

    /**
     * Taken from the transaction at construction and used by the card-processing, display,
     * interaction and PIN-readiness calls; only removeCardThen checks it for null.
     */
    private AbstractPaymentAccessory accessory;
    /**
     * Passed to the execute fragment created in goOnline; built once from the same operations
     * object the superclass receives.
     */
    private AccessoryProcessor authHelper;

    /**
     * Maps a CVM that combines PIN and signature to its PIN-only form; remapCustomerVerification
     * applies it first, so the debit check that follows sees the reduced value.
     */
    private static final Map<PaymentDetailsCustomerVerificationDetailed, PaymentDetailsCustomerVerificationDetailed> CVM_REMAP = createCvmRemapping();

    /**
     * CVMs kept unchanged for debit and UnionPay cards; remapCustomerVerification replaces any
     * other CVM on those schemes with PIN_ONLINE.
     */
    private static final EnumSet<PaymentDetailsCustomerVerificationDetailed> SUPPORTED_DEBIT_CVMS = EnumSet.of(PaymentDetailsCustomerVerificationDetailed.NONE,
                                                                                                               PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT,
                                                                                                               PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED,
                                                                                                               PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE);

    public QuickChipIccRefundWorkflow(final MposOperations operations,
                                      final Configuration configuration,
                                      final Locale locale,
                                      final DefaultTransaction transaction,
                                      final WorkflowContext workflowContext,
                                      final PaymentTextDisplayer actions,
                                      final Profiler profiler) {
        // The base class gets a fresh default displayer and common helper, while the caller's
        // displayer is kept in actions for this class's own prompts.
        super(operations, configuration, locale, transaction, workflowContext, profiler, new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());
        this.actions = actions;
        this.accessory = transaction.getAccessory();
        this.authHelper = new AccessoryProcessor(operations);
    }

    private void beginExecution() {
        // The state is set before the processing prompt; the card flow starts only when the prompt
        // reports success, and a prompt failure goes straight to errorTransaction.
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        actions.displayProcessingTransaction(accessory, transaction.getType(), () -> startIccTransaction(), this::errorTransaction);
    }

    private void continueWithSelectedApp(final ApplicationInformation application) {
        continueWithAppSelection(application);
    }

    private void removeCardAndContinue(final GenericOperationSuccessListener<Accessory, Void> listener) {
        awaitCardRemoval(listener);
    }

    private void startIccTransaction() {
        WhitelistAccessory whitelistAccessory = accessory.getWhitelistAccessory();

        // With no whitelist accessory the counter stays null and is passed to startTransaction as
        // null.
        final Integer transactionCounter = whitelistAccessory != null ? whitelistAccessory.getTransactionCounter() : null;
        // The card flow always starts as a charge. Callbacks that end or advance it call
        // setRefundType to switch it back to REFUND; onlineAuthorization, pinUpdate, appSelection,
        // dccSelection and the language switch leave the type as it is.
        transaction.setType(TransactionType.CHARGE);

        // Starts on-device timing; each outcome callback below ends it with its own label, such as
        // approved, cancel or card not supported.
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        // The false flag, the AID evaluator, the counter and the behaviours come from this
        // workflow; the anonymous listener receives every card-side event.
        accessory.getCardProcessingModule().startTransaction(
                transaction,
                false,
                getAidEvaluator(),
                new CardProcessingStartTransactionListener() {
                    @Override
                    public void appSelection(final PaymentAccessory accessory,
                                             final DefaultTransaction transaction,
                                             final List<ApplicationInformation> applications) {
                        // Delegates to selectApplication, which asks the shopper through the
                        // interaction module and resumes the card flow with the choice.
                        selectApplication(applications);
                    }

                    @Override
                    public boolean continueAfterIdentification(PaymentAccessory accessory, DefaultTransaction transaction) {
                        final ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
                        PaymentDetailsScheme scheme = transaction.getPaymentDetails().getScheme();
                        // Returning false stops the card flow when the processing options reject
                        // this scheme and source pair.
                        if (!processingOptionsContainer.isSchemeAllowed(scheme, transaction.getPaymentDetails().getSource())) {
                            return false;
                        }

                        // Only non-debit schemes get the overwrite-to-refund flag; debit schemes
                        // skip it and later go through the debit CVM rules in
                        // remapCustomerVerification.
                        if (!scheme.isDebit()) {
                            transaction.setOverwriteTypeToRefund(true);
                        }

                        return true;
                    }

                    @Override
                    public boolean dccSelection(PaymentAccessory accessory, DefaultTransaction transaction) {
                        // Starts DCC handling and tells the card flow to continue in every case.
                        handleIccWorkflowDccRequestAndContinue();
                        return true;
                    }

                    @Override
                    public void manualApplicationSelection(final PaymentAccessory accessory,
                                                           final DefaultTransaction transaction) {
                    }

                    @Override
                    public void approved(final PaymentAccessory accessory,
                                         final DefaultTransaction transaction) {
                        Log.d("PaymentQuickChipIccRefundWorkflow", "Got approved transaction, normally coming in for credit approvals");
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                        // Assumes the payment details are DefaultPaymentDetails; the cast throws
                        // ClassCastException otherwise, and each wrapper built in this class
                        // relies on the same cast.
                        final PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)transaction.getPaymentDetails());

                        // Receipt fields come from the TC data on approval, from the AAC data on
                        // cancel, decline and failure, and from the ARQC data on the
                        // online-authorization path.
                        IccPaymentHelper.fillReceiptDetailsFromIcc(iccWrapper.getDataTc(), transaction);

                        // When the card produced a TC but no ARQC, the TC is copied into the ARQC
                        // slot; an ARQC that is already present is left unchanged.
                        if (iccWrapper.getDataTc() != null && iccWrapper.getDataArqc() == null) {
                            iccWrapper.setDataArqc(iccWrapper.getDataTc());
                        }
                        // The type goes back to REFUND before the CVM and online-PIN decision; a
                        // terminal approval and a terminal decline take this same route to the
                        // server.
                        setRefundType();
                        checkOnlinePin();
                    }

                    @Override
                    public void cancel(final PaymentAccessory accessory,
                                       final DefaultTransaction transaction,
                                       final AbstractCardProcessingModule.CancelReason reason) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                        final PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)transaction.getPaymentDetails());

                        IccPaymentHelper.fillReceiptDetailsFromIcc(iccWrapper.getDataAac(), transaction);

                        setRefundType();
                        // handleCancelReason receives the reader's reason after the receipt is
                        // filled from the AAC data.
                        handleCancelReason(reason);
                    }

                    @Override
                    public void declined(final PaymentAccessory accessory,
                                         final DefaultTransaction transaction) {
                        Log.d("PaymentQuickChipIccRefundWorkflow", "Terminal declined");
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "declined");
                        final PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)transaction.getPaymentDetails());

                        IccPaymentHelper.fillReceiptDetailsFromIcc(iccWrapper.getDataAac(), transaction);

                        setRefundType();
                        checkOnlinePin();
                    }

                    @Override
                    public void failure(final PaymentAccessory accessory,
                                        final DefaultTransaction transaction,
                                        final MposError error) {
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                        final PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)transaction.getPaymentDetails());
                        IccPaymentHelper.fillReceiptDetailsFromIcc(iccWrapper.getDataAac(), transaction);

                        // ERROR_TERMINAL_ERROR is the default code. Example: an
                        // ACCESSORY_BATTERY_LOW error gives ERROR_TERMINAL_BATTERY_LOW, and every
                        // other error type keeps ERROR_TERMINAL_ERROR.
                        TransactionStatusDetailsCodes statusDetailsCode = TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;

                        if (error.getErrorType() == ErrorType.ACCESSORY_BATTERY_LOW) {
                            statusDetailsCode = TransactionStatusDetailsCodes.ERROR_TERMINAL_BATTERY_LOW;
                        }
                        setRefundType();
                        errorTransaction(statusDetailsCode, error);
                    }

                    @Override
                    public void onlineAuthorization(final PaymentAccessory accessory,
                                                    final DefaultTransaction transaction) {
                        // Works on this workflow's transaction field; the callback's transaction
                        // is used only to copy its bypassed verification methods.
                        goOnlineForAuthorization(transaction);
                    }

                    @Override
                    public void pinUpdate(final PaymentAccessory accessory,
                                          final DefaultTransaction transaction,
                                          final PinInformation pinInformation,
                                          final String[] fittedText) {
                        // Only forwards PIN progress to the displayer; the fitted text is not
                        // used.
                        actions.displayPinInformation(accessory, pinInformation);
                    }

                    @Override
                    public void identified(PaymentAccessory accessory, DefaultTransaction transaction) {
                        setRefundType();
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "card not supported");
                        // A card that stops at identification is treated as unsupported and sent
                        // down the fallback path.
                        returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
                    }

                    @Override
                    public void alternativeCard(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation, boolean isCompatible) {
                        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "alternative card");
                        setRefundType();
                        // Any alternative card type, compatible or not, falls back as unsupported.
                        returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
                    }

                    @Override
                    public void emvError(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
                        // The profiler gets an error description built from the EMV error and
                        // fallback status before the base handler acts on them.
                        ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), ProcessingOnDeviceMeasurement.informationFromEmvError(transaction, emvErrorType, fallbackStatus));
                        setRefundType();
                        handleEmvError(emvErrorType, fallbackStatus);
                    }

                    @Override
                    public void switchToShopperLanguage(final List<Locale> shopperLocales,
                                                        final List<Locale> availableLocales,
                                                        final Runnable continuation) {
                        // Uses the accessory field, since this callback has no accessory
                        // parameter; the continuation is passed on unchanged.
                        performShopperLanguageSwitch(shopperLocales, availableLocales, accessory, continuation);
                    }
                },
                transactionCounter, getBehaviors());
    }

    private void goOnlineForAuthorization(final DefaultTransaction transaction) {
        Log.d("PaymentQuickChipIccRefundWorkflow", "Terminal requires online authorization");
        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "online auth");
        // terminal responded with go online - try continuing
        final PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)this.transaction.getPaymentDetails());
        // Receipt data on this path comes from the ARQC the card produced for its online request.
        IccPaymentHelper.fillReceiptDetailsFromIcc(iccWrapper.getDataArqc(), this.transaction);

        // The detailed CVM is recomputed from the transaction and stored, then the bypassed
        // methods from the callback's transaction are added to this workflow's payment details.
        PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed = PaymentDetailsCustomerVerificationHelper.getCustomerVerificationDetailed(this.transaction);
        ((DefaultPaymentDetails)this.transaction.getPaymentDetails()).setCustomerVerificationDetailed(customerVerificationDetailed);
        ((DefaultPaymentDetails) this.transaction.getPaymentDetails()).addBypassedVerificationMethods(((DefaultPaymentDetails) transaction.getPaymentDetails()).getBypassedVerificationMethods());
        Log.d("PaymentQuickChipIccRefundWorkflow", "Starting QuickChip workflow by reporting unable to go online");
        // Passing false is the report that the terminal cannot go online, which the log line above
        // names as the start of the QuickChip path.
        step3_2_executeOnAccessory(false);
    }

    private void failWithCodes(final TransactionStatusDetailsCodes statusDetailsCodes, final MposError e) {
        // The remove-card prompt could not be shown. The error is recorded with its code, as
        // errorTransaction does, and the failure completes without that prompt: this class's
        // returnFailure would show it again while the card is still in.
        transaction.setStatus(TransactionStatus.ERROR);
        transaction.getStatusDetails().setCode(statusDetailsCodes);
        transaction.setError(e);
        // The null result matches what removeCardThen's listener receives when no card needs
        // removing.
        failAfterAccessory(e, accessory, null);
    }

    private void selectApplication(final List<ApplicationInformation> applications) {
        // The prompt parameters are built from the transaction and then centred by the
        // localization server for the reader's display.
        LocalizationPromptParameters parameters = LocalizationPromptParameters.createFromTransaction(transaction, LocalizationPrompt.APPLICATION_SELECTION).build();

        String[] localizedMessage = LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
        // The state changes before the request, so observers see the wait while the shopper
        // chooses.
        transaction.propagateStateChange(TransactionState.AWAITING_APPLICATION_SELECTION);

        accessory.getInteractionModule().requestApplicationSelection(applications,
                                                                     localizedMessage,
                                                                     new InteractionApplicationSelectionListener() {

                                                                         @Override
                                                                         public void success(final Accessory accessory,
                                                                                             final List<ApplicationInformation> applications,
                                                                                             final ApplicationInformation selectedApplication) {
                                                                             // The choice passes through a processing prompt
                                                                             // before the card flow resumes.
                                                                             continueWithApplication(selectedApplication);
                                                                         }

                                                                         @Override
                                                                         public void failure(final Accessory accessory,
                                                                                             final List<ApplicationInformation> applications,
                                                                                             final MposError error) {
                                                                             // Any selection failure ends the transaction through
                                                                             // the no-argument errorTransaction; the error object
                                                                             // is not forwarded.
                                                                             errorTransaction();
                                                                         }
                                                                     });
    }

    private void continueWithApplication(final ApplicationInformation application) {
        // Prompt success resumes the card flow with the chosen application; a prompt failure goes
        // to handleAccessoryFailure, which also ends in errorTransaction.
        actions.displayProcessing(accessory, () -> continueWithSelectedApp(application), (accessory, error) -> handleAccessoryFailure(accessory, error));
    }

    private void continueWithAppSelection(final ApplicationInformation application) {
        accessory.getCardProcessingModule().continueTransactionWithAppSelection(transaction, application, new GenericOperationSuccessFailureListener<PaymentAccessory, DefaultTransaction>() {
            // Nothing is done on success; the workflow moves on only through its other callbacks.
            @Override
            public void onOperationSuccess(final PaymentAccessory resultItem,
                                           final DefaultTransaction result) {
            }

            @Override
            public void onOperationFailure(final PaymentAccessory relatedItem,
                                           final MposError error) {
                errorTransaction();
            }
        });
    }

    /**
     * Fills CVM_REMAP once with two entries: offline plaintext PIN and offline enciphered PIN,
     * each with signature, mapped to the same PIN form without signature.
     */
    private static Map<PaymentDetailsCustomerVerificationDetailed, PaymentDetailsCustomerVerificationDetailed> createCvmRemapping() {
        final Map<PaymentDetailsCustomerVerificationDetailed, PaymentDetailsCustomerVerificationDetailed> map = new HashMap<>();
        map.put(PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT_AND_SIGNATURE, PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_PLAINTEXT);
        map.put(PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE, PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED);
        return map;
    }

    private void failWithError(final MposError e) {
        // Calls the superclass directly, because this class's returnFailure would start card
        // removal again and loop back here.
        super.returnFailure(e);
    }

    private void failAfterAccessory(final MposError e, final Accessory accessory, final Void resultItem) {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        // With OVERRIDE_DEFAULT_TERMINAL_PROMPTS the completion prompt shows CHARGE, otherwise the
        // transaction's current type; once the prompt finishes, the base failure runs.
        actions.displayCompletedWithStatus(transaction.getAccessory(), transaction, hasOverrideBehavior() ? TransactionType.CHARGE : transaction.getType(), () -> failWithError(e));
    }

    private void succeedAfterAccessory(final Accessory accessory, final Void resultItem) {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        // Makes the same prompt-type choice as failAfterAccessory; once the prompt finishes, the
        // superclass returnSuccess runs.
        actions.displayCompletedWithStatus(transaction.getAccessory(), transaction, hasOverrideBehavior() ? TransactionType.CHARGE : transaction.getType(), () -> succeed());
    }
    private void completeAfterAccessory(final Accessory accessor, final Void result) {
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        // Abort variant: once the completion prompt finishes, the superclass returnAbortSuccess
        // runs.
        actions.displayCompletedWithStatus(transaction.getAccessory(), transaction, hasOverrideBehavior() ? TransactionType.CHARGE : transaction.getType(), () -> abortSuccess());
    }

    private void handleAccessoryFailure(final Accessory accessory, final MposError error) {
        // The accessory and the error are dropped, and errorTransaction is called with no
        // arguments.
        errorTransaction();
    }

    private void removeCardThen(final GenericOperationSuccessListener<Accessory, Void> listener) {
        // a card still in the reader has to be taken out before the listener is told
        if (accessory != null && accessory.isCardPresent()) {
            transaction.propagateStateChange(TransactionState.AWAITING_CARD_REMOVAL);
            // If the remove-card prompt cannot be shown, failWithCodes records the error and
            // completes without waiting for removal.
            actions.displayRemoveCardWithStatus(accessory, transaction, hasOverrideBehavior() ? TransactionType.CHARGE : transaction.getType(), () -> removeCardAndContinue(listener), (codes, e) -> failWithCodes(codes, e));
            return;
        }
        listener.onOperationSuccess(accessory, null);
    }

    private void awaitCardRemoval(final GenericOperationSuccessListener<Accessory, Void> listener) {
        // The true flag is passed to detectCardRemoval as given; on success the listener gets a
        // null result, matching removeCardThen.
        transaction.getAccessory().getCardProcessingModule().detectCardRemoval(new CardProcessingRemoveCardListener() {
            @Override
            public void failure(final PaymentAccessory accessory,
                                final MposError error) {
                // Goes through this class's returnFailure, so card presence is checked again
                // before the failure prompt.
                returnFailure(error);
            }

            @Override
            public void success(final PaymentAccessory accessory) {
                listener.onOperationSuccess(accessory, null);
            }

            @Override
            public void cancel(final PaymentAccessory paymentAccessory,
                               final AbstractCardProcessingModule.CancelReason reason) {
                // not available in this context, but required as listener
            }
        }, true);
    }

    private void remapCustomerVerification() {
        final DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();

        // Example: a debit card reporting PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE becomes
        // PIN_OFFLINE_ENCIPHERED here, which is in SUPPORTED_DEBIT_CVMS and is therefore kept.
        if (CVM_REMAP.containsKey(paymentDetails.getCustomerVerificationDetailed())) {
            final PaymentDetailsCustomerVerificationDetailed cvm = CVM_REMAP.get(paymentDetails.getCustomerVerificationDetailed());
            Log.w("PaymentQuickChipIccRefundWorkflow", "Received CVM that combines PIN and signature. Remapping from " + paymentDetails.getCustomerVerificationDetailed() + ", falling back to " + cvm);
            paymentDetails.setCustomerVerificationDetailed(cvm);
        }
        // Cards that are neither debit nor UnionPay get NONE, whatever CVM the card reported.
        if (!isSchemeDebitOrUnionPay()) {
            Log.w("PaymentQuickChipIccRefundWorkflow", "Overwriting CVM from " + paymentDetails.getCustomerVerificationDetailed() + ", to UNKNOWN");
            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        }
        // Runs after the remap, so a combined CVM is judged in its PIN-only form; a debit or
        // UnionPay CVM outside the four supported values is replaced with PIN_ONLINE.
        if (isSchemeDebitOrUnionPay() && !SUPPORTED_DEBIT_CVMS.contains(paymentDetails.getCustomerVerificationDetailed())) {
            Log.w("PaymentQuickChipIccRefundWorkflow", "Received unsupported debit CVM of " + paymentDetails.getCustomerVerificationDetailed() + ", falling back to ONLINE_PIN");
            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE);
        }
    }

    private void setRefundType() {
        // Called by the approved, cancel, declined, failure, identified, alternativeCard and
        // emvError callbacks, undoing the CHARGE type set before startTransaction.
        transaction.setType(TransactionType.REFUND);
    }

    protected void checkOnlinePin() {
        // Normalises the stored CVM before the online-PIN test below.
        remapCustomerVerification();

        // Branches in order: no online PIN goes straight online; online PIN on an accessory not
        // ready for PIN encryption falls back as unsupported; PIN data already captured goes
        // online without asking again; otherwise a PIN fragment runs first.
        if (!IccPaymentHelper.isPinOnlineVerification(transaction)) {
            Log.t("PaymentQuickChipIccRefundWorkflow", "no online PIN required, continuing with execute");
            goOnline();
        } else if (!IccPaymentHelper.isEncryptionPinReady(accessory)) {
            Log.t("PaymentQuickChipIccRefundWorkflow", "accessory does not support online pin");
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
        } else if (new PaymentDetailsIccWrapper(transaction.getPaymentDetails()).getIccInformation().getPinData() != null) {
            Log.t("PaymentQuickChipIccRefundWorkflow", "PIN already requested as part of normal workflow, not asking for it again");
            goOnline();
        } else {
            // request pin entry and continue with execute
            Log.t("PaymentQuickChipIccRefundWorkflow", "online pin required, requesting now");
            // The fragment is stored in workflowFragment before it starts, replacing any earlier
            // one; its success continues to goOnline.
            workflowFragment = fragmentFactory.createOnlinePinFragment(transaction, this, false, new WorkflowFragmentListener() {
                @Override
                public void success() {
                    goOnline();
                }

                @Override
                public void cancel() {
                    // A shopper cancelling PIN entry aborts the transaction instead of failing it.
                    abortTransaction();
                }

                @Override
                public void failure(final MposError error) {
                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                }

                @Override
                public void bypass() {
                    // A bypass is rejected as an internal-inconsistency error with
                    // ERROR_TERMINAL_ERROR.
                    Log.d("PaymentQuickChipIccRefundWorkflow", "PIN bypass triggered, but now allowed");
                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "PIN bypass was triggered but not enabled"));
                }
            });
            workflowFragment.start();
        }
    }

    private void goOnline() {
        Log.d("PaymentQuickChipIccRefundWorkflow", "Going online");
        // Moves the internal state to IN_PAYMENT before the server step; approveOnline later moves
        // it to POST_PAYMENT.
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        workflowFragment = fragmentFactory.createExecuteFragment(transaction, this, authHelper, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                approveOnline();
            }

            @Override
            public void pending() {
                // A pending answer is treated as an error and reported as an invalid server
                // response.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE, new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "The server returned with status PENDING"));
            }

            @Override
            public void decline() {
                declineOnline();
            }

            @Override
            public void replaced(final DefaultTransaction oldTransaction,
                                 final DefaultTransaction newTransaction) {
                // A replaced transaction is also reported as an invalid server response, not
                // followed.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE, new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "The server returned with a replaced transaction"));
            }

            @Override
            public void unableToGoOnline(final MposError e) {
                // Not reaching the server maps to ERROR_SERVER_UNAVAILABLE, carrying the
                // fragment's error.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_UNAVAILABLE, e);
            }

            @Override
            public void failure(final MposError error) {
                errorTransaction(error);
            }
        });

        workflowFragment.start();
    }

    private void declineOnline() {
        final PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails)transaction.getPaymentDetails());
        // Receipt details come from the AAC data before either decline path.
        IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataAac(), transaction);

        // With FULL_EMV_REFUND_WORKFLOW a server decline voids the transaction; without it, the
        // decline fails through this class's returnFailure and card removal.
        if (getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.FULL_EMV_REFUND_WORKFLOW)) {
            voidTransaction();
            return;
        }

        returnFailure(new DefaultMposError(ErrorType.TRANSACTION_DECLINED));
    }

    private void approveOnline() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        // returnSuccess then waits for card removal and shows the completion prompt before the
        // base success runs.
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        returnSuccess();
    }

    private boolean hasOverrideBehavior() {
        // Decides whether the completion and remove-card prompts show CHARGE in place of the
        // transaction's type.
        return getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.OVERRIDE_DEFAULT_TERMINAL_PROMPTS);
    }

    private void abortSuccess() {
        // Calls the superclass rather than the override, so completion does not restart card
        // removal.
        super.returnAbortSuccess();
    }

    private void succeed() {
        // Calls the superclass rather than the override, so success does not loop back into
        // removeCardThen.
        super.returnSuccess();
    }

    @Override
    protected void internalStart() {
        Log.t("PaymentQuickChipIccRefundWorkflow", "starting workflow: " + this);
        // Cancels the display's timed return to the idle screen before the first prompt.
        accessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        beginExecution();
    }

    @Override
    protected void returnAbortSuccess() {
        // Each of the three overrides wraps the base result in card removal; the listener runs
        // after removal, or at once when no card is present.
        removeCardThen((accessory1, resultItem) -> completeAfterAccessory(accessory1, resultItem));
    }

    @Override
    protected void returnFailure(MposError error) {
        removeCardThen((accessory1, resultItem) -> failAfterAccessory(error, accessory1, resultItem));
    }

    @Override
    protected void returnSuccess() {
        removeCardThen((accessory1, resultItem) -> succeedAfterAccessory(accessory1, resultItem));
    }

}
