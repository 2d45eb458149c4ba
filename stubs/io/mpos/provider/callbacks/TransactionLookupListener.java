// Stand-in for io.mpos.provider.callbacks.TransactionLookupListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;
import java.util.List;

public class TransactionLookupListener {
    public void failure(FilterParameters filterParameters, boolean includeReceipts, int offset, int limit, MposError error) {
    }
    public void success(FilterParameters filterParameters, boolean includeReceipts, int offset, int limit, List<Transaction> transactions) {
    }
}
