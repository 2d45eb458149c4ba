// Stand-in for io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener of the card-payment SDK core (not in
// the sources): the outcome of a configuration synchronization (details, or the error).
package io.mpos.transactionprovider.configuration;

import io.mpos.errors.MposError;

public interface SynchronizeConfigurationProcessListener {
    void onCompleted(ConfigurationDetails details, MposError error);
}
