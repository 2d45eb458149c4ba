// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.BluetoothAccessoryOptionsFilters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;

import java.util.Set;

public enum BluetoothAccessoryOptionsFilters {
    IAP_BLUETOOTH_UUID;
    public void addPreferredAddressPrefix(String p0) {
    }
    public Object getPreferredAddressPrefixes() {
        return null;
    }
    public Object getPreferredExcludedServices() {
        return null;
    }
    public Object getPreferredNamePrefixes() {
        return null;
    }
    public Object getRequiredAddressPrefix() {
        return null;
    }
    public Object getRequiredDeviceClasses() {
        return null;
    }
    public Object getRequiredNamePrefix() {
        return null;
    }
    public void setPreferredExcludedServices(int p0) {
    }
    public void setRequiredAddressPrefix(Object p0) {
    }
    public void setRequiredDeviceClasses(Set<Integer> p0) {
    }
    public void setRequiredNamePrefix(Object p0) {
    }
}
