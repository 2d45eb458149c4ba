// Stand-in for io.mpos.shared.accessories.BluetoothAccessoryOptionsFilters of the card-payment SDK core (not in the sources): which
// paired Bluetooth devices count as the wanted accessory (required and preferred name/address prefixes, device classes, services).
package io.mpos.shared.accessories;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothAccessoryOptionsFilters {
    /** The serial port profile's service UUID, which the accessories speak. */
    public static final UUID IAP_BLUETOOTH_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private final List<String> preferredAddressPrefixes = new ArrayList<>();
    private final List<String> preferredNamePrefixes = new ArrayList<>();
    private int preferredExcludedServices;
    private String requiredAddressPrefix;
    private Set<Integer> requiredDeviceClasses = new HashSet<>();
    private String requiredNamePrefix;
    public void addPreferredAddressPrefix(String p0) {
        preferredAddressPrefixes.add(p0);
    }
    public void addPreferredNamePrefix(String p0) {
        preferredNamePrefixes.add(p0);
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
    public void setPreferredExcludedServices(int p0) {
        this.preferredExcludedServices = p0;
    }
    public void setRequiredAddressPrefix(String p0) {
        this.requiredAddressPrefix = p0;
    }
    public void setRequiredDeviceClasses(Set<Integer> p0) {
        this.requiredDeviceClasses = p0;
    }
    public void setRequiredNamePrefix(String p0) {
        this.requiredNamePrefix = p0;
    }
}
