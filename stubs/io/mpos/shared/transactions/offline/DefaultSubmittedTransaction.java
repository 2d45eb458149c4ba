// Stand-in for io.mpos.shared.transactions.offline.DefaultSubmittedTransaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions.offline;

import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.transactions.offline.SubmittedTransaction;

public class DefaultSubmittedTransaction extends SubmittedTransaction {
    public DefaultSubmittedTransaction(String identifier, DefaultTransactionStatusDetails statusDetails, DefaultSubmittedRefundDetails refundDetails) {
        super(identifier);
    }
    protected DefaultSubmittedTransaction() {
    }
}
