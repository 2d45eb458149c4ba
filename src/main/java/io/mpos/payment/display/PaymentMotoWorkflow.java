/*
 * Runs a MOTO payment in which the card data is keyed in on the accessory's interaction component
 * instead of being read from a card. Start marks the payment details as MOTO and then chains
 * callbacks: card number, expiry and CVV, then postcode, then street. Each answer is stored
 * through the payment details wrapper before the inherited execute step is called. When the
 * response comes back, its status picks what happens next: pending results need merchant
 * confirmation, verification declines show the per-check results, and other declines and approvals
 * show the completed screen. The abortRequested flag and the current transaction state decide
 * whether an abort is handled here or by the superclass.
 */
package io.mpos.payment.display;

import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.magstripe.listener.AbortListener;
import io.mpos.payment.display.localization.MotoResultPromptMapper;
import io.mpos.payment.display.localization.VerificationTextBuilder;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForCardDataListener;
import io.mpos.accessories.components.interaction.AskForConfirmationListener;
import io.mpos.accessories.components.interaction.AskForNumberListener;
import io.mpos.accessories.components.interaction.CardData;
import io.mpos.accessories.components.interaction.CardDataPrompt;
import io.mpos.accessories.components.interaction.ConfirmationKey;
import io.mpos.accessories.components.interaction.DefaultCardData;
import io.mpos.accessories.components.interaction.InteractionComponent;
import io.mpos.accessories.components.interaction.InteractionPrompt;
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters;
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters;
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsManualInputWrapper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultAvsDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionVerificationResults;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.EnumSet;
import java.util.Locale;

public class PaymentMotoWorkflow extends AbstractPaymentWorkflow {
    /**
     * Taken from the accessory in internalStart and null before that. All card data, number and
     * confirmation prompts use it, and abort() aborts it when it is busy.
     */
    private InteractionComponent abortWithReason;
    /**
     * Read once at start. Only MOTO_ABORT_SKIPS_ENTRY is checked, and it turns an abort during
     * postcode or street entry into a skip.
     */
    private EnumSet<PaymentAccessoryRequirement> paymentRequirements;
    /**
     * Card data and AVS details entered in this workflow are written into the transaction's
     * payment details through this wrapper.
     */
    private PaymentDetailsManualInputWrapper paymentDetailsWrapper;
    /**
     * Set by the first abort() call so that later calls return at once. It is never cleared.
     */
    private boolean abortRequested;

    public PaymentMotoWorkflow(MposOperations apis,
                               Configuration configuration,
                               Locale locale,
                               DefaultTransaction transaction,
                               WorkflowContext workflowContext,
                               Profiler profiler,
                               PaymentTextDisplayer textDisplayer) {
        super(apis, configuration, locale, transaction, workflowContext, profiler, textDisplayer, new PaymentWorkflowHelperCommon());
    }

    @Override
    protected void internalStart() {
        Log.t("PaymentMotoWorkflow", "starting workflow: " + this);

        // Cancels any pending timed switch to the idle screen before the entry prompts start.
        transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();

        // Keyed-in payments record no cardholder verification method, and they are tagged with the
        // MOTO workflow type before the first prompt runs.
        paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        paymentDetails.setWorkflowType(TransactionWorkflowType.MOTO);

        // This must be assigned before askForCardData, which calls it without a null check.
        this.abortWithReason = (InteractionComponent) transaction.getAccessory().getAccessoryComponent(AccessoryComponentType.INTERACTION);

        this.paymentRequirements = transaction.getAccessory().getPaymentAccessoryRequirements();

        this.paymentDetailsWrapper = new PaymentDetailsManualInputWrapper(paymentDetails);


        // The on-device measurement begun here is ended in askForStreet on success or skip, in
        // handleAbortReason on abort, or by the failure callbacks with an error.
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        askForCardData();
    }

