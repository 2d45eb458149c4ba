// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.DeleteStoredConfigurationsListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

public class DeleteStoredConfigurationsListener {
    public void onCompleted(MposError p0) {
    }
}
