// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.configuration.OfflineConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;

import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import java.util.ArrayList;
import java.util.Set;

public class OfflineConfiguration {
    private ConfigurationToken activeToken;
    private ArrayList<ConfigurationToken> deprecatedTokens;
    private MerchantDetails merchantDetails;
    private ProcessingOptionsContainer processingOptionsContainer;
    private Set<WhitelistAccessory> whitelistAccessories;
    public ProcessingOptionsContainer getProcessingOptionsContainer() {
        return processingOptionsContainer;
    }
    public void invalidate() {
    }
    public void setActiveToken(ConfigurationToken p0) {
        this.activeToken = p0;
    }
    public void setDeprecatedTokens(ArrayList<ConfigurationToken> p0) {
        this.deprecatedTokens = p0;
    }
    public void setMerchantDetails(MerchantDetails p0) {
        this.merchantDetails = p0;
    }
    public void setProcessingOptionsContainer(Object p0) {
        this.processingOptionsContainer = (ProcessingOptionsContainer) p0;
    }
    public void setWhitelistAccessories(Set<WhitelistAccessory> p0) {
        this.whitelistAccessories = p0;
    }
}
