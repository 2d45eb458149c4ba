// Stand-in for io.mpos.provider.listener.QueryTransactionsListener of the card-payment SDK core (not in the sources): a provider's
// transaction query result.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;
import java.util.List;

public interface QueryTransactionsListener {
    void onQueryTransactionsSuccess(FilterParameters filterParameters, boolean sortAscending, int startIndexInclusive, int endIndexInclusive, List<Transaction> transactions);
    void onQueryTransactionsFailure(FilterParameters filterParameters, boolean sortAscending, int startIndexInclusive, int endIndexInclusive, MposError error);
}
