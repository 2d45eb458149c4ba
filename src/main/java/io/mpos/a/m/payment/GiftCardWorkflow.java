/*
 * Runs a gift card payment on a payment accessory: it prompts the shopper to swipe, reads the
 * magnetic stripe, and switches to keyed card number entry when the shopper opts out of swiping.
 * Card details from either source become the transaction's payment details. CHARGE and CASHOUT
 * then ask for an extra number that is stored as the security code, while other types go straight
 * to execution. Execution is handed to an execute fragment, whose listener routes approval,
 * decline, pending and errors to the final display and to returnSuccess or returnFailure. Each
 * step starts from the callback of the previous accessory operation, so the flow is a chain of
 * asynchronous calls sharing the transaction object, with profiler measurements opened and closed
 * around each device interaction.
 */
package io.mpos.a.m.payment;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForCardDataListener;
import io.mpos.accessories.components.interaction.AskForNumberListener;
import io.mpos.accessories.components.interaction.CardData;
import io.mpos.accessories.components.interaction.CardDataPrompt;
import io.mpos.accessories.components.interaction.DefaultCardData;
import io.mpos.accessories.components.interaction.InteractionComponent;
import io.mpos.accessories.components.interaction.InteractionPrompt;
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters;
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.logging.DebugLog;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.internal.processing.MposOperations;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsManualInputWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.Locale;

/**
 * Calls run in this order: internalStart, displayCardPrompt, showPrompt, then waitForCard or
 * startManualKeyEntry, an apply method for the card data, proceedAfterDetails, askForEan for sale
 * types, startExecution, and finally displayApprovedMessage or displayDeclinedMessage.
 */
public class GiftCardWorkflow extends AbstractPaymentWorkflow {

    /**
     * These are the digit bounds for the number entered in askForEan, fixed at 0 and 8 by the
     * constructor; the zero minimum permits an empty entry, which storeSecurityCode turns into
     * null.
     */
    private final byte minDigitCount;
    private final byte maxDigitCount;
    private final String logTag;
    /**
     * Kept so CurrencyWrapper can format both the amount in the swipe prompt and the balance shown
     * at the end.
     */
    private final Locale locale;
    private final DebugLog logger;

    /**
     * The superclass gets a new text displayer and helper for each workflow, and the digit bounds
     * are constants here rather than values read from configuration.
     */
    public GiftCardWorkflow(final MposOperations mposOperationInstance, final Configuration configuration, final Locale locale, final DefaultTransaction transaction, final WorkflowContext workflowContext, final Profiler profiler) {
        super(mposOperationInstance, configuration, locale, transaction, workflowContext, profiler, new DefaultPaymentTextDisplayer(),new PaymentWorkflowHelperCommon());
        this.minDigitCount = 0;
        this.maxDigitCount = 8;
        logTag = GiftCardWorkflow.class.getSimpleName();
        this.locale = locale;
        logger = new DebugLog(logTag);
    }

