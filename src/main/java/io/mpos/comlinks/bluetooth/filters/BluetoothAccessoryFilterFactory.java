package io.mpos.comlinks.bluetooth.filters;

import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.shared.accessories.BluetoothAccessoryOptionsFilters;

import java.util.HashSet;
import java.util.Set;

public class BluetoothAccessoryFilterFactory {

    public static BluetoothAccessoryOptionsFilters create(AccessoryParameters accessoryParameters) {
        BluetoothAccessoryOptionsFilters filters = new BluetoothAccessoryOptionsFilters();

        // Prefixes are set only when given, so a missing prefix leaves that filter unrequired.
        if (accessoryParameters.getBluetoothAddressPrefix() != null) {
            filters.setRequiredAddressPrefix(accessoryParameters.getBluetoothAddressPrefix());
        }

        if (accessoryParameters.getBluetoothNamePrefix() != null) {
            filters.setRequiredNamePrefix(accessoryParameters.getBluetoothNamePrefix());
        }

        if (accessoryParameters.getAccessoryFamily() == AccessoryFamily.MIURA_MPI) {
            applyMiuraDefaults(filters);
        }
        return filters;
    }

    // Filters to apply to Bluetooth devices for Miura communication.
    private static void applyMiuraDefaults(BluetoothAccessoryOptionsFilters filters) {
        // These classes decide acceptance. The address prefixes and excluded services below only
        // change the score.
        Set<Integer> miuraDeviceClasses = new HashSet<>();
        miuraDeviceClasses.add(1304); // device class = 0x518
        miuraDeviceClasses.add(256); // device class = 0x100

        filters.setRequiredDeviceClasses(miuraDeviceClasses);

        // preferred address prefixes (used to score)
        filters.addPreferredAddressPrefix("20:13");
        filters.addPreferredAddressPrefix("5C:F3");

        // exclude devices matching following service flags (used to score), bitmask 0xF72000
        filters.setPreferredExcludedServices(16195584);

    }

}
