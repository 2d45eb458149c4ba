/*
 * Drives a magnetic-stripe charge from the first prompt to the final result as a chain of
 * callbacks, where each step starts the next only when its display operation or workflow fragment
 * reports back. The path runs through a processing prompt, a scheme check and magstripe
 * verification. It then picks a CVM from the processing options or the card's service code,
 * handles DCC and optionally asks for an online PIN before executing. Execution ends either in a
 * completion prompt or in the signature, identification and finalize steps. Each fragment step
 * replaces the inherited workflowFragment before starting it, so one fragment is held at a time.
 */
package io.mpos.payment.display;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.internal.processing.MposOperations;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.magstripe.listener.MagstripeVerificationListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.card.processing.SchemeResolver;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.Locale;

public class PaymentMagstripeChargeWorkflow extends AbstractPaymentWorkflow {
    private static final String TAG = "PaymentMagstripeChargeWorkflow";

    /**
     * Consulted once, in checkSchemeSupport, to decide the scheme from the processing options and
     * the transaction before verification starts.
     */
    private final SchemeResolver schemeResolver;

    public PaymentMagstripeChargeWorkflow(MposOperations operations,
                                          Configuration configuration,
                                          Locale locale,
                                          DefaultTransaction transaction,
                                          WorkflowContext context,
                                          AbstractImageHelper helper,
                                          SchemeResolver schemeResolver,
                                          Profiler profiler,
                                          PaymentTextDisplayer paymentTextDisplayer) {
        super(operations, configuration, locale, transaction, context, helper, profiler, paymentTextDisplayer, new PaymentWorkflowHelperCommon());
        this.schemeResolver = schemeResolver;
        this.paymentTextDisplayer = paymentTextDisplayer;
    }

