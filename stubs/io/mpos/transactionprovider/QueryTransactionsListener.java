// Stand-in for io.mpos.transactionprovider.QueryTransactionsListener of the card-payment SDK core (not in the sources): the result
// of a transaction query with the parameters it ran with (transactions, or the error).
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import java.util.List;

public interface QueryTransactionsListener {
    void onCompleted(FilterParameters filterParameters, boolean sortAscending, int startIndexInclusive, int endIndexInclusive, List<Transaction> transactions, MposError error);
}
