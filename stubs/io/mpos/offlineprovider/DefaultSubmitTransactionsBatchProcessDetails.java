// GENERATED-STANDIN
// Stand-in for io.mpos.offlineprovider.DefaultSubmitTransactionsBatchProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.offlineprovider;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import java.util.List;

public class DefaultSubmitTransactionsBatchProcessDetails implements SubmitTransactionsBatchProcessDetails {
    public DefaultSubmitTransactionsBatchProcessDetails(List p0, MposError p1) {
    }
    protected DefaultSubmitTransactionsBatchProcessDetails() {
    }
}
