/*
 * Runs a magstripe refund on a US terminal as a chain of asynchronous steps, each started from the
 * success callback of the step before it. The chain shows a processing prompt, resolves and checks
 * the card scheme from the masked account number, and runs a magstripe verification fragment. It
 * then decides whether a PIN is needed, optionally runs DCC, collects an online PIN, and executes
 * the transaction online before showing the final status. The pinSkipped flag is shared between
 * the steps: it drives both the card verification method and whether DCC is offered. Any failing
 * step ends the chain through errorTransaction, returnFallback, voidTransaction or
 * abortTransaction instead of calling the next step.
 */
package io.mpos.payment.display;

import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessories.Accessory;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.magstripe.listener.CardVerificationListener;
import io.mpos.magstripe.listener.MagstripeVerificationListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Each step stores its fragment in the inherited workflowFragment field before starting it, so
 * that field only ever holds the fragment of the step currently running.
 */
public class PaymentUsMagstripeRefundWorkflow extends AbstractPaymentWorkflow {

    /**
     * Starts as true so a flow that never reaches the PIN fragment is treated as PIN-skipped; only
     * onPinRequired sets it to false.
     */
    private boolean pinSkipped = true;

    public PaymentUsMagstripeRefundWorkflow(MposOperations mposOperations, Configuration configuration, Locale locale,
                                     DefaultTransaction transaction, WorkflowContext context, Profiler profiler) {
        super(mposOperations, configuration, locale, transaction, context, profiler,
                new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());
    }

