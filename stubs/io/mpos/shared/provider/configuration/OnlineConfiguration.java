// Stand-in for io.mpos.shared.provider.configuration.OnlineConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.configuration;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.util.Pair;
import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;
import java.util.LinkedHashSet;
import java.util.Set;

public class OnlineConfiguration extends AbstractConfiguration {
    private boolean configured;
    public Pair<Set<WhitelistAccessory>, MposError> getWhitelistAccessoryForAccessory(PaymentAccessory accessory) {
        return entriesFor(getWhitelistAccessories(), accessory);
    }
    /** The whitelist entries of the accessory's serial number and type, or ACCESSORY_NOT_WHITELISTED when there are none. */
    static Pair<Set<WhitelistAccessory>, MposError> entriesFor(Set<WhitelistAccessory> whitelist, PaymentAccessory accessory) {
        Set<WhitelistAccessory> entries = new LinkedHashSet<>();
        String serialNumber = accessory.getAccessoryDetails() != null ? accessory.getAccessoryDetails().getSerialNumber() : null;
        for (WhitelistAccessory entry : whitelist) {
            if (entry.getType() == accessory.getType() && serialNumber != null && serialNumber.equals(entry.getSerialNumber())) {
                entries.add(entry);
            }
        }
        if (entries.isEmpty()) {
            return new Pair<>(entries, new DefaultMposError(ErrorType.ACCESSORY_NOT_WHITELISTED, "accessory " + serialNumber + " is not on the whitelist"));
        }
        return new Pair<>(entries, null);
    }
    public boolean isConfigured() {
        return configured;
    }
}
