/*
 * Shows the accessory screens for a contactless refund: the card prompt with the amount, and
 * afterwards the completed-with-status screen. After that screen, control goes to the completion
 * runnable or to one of two failure listeners, depending on the transaction status and on whether
 * the display call itself failed. All drawing goes through the inherited backend, and the class
 * keeps no state of its own.
 */
package io.mpos.payment.display;

import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class NfcRefundPaymentTextDisplayer extends DefaultPaymentTextDisplayer implements PaymentNfcRefundWorkflow.NfcRefundAccessoryOperations {
    @Override
    public void runAccessoryOperation(PaymentAccessory accessory, final DefaultTransaction transaction, final Runnable completion, final GenericOperationFailureListener<Void> beforePresentCardFailureListener, final GenericOperationFailureListener<TransactionStatusDetailsCodes> beforePresentCardFinalize) {
        // The completion screen is shown first, and only after it is displayed does the status
        // choose the branch: an APPROVED refund runs completion, while any other status passes the
        // transaction's own error to the before-present-card listener with a null payload.
        backend.showTransactionStatus(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory sender, LocalizationPrompt payload) {
                if (transaction.getStatus() == TransactionStatus.APPROVED) {
                    completion.run();
                } else {
                    beforePresentCardFailureListener.onOperationFailure(null, transaction.getError());
                }
            }


            @Override
            public void onOperationFailure(Accessory sender, MposError error) {
                // A failure to draw the screen counts as a terminal error and goes to the finalize
                // listener, whatever the transaction status was.
                beforePresentCardFinalize.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }

        }, LocalizationPrompt.COMPLETED_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow());
    }

    @Override
    public void displayAmount(PaymentAccessory accessory, DefaultTransaction transaction, String formattedAmount) {
        // No listener is passed here, so the caller is never told whether the prompt appeared or
        // failed.
        backend.displayWorkflowText(accessory, LocalizationPrompt.PRESENT_CARD, null, transaction.getType(), formattedAmount);
    }

    @Override
    public void displayAmountWithCallback(PaymentAccessory accessory, DefaultTransaction transaction, String formattedAmount, final Runnable onDone, final GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener) {
        // Unlike displayAmount, this waits until the prompt is shown before running onDone, and it
        // maps a display failure to ERROR_TERMINAL_ERROR.
        backend.showTransactionTypePrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory sender, LocalizationPrompt payload) {
                onDone.run();
            }

            @Override
            public void onOperationFailure(Accessory sender, MposError error) {
                failureListener.onOperationFailure(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, error);
            }
        }, LocalizationPrompt.PRESENT_CARD, transaction.getType(), formattedAmount);
    }
}
