// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.configuration.OfflineConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;

import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import java.util.ArrayList;
import java.util.Set;

public class OfflineConfiguration {
    public ProcessingOptionsContainer getProcessingOptionsContainer() {
        return null;
    }
    public void invalidate() {
    }
    public void setActiveToken(ConfigurationToken p0) {
    }
    public void setDeprecatedTokens(ArrayList<ConfigurationToken> p0) {
    }
    public void setMerchantDetails(MerchantDetails p0) {
    }
    public void setProcessingOptionsContainer(ProcessingOptionsContainer p0) {
    }
    public void setWhitelistAccessories(Set<WhitelistAccessory> p0) {
    }
}
