/*
 * Drives a card-present transaction from card discovery to a final result. start stores the
 * transaction and listener, then internalStart picks manual entry, direct contactless, or card
 * detection through DefaultResolveCardWorkflow. Once a source is known,
 * step2_startTransactionBasedOnCard merges it into the transaction's payment details and asks the
 * injected provider for a PaymentWorkflow. That workflow's callbacks either end the transaction or
 * loop back into card detection, a new card, or a start over evaluation. Every step reads and
 * changes the same transaction and configuration held by the base class.
 */
package io.mpos.shared.workflows;

import io.mpos.internal.processing.MposOperations;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.internal.workflow.PaymentWorkflow;
import io.mpos.cardworkflow.DefaultResolveCardWorkflow;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.cardworkflow.UpgradeInfo;
import io.mpos.internal.workflow.listener.PaymentWorkflowListener;
import io.mpos.transaction.workflow.TransactionWorkflowBase;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessCancelUpgradeFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

import java.util.Locale;

public class DefaultTransactionWorkflow extends TransactionWorkflowBase {

    /**
     * Supplies the payment workflow for a transaction whose payment details already carry the
     * detected source; returning null makes step2 fail the transaction with a terminal error.
     */
    public interface TransactionPaymentWorkflowProvider {
        PaymentWorkflow provide(MposOperations processor, Configuration configuration, Locale locale, DefaultTransaction transaction, WorkflowContext fragmentFactory, AbstractImageHelper abstractImageHelper);
    }

    private final String TAG = "DefaultTransactionWorkflow";

    /**
     * Called again on each entry into step2, including when an alternative card is presented, so
     * every attempt gets a freshly provided workflow.
     */
    private final TransactionPaymentWorkflowProvider workflowProvider;

    public DefaultTransactionWorkflow(MposOperations processor, Configuration configuration, Locale locale, WorkflowContext fragmentFactory, AbstractImageHelper abstractImageHelper, TransactionPaymentWorkflowProvider workflowProvider, Profiler profiler) {
        super(processor, configuration, locale, fragmentFactory, abstractImageHelper, profiler);
        this.workflowProvider = workflowProvider;
    }

    @Override
    public void start(DefaultTransaction transaction, TransactionListener listener) {
        // Transaction and listener must be set before internalStart, which reads the accessory and
        // payment details and may report a failure through the listener right away.
        setTransaction(transaction);
        setTransactionListener(listener);

        internalStart();
    }

