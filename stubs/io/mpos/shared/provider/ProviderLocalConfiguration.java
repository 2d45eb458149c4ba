// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.ProviderLocalConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;


public class ProviderLocalConfiguration {
    public ProviderLocalConfiguration(ProviderLocalConfiguration p0) {
    }
    protected ProviderLocalConfiguration() {
    }
    public boolean isAccessoryUpdatedCheckEnabled() {
        return false;
    }
    public boolean isShowNFCUpgradeScreen() {
        return false;
    }
}
