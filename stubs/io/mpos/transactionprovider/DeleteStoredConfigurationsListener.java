// Stand-in for io.mpos.transactionprovider.DeleteStoredConfigurationsListener of the card-payment SDK core (not in the sources): told when the stored configurations are deleted (error null on success).
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

public interface DeleteStoredConfigurationsListener {
    void onCompleted(MposError error);
}
