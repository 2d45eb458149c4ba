// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.parameters.AccessoryParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.parameters;

import io.mpos.accessories.AccessoryConnectionType;
import io.mpos.accessories.AccessoryFamily;
import java.util.Locale;

public class AccessoryParameters {
    private AccessoryConnectionType accessoryConnectionType;
    private AccessoryFamily accessoryFamily;
    private Object bluetoothAddressPrefix;
    private Object bluetoothNamePrefix;
    private String idleText;
    private boolean keepAlive;
    private Locale locale;
    private int tcpPort;
    private String tcpRemote;
    public AccessoryConnectionType getAccessoryConnectionType() {
        return accessoryConnectionType;
    }
    public AccessoryFamily getAccessoryFamily() {
        return accessoryFamily;
    }
    public Object getBluetoothAddressPrefix() {
        return bluetoothAddressPrefix;
    }
    public Object getBluetoothNamePrefix() {
        return bluetoothNamePrefix;
    }
    public String getIdleText() {
        return idleText;
    }
    public Locale getLocale() {
        return locale;
    }
    public int getTcpPort() {
        return tcpPort;
    }
    public String getTcpRemote() {
        return tcpRemote;
    }
    public boolean isKeepAlive() {
        return keepAlive;
    }
}
