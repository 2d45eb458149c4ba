/*
 * Runs a US magstripe charge as a chain of asynchronous steps, each one started from the previous
 * step's callback. The steps are a processing prompt, a scheme check, magstripe verification, an
 * optional PIN/signature choice, CVM selection, DCC in the signature case, an optional online PIN
 * and execution. After execution come either a completed-status screen, or post-payment signature
 * or identification capture followed by finalization. Each step that needs the terminal builds a
 * fragment through the fragment factory, stores it in the inherited workflowFragment field and
 * starts it, so only the latest fragment is held. The useSignature flag is the only state this
 * class adds between steps. Errors, declines, cancels and unsupported cards leave the chain
 * through the inherited errorTransaction, voidTransaction, abortTransaction, returnFallback or
 * returnFailure calls.
 */
package io.mpos.payment.display;

import io.mpos.accessories.Accessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.magstripe.listener.CardVerificationListener;
import io.mpos.magstripe.listener.MagstripeVerificationListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.card.processing.SchemeResolver;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Set;

public class PaymentUsMagstripeChargeWorkflow extends AbstractPaymentWorkflow {

    /**
     * Resolves the card scheme in checkSchemeSupported; it holds the SchemeResolver argument, not
     * the MposOperations passed to the superclass.
     */
    private final SchemeResolver paymentProcessor;
    /**
     * True selects the signature path and false the online-PIN path. It starts true, and
     * handleOnlinePinStep overwrites it before setCustomerVerificationAndContinue and
     * handleDccAndContinue read it, so those two depend on that step having run first.
     */
    private boolean useSignature = true;

    public PaymentUsMagstripeChargeWorkflow(MposOperations paymentProcessor, Configuration configuration, Locale locale, DefaultTransaction transaction, WorkflowContext workflowContext, AbstractImageHelper abstractImageHelper, SchemeResolver schemeResolver, Profiler profiler) {
        // The superclass gets the processing operations together with a new text displayer and a
        // PaymentWorkflowHelperCommon, which provides the prompt and status display calls used
        // below.
        super(paymentProcessor, configuration, locale, transaction, workflowContext, abstractImageHelper, profiler, new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());
        this.paymentProcessor = schemeResolver;
    }

