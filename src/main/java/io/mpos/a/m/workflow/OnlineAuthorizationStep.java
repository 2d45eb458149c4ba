/*
 * Marks the transaction AWAITING_COMPLETION and sends it to the processor's abortTransaction call,
 * then merges the returned transaction into the held one and reports the outcome. A merged status
 * of DECLINED or ERROR counts as success for this step. Any other status, for example APPROVED, is
 * reported as TRANSACTION_ERROR. A processor failure also merges the failed result and forwards
 * its error.
 */
package io.mpos.a.m.workflow;

import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;

public class OnlineAuthorizationStep extends AbstractWorkflowStep {

    public OnlineAuthorizationStep(DefaultTransaction transaction,
                                   AbstractPaymentWorkflow context,
                                   WorkflowFragmentListener callback) {
        super(transaction, context, callback);
    }

    private void runOnlineAuthorization() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        getTransactionProcessor().abortTransaction(transaction, getLocale(), new TransactionResultCallback() {
            @Override
            public void success(Transaction result) {
                transaction.mergeWithTransaction(result);
                // Example: a result with status DECLINED leads to notifySuccess, so the caller
                // learns the real outcome from the transaction status, not from the step's result.
                if (transaction.getStatus() == TransactionStatus.DECLINED
                        || transaction.getStatus() == TransactionStatus.ERROR) {
                    notifySuccess();
                } else {
                    notifyFailure(new DefaultMposError(ErrorType.TRANSACTION_ERROR));
                }
            }

            @Override
            public void failure(Transaction result, MposError error) {
                transaction.mergeWithTransaction(result);
                notifyFailure(error);
            }
        });
    }

    @Override
    public void start() {
        runOnlineAuthorization();
    }
}
