// Stand-in for io.mpos.offlineprovider.DefaultSubmitTransactionsBatchProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.offlineprovider;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import java.util.List;

public class DefaultSubmitTransactionsBatchProcessDetails implements SubmitTransactionsBatchProcessDetails {
    private final List allTransactions;
    private final MposError error;
    public DefaultSubmitTransactionsBatchProcessDetails(List allTransactions, MposError error) {
        this.allTransactions = allTransactions;
        this.error = error;
    }
    @Override
    public List getAllTransactions() {
        return allTransactions;
    }
    @Override
    public MposError getError() {
        return error;
    }
}
