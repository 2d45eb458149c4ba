/*
 * Declares the prompts a payment flow can show on an accessory. Apart from displayPinInformation,
 * each call takes a Runnable that continues the flow after the prompt. Most also take a failure
 * listener, but displayCompletedWithStatus and displayTransactionCompleted have none, so their
 * failures cannot be reported separately.
 */
package io.mpos.payment.display.text;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

/**
 * Shows payment related prompts on a payment accessory.
 */
public interface PaymentTextDisplayer {
    /**
     * Takes neither a completion nor a failure callback.
     */
    void displayPinInformation(PaymentAccessory paymentAccessory, PinInformation pinInformation);

    /**
     * The transaction type is passed separately from the transaction.
     */
    void displayCompletedWithStatus(PaymentAccessory paymentAccessory, DefaultTransaction transaction, TransactionType transactionType, Runnable completion);

    void displayRemoveCardWithStatus(PaymentAccessory paymentAccessory, DefaultTransaction transaction, TransactionType transactionType, Runnable completion, GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);

    void displayTransactionCompleted(PaymentAccessory paymentAccessory, DefaultTransaction transaction, Runnable completion);

    void displayProcessingCompleted(PaymentAccessory paymentAccessory, DefaultTransaction transaction, Runnable completion, GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);

    /**
     * Needs only a transaction type, not a transaction.
     */
    void displayProcessingTransaction(PaymentAccessory paymentAccessory, TransactionType transactionType, Runnable completion, GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);

    /**
     * The failure listener is typed on Accessory rather than on status codes.
     */
    void displayProcessing(PaymentAccessory paymentAccessory, Runnable completion, GenericOperationFailureListener<Accessory> failureListener);

    void displayRemoveCardWithStatusAndType(final PaymentAccessory paymentAccessory, final DefaultTransaction transaction, Runnable completion, GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);

    void displayRemoveCard(final PaymentAccessory paymentAccessory, final DefaultTransaction transaction, Runnable completion, GenericOperationFailureListener<TransactionStatusDetailsCodes> failureListener);
}
