// Stand-in for io.mpos.transactionprovider.TransactionProcessListener of the card-payment SDK core (not in the sources):
// a card transaction process's events, including the customer's choices it waits for.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;
import io.mpos.paymentdetails.ApplicationInformation;
import java.util.List;

public interface TransactionProcessListener extends BasicTransactionProcessListener {
    void onCustomerSignatureRequired(TransactionProcess process, Transaction transaction);
    void onCustomerVerificationRequired(TransactionProcess process, Transaction transaction);
    void onApplicationSelectionRequired(TransactionProcess process, Transaction transaction, List<ApplicationInformation> applications);
    void onDccSelectionRequired(TransactionProcess process, Transaction transaction, Object dccInformation);
}