    /**
     * Creates the magstripe verification fragment against the current processing options. A
     * successful check moves on to CVM selection, while a failed one returns the fragment's
     * DetectCardState as a fallback. In this class it is reached only after checkSchemeSupport
     * accepted the scheme.
     */
    public void startVerification() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        workflowFragment = fragmentFactory.createMagstripeFragment(transaction, processingOptionsContainer, new MagstripeVerificationListener() {
            @Override
            public void onVerificationSucceeded() {
                determineCvm();
            }

            @Override
            public void onVerificationFailed(DetectCardState detectCardState) {
                returnFallback(detectCardState);
            }
        });
        workflowFragment.start();
    }

    /**
     * Resets the detailed verification to NONE so the details start from a known value;
     * determineCvm or checkPinRequirements set the real CVM later.
     */
    @Override
    protected void internalStart() {
        Log.t(TAG, "starting...");
        transaction.getAccessory().getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        DefaultPaymentDetails pd = (DefaultPaymentDetails) transaction.getPaymentDetails();
        pd.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        showProcessingMessage();
    }

    /**
     * Only a successful display of the PROCESSING_TRANSACTION prompt continues to the scheme
     * check; a display failure ends the transaction as ERROR_TERMINAL_ERROR with the accessory's
     * error.
     */
    private void showProcessingMessage() {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        paymentTextDisplayerHelper.showTransactionTypePrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt resource) {
                // continue to next step
                checkSchemeSupport();
            }
        }, LocalizationPrompt.PROCESSING_TRANSACTION,
                transaction.getType());

    }
    /**
     * A resolver result of UNKNOWN or VALUE_LINK sends the card back as CARD_NOT_SUPPORTED; any
     * other scheme proceeds to magstripe verification.
     */
    private void checkSchemeSupport() {
        Log.i(TAG, "card was resolved to: " + transaction.getPaymentDetails().getScheme() + ", now evaluating if supported");
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();

        PaymentDetailsScheme scheme = schemeResolver.resolveScheme(processingOptionsContainer, transaction);

        if (scheme == PaymentDetailsScheme.UNKNOWN || scheme == PaymentDetailsScheme.VALUE_LINK) {
            Log.i(TAG, "card is not supported, rolling back.");
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
        } else {
            startVerification();
        }
    }

    /**
     * Looks up the CVM configured for the card's scheme and source. A fixed SIGNATURE, PIN or NONE
     * maps straight to the detailed value, with PIN becoming PIN_ONLINE, and the flow goes on to
     * DCC. DEFAULT defers to the card's service code in checkPinRequirements, which continues to
     * DCC itself, hence the early return. Example: options with CVM PIN for this scheme set
     * PIN_ONLINE, so requestOnlinePin will ask for a PIN.
     */
    private void determineCvm() {
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) this.transaction.getPaymentDetails();
        Log.t(TAG, "checking processingOptions for scheme " + paymentDetails.getScheme() + ", using source " + paymentDetails.getSource());
        ProcessingOptions.CVM cvm = getConfiguration().getProcessingOptionsContainer().getProcessingOptions(paymentDetails.getScheme(), paymentDetails.getSource()).getCvm();
        Log.t(TAG, "cvm is " + cvm);

        PaymentDetailsCustomerVerificationDetailed detailed;
        switch (cvm) {
            case DEFAULT:
                // no fixed CVM, decide based on the card
                checkPinRequirements();
                return;
            case SIGNATURE:
                detailed = PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
                break;
            case PIN:
                detailed = PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE;
                break;
            case NONE:
                detailed = PaymentDetailsCustomerVerificationDetailed.NONE;
                break;
            default:
                return;
        }
        paymentDetails.setCustomerVerificationDetailed(detailed);
        handleDccThenPin();
    }

    /**
     * Chooses between PIN_ONLINE and SIGNATURE when no fixed CVM is configured. It checks in
     * priority order: scheme rules that force a magstripe PIN, a service code that requires PIN,
     * then a service code asking for PIN when feasible. Any other card ends up with SIGNATURE.
     */
    private void checkPinRequirements() {

        Log.t(TAG, "checking PIN requirements");

        boolean pinRequired = false;
        MagstripeInformation magstripeInformation = new PaymentDetailsMagstripeWrapper(transaction.getPaymentDetails()).getMagstripeInformation();
        DefaultPaymentDetails pd = (DefaultPaymentDetails) transaction.getPaymentDetails();

        PaymentDetailsSchemesContainer pdsc = new PaymentDetailsSchemesContainer(pd.getScheme());
        // A forced PIN does not check the accessory here; requestOnlinePin repeats the encryption
        // PIN check and falls back if it is not ready.
        if (pdsc.isMagstripeForcePin()) {
            Log.i(TAG, "forcing online PIN per scheme rules");
            pinRequired = true;
        } else if (magstripeInformation.getServiceCode().serviceCodeIndicatesPINRequired()) {
            Log.i(TAG, "card requires PIN");
            pinRequired = true;
            // A mandatory PIN the accessory cannot take is not downgraded to signature; the card
            // is returned as unsupported and DCC is never reached.
            if (!IccPaymentHelper.isEncryptionPinReady(transaction.getAccessory())) {
                returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
                return;
            }
        } else if (magstripeInformation.getServiceCode().serviceCodeIndicatesPINWhenFeasible()) {
            Log.i(TAG, "card requires PIN when feasible");
            pinRequired = IccPaymentHelper.isEncryptionPinReady(transaction.getAccessory());
        }
        Log.t(TAG, "Pin is required by service code: " + pinRequired);

        PaymentDetailsCustomerVerificationDetailed cvmToUse = pinRequired ? PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE : PaymentDetailsCustomerVerificationDetailed.SIGNATURE;
        pd.setCustomerVerificationDetailed(cvmToUse);

        Log.t(TAG, "cvm is now fixed to " + this.transaction.getPaymentDetails().getCustomerVerification());

        handleDccThenPin();
    }

    /**
     * DCC runs first and the PIN step is passed as its continuation, so requestOnlinePin runs only
     * when handleDcc invokes it.
     */
    private void handleDccThenPin() {
        this.handleDcc(false, () -> requestOnlinePin());
    }

    /**
     * Runs after DCC. Without a PIN CVM, the device measurement is closed as approved and
     * execution starts directly. With one, the accessory must support encryption PIN or the card
     * falls back as not supported. Each exit from this step reports the end of the on-device
     * measurement with its own outcome label.
     */
    private void requestOnlinePin() {
        Log.t(TAG, "getOnlinePin");
        if (!getCVMDetailed().isPin()) {
            Log.t(TAG, "no PIN required, continuing with execute");
            ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
            executePayment();
            return;
        }

        if (!IccPaymentHelper.isEncryptionPinReady(this.transaction.getAccessory())) {
            Log.t(TAG, "accessory does not support online pin");
            ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "card not supported");
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
            return;
        }

        Log.t(TAG, "online pin required, requesting now");
        // Whether the customer may skip the PIN comes from the scheme's magstripe rules and is
        // passed to the fragment.
        PaymentDetailsSchemesContainer pdsc = new PaymentDetailsSchemesContainer(this.transaction.getPaymentDetails().getScheme());
        boolean bypassable = pdsc.isMagstripeAllowPinBypass();
        this.workflowFragment = this.getFragmentFactory().createOnlinePinFragment(this.transaction, this, bypassable, new WorkflowFragmentListener() {
            @Override
            public void bypass() {
                Log.d(TAG, "pin bypassed by user, now falling back to signature");
                DefaultPaymentDetails pd = (DefaultPaymentDetails) PaymentMagstripeChargeWorkflow.this.transaction.getPaymentDetails();
                pd.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                PaymentMagstripeChargeWorkflow.this.executePayment();
            }

            @Override
            public void cancel() {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "cancel");
                PaymentMagstripeChargeWorkflow.this.abortTransaction();
            }

            @Override
            public void failure(MposError error) {
                ProcessingOnDeviceMeasurement.reportEndWithError(getProfiler(), "failed", transaction);
                PaymentMagstripeChargeWorkflow.this.errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void success() {
                ProcessingOnDeviceMeasurement.reportEnd(getProfiler(), "approved");
                PaymentMagstripeChargeWorkflow.this.executePayment();
            }
        });
        this.workflowFragment.start();
    }

    /**
     * Moves the workflow to IN_PAYMENT and runs the execute fragment with the inherited
     * transaction processor. Approved goes straight to the completion prompt and success, while
     * pending leads into the signature, identification and finalize steps. Decline voids, failure
     * or being unable to go online ends in an error, and a replaced transaction is ignored.
     */
    private void executePayment() {
        Log.t(TAG, "execute");
        this.updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);

        this.workflowFragment = this.getFragmentFactory().createExecuteFragment(this.transaction, this, this.transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                showCompletion();
            }

            @Override
            public void decline() {
                PaymentMagstripeChargeWorkflow.this.voidTransaction();
            }

            @Override
            public void failure(MposError error) {
                PaymentMagstripeChargeWorkflow.this.errorTransaction(error);
            }

            @Override
            public void pending() {
                PaymentMagstripeChargeWorkflow.this.requestSignature();
            }

            @Override
            public void unableToGoOnline(MposError error) {
                PaymentMagstripeChargeWorkflow.this.errorTransaction(error);
            }

            @Override
            public void replaced(DefaultTransaction oldTransaction, DefaultTransaction newTransaction) {
                // Do nothing
            }
        });
        this.workflowFragment.start();
    }

    /**
     * Formats the amount with the transaction currency and the accessory's locale. It shows this
     * in the COMPLETED_WITH_STATUS prompt with the status code, type and workflow. Success is
     * returned only once the display confirms; a display failure becomes ERROR_TERMINAL_ERROR.
     */
    private void showCompletion() {
        PaymentAccessory accessory = transaction.getAccessory();
        String statusInformation = new CurrencyWrapper(transaction.getCurrency(), accessory.getLocale()).formatAmountAndCurrency(transaction.getAmount());
        paymentTextDisplayerHelper.showTransactionStatusWithArgs(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt resource) {
                // continue to next step
                returnSuccess();
            }

        }, LocalizationPrompt.COMPLETED_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow(),
                statusInformation);

    }
    /**
     * Reached from a pending execution. If the payment details need no signature it skips to
     * identification. Otherwise it enters POST_PAYMENT and captures a signature, whose
     * verification goes to onSignatureVerified, while a capture failure voids the transaction.
     */
    private void requestSignature() {
        Log.t(TAG, "getSignature");
        DefaultPaymentDetails paymentDetails = (DefaultPaymentDetails) this.transaction.getPaymentDetails();
        if (!paymentDetails.requiresSignature()) {
            Log.d(TAG, "No signature required, skipping for now");
            this.requestIdentification();
            return;
        }

        this.updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        this.workflowFragment = this.getFragmentFactory().createSignatureCaptureFragment(this.transaction, this, this.abstractImageHelper, (verified) -> {
            this.onSignatureVerified(verified);
        }, new WorkflowFragmentListener() {
            @Override
            public void failure(MposError error) {
                PaymentMagstripeChargeWorkflow.this.voidTransaction();
            }
        });
        this.workflowFragment.start();
    }

    /**
     * A rejected signature is stored on the transaction as a TRANSACTION_ABORTED error before
     * aborting with ABORTED_MERCHANT_ABORTED, so the transaction carries the reason.
     */
    private void onSignatureVerified(boolean verified) {
        Log.t(TAG, "signature verified=" + verified);
        if (verified) {
            this.requestIdentification();
        } else {
            DefaultMposError error = new DefaultMposError(ErrorType.TRANSACTION_ABORTED, "transaction aborted by merchant");
            this.transaction.setError(error);
            this.abortTransaction(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);
        }

    }

    /**
     * Finalizes directly when IccPaymentHelper reports that no customer identification is needed.
     * Otherwise it runs the signature fragment as the identification step and voids on fragment
     * failure.
     */
    private void requestIdentification() {
        Log.t(TAG, "getIdentification");
        this.updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        if (!IccPaymentHelper.requiresCustomerIdentification(this.transaction)) {
            this.finalizeTransaction();
        } else {
            this.workflowFragment = this.getFragmentFactory().createSignatureFragment(this.transaction, this, (verified) -> {
                this.onIdentificationResult(verified);
            }, new WorkflowFragmentListener() {
                @Override
                public void failure(MposError error) {
                    PaymentMagstripeChargeWorkflow.this.voidTransaction();
                }
            });
            this.workflowFragment.start();
        }

    }

    /**
     * A failed identification voids with DECLINED_CARD_OR_TERMINAL_DECLINED rather than aborting.
     */
    private void onIdentificationResult(boolean verified) {
        if (verified) {
            this.finalizeTransaction();
        } else {
            this.voidTransaction(TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
        }

    }

    /**
     * Last step of the pending path. Approval returns success, a decline returns failure with
     * whatever error the transaction already holds, and a fragment failure ends in an error.
     */
    private void finalizeTransaction() {
        Log.t(TAG, "finalize");
        this.updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);

        this.workflowFragment = this.getFragmentFactory().createFinalizeFragment(this.transaction, this, this.transactionProcessor, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                PaymentMagstripeChargeWorkflow.this.returnSuccess();
            }

            @Override
            public void decline() {
                PaymentMagstripeChargeWorkflow.this.returnFailure(PaymentMagstripeChargeWorkflow.this.transaction.getError());
            }

            @Override
            public void failure(MposError error) {
                PaymentMagstripeChargeWorkflow.this.errorTransaction(error);
            }
        });
        this.workflowFragment.start();
    }
}
