// Stand-in for io.mpos.shared.provider.ProviderLocalConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;


public class ProviderLocalConfiguration {
    private boolean accessoryUpdatedCheckEnabled;
    private boolean showNFCUpgradeScreen;
    public ProviderLocalConfiguration(ProviderLocalConfiguration configuration) {
    }
    protected ProviderLocalConfiguration() {
    }
    public boolean isAccessoryUpdatedCheckEnabled() {
        return accessoryUpdatedCheckEnabled;
    }
    public boolean isShowNFCUpgradeScreen() {
        return showNFCUpgradeScreen;
    }
}
