// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.BluetoothAccessoryOptionsFilters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;

import java.util.Set;

public class BluetoothAccessoryOptionsFilters {
    public static String IAP_BLUETOOTH_UUID = null;
    private Object preferredAddressPrefixes;
    private Object preferredExcludedServices;
    private Object preferredNamePrefixes;
    private Object requiredAddressPrefix;
    private Object requiredDeviceClasses;
    private Object requiredNamePrefix;
    public void addPreferredAddressPrefix(String p0) {
    }
    public Object getPreferredAddressPrefixes() {
        return preferredAddressPrefixes;
    }
    public Object getPreferredExcludedServices() {
        return preferredExcludedServices;
    }
    public Object getPreferredNamePrefixes() {
        return preferredNamePrefixes;
    }
    public Object getRequiredAddressPrefix() {
        return requiredAddressPrefix;
    }
    public Object getRequiredDeviceClasses() {
        return requiredDeviceClasses;
    }
    public Object getRequiredNamePrefix() {
        return requiredNamePrefix;
    }
    public void setPreferredExcludedServices(int p0) {
    }
    public void setRequiredAddressPrefix(Object p0) {
        this.requiredAddressPrefix = p0;
    }
    public void setRequiredDeviceClasses(Set<Integer> p0) {
    }
    public void setRequiredNamePrefix(Object p0) {
        this.requiredNamePrefix = p0;
    }
}