    /**
     * Ends the on-device measurement as "cancel" and maps the reason to an abort code. For
     * example, TIMED_OUT becomes ABORTED_PRESENT_CARD_TIMED_OUT. A reason not listed in the switch
     * only ends the measurement and leaves the transaction unchanged.
     */
    private void handleAbortReason(AbortReason abortReason) {
        ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
        switch (abortReason) {
            case TIMED_OUT:
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT);
                break;
            case USER_ABORTED:
                abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
                break;
        }
    }


    private void askForNumber(final InteractionPrompt prompt, final AskForNumberListener listener) {
        // The minimum of zero digits lets an empty entry pass the parameters, which suits optional
        // address fields.
        AskForNumberInteractionParameters params = new AskForNumberInteractionParameters.Builder(prompt)
                .showIdleScreen(false) // don't display idle screen
                .maximumNumberOfDigits((byte) -1)
                .minimumNumberOfDigits((byte) 0)
                .build();

        abortWithReason.askForNumber(params, listener);
    }

    private void applyStreet(String street) {
        // Writes into the AVS details object that applyPostcode created, so it must run after it.
        // Both the success path and the skip path of askForZipcode call applyPostcode before
        // askForStreet.
        paymentDetailsWrapper.getAvsDetails().setStreet(street);
    }

    private void applyPostcode(String plainPostcode) {
        // A new AVS object is made each time, so even a null postcode from the skip path leaves a
        // non-null object for applyStreet to fill in.
        DefaultAvsDetails avsDetails = new DefaultAvsDetails();
        avsDetails.setPostcode(plainPostcode);
        paymentDetailsWrapper.setAvsDetails(avsDetails);
    }


    @Override
    protected void step3_2_executeOnAccessory(boolean useContactlessApplication) {
        // The response status decides the final screen, and every branch except PENDING ends in
        // returnResult or errorTransaction.
        switch (transaction.getStatus()) {
            case PENDING:
                awaitVerificationConfirmation();
                break;
            case ERROR:
                errorTransaction(transaction.getError());
                break;
            case DECLINED:
                // Only DECLINED_VERIFICATION_FAILED shows the per-check results. The break sits
                // inside the if, so any other decline falls into the APPROVED case and shows the
                // completed status.
                if (transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.DECLINED_VERIFICATION_FAILED) {
                    displayVerificationResults();
                    break;

                }
                // other declines fall through to the completed status display
            case APPROVED:
                displayCompleted();
                break;
            default:
                // Any status not listed is treated as an invalid server response, and the status
                // details code is written into the error message.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE, new DefaultMposError(ErrorType.TRANSACTION_DECLINED, String.format("Transaction returned with invalid state %s, now erroring transaction", transaction.getStatusDetails().getCode())));
                break;
        }
    }

    private void displayVerificationResults() {
        // The builder uses the accessory type, its display line width and locale, and the
        // transaction type, workflow and status code to format the verification results.
        VerificationTextBuilder verificationTextBuilder = new VerificationTextBuilder(transaction.getAccessory().getType(),
                transaction.getAccessory().getDisplayModule().getLineWidth(),
                transaction.getAccessory().getLocale(),
                transaction.getType(),
                transaction.getWorkflow(),
                transaction.getStatusDetails().getCode());

        String[] htmlString = verificationTextBuilder.buildHtml(transaction.getVerificationResults());
        String[] textString = verificationTextBuilder.buildText(transaction.getVerificationResults());

        DisplayHtmlData displayHtmlModule = new DisplayHtmlData.Builder(htmlString).build();
        // Success and failure both call returnResult, so a display error still lets the
        // transaction finish with its own status.
        paymentTextDisplayerHelper.displayHtmlText(transaction.getAccessory(), displayHtmlModule, textString, new GenericOperationSuccessFailureListener<Accessory, String[]>() {
            @Override
            public void onOperationSuccess(Accessory sender, String[] text) {
                returnResult();
            }

            @Override
            public void onOperationFailure(Accessory sender, MposError error) {
                returnResult();
            }
        });
    }

    private void awaitVerificationConfirmation() {
        DefaultTransactionVerificationResults verificationResults = (DefaultTransactionVerificationResults) transaction.getVerificationResults();
        // A pending response can only be confirmed against its verification results, so without
        // them it is errored as an invalid server response.
        if (verificationResults == null) {
            errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE, new DefaultMposError(ErrorType.TRANSACTION_DECLINED, "Pending transaction returned without verification results, now erroring transaction"));
            return;
        }

        // Setting this state before the prompt opens means an abort() during confirmation is
        // handled here and not by the superclass.
        transaction.propagateStateChange(TransactionState.AWAITING_VERIFICATION_RESULTS_CONFIRMATION);

        paymentTextDisplayerHelper.displayWorkflowText(transaction.getAccessory(), LocalizationPrompt.PROCESSING_TRANSACTION, null, transaction.getType());

        // The combined verification result chooses which confirmation question the merchant sees.
        LocalizationPrompt localizationPrompt = new MotoResultPromptMapper().mapToPrompt(verificationResults.getCombinedMotoResult());
        String[] prompt = getLocalizedPrompt(transaction.getAccessory(), localizationPrompt);
        AskForConfirmationInteractionParameters params = new AskForConfirmationInteractionParameters.Builder(prompt)
                .build();

        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        // OK finalizes through step6_finalize, any other key declines the transaction as
        // DECLINED_MERCHANT_REJECTED, and an abort on the device counts as a user abort.
        abortWithReason.askForConfirmation(params, new AskForConfirmationListener() {
            @Override
            public void success(ConfirmationKey selectedKey) {
                if (selectedKey == ConfirmationKey.OK) {
                    ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                    step6_finalize();
                } else {
                    ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                    abortTransaction(TransactionStatusDetailsCodes.DECLINED_MERCHANT_REJECTED);
                }
            }

            @Override
            public void failure(MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void aborted() {
                handleAbortReason(AbortReason.USER_ABORTED);
            }
        });
    }

    private void displayCompleted() {
        displayCompletedWithStatus(new GenericOperationSuccessFailureListener<Accessory, Void>() {
            @Override
            public void onOperationSuccess(Accessory sender, Void payload) {
                returnResult();
            }

            @Override
            public void onOperationFailure(Accessory sender, MposError error) {
                returnResult();
            }
        });
    }

    /**
     * The single exit point for every display path in this class: it reports success or failure
     * according to the transaction status.
     */
    private void returnResult() {
        if (transaction.getStatus() == TransactionStatus.APPROVED) {
            // This calls super.returnSuccess directly because this class's own returnSuccess calls
            // displayCompleted, which ends in returnResult again and would loop.
            super.returnSuccess();
        } else {
            super.returnFailure(transaction.getError());
        }
    }

    /* ABORT HANDLER */

    @Override
    public void abort(final AbortListener listener) {
        // Only the first abort request has any effect; later calls return without doing anything.
        if (abortRequested) {
            return;
        }
        abortRequested = true;

        // During card entry, address entry or verification confirmation, the abort is handled
        // locally. In any other state it is passed to the superclass along with the listener.
        if (Helper.isInEnum(transaction.getState(),
                TransactionState.AWAITING_CARD_DATA_INPUT,
                TransactionState.AWAITING_ADDRESS_INPUT,
                TransactionState.AWAITING_VERIFICATION_RESULTS_CONFIRMATION)) {

            // An open prompt is aborted on the interaction component. With no prompt open, the
            // transaction is aborted at once as a user abort.
            if (abortWithReason != null && abortWithReason.isBusy()) {
                abortWithReason.abort();
            } else {
                handleAbortReason(AbortReason.USER_ABORTED);
            }

        } else {
            super.abort(listener);
        }
    }

    /* CARD DATA INPUT */

    protected void askForCardData() {
        // The state is set before the prompt opens, so an abort() during card entry takes the
        // local path.
        transaction.propagateStateChange(TransactionState.AWAITING_CARD_DATA_INPUT);

        // Card number, expiry date and CVV are asked for in one call on the interaction component.
        AskForCardDataParameters params = new AskForCardDataParameters.Builder(
                CardDataPrompt.CARD_NUMBER,
                CardDataPrompt.EXPIRY_DATE,
                CardDataPrompt.CVV)
                .showIdleScreen()
                .build();

        paymentTextDisplayerHelper.displayWorkflowText(transaction.getAccessory(), LocalizationPrompt.ASKING_FOR_CARD_DATA_INPUT, null, transaction.getType());
        abortWithReason.askForCardDataWithParameters(params, new AskForCardDataListener() {
            @Override
            public void success(CardData cardData) {
                // The cast assumes the component returns DefaultCardData, which the wrapper's
                // setCardData needs.
                onCardDataReceived((DefaultCardData) cardData);
            }

            @Override
            public void failure(MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void aborted(AbortReason abortReason) {
                handleAbortReason(abortReason);
            }
        });
    }

    protected void onCardDataReceived(DefaultCardData cardData) {
        AbstractPaymentAccessory paymentAccessory = transaction.getAccessory();

        // AWAITING_ADDRESS_INPUT is one of the states abort() handles locally, so postcode and
        // street entry can still be interrupted.
        transaction.propagateStateChange(TransactionState.AWAITING_ADDRESS_INPUT);

        // The card-data prompt text stays on screen while the address fields are entered.
        paymentTextDisplayerHelper.displayWorkflowText(paymentAccessory, LocalizationPrompt.ASKING_FOR_CARD_DATA_INPUT, null, transaction.getType());

        this.paymentDetailsWrapper.setCardData(cardData);

        askForZipcode();
    }

    /* optional input zip code */

    protected void askForZipcode() {
        // The postcode is asked before the street. A successful entry stores a new AVS object
        // holding the postcode and then moves on to the street.
        askForNumber(InteractionPrompt.ENTER_ZIPCODE, new AskForNumberListener() {
            @Override
            public void success(String selectedNumber) {
                applyPostcode(selectedNumber);
                askForStreet();
            }

            @Override
            public void failure(MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                // A component failure during address entry ends the measurement with an error and
                // returns the error to the caller through returnFailure.
                returnFailure(error);
            }

            @Override
            public void aborted(AbortReason abortReason) {
                // With MOTO_ABORT_SKIPS_ENTRY, an abort skips the postcode: a null postcode is
                // stored and the street is still asked for. Without it, the abort ends the
                // transaction through handleAbortReason.
                if (paymentRequirements.contains(PaymentAccessoryRequirement.MOTO_ABORT_SKIPS_ENTRY)) {
                    applyPostcode(null);
                    askForStreet();
                } else {
                    handleAbortReason(abortReason);
                }
            }
        });
    }

    protected void askForStreet() {
        askForNumber(InteractionPrompt.ENTER_STREET, new AskForNumberListener() {
            @Override
            public void success(String selectedNumber) {
                applyStreet(selectedNumber);

                // The measurement started in internalStart ends as "approved" once all input is
                // collected, just before execution starts.
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                step3_1_execute();
            }

            @Override
            public void failure(MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                returnFailure(error);
            }

            @Override
            public void aborted(AbortReason abortReason) {
                // Skipping the street leaves it null in the AVS details, and the flow still ends
                // the measurement as approved and goes on to execute.
                if (paymentRequirements.contains(PaymentAccessoryRequirement.MOTO_ABORT_SKIPS_ENTRY)) {
                    applyStreet(null);
                    ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");

                    step3_1_execute();
                } else {
                    handleAbortReason(abortReason);
                }
            }
        });
    }

    @Override
    protected void returnSuccess() {
        displayCompleted();
    }

    /* utils */

    private String[] getLocalizedPrompt(PaymentAccessory accessory, LocalizationPrompt localizationPrompt) {
        // Both types stay null when there is no transaction, and the workflow type is only read
        // when a transaction type is present.
        TransactionType transactionType = null;
        TransactionWorkflowType workflowType = null;
        if (transaction != null) {
            transactionType = transaction.getType();
            if (transactionType != null) {
                workflowType = transaction.getWorkflow();
            }
        }
        // Builds the prompt for the accessory, refines it by transaction and workflow type, and
        // returns it as centered localized lines.
        return LocalizationServer.getInstance().getCenteredLocalizationArray(new LocalizationPromptParameters.Builder(localizationPrompt)
                .initFromPaymentAccessory(accessory)
                .subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                .build());
    }

}
