// Stand-in for io.mpos.transactionprovider.LookupTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

public class LookupTransactionListener {
    public void onCompleted(String transactionIdentifier, Transaction transaction, Object error) {
    }
}
