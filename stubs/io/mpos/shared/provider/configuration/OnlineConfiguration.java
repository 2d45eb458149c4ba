// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.configuration.OnlineConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.util.Pair;
import java.util.Set;

public class OnlineConfiguration extends AbstractConfiguration {
    private boolean configured;
    public Pair<Set<WhitelistAccessory>, MposError> getWhitelistAccessoryForAccessory(PaymentAccessory p0) {
        return null;
    }
    public boolean isConfigured() {
        return configured;
    }
}
