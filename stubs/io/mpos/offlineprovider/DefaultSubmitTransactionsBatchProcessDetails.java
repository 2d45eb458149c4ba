// GENERATED-STANDIN
// Stand-in for io.mpos.offlineprovider.DefaultSubmitTransactionsBatchProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.offlineprovider;

import io.mpos.errors.MposError;
import java.util.List;

public class DefaultSubmitTransactionsBatchProcessDetails {
    public DefaultSubmitTransactionsBatchProcessDetails(List p0, MposError p1) {
    }
    protected DefaultSubmitTransactionsBatchProcessDetails() {
    }
}
