// Stand-in for io.mpos.shared.accessories.BluetoothAccessoryOptionsFilters of the card-payment SDK core (not in the sources): which
// paired Bluetooth devices count as the wanted accessory (required and preferred name/address prefixes, device classes, services).
package io.mpos.shared.accessories;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Holds the Bluetooth filters as plain values. Preferred prefixes accumulate in lists, and the
 * getters return those live lists. Required prefixes, device classes and excluded services are
 * replaced by their setters.
 */
public class BluetoothAccessoryOptionsFilters {
    /** The serial port profile's service UUID, which the accessories speak. */
    public static final UUID IAP_BLUETOOTH_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final List<String> preferredAddressPrefixes = new ArrayList<>();
    private final List<String> preferredNamePrefixes = new ArrayList<>();
    private int preferredExcludedServices;
    private String requiredAddressPrefix;
    private Set<Integer> requiredDeviceClasses = new HashSet<>();
    private String requiredNamePrefix;
    public void addPreferredAddressPrefix(String prefix) {
        preferredAddressPrefixes.add(prefix);
    }
    public void addPreferredNamePrefix(String prefix) {
        preferredNamePrefixes.add(prefix);
    }
    public List<String> getPreferredAddressPrefixes() {
        return preferredAddressPrefixes;
    }
    public int getPreferredExcludedServices() {
        return preferredExcludedServices;
    }
    public List<String> getPreferredNamePrefixes() {
        return preferredNamePrefixes;
    }
    public String getRequiredAddressPrefix() {
        return requiredAddressPrefix;
    }
    public Set<Integer> getRequiredDeviceClasses() {
        return requiredDeviceClasses;
    }
    public String getRequiredNamePrefix() {
        return requiredNamePrefix;
    }
    public void setPreferredExcludedServices(int preferredExcludedServices) {
        this.preferredExcludedServices = preferredExcludedServices;
    }
    public void setRequiredAddressPrefix(String requiredAddressPrefix) {
        this.requiredAddressPrefix = requiredAddressPrefix;
    }
    public void setRequiredDeviceClasses(Set<Integer> requiredDeviceClasses) {
        this.requiredDeviceClasses = requiredDeviceClasses;
    }
    public void setRequiredNamePrefix(String requiredNamePrefix) {
        this.requiredNamePrefix = requiredNamePrefix;
    }
}
