/*
 * Asks the accessory's card processing module to abort the transaction on the card and reports the
 * module's answer as the step's outcome. Success becomes notifySuccess, and failure passes the
 * module's error on to notifyFailure.
 */
package io.mpos.a.m.workflow;

import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

public class CardAbortStep extends AbstractWorkflowStep {

    public CardAbortStep(DefaultTransaction transaction,
                         AbstractPaymentWorkflow context,
                         WorkflowFragmentListener callback) {
        super(transaction, context, callback);
    }

    private void abortCardTransaction() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }

        // The listener is a field initializer, so it is already assigned before start can run.
        transaction.getAccessory().getCardProcessingModule().abortTransaction(transaction, abortListener);
    }

    @Override
    public void start() {
        abortCardTransaction();
    }

    /**
     * The transaction passed to these callbacks is not merged into the held one; only the outcome
     * is forwarded.
     */
    private CardProcessingAbortTransactionListener abortListener = new CardProcessingAbortTransactionListener() {
        @Override
        public void success(final PaymentAccessory accessory, Transaction transaction) {
            notifySuccess();
        }

        @Override
        public void failure(PaymentAccessory accessory, Transaction transaction, MposError error) {
            notifyFailure(error);
        }

    };
}