    private void internalStart() {
        // Refund support is checked before any card interaction, so a refund on an accessory
        // lacking the REFUND feature fails without prompting for a card.
        boolean isRefundPossible = this.transaction.getAccessory().getPaymentAccessoryFeatures().contains(PaymentAccessoryFeatures.REFUND);
        if (this.transaction.getType() == TransactionType.REFUND && !isRefundPossible) {
            returnTransactionFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "This accessory does not support card present refunds."));
            return;
        }

        //do step 1: Discover card (NFC, ICC, Swipe)
        ProcessingOptionsContainer procOptionsContainer = this.configuration.getProcessingOptionsContainer();
        // Contactless counts as allowed when the processing options permit either NFC source.
        boolean isNfc = procOptionsContainer.isSourceAllowed(PaymentDetailsSource.NFC_ICC) || procOptionsContainer.isSourceAllowed(PaymentDetailsSource.NFC_MAGSTRIPE);
        boolean isRealtime = this.transaction.getMode() == TransactionMode.ONLINE;

        boolean isNfcDevice = this.transaction.getAccessory().getPaymentAccessoryFeatures().contains(PaymentAccessoryFeatures.NFC);

        // Manual entry wins regardless of NFC settings; the contactless path needs all three of
        // allowed NFC, an NFC-capable accessory and ONLINE mode. For example, an offline
        // transaction on an NFC accessory falls through to plain card detection.
        boolean isManual = this.transaction.getPaymentDetails().getSource() == PaymentDetailsSource.MANUAL;
        if (isManual) {
            // Only the source is set here; step2 merges these details into the transaction's own
            // payment details object.
            DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
            paymentDetails.setSource(PaymentDetailsSource.MANUAL);
            step2_startTransactionBasedOnCard(paymentDetails);
        } else if (isNfc && isNfcDevice && isRealtime) {
            // The upgrade screen is shown only when the local configuration enables it and manual
            // activation is required; otherwise the workflow goes straight to NFC processing.
            final boolean isShowNfcUpgrade = DefaultProvider.getProviderLocalConfiguration().isShowNFCUpgradeScreen() && isManualNfcActivationRequired();
            if (isShowNfcUpgrade) {
                Log.d(TAG, "Waiting for manual NFC activation");
                step1_detectCardWithState(DetectCardState.WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE);
            } else {
                step2_startNFCTransaction();
            }
        } else {
            step1_detectCardWithState(DetectCardState.WAITING_FOR_CARD);
        }
    }

    /**
     * Requires both sides: the accessory must declare MANUAL_NFC_ACTIVATION and the backend
     * behaviors must contain NFC_ENABLE_REQUIRES_INTERACTION; either one alone gives false. The
     * cast needs the accessory to be an AbstractPaymentAccessory.
     */
    private boolean isManualNfcActivationRequired() {
        Log.d(TAG, "Evaluating manual activation requirement");
        AbstractPaymentAccessory paymentAccessory = (AbstractPaymentAccessory) getTransaction().getAccessory();

        ProcessingOptionsContainer procOptionsContainer = configuration.getProcessingOptionsContainer();

        boolean isAccessorySupportsManualNfcActivation = paymentAccessory.getPaymentAccessoryRequirements().contains(PaymentAccessoryRequirement.MANUAL_NFC_ACTIVATION);
        Log.d(TAG, "Accessory supports manual activation: " + isAccessorySupportsManualNfcActivation);

        boolean isBackendToForceManualNfcActivation = procOptionsContainer.getAccessoryBehaviors().contains(ProcessingOptions.Behavior.NFC_ENABLE_REQUIRES_INTERACTION);
        Log.d(TAG, "Backend forces manual activation: " + isBackendToForceManualNfcActivation);

        boolean manualNfcActivation = isAccessorySupportsManualNfcActivation && isBackendToForceManualNfcActivation;
        Log.d(TAG, "Therefore manual activation required: " + manualNfcActivation);
        return manualNfcActivation;
    }

    /**
     * Changes the transaction's own payment details in place, so later reads of the source no
     * longer see the interface used by the previous attempt.
     */
    private void resetPaymentDetailsSource() {
        DefaultPaymentDetails tempPaymentDetails = (DefaultPaymentDetails) getTransaction().getPaymentDetails();
        tempPaymentDetails.setSource(PaymentDetailsSource.UNKNOWN);
    }

    /**
     * A start over after a non-NFC attempt simply reruns internalStart. After an NFC attempt the
     * source is cleared first. Accessories with the contactless-only workaround then either rerun
     * internalStart, if the backend forces it, or go straight to insert/swipe detection. For
     * example, an NFC_MAGSTRIPE attempt on such an accessory without that backend behavior ends up
     * in WAITING_FOR_CARD.
     */
    private void startOverWithEvaluation() {
        String message = "";
        Log.d(TAG, "Evaluating start over handling");
        AbstractPaymentAccessory paymentAccessory = (AbstractPaymentAccessory) getTransaction().getAccessory();
        ProcessingOptionsContainer procOptionsContainer = this.configuration.getProcessingOptionsContainer();

        PaymentDetailsSource source = getTransaction().getPaymentDetails().getSource();
        boolean isRetryFromNfc = source == PaymentDetailsSource.NFC_ICC || source == PaymentDetailsSource.NFC_MAGSTRIPE;
        Log.d(TAG, "Coming from NFC workflow: " + isRetryFromNfc);
        if (!isRetryFromNfc) {
            message = "Starting over normally";
        } else {
            //reset the payment details source before starting over
            resetPaymentDetailsSource();

            boolean isAccessoryContactlessOnly = paymentAccessory.getPaymentAccessoryRequirements().contains(PaymentAccessoryRequirement.CONTACTLESS_ONLY_WORKAROUND);
            Log.d(TAG, "Accessory contactless only certified: " + isAccessoryContactlessOnly);
            if (isAccessoryContactlessOnly) {
                boolean isBackendToForceTryOtherCard = procOptionsContainer.getAccessoryBehaviors().contains(ProcessingOptions.Behavior.NFC_DISABLE_USE_OF_INTERFACE_SWITCH_INSTEAD_OF_TRY_OTHER_CARD);
                Log.d(TAG, "Backend forces try other card instead of insert/swipe: " + isBackendToForceTryOtherCard);
                if (isBackendToForceTryOtherCard) {
                    Log.d(TAG, "Starting over normally, forced by the backend");
                    internalStart();
                } else {
                    Log.d(TAG, "Deviating from recommended workflow, triggering 'insert/swipe' card (our default behavior)");
                    step1_detectCardWithState(DetectCardState.WAITING_FOR_CARD);
                }
                // Stops the shared log line and the second internalStart below from also running
                // after the branch above has already restarted the flow.
                return;
            }
            message = "Starting over normally, interface switch will be reported by other means";
        }
        Log.d(TAG, message);
        internalStart();
    }

    private void step1_detectCardWithState(DetectCardState detectCardState) {
        Log.i(TAG, "starting resolve card workflow with state: " + detectCardState);
        // The source is cleared only for these four waiting states; any other state passed in,
        // such as one from a payment workflow fallback, keeps the source already on the
        // transaction.
        if(detectCardState == DetectCardState.WAITING_FOR_CARD ||
                detectCardState == DetectCardState.WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE ||
                detectCardState == DetectCardState.WAITING_FOR_CARD_ICC_ONLY ||
                detectCardState == DetectCardState.INSERT_REQUIRED){
            resetPaymentDetailsSource();
        }

        // A new resolve workflow is built on every call, using the current transaction, processor
        // and configuration.
        DefaultResolveCardWorkflow resolveCardWorkflow = new DefaultResolveCardWorkflow(this.transactionProcessor, this.configuration, this.locale, this.transaction, this.fragmentFactory, getProfiler());
        resolveCardWorkflow.setState(detectCardState);
        // Registers the resolve workflow with the base class's abort handling before its listener
        // is attached; the second argument is null here, whereas step2 passes the payment workflow
        // in both positions.
        updateAbortInteractionWorkflows(resolveCardWorkflow, null);
        resolveCardWorkflow.setOperationListener(new GenericOperationSuccessCancelUpgradeFailureListener<DefaultTransaction, DefaultPaymentDetails>() {
            @Override
            public void onOperationCancel(DefaultTransaction defaultTransaction) {
                returnTransactionAbort();
            }

            @Override
            public void onOperationUpgrade(DefaultTransaction defaultTransaction, UpgradeInfo upgradeInfo) {
                // Only a contactless upgrade continues into NFC processing; any other upgrade
                // value is logged and no further step follows.
                if(upgradeInfo == UpgradeInfo.CONTACTLESS) {
                    step2_startNFCTransaction();
                } else {
                    Log.e(TAG, "got upgrade from detect card without target");
                }
            }

            @Override
            public void onOperationFailure(DefaultTransaction defaultTransaction, MposError mposError) {
                returnTransactionFailure(mposError);
            }

            @Override
            public void onOperationSuccess(DefaultTransaction defaultTransaction, DefaultPaymentDetails defaultPaymentDetails) {
                // The detected card's details go to step2, which merges them into the transaction
                // before a payment workflow is chosen.
                step2_startTransactionBasedOnCard(defaultPaymentDetails);
            }
        });
    }

    private void step2_startNFCTransaction() {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        // Contactless processing always starts with the source marked as NFC_ICC.
        paymentDetails.setSource(PaymentDetailsSource.NFC_ICC);
        step2_startTransactionBasedOnCard(paymentDetails);
    }

    private void step2_startTransactionBasedOnCard(DefaultPaymentDetails userSelectedPaymentDetails) {
        Log.i(TAG, "starting payment workflow after card detection");
        DefaultPaymentDetails tempPaymentDetails = (DefaultPaymentDetails) getTransaction().getPaymentDetails();
        // Merging into the transaction's own details object lets the provider and payment workflow
        // see the detected source through getTransaction().
        tempPaymentDetails.applyOtherPaymentDetails(userSelectedPaymentDetails);

        PaymentWorkflow paymentWorkflow = this.workflowProvider.provide(this.transactionProcessor, this.configuration, this.locale, getTransaction(), this.fragmentFactory, this.abstractImageHelper);
        // A missing workflow sets status ERROR with the ERROR_TERMINAL_ERROR detail code before
        // reporting the failure, so the transaction object itself records the error.
        if(paymentWorkflow == null) {
            this.transaction.setStatus(TransactionStatus.ERROR);
            this.transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR);
            returnTransactionFailure(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "no appropriate payment workflow found."));
            return;
        }
        // The payment workflow is registered in both positions of the base class's abort handling,
        // replacing the resolve workflow registered during card detection.
        updateAbortInteractionWorkflows(paymentWorkflow, paymentWorkflow);
        paymentWorkflow.start(new PaymentWorkflowListener() {
            @Override
            public void onTransactionActionRequired(Transaction transaction, TransactionAction transactionAction, TransactionActionSupport transactionActionSupport) {
                Log.t(TAG, "internal payment workflow returned action required");
                returnTransactionActionRequired(transactionAction, transactionActionSupport);
            }

            @Override
            public void onTransactionAlternativeCardPresented(PaymentDetails paymentDetails) {
                Log.t(TAG, "internal payment workflow returned alternative card presented");
                // Re-enters step2 with the new card's details, which are merged again and get a
                // freshly provided workflow; the cast needs the details to be
                // DefaultPaymentDetails.
                step2_startTransactionBasedOnCard((DefaultPaymentDetails) paymentDetails);
            }

            @Override
            public void onTransactionAborted(Transaction transaction) {
                Log.t(TAG, "internal payment workflow returned aborted");
                returnTransactionAbort();
            }

            @Override
            public void onTransactionApproved(Transaction transaction) {
                Log.t(TAG, "internal payment workflow returned approved");
                returnTransactionApproval();
            }

            @Override
            public void onTransactionFallback(Transaction transaction, DetectCardState detectCardState) {
                Log.t(TAG, "internal payment workflow returned fallback");
                // Goes back to card detection in the state chosen by the payment workflow; the
                // source is cleared only if that state is one of the four waiting states.
                step1_detectCardWithState(detectCardState);
            }

            @Override
            public void onTransactionFailure(Transaction transaction, MposError mposError) {
                Log.t(TAG, "internal payment workflow returned failure " + mposError);
                returnTransactionFailure(mposError);
            }

            @Override
            public void onTransactionDeclined(Transaction transaction) {
                Log.t(TAG, "internal payment workflow returned declined");
                // A decline that left the transaction in ERROR status is reported as a
                // SERVER_UNAVAILABLE failure instead of a decline; any other decline is reported
                // as a decline.
                if(transaction.getStatus() == TransactionStatus.ERROR) {
                    DefaultMposError error = new DefaultMposError(ErrorType.SERVER_UNAVAILABLE, "Processing gateway was not able to go online for online authorization");
                    returnTransactionFailure(error);
                } else {
                    returnTransactionDecline();
                }
            }

            @Override
            public void onTransactionStartOver(Transaction transaction) {
                Log.t(TAG, "internal payment workflow requested a start over");
                // The restart path depends on the source the last attempt used, as decided in
                // startOverWithEvaluation.
                startOverWithEvaluation();
            }
        });
    }
}
