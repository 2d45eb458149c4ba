// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.parameters.AccessoryParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.parameters;

import io.mpos.accessories.AccessoryConnectionType;
import io.mpos.accessories.AccessoryFamily;
import java.util.Locale;

public class AccessoryParameters {
    public AccessoryConnectionType getAccessoryConnectionType() {
        return null;
    }
    public AccessoryFamily getAccessoryFamily() {
        return null;
    }
    public Object getBluetoothAddressPrefix() {
        return null;
    }
    public Object getBluetoothNamePrefix() {
        return null;
    }
    public String getIdleText() {
        return null;
    }
    public Locale getLocale() {
        return null;
    }
    public Object getTcpPort() {
        return null;
    }
    public Object getTcpRemote() {
        return null;
    }
    public boolean isKeepAlive() {
        return false;
    }
}
