/*
 * Bridges a WrappingLookupTransactionProcess payment-accessory flow onto a PaymentWorkflowHelper,
 * so the process can drive accessory displays through separate success and failure listeners. Each
 * method makes one display call on the helper and passes an anonymous combined listener that
 * forwards the outcome to the matching caller listener. The adapter keeps no state besides the
 * helper it was built with.
 */
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

public class AccessoryOperationAdapter implements WrappingLookupTransactionProcess.PaymentAccessoryFlow {

    /**
     * Helper that does the display work; set once in the constructor and used by both flows.
     */
    private PaymentWorkflowHelper delegate;

    public AccessoryOperationAdapter(PaymentWorkflowHelper delegate) {
        this.delegate = delegate;
    }

    @Override
    public void startAccessoryFlow(final PaymentAccessory paymentAccessory,
                                   final GenericOperationSuccessListener<Accessory, LocalizationPrompt> successListener,
                                   final GenericOperationFailureListener<Accessory> failureListener) {

        // Shows the processing-transaction prompt on the accessory; the helper's single callback
        // is split back into the caller's success or failure listener, keeping the accessory and
        // prompt it reports.
        delegate.showPrompt(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt object) {
                successListener.onOperationSuccess(accessory, object);
            }

            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                failureListener.onOperationFailure(accessory, error);
            }
        }, LocalizationPrompt.PROCESSING_TRANSACTION);
    }

    @Override
    public void startAbortFlow(
            final PaymentAccessory paymentAccessory,
            final Transaction transaction,
            final TransactionType transactionType,
            final GenericOperationSuccessListener<Accessory, LocalizationPrompt> successListener,
            final GenericOperationFailureListener<Accessory> failureListener){

        // Shows a completed-with-status screen marked as merchant-aborted, using the given
        // transaction type and the transaction's workflow obtained through DefaultTransaction.
        delegate.showTransactionStatus(paymentAccessory,
                new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {

                    @Override
                    public void onOperationSuccess(Accessory accessory, LocalizationPrompt object) {
                        // Reports the paymentAccessory given to startAbortFlow, not the accessory
                        // handed to this callback.
                        successListener.onOperationSuccess(paymentAccessory, object);
                    }

                    @Override
                    public void onOperationFailure(Accessory accessory, MposError error) {
                        failureListener.onOperationFailure(accessory, error);

                    }

                },
                LocalizationPrompt.COMPLETED_WITH_STATUS,
                TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED,
                transactionType,
                DefaultTransaction.getWorkflowOrNull(transaction));
    }
}
