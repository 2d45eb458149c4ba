// Stand-in for io.mpos.receipts.ReceiptFormatter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.receipts;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import io.mpos.transactions.receipts.Receipt;

public interface ReceiptFormatter {
    Receipt createCustomerReceipt(Transaction transaction);
    Receipt createMerchantReceipt(Transaction transaction);
    default Object get(PaymentDetailsScheme scheme) {
        return null;
    }
    default boolean isEmv() {
        return false;
    }
    default boolean isMagstripe() {
        return false;
    }
    default Object serialize(Type type) {
        return null;
    }
}
