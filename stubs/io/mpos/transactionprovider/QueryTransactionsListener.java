// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.QueryTransactionsListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;
import java.util.List;

public class QueryTransactionsListener {
    public void onCompleted(FilterParameters p0, boolean p1, int p2, int p3, List<Transaction> p4, Object p5) {
    }
}
