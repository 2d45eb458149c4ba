/*
 * Builds the set of whitelisted accessories that the mock reports. Each call to
 * getWhitelistAccessories starts with two fixed entries. It then adds every accessory registered
 * through addAccessory and, when the behavior asks for connected accessories, each accessory the
 * provider currently reports, all converted by toWhitelistAccessory. Registered accessories stay
 * in the factory across calls.
 */
package io.mpos.mock.generator;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.mock.MockConfiguration;
import io.mpos.provider.Provider;
import io.mpos.shared.provider.WhitelistAccessory;

import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class MockWhitelistFactory {

    private Provider provider;

    /**
     * Registered accessories are kept in insertion order and are never removed, so each later
     * whitelist includes them.
     */
    private Set<Accessory> accessories = new LinkedHashSet<>();

    public MockWhitelistFactory(final Provider provider) {
        this.provider = provider;
    }

    /**
     * The serial number fills both identifier arguments. MOCK accessories report
     * DEVICE_PERFORMS_CHECK; any other type reports OK with every requirement cleared.
     */
    private WhitelistAccessory toWhitelistAccessory(final Accessory input) {
        final AccessoryDetails details = input.getAccessoryDetails();
        final WhitelistAccessory whitelistAccessory = new WhitelistAccessory(details.getSerialNumber(), "ACTIVE", "05987746-d78f-4e42-9876-618e57157ca7", input.getType(), details.getSerialNumber(), null);
        if (input.getType() == AccessoryType.MOCK) {
            whitelistAccessory.setUpdateStatus(WhitelistAccessory.UpdateStatus.DEVICE_PERFORMS_CHECK);
        } else {
            //Non-mock accessories are reported as up to date without any requirements
            whitelistAccessory.setUpdateStatus(WhitelistAccessory.UpdateStatus.OK);
            whitelistAccessory.setRequiredConfiguration(null);
            whitelistAccessory.setRequiredSoftware(null);
            whitelistAccessory.setRequiredFirmware(null);
            whitelistAccessory.setRequiredEncryption(EnumSet.noneOf(WhitelistAccessory.RequiredEncryption.class));
        }
        return whitelistAccessory;
    }

    public Set<WhitelistAccessory> getWhitelistAccessories(final MockConfiguration.WhitelistBehavior whitelistBehavior) {
        // Entries are added in this order: the two fixed ones, then registered accessories, then
        // connected accessories. Whether an accessory that is both registered and connected
        // appears once depends on how WhitelistAccessory defines equality.
        final Set<WhitelistAccessory> whitelistAccessories = new LinkedHashSet<>();

        final WhitelistAccessory mockAccessory = new WhitelistAccessory("06045370", "ACTIVE", "05987746-d78f-4e42-9876-618e57157ca7", AccessoryType.MOCK, "06045370", null);
        whitelistAccessories.add(mockAccessory);
        final WhitelistAccessory shuttleAccessory = new WhitelistAccessory("06045371", "ACTIVE", "05987746-d78f-4e42-9876-618e57157ca7", AccessoryType.MIURA_SHUTTLE, "06045371", null);
        whitelistAccessories.add(shuttleAccessory);

        for (Accessory acc : accessories) {
            whitelistAccessories.add(this.toWhitelistAccessory(acc));
        }

        // The provider is queried on every call that uses INCLUDE_CONNECTED; any other behavior
        // leaves connected accessories out.
        if (whitelistBehavior == MockConfiguration.WhitelistBehavior.INCLUDE_CONNECTED) {
            for (Accessory connectedAcc : this.provider.getAccessories()) {
                whitelistAccessories.add(this.toWhitelistAccessory(connectedAcc));
            }
        }
        return whitelistAccessories;
    }

    public void addAccessory(final Accessory accessory) {
        this.accessories.add(accessory);
    }

}
