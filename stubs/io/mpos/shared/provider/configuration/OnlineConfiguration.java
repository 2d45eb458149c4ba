// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.configuration.OnlineConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;

import io.mpos.shared.provider.WhitelistAccessory;
import java.util.Set;

public class OnlineConfiguration {
    public void invalidate() {
    }
    public void setWhitelistAccessories(Set<WhitelistAccessory> p0) {
    }
}