    private void displayProcessingPrompt() {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        // The card check starts only after the accessory confirms the prompt is shown, so a
        // display failure ends the transaction before the card data is touched.
        paymentTextDisplayerHelper.showTransactionTypePrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                checkCardSupport();
            }
        }, LocalizationPrompt.PROCESSING_TRANSACTION, transaction.getType());
    }

    /**
     * Approved and declined executions both show the completed status first; the outcome is
     * reported to the caller only once the display succeeds.
     */
    private void displayStatusAndFinish(final boolean approved) {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        paymentTextDisplayerHelper.showTransactionStatus(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                if (approved) {
                    returnSuccess();
                } else {
                    // A decline is reported as a failure carrying whatever error the transaction
                    // already holds from the execute step.
                    returnFailure(transaction.getError());
                }
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow());
    }

    /**
     * Scheme resolution runs twice if needed: first with the flag set to true, keeping that scheme
     * only if it is both allowed and co-branding supported for the card source. Otherwise it
     * re-resolves with false and checks only that the scheme is allowed.
     */
    private void checkCardSupport() {
        Log.i("PaymentUsMagstripeRefundWorkflow", "card was resolved to: " + transaction.getPaymentDetails().getScheme() + ", now evaluating if supported");

        /* check the supported schemes */
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();

        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        PaymentDetailsMagstripeWrapper resolver = new PaymentDetailsMagstripeWrapper(paymentDetails);
        String pan = resolver.getMagstripeInformation().getMaskedAccountNumber();
        PaymentDetailsScheme scheme = CardHelper.schemeForAccountNumber(pan, true);
        // The resolved scheme is written both to the payment details and to the magstripe
        // wrapper's scheme name so the two stay in step for the checks below and for later steps.
        paymentDetails.setScheme(scheme);
        resolver.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(scheme));

        if (processingOptionsContainer.isSchemeAllowed(paymentDetails.getScheme(), paymentDetails.getSource())
                && processingOptionsContainer.isCoBrandingSupported(paymentDetails.getScheme(), paymentDetails.getSource())) {
            startSchemeFragment();
        } else {
            // This second resolution overwrites the first one in both places, so a rejected first
            // scheme never stays on the payment details.
            scheme = CardHelper.schemeForAccountNumber(pan, false);
            paymentDetails.setScheme(scheme);
            resolver.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(scheme));

            if (processingOptionsContainer.isSchemeAllowed(paymentDetails.getScheme(), paymentDetails.getSource())) {
                startSchemeFragment();
            } else {
                Log.i("PaymentUsMagstripeRefundWorkflow", "card is not supported, reverting back");
                // An unsupported card is handed back as a fallback with CARD_NOT_SUPPORTED rather
                // than as a transaction error.
                returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            }
        }
    }

    private void startSchemeFragment() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        // A verification failure is passed on unchanged as the fallback state, so the caller sees
        // the fragment's own reason.
        workflowFragment = fragmentFactory.createMagstripeFragment(transaction, processingOptionsContainer, new MagstripeVerificationListener() {

            @Override
            public void onVerificationSucceeded() {
                requestPinIfSupported();
            }

            @Override
            public void onVerificationFailed(DetectCardState detectCardState) {
                returnFallback(detectCardState);
            }

        });
        workflowFragment.start();
    }

    /**
     * If the accessory supports online PIN and the transaction is auto-captured, a fragment decides
     * whether the PIN step is skipped; otherwise it is skipped right away.
     */
    private void requestPinIfSupported() {
        if (AccessorySupport.supportsOnlinePin(transaction.getAccessory()) && transaction.isAutoCapture()) {
            boolean merchantSelection = requiresMerchantSelection();

            // The fragment's choice is recorded in pinSkipped before the CVM step runs; a void or
            // failure from the fragment ends the flow without reaching determineCvm.
            workflowFragment = getFragmentFactory().createPinFragment(transaction, merchantSelection, this, new CardVerificationListener() {
                @Override
                public void onPinSkipped() {
                    pinSkipped = true;
                    determineCvm();
                }

                @Override
                public void onPinRequired() {
                    pinSkipped = false;
                    determineCvm();
                }

                @Override
                public void onVoid(TransactionStatusDetailsCodes statusDetailsCode) {
                    voidTransaction(statusDetailsCode);
                }

                @Override
                public void onFailure(MposError error) {
                    errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                }
            });
            workflowFragment.start();
        } else {
            Log.t("PaymentUsMagstripeRefundWorkflow", "accessory doesn't support online PIN");
            pinSkipped = true;
            determineCvm();
        }
    }

    /**
     * When the PIN step was skipped the method is always NONE. Otherwise the amount is compared
     * with the no-CVM limit for the card's scheme and source: with a limit of 50.00, an amount of
     * 25.00 or exactly 50.00 gives NONE, and 50.01 gives PIN_ONLINE. BigDecimal.compareTo ignores
     * scale, so 50.0 and 50.00 count as equal.
     */
    private void determineCvm() {
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) transaction.getPaymentDetails();
        if (pinSkipped) {
            paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
            handleDccThenPin();
        } else {
            Log.t("PaymentUsMagstripeRefundWorkflow", "checking processingOptions for scheme " + paymentDetails.getScheme() + ", using source " + paymentDetails.getSource());
            BigDecimal noCvmLimit = getConfiguration().getProcessingOptionsContainer().getProcessingOptions(paymentDetails.getScheme(), paymentDetails.getSource()).getNoCvmLimit();
            if (transaction.getAmount().compareTo(noCvmLimit) <= 0) {
                // amount does not exceed the no-cvm limit. do not ask for a PIN
                paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
            } else {
                // amount exceeds the no-cvm limit. ask for an online PIN
                paymentDetails.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE);
            }
            handleDccThenPin();
        }
    }

    /**
     * DCC is offered only on the PIN-skipped path, and requestOnlinePin runs as its continuation;
     * when the PIN fragment asked for a PIN, DCC is left out and the PIN step follows directly.
     */
    private void handleDccThenPin() {
        if (pinSkipped) {
            PaymentUsMagstripeRefundWorkflow flow = this;
            handleDcc(false, () -> flow.requestOnlinePin());
        } else {
            requestOnlinePin();
        }
    }

    private void requestOnlinePin() {
        Log.t("PaymentUsMagstripeRefundWorkflow", "getOnlinePin");
        // The branch follows the verification method set in determineCvm, so a PIN-required card
        // whose amount is within the no-CVM limit still skips PIN entry and goes straight to
        // execution.
        if (getCVMDetailed().isPin()) {
            // Accessory support is checked again here because this method is also reached through
            // the DCC continuation. Without online PIN support the card falls back as not
            // supported instead of executing without the required PIN.
            if (AccessorySupport.supportsOnlinePin(transaction.getAccessory())) {
                Log.t("PaymentUsMagstripeRefundWorkflow", "online pin required, requesting now");
                workflowFragment = getFragmentFactory().createOnlinePinFragment(transaction, this, false, new WorkflowFragmentListener() {

                    @Override
                    public void success() {
                        executeTransaction();
                    }

                    @Override
                    public void bypass() {
                        Log.d("PaymentUsMagstripeRefundWorkflow", "PIN bypass triggered, but now allowed");
                        errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "PIN bypass was triggered but not enabled"));
                    }

                    @Override
                    public void cancel() {
                        // A cardholder cancel aborts the transaction instead of marking it as an
                        // error.
                        abortTransaction();
                    }

                    @Override
                    public void failure(MposError error) {
                        errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
                    }
                });
                workflowFragment.start();
            } else {
                Log.t("PaymentUsMagstripeRefundWorkflow", "accessory does not support online pin");
                returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            }
        } else {
            Log.t("PaymentUsMagstripeRefundWorkflow", "no PIN required, continuing with execute");
            executeTransaction();
        }
    }

    private void executeTransaction() {
        Log.t("PaymentUsMagstripeRefundWorkflow", "execute");
        // The workflow state is moved to IN_PAYMENT before the execute fragment starts, so it
        // already reflects the online step while that fragment runs.
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        workflowFragment = getFragmentFactory().createExecuteFragment(transaction, this, transactionProcessor, new WorkflowFragmentListener() {

            @Override
            public void failure(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void approved() {
                displayStatusAndFinish(true);
            }

            @Override
            public void decline() {
                displayStatusAndFinish(false);
            }

            @Override
            public void pending() {
                // A pending result is not accepted for this refund: it is turned into a server
                // error whose message carries the status code the transaction holds.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_TRANSACTION_STATUS, new DefaultMposError(ErrorType.SERVER_ERROR, String.format("The server returned with status %s during execute", transaction.getStatusDetails().getCode())));
            }

            @Override
            public void unableToGoOnline(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void replaced(DefaultTransaction original, DefaultTransaction replacement) {
                // A replaced transaction is also treated as a server error, using the status code
                // of the original transaction rather than the replacement.
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_TRANSACTION_STATUS, new DefaultMposError(ErrorType.SERVER_ERROR, String.format("The server returned with status %s during execute", original.getStatusDetails().getCode())));
            }

        });
        workflowFragment.start();
    }

    /**
     * True when the configured accessory behaviors include the US magstripe credit/debit selection
     * by merchant; the result is passed to the PIN fragment.
     */
    private boolean requiresMerchantSelection() {
        return getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT);
    }

    @Override
    protected void internalStart() {
        Log.t("PaymentUsMagstripeRefundWorkflow", "starting...");
        // The pending idle-screen timeout is cancelled first so it cannot replace the prompts this
        // flow shows on the accessory display.
        transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        displayProcessingPrompt();
    }


}
