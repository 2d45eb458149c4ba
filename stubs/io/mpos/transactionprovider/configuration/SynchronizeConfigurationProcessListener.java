// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider.configuration;

import io.mpos.errors.MposError;

public class SynchronizeConfigurationProcessListener {
    public void onCompleted(Object p0, MposError p1) {
    }
}
