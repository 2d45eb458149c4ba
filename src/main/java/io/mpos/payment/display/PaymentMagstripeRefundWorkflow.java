/*
 * Runs a magnetic-stripe refund as a shorter chain of callbacks than a charge. The steps are a
 * processing prompt, a scheme check, a card details check through a fragment fed by the
 * MagstripeWrapperProvider, and DCC handling. Execution then runs through an AccessoryProcessor,
 * followed by a completion prompt. No PIN or signature is requested here, since the CVM is set to
 * NONE at start and not changed in this class. The transaction moves to AWAITING_EXECUTION before
 * the first prompt and to AWAITING_COMPLETION after approval.
 */
package io.mpos.payment.display;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.internal.processing.MposOperations;
import io.mpos.cardworkflow.DetectCardState;
import io.mpos.magstripe.listener.MagstripeVerificationListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.card.processing.SchemeResolver;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.Locale;

public class PaymentMagstripeRefundWorkflow extends AbstractPaymentWorkflow {

    private static final String TAG = "PaymentMagstripeRefundWorkflow";

    /**
     * The displayer passed in drives this workflow's prompts, while the parent receives its own
     * new DefaultPaymentTextDisplayer.
     */
    private final PaymentTextDisplayer accessoryPreparer;
    private final SchemeResolver schemeResolver;
    private final MagstripeWrapperProvider detailsProvider;
    /**
     * Built from the operations in the constructor and used only as the processor for the execute
     * fragment.
     */
    private AccessoryProcessor cardProcessor;
    /**
     * Captured from the transaction once at construction; every later prompt and display call uses
     * this reference.
     */
    private PaymentAccessory accessory;

    public PaymentMagstripeRefundWorkflow(MposOperations operations,
                                          Configuration configuration,
                                          Locale locale,
                                          DefaultTransaction transaction,
                                          WorkflowContext context,
                                          PaymentTextDisplayer paymentTextDisplayer,
                                          SchemeResolver schemeResolver,
                                          MagstripeWrapperProvider detailsProvider,
                                          Profiler profiler) {
        super(operations, configuration, locale, transaction, context, profiler, new DefaultPaymentTextDisplayer(), new PaymentWorkflowHelperCommon());
        this.accessoryPreparer = paymentTextDisplayer;
        this.schemeResolver = schemeResolver;
        this.detailsProvider = detailsProvider;
        this.cardProcessor = new AccessoryProcessor(operations);
        this.accessory = transaction.getAccessory();
    }

    @Override
    protected void internalStart() {
        accessory.getDisplayModule().cancelDisplayIdleScreenAfterTimeout();
        DefaultPaymentDetails pd = (DefaultPaymentDetails) transaction.getPaymentDetails();
        pd.setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.NONE);
        prepareAccessory();
    }

    /**
     * Display success continues to the scheme check; a display failure is passed to
     * errorTransaction.
     */
    private void prepareAccessory() {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        accessoryPreparer.displayProcessingTransaction(accessory, transaction.getType(),
                () -> checkCardSupport(),
                this::errorTransaction);
    }

    /**
     * Only UNKNOWN is rejected here, so a VALUE_LINK card, which the charge workflow turns away,
     * goes on to the details check.
     */
    private void checkCardSupport() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        if (schemeResolver.resolveScheme(processingOptionsContainer, transaction) == PaymentDetailsScheme.UNKNOWN) {
            Log.i(TAG, "card is not supported, reverting back.");
            returnFallback(DetectCardState.CARD_NOT_SUPPORTED);
        } else {
            startDetailsCheck();
        }
    }

    private void startDetailsCheck() {
        ProcessingOptionsContainer processingOptionsContainer = getConfiguration().getProcessingOptionsContainer();
        this.workflowFragment = fragmentFactory.createCardFragment(transaction, processingOptionsContainer, detailsProvider, new MagstripeVerificationListener() {
            @Override
            public void onVerificationSucceeded() {
                handleDccStep();
            }

            @Override
            public void onVerificationFailed(DetectCardState detectCardState) {
                returnFallback(detectCardState);
            }
        });
        workflowFragment.start();
    }

    private void handleDccStep() {
        handleDcc(false, () -> performRefund());
    }

    /**
     * A pending result is not valid for a refund and becomes ERROR_SERVER_INVALID_RESPONSE.
     * Decline voids with DECLINED_CARD_OR_TERMINAL_DECLINED, and a replaced transaction is
     * ignored.
     */
    private void performRefund() {
        updateInternalWorkflowState(PaymentWorkflowState.IN_PAYMENT);
        this.workflowFragment = fragmentFactory.createExecuteFragment(transaction, this, cardProcessor, new WorkflowFragmentListener() {
            @Override
            public void approved() {
                finishRefund();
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
            public void replaced(DefaultTransaction oldTransaction, DefaultTransaction newTransaction) {
                // Do nothing
            }

            @Override
            public void unableToGoOnline(MposError error) {
                errorTransaction(error);
            }

            @Override
            public void pending() {
                errorTransaction(TransactionStatusDetailsCodes.ERROR_SERVER_INVALID_RESPONSE, new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "Server response indicated an invalid state"));
            }
        });
        workflowFragment.start();
    }

    /**
     * Success is returned only from the completion display's callback, after the workflow has
     * moved to POST_PAYMENT and the transaction to AWAITING_COMPLETION.
     */
    private void finishRefund() {
        updateInternalWorkflowState(PaymentWorkflowState.POST_PAYMENT);
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        accessoryPreparer.displayTransactionCompleted(accessory, transaction, this::returnSuccess);
    }

    /**
     * Supplies the magstripe wrapper for given payment details; the instance is handed to the card
     * fragment in startDetailsCheck.
     */
    public interface MagstripeWrapperProvider {
        PaymentDetailsMagstripeWrapper provide(PaymentDetails paymentDetails);
    }
}
