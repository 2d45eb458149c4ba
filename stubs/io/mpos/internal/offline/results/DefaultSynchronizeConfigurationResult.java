// Stand-in for io.mpos.internal.offline.results.DefaultSynchronizeConfigurationResult of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.offline.results;

import io.mpos.transactionprovider.offline.OfflineModuleStatus;

public class DefaultSynchronizeConfigurationResult extends io.mpos.transactionprovider.configuration.ConfigurationDetails {
    private final OfflineModuleStatus offlineModuleStatus;
    public DefaultSynchronizeConfigurationResult(OfflineModuleStatus status) {
        this.offlineModuleStatus = status;
    }
    @Override
    public OfflineModuleStatus getOfflineModuleStatus() {
        return offlineModuleStatus;
    }
}
