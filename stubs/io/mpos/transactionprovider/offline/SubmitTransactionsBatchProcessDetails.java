// Stand-in for io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails of the card-payment SDK core (not in the
// sources): the result of an offline batch submission.
package io.mpos.transactionprovider.offline;

import io.mpos.errors.MposError;
import java.util.List;

public interface SubmitTransactionsBatchProcessDetails {
    List getAllTransactions();
    MposError getError();
}
