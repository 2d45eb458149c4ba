// GENERATED-STANDIN
// Stand-in for io.mpos.provider.callbacks.TransactionLookupListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;
import java.util.List;

public class TransactionLookupListener {
    public void failure(FilterParameters p0, boolean p1, int p2, int p3, MposError p4) {
    }
    public void success(FilterParameters p0, boolean p1, int p2, int p3, List<Transaction> p4) {
    }
}
