// Stand-in for io.mpos.shared.provider.listener.SynchronizeConfigurationListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.configuration.ConfigurationDetails;

public class SynchronizeConfigurationListener {
    public void onSynchronizationConfigurationFailure(MposError error) {
    }
    public void onSynchronizationConfigurationSuccess(ConfigurationDetails details) {
    }
}