    /**
     * Runs as the continuation of the delayed task in displayCardPrompt, so the task argument is
     * the finished delay task. The transaction moves to AWAITING_CARD before the prompt is shown.
     * If the display fails, the error is recorded on the transaction and errorTransaction ends it.
     */
    private Object showPrompt(final PaymentAccessory accessory, final LocalizationPrompt prompt, final String[] arguments, final Task task) throws Exception {
        transaction.propagateStateChange(TransactionState.AWAITING_CARD);
        this.paymentTextDisplayerHelper.showTransactionWorkflowPrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {

            @Override
            public void onOperationFailure(Accessory paymentAccessory, MposError mposError) {
                transaction.setError(mposError);
                errorTransaction();
            }

            @Override
            public void onOperationSuccess(Accessory paymentAccessory, LocalizationPrompt localizationPrompt) {
                // Card detection is requested only after the prompt has been shown successfully.
                waitForCard();
            }
        }, prompt, transaction.getType(), transaction.getWorkflow(), arguments);
        // displayCardPrompt discards the continuation's result, so nothing needs to be returned.
        return null;
    }

    /**
     * Builds payment details for keyed entry; unlike the magstripe path, the scheme is set to
     * VALUE_LINK directly instead of being derived from the card number. The sred, ksn and masked
     * PAN from the accessory's result are copied into a new DefaultCardData on the wrapper.
     * isCardDataValid then decides between continuing and voiding with DECLINED_CARD_INVALID_PAN.
     */
    private void applyManualCardData(final CardData cardData) {
        logger.log("applyPaymentDetails - manual");
        final DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setWorkflowType(TransactionWorkflowType.GIFT_CARD);
        paymentDetails.setScheme(PaymentDetailsScheme.VALUE_LINK);
        paymentDetails.setSource(PaymentDetailsSource.MANUAL);
        paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);

        final PaymentDetailsManualInputWrapper manualInputWrapper = new PaymentDetailsManualInputWrapper(paymentDetails);

        manualInputWrapper.setCardData(new DefaultCardData(cardData.getSred(), cardData.getKsn(), cardData.getMaskedPan()));

        if (manualInputWrapper.isCardDataValid()) {
            // Payment details must be on the transaction before proceedAfterDetails, because
            // storeSecurityCode later reads them back and casts them.
            transaction.setPaymentDetails(paymentDetails);
            proceedAfterDetails();
        } else {
            voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_INVALID_PAN);
        }
    }

    /**
     * Maps a card-detection cancel reason to an abort code: CARD_REMOVED and USER_CANCELED abort
     * with a shopper-specific code. UNKNOWN logs a warning, aborts without a code and falls
     * through to the default branch, whose return skips the coded abort at the end. Any other
     * reason returns without aborting. USER_OPTED_OUT is handled in waitForCard before this is
     * reached.
     */
    private void handleCancel(final AbstractCardProcessingModule.CancelReason cancelReason) {
        logger.log("abortTransaction");
        final TransactionStatusDetailsCodes abortReason;
        switch (cancelReason) {
            case CARD_REMOVED:
                abortReason = TransactionStatusDetailsCodes.ABORTED_SHOPPER_REMOVED_CARD;
                break;
            case USER_CANCELED:
                abortReason = TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED;
                break;
            case UNKNOWN:
                Log.w(logTag, "cancelReason == UNKNOWN");
                abortTransaction();
            default:
                return;
        }
        abortTransaction(abortReason);
    }

    /**
     * The scheme is derived from the masked account number, and only VALUE_LINK cards continue.
     * Any other scheme closes the on-device measurement as not supported and shows the prompt
     * again with CARD_NOT_SUPPORTED_MAGSTRIPE. That leads back into waitForCard, so the shopper
     * can keep retrying until a supported card is swiped or detection is cancelled.
     */
    private void applyMagstripeData(final MagstripeInformation magstripeInformation) {
        logger.log("applyPaymentDetails - magstripe");
        final DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setWorkflowType(TransactionWorkflowType.GIFT_CARD);
        paymentDetails.setSource(PaymentDetailsSource.MAGNETIC_STRIPE);
        paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        final PaymentDetailsMagstripeWrapper magstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        magstripeWrapper.setMagstripeInformation(magstripeInformation);
        paymentDetails.setScheme(CardHelper.schemeForAccountNumber(magstripeInformation.getMaskedAccountNumber(),true));
        // The scheme name is looked up after setScheme, so it matches the derived scheme.
        magstripeWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(paymentDetails.getScheme()));
        if (paymentDetails.getScheme() == PaymentDetailsScheme.VALUE_LINK) {
            ProcessingOnDeviceMeasurement.reportEnd(getProfiler(),"approved");
            transaction.setPaymentDetails(paymentDetails);
            proceedAfterDetails();
        } else {
            ProcessingOnDeviceMeasurement.reportEnd(getProfiler(),"card not supported");
            final boolean firstTime = false;
            displayCardPrompt(firstTime);
        }
    }

    /**
     * Receives the number entered in askForEan and stores it on the payment details before
     * execution begins.
     */
    private void applySecurityCode(final String securityCode) {
        storeSecurityCode(securityCode);
        startExecution();
    }

    /**
     * Closes the TRANSACTION_PROCESSING_EXECUTE measurement opened in startExecution and appends
     * the status; for example, "transaction declined" with status DECLINED is recorded as
     * "transaction declined, status: 'DECLINED'".
     */
    private void endExecuteMeasurement(final String message, final Transaction transaction) {
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, message + ", status: '" + transaction.getStatus() + "'");
    }

    /**
     * firstTime selects SWIPE_CARD for the first prompt and CARD_NOT_SUPPORTED_MAGSTRIPE when
     * prompting again after an unsupported card. The accessory and amount arguments are captured
     * now, but the prompt is shown from a bolts continuation after a 100 ms delay, so this method
     * returns before the prompt appears.
     */
    private void displayCardPrompt(final boolean firstTime) {
        logger.log(String.format("displayCardPrompt, firstTime: '%s'", firstTime));
        final PaymentAccessory accessory = transaction.getAccessory();
        final LocalizationPrompt prompt;
        if (firstTime) {
            prompt = LocalizationPrompt.SWIPE_CARD;
        } else {
            prompt = LocalizationPrompt.CARD_NOT_SUPPORTED_MAGSTRIPE;
        }
        final String[] arguments = getAmountArguments();
        Task.delay(100).continueWith((task -> showPrompt(accessory, prompt, arguments, task)));
    }

    /**
     * Always returns a one-element array: the formatted amount with currency when both are set,
     * otherwise a single null. The prompt therefore receives the same argument count either way.
     */
    private String[] getAmountArguments() {
        final String[] arguments;
        if (transaction.getCurrency() != null && transaction.getAmount() != null) {
            final CurrencyWrapper currencyWrapper = new CurrencyWrapper(transaction.getCurrency(), locale);
            final String amountText = currencyWrapper.formatAmountAndCurrency(transaction.getAmount());
            arguments = new String[]{amountText};
        } else {
            arguments = new String[]{null};
        }
        return arguments;
    }

    /**
     * Starts the on-device measurement and listens on the magnetic stripe interface only, with
     * opt-out allowed. A swipe goes to applyMagstripeData. A failure ends the measurement with an
     * error and ends the transaction. A cancel with USER_OPTED_OUT switches to keyed entry, and
     * every other cancel reason goes to handleCancel.
     */
    private void waitForCard() {
        logger.log("waitForCardOnInterfaces");
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        transaction.getAccessory().getCardProcessingModule().detectCardOnInterface(EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE), EnumSet.of(AbstractCardProcessingModule.CardProcessingTrait.OPT_OUT_AVAILABLE), new CardProcessingDetectCardListener() {

            @Override
            public void success(PaymentAccessory paymentAccessory, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation) {
                applyMagstripeData(magstripeInformation);
            }

            @Override
            public void failure(PaymentAccessory paymentAccessory, MposError mposError) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(),"failed",transaction);
                transaction.setError(mposError);
                errorTransaction();
            }

            @Override
            public void cancel(PaymentAccessory paymentAccessory, AbstractCardProcessingModule.CancelReason cancelReason) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(),"cancel");
                if (cancelReason == AbstractCardProcessingModule.CancelReason.USER_OPTED_OUT) {
                    startManualKeyEntry();
                } else {
                    handleCancel(cancelReason);
                }
            }

        });
    }

    /**
     * Null and empty input both become null. Expects the transaction's payment details to be a
     * DefaultPaymentDetails already set by applyManualCardData or applyMagstripeData. Both
     * wrappers wrap the same details object, and sourceHasManualData picks which one stores the
     * code: keyed entries use the manual wrapper, swiped cards the magstripe wrapper.
     */
    private void storeSecurityCode(final String securityCode) {
        final String effectiveSecurityCode = securityCode == null || securityCode.isEmpty() ? null : securityCode;
        final DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        final PaymentDetailsManualInputWrapper manualWrapper = new PaymentDetailsManualInputWrapper(paymentDetails);
        final PaymentDetailsMagstripeWrapper magstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        if (paymentDetails.sourceHasManualData()) {
            manualWrapper.setSecurityCode(effectiveSecurityCode);
        } else {
            magstripeWrapper.setSecurityCode(effectiveSecurityCode);
        }
    }

    /**
     * Moves the transaction to AWAITING_CARD_DATA_INPUT, then asks the interaction component for
     * the card number only, with the idle screen flag set in the parameters. A shopper abort or a
     * timeout aborts with the matching code, and a component failure ends the transaction as
     * ERROR_TERMINAL_ERROR. On success, the card data goes to applyManualCardData.
     */
    private void startManualKeyEntry() {
        logger.log("startManualKeyEntry");
        transaction.propagateStateChange(TransactionState.AWAITING_CARD_DATA_INPUT);
        final AskForCardDataParameters askForCardDataParameters = new AskForCardDataParameters.Builder(new CardDataPrompt[]{CardDataPrompt.CARD_NUMBER}).showIdleScreen().build();
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        final InteractionComponent interactionComponent = (InteractionComponent) transaction.getAccessory().getAccessoryComponent(AccessoryComponentType.INTERACTION);
        interactionComponent.askForCardDataWithParameters(askForCardDataParameters, new AskForCardDataListener() {

            @Override
            public void aborted(final AbortReason reason) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(),"cancel");
                switch (reason) {
                    case USER_ABORTED:
                        abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
                        break;
                    case TIMED_OUT:
                        abortTransaction(TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void failure(final MposError mposError) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(),"failed",transaction);
                final TransactionStatusDetailsCodes statusDetailsCode = TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;
                errorTransaction(statusDetailsCode, mposError);
            }

            @Override
            public void success(final CardData cardData) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(),"approved");
                applyManualCardData(cardData);
            }

        });
    }

    /**
     * CHARGE and CASHOUT need the extra number entry before execution. Every other type, such as
     * BALANCE_INQUIRY or ACTIVATION, executes at once without storing a security code.
     */
    private void proceedAfterDetails() {
        if (isSaleType()) {
            askForEan();
        } else {
            startExecution();
        }
    }

    private boolean isSaleType() {
        switch (transaction.getType()) {
            case CHARGE:
            case CASHOUT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Prompts for a number of 0 to 8 digits using the ENTER_EAN and PRESS_GREEN_TO_BYPASS prompts.
     * The entered number goes to applySecurityCode, which stores it as the security code and
     * starts execution. Aborts and failures are mapped the same way as in startManualKeyEntry.
     */
    private void askForEan() {
        final InteractionComponent interactionComponent = (InteractionComponent) transaction.getAccessory().getAccessoryComponent(AccessoryComponentType.INTERACTION);
        final AskForNumberInteractionParameters askForCardDataParameters = new AskForNumberInteractionParameters.Builder(InteractionPrompt.ENTER_EAN, InteractionPrompt.PRESS_GREEN_TO_BYPASS).maximumNumberOfDigits(maxDigitCount).minimumNumberOfDigits(minDigitCount).
                build();
        ProcessingOnDeviceMeasurement.reportBegin(getProfiler());
        interactionComponent.askForNumber(askForCardDataParameters, new AskForNumberListener() {

            @Override
            public void aborted(final AbortReason reason) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(),"cancel");
                switch (reason) {
                    case USER_ABORTED:
                        abortTransaction(TransactionStatusDetailsCodes.ABORTED_SHOPPER_ABORTED);
                        break;
                    case TIMED_OUT:
                        abortTransaction(TransactionStatusDetailsCodes.ABORTED_PRESENT_CARD_TIMED_OUT);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void failure(final MposError mposError) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(),"failed",transaction);
                final TransactionStatusDetailsCodes statusDetailsCode = TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR;
                errorTransaction(statusDetailsCode, mposError);
            }

            @Override
            public void success(final String enteredNumber) {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(),"approved");
                applySecurityCode(enteredNumber);
            }

        });
    }

    /**
     * Opens the execute measurement, marks the workflow IN_PAYMENT and the transaction
     * AWAITING_EXECUTION, then builds and starts an execute fragment. The fragment is stored in
     * workflowFragment before start is called. Every listener outcome except replaced closes the
     * measurement first.
     */
    private void startExecution() {
        logger.log("startTransaction");
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "starting execute fragment for transaction");
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        workflowFragment = getFragmentFactory().createExecuteFragment(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                endExecuteMeasurement("transaction approved", transaction);
                displayApprovedMessage();
            }

            @Override
            public void failure(MposError mposError) {
                endExecuteMeasurement("transaction failed", transaction);
                errorTransaction(mposError);
            }

            @Override
            public void decline() {
                endExecuteMeasurement("transaction declined", transaction);
                displayDeclinedMessage();
            }

            @Override
            public void pending() {
                endExecuteMeasurement("transaction is pending", transaction);
                // A pending result is turned into a void rather than completed.
                voidTransaction();
            }

            @Override
            public void replaced(DefaultTransaction oldTransaction, DefaultTransaction newTransaction) {
            }

            @Override
            public void unableToGoOnline(MposError mposError) {
                endExecuteMeasurement("transaction is unable to go online", transaction);
                errorTransaction(mposError);
            }
        });
        workflowFragment.start();
    }

    /**
     * Shows COMPLETED_WITH_STATUS with the transaction's status code, and ends with returnFailure
     * either way: with the transaction's own error when the display succeeds, or with the display
     * error when it fails.
     */
    private void displayDeclinedMessage() {
        logger.log("displayDeclinedMessage");
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        final LocalizationPrompt prompt = LocalizationPrompt.COMPLETED_WITH_STATUS;
        final TransactionStatusDetailsCodes statusCode = transaction.getStatusDetails().getCode();
        this.paymentTextDisplayerHelper.showTransactionStatus(transaction.getAccessory(), new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory paymentAccessory, LocalizationPrompt localizationPrompt) {
                returnFailure(transaction.getError());
            }

            @Override
            public void onOperationFailure(Accessory paymentAccessory, MposError mposError) {
                returnFailure(mposError);
            }
        }, prompt, statusCode, transaction.getType(), transaction.getWorkflow());
    }

    /**
     * Picks the balance shown with the completion status by transaction type. For an approved
     * CHARGE or BALANCE_INQUIRY, a partial approval shows the transaction amount and a full
     * approval the current balance; any other status shows null. CASHOUT shows the previous
     * balance, and ACTIVATION shows the transaction amount in the transaction's currency, so an
     * activation of 25.00 shows 25.00. Gift card details are read before the switch, so they must
     * be present for every type.
     */
    private void displayApprovedMessage() {
        logger.log("displayApprovedMessage");
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        final BigDecimal balance;
        Currency currency = transaction.getGiftCardDetails().getCurrency();
        switch (transaction.getType()) {
            case CHARGE:
            case BALANCE_INQUIRY:
                if (transaction.getStatus() == TransactionStatus.APPROVED) {
                    if (transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY) {
                        balance = transaction.getAmount();
                    } else {
                        balance = transaction.getGiftCardDetails().getCurrentBalance();
                    }
                } else {
                    balance= null;
                }
                break;
            case CASHOUT:
                balance = transaction.getGiftCardDetails().getPreviousBalance();
                break;
            case ACTIVATION:
                currency = transaction.getCurrency();
                balance = transaction.getAmount();
                break;
            default:
                balance = null;
        }
        // The balance, which may be null, is formatted and passed as the single prompt argument.
        final CurrencyWrapper currencyWrapper = new CurrencyWrapper(currency, locale);
        final String balanceText = currencyWrapper.formatAmountAndCurrency(balance);
        final String[] arguments = new String[]{balanceText};
        this.paymentTextDisplayerHelper.showTransactionStatusWithArgs(transaction.getAccessory(), new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory paymentAccessory, LocalizationPrompt localizationPrompt) {
                returnSuccess();
            }

            // A display failure still ends in returnFailure, carrying the transaction's error
            // rather than the display error.
            @Override
            public void onOperationFailure(Accessory paymentAccessory, MposError mposError) {
                returnFailure(transaction.getError());
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow(), arguments);
    }

    /**
     * Shows the processing text, cancels the accessory's pending idle-screen timeout, then asks
     * for the first swipe. From here the flow is driven by the callbacks started in
     * displayCardPrompt.
     */
    @Override
    protected void internalStart() {
        this.paymentTextDisplayerHelper.displayWorkflowText(transaction.getAccessory(), LocalizationPrompt.PROCESSING_TRANSACTION, null, transaction.getType());
        logger.log("Starting workflow with transaction type " + transaction.getType());
        transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        final boolean firstTime = true;
        displayCardPrompt(firstTime);
    }

    /**
     * Both this method and returnSuccess set the transaction to ENDED before delegating to the
     * superclass.
     */
    @Override
    protected void returnFailure(MposError mposError) {
        logger.log("returnFailure");
        transaction.propagateStateChange(TransactionState.ENDED);
        super.returnFailure(mposError);
    }

    @Override
    protected void returnSuccess() {
        logger.log("returnSuccess");
        transaction.propagateStateChange(TransactionState.ENDED);
        super.returnSuccess();
    }
}