    /**
     * Shows the processing prompt for the transaction type and moves on to the scheme check only
     * once the display reports success; a display failure ends the transaction as a terminal
     * error.
     */
    private void displayProcessingPrompt() {
        final AbstractPaymentAccessory accessory = ((AbstractPaymentAccessory)transaction.getAccessory());

        GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> processingListener = new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                checkSchemeSupported();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        };
        paymentTextDisplayerHelper.showTransactionTypePrompt(accessory, processingListener, LocalizationPrompt.PROCESSING_TRANSACTION, transaction.getType());
    }

    /**
     * Resolves the scheme from the configured processing options. UNKNOWN and VALUE_LINK both
     * count as unsupported and send the card back to detection with CARD_NOT_SUPPORTED; any other
     * scheme proceeds to magstripe verification.
     */
    private void checkSchemeSupported() {
        Log.i("PaymentUsMagstripeChargeWorkflow", "card was resolved to: " + transaction.getPaymentDetails().getScheme() + ", now evaluating if supported");
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        PaymentDetailsScheme resolved = paymentProcessor.resolveScheme(processingOptionsContainer, transaction);
        if (resolved != PaymentDetailsScheme.UNKNOWN && resolved != PaymentDetailsScheme.VALUE_LINK) {
            startCustomerVerification();
        }
        else {
            Log.i("PaymentUsMagstripeChargeWorkflow", "card is not supported, rolling back.");
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
        }
    }

    @Override
    protected void internalStart() {
        Log.t("PaymentUsMagstripeChargeWorkflow", "starting...");
        transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        ((DefaultPaymentDetails)transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        displayProcessingPrompt();
    }

    /**
     * Runs the magstripe fragment; success continues to the PIN/signature step, and failure hands
     * the fragment's card state back through returnFallback.
     */
    private void startCustomerVerification() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        workflowFragment = fragmentFactory.createMagstripeFragment(transaction, processingOptionsContainer, new MagstripeVerificationListener() {
            @Override
            public void onVerificationSucceeded() {
                handleOnlinePinStep();
            }

            @Override
            public void onVerificationFailed(DetectCardState detectCardState) {
                returnFallback(detectCardState);
            }
        });
        workflowFragment.start();
    }

    /**
     * Offers the PIN fragment only when the accessory reports encryption PIN readiness and the
     * transaction is auto-capture, with a credit/debit choice if the configuration demands it.
     * Choosing signature or online PIN records the choice in useSignature, a decline voids with
     * the given code, and an error is a terminal error. If either condition fails, the signature
     * path is taken directly.
     */
    private void handleOnlinePinStep() {
        if (IccPaymentHelper.isEncryptionPinReady(transaction.getAccessory()) && transaction.isAutoCapture()) {
            final boolean showCreditDebitSelection = isCreditDebitSelectionRequired();
            workflowFragment = getFragmentFactory().createPinFragment(transaction, showCreditDebitSelection, this, new CardVerificationListener() {
                @Override
                public void onSignatureSelected() {
                    useSignature = true;
                    setCustomerVerificationAndContinue();
                }

                @Override
                public void onError(MposError error) {
                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                }

                @Override
                public void onDeclined(TransactionStatusDetailsCodes statusCode) {
                    voidTransaction(statusCode);
                }

                @Override
                public void onOnlinePinSelected() {
                    useSignature = false;
                    setCustomerVerificationAndContinue();
                }
            });
            workflowFragment.start();
        }
        else {
            Log.t("PaymentUsMagstripeChargeWorkflow", "accessory doesn't support online PIN");
            useSignature = true;
            setCustomerVerificationAndContinue();
        }
    }

    /**
     * Turns useSignature into the detailed CVM. On the PIN path the no-CVM limit for the card's
     * scheme and source decides. With a limit of 50.00, an amount of 25.00 or exactly 50.00 gives
     * NONE and 75.00 gives PIN_ONLINE, because compareTo returns at most 0 up to the limit and
     * ignores scale.
     */
    private void setCustomerVerificationAndContinue() {
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails)transaction.getPaymentDetails();

        if(useSignature) {
            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);
            handleDccAndContinue();
        }
        else {
            Log.t("PaymentUsMagstripeChargeWorkflow", "checking processingOptions for scheme " + paymentDetails.getScheme() + ", using source " + paymentDetails.getSource());
            //use no CVM limit from processing options:
            BigDecimal noCvmLimit = getConfiguration().getProcessingOptionsContainer().getProcessingOptions(paymentDetails.getScheme(), paymentDetails.getSource()).getNoCvmLimit();
            final PaymentDetailsCustomerVerificationDetailed requiredCvm = transaction.getAmount().compareTo(noCvmLimit) <= 0?PaymentDetailsCustomerVerificationDetailed.NONE:PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE;

            paymentDetails.setCustomerVerificationDetailed(requiredCvm);
            handleDccAndContinue();
        }
    }

    private void handleDccAndContinue() {
        // The PIN path skips DCC and goes straight to the online PIN request.
        if(!useSignature) {
            requestOnlinePin();
            return;
        }

        //signature case: -> check DCC, afterwards go to requestOnlinePin()
        handleDcc(false, () -> requestOnlinePin());
    }

    /**
     * Reads the CVM through the inherited getCVMDetailed, and a non-PIN result executes at once. A
     * PIN result on an accessory without encryption PIN readiness returns the card with
     * CARD_NOT_SUPPORTED. Otherwise the online PIN fragment runs: success executes, a bypass
     * switches the CVM to SIGNATURE before executing, cancel aborts, and failure is a terminal
     * error.
     */
    private void requestOnlinePin() {
        Log.t("PaymentUsMagstripeChargeWorkflow", "getOnlinePin");

        if (!getCVMDetailed().isPin()) {
            Log.t("PaymentUsMagstripeChargeWorkflow", "no PIN required, continuing with execute");
            executeTransaction();
        }
        else {
            if (!IccPaymentHelper.isEncryptionPinReady(transaction.getAccessory())) {
                Log.t("PaymentUsMagstripeChargeWorkflow", "accessory does not support online pin");
                returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            }
            else {
                Log.t("PaymentUsMagstripeChargeWorkflow", "online pin required, requesting now");
                workflowFragment = getFragmentFactory().createOnlinePinFragment(transaction, this, false, new WorkflowFragmentListener() {
                    @Override
                    public void success() {
                        executeTransaction();
                    }

                    @Override
                    public void bypass() {
                        Log.d("PaymentUsMagstripeChargeWorkflow", "pin bypassed by user, now falling back to signature");
                        ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);
                        executeTransaction();
                    }

                    @Override
                    public void cancel() {
                        abortTransaction();
                    }

                    @Override
                    public void failure(MposError error) {
                        errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                    }
                });
                workflowFragment.start();
            }
        }
    }

    /**
     * Marks the workflow IN_PAYMENT and runs the execute fragment with the inherited transaction
     * processor. An approved result goes straight to the completed-status screen and
     * returnSuccess, skipping post-payment and finalize. Only a pending result continues to
     * handlePostPayment. A decline voids, while failure and being unable to go online both error
     * the transaction with the reported error.
     */
    private void executeTransaction() {
        Log.t("PaymentUsMagstripeChargeWorkflow", "execute");
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        workflowFragment = getFragmentFactory().createExecuteFragment(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                showCompletedStatus();
            }

            @Override
            public void pending() {
                handlePostPayment();
            }

            @Override
            public void replaced(DefaultTransaction original, DefaultTransaction replacement) {

            }

            @Override
            public void decline() {
                voidTransaction();
            }

            @Override
            public void unableToGoOnline(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void failure(MposError error) {
                errorTransaction(error);
            }
        });
        workflowFragment.start();
    }

    /**
     * Signature capture takes precedence over customer identification; when the payment details
     * need neither, the transaction is finalized at once.
     */
    private void handlePostPayment() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        if (((DefaultPaymentDetails)transaction.getPaymentDetails()).requiresSignature()) {
            requestSignature();
        }
        else if (IccPaymentHelper.requiresCustomerIdentification(transaction)) {
            requestIdentification();
        }
        else {
            finalizeTransaction();
        }
    }

    /**
     * The capture callback reports whether the merchant accepted the signature; a fragment failure
     * voids the transaction.
     */
    private void requestSignature() {
        Log.t("PaymentUsMagstripeChargeWorkflow", "requestSignature");
        workflowFragment = getFragmentFactory().createSignatureCaptureFragment(transaction, this, abstractImageHelper, verified -> handleSignatureResult(verified), new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                voidTransaction();
            }
        });
        workflowFragment.start();
    }

    /**
     * A rejected signature first stores a TRANSACTION_ABORTED error on the transaction and then
     * aborts with the merchant-aborted code.
     */
    private void handleSignatureResult(boolean approved) {
        Log.t("PaymentUsMagstripeChargeWorkflow", "signature verified=" + approved);
        if (approved) {
            finalizeTransaction();
        }
        else {
            DefaultMposError abortTransactionError = new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant");
            transaction.setError(abortTransactionError);
            abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
        }
    }

    /**
     * Uses the signature fragment with an approval callback for the identification check; a
     * fragment failure voids the transaction.
     */
    private void requestIdentification() {
        Log.t("PaymentUsMagstripeChargeWorkflow", "requestIdentification");
        workflowFragment = getFragmentFactory().createSignatureFragment(transaction, this, approved -> handleApprovalCheck(approved), new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                voidTransaction();
            }
        });
        workflowFragment.start();
    }

    /**
     * A failed check voids with the card-or-terminal-declined code rather than aborting.
     */
    private void handleApprovalCheck(boolean approved) {
        if (approved) {
            finalizeTransaction();
        }
        else {
            voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
        }
    }

    /**
     * Runs the finalize fragment: approval returns success, a decline returns failure with
     * whatever error the transaction holds, and a failure errors the transaction.
     */
    private void finalizeTransaction() {
        Log.t("PaymentUsMagstripeChargeWorkflow", "finalize");
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        workflowFragment = getFragmentFactory().createFinalizeFragment(transaction, this, transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                returnSuccess();
            }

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
     * Formats the amount with the transaction currency in the accessory's locale and shows it with
     * status code, type and workflow in the COMPLETED_WITH_STATUS prompt. returnSuccess waits for
     * the display, and a display failure calls errorTransaction even though the payment was
     * approved.
     */
    private void showCompletedStatus() {
        final AbstractPaymentAccessory accessory = ((AbstractPaymentAccessory)transaction.getAccessory());
        GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> listener = new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                returnSuccess();
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        };

        final CurrencyWrapper currencyWrapper = new CurrencyWrapper(transaction.getCurrency(), accessory.getLocale());
        final String formattedAmount = currencyWrapper.formatAmountAndCurrency(transaction.getAmount());
        paymentTextDisplayerHelper.showTransactionStatusWithArgs(accessory, listener, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow(), formattedAmount);
    }

    /**
     * True only when the configured accessory behaviors contain the flag requiring the merchant to
     * pick credit or debit for US magstripe.
     */
    private boolean isCreditDebitSelectionRequired() {
        Set<ProcessingOptions.Behavior> behaviors = getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors();
        return behaviors.contains(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT);
    }
}
