// Stand-in for io.mpos.transactionprovider.configuration.ConfigurationDetails of the card-payment SDK core (not in the sources): what a
// configuration synchronization found.
package io.mpos.transactionprovider.configuration;

import io.mpos.transactionprovider.offline.OfflineModuleStatus;

public abstract class ConfigurationDetails {
    public abstract OfflineModuleStatus getOfflineModuleStatus();
}
