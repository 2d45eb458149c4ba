// Stand-in for io.mpos.shared.provider.configuration.OfflineConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.util.Pair;
import java.util.ArrayList;
import java.util.Set;

public class OfflineConfiguration extends AbstractConfiguration {
    private boolean configured;
    public Pair<Set<WhitelistAccessory>, MposError> getWhitelistAccessoryForAccessory(PaymentAccessory accessory) {
        return OnlineConfiguration.entriesFor(getWhitelistAccessories(), accessory);
    }
    public boolean isConfigured() {
        return configured;
    }
}
