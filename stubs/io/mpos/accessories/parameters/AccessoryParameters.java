// Stand-in for io.mpos.accessories.parameters.AccessoryParameters of the card-payment SDK core (not in the sources): which accessory
// to use and how to reach it.
package io.mpos.accessories.parameters;

import io.mpos.accessories.AccessoryConnectionType;
import io.mpos.accessories.AccessoryFamily;
import java.util.Locale;

public class AccessoryParameters {
    private AccessoryConnectionType accessoryConnectionType;
    private AccessoryFamily accessoryFamily;
    private String bluetoothAddressPrefix;
    private String bluetoothNamePrefix;
    private String[] idleText;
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
    public String getBluetoothAddressPrefix() {
        return bluetoothAddressPrefix;
    }
    public String getBluetoothNamePrefix() {
        return bluetoothNamePrefix;
    }
    public String[] getIdleText() {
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

    public static class Builder {
        private final AccessoryParameters parameters = new AccessoryParameters();
        public Builder(AccessoryFamily family) {
            parameters.accessoryFamily = family;
        }
        public Builder bluetooth() {
            parameters.accessoryConnectionType = AccessoryConnectionType.EXTERNAL_ACCESSORY;
            return this;
        }
        public Builder mocked() {
            parameters.accessoryConnectionType = AccessoryConnectionType.UNKNOWN;
            return this;
        }
        public Builder tcp(String remote, int port) {
            parameters.accessoryConnectionType = AccessoryConnectionType.TCP;
            parameters.tcpRemote = remote;
            parameters.tcpPort = port;
            return this;
        }
        public Builder idleText(String... lines) {
            parameters.idleText = lines;
            return this;
        }
        public Builder keepAlive(boolean keepAlive) {
            parameters.keepAlive = keepAlive;
            return this;
        }
        public Builder locale(Locale locale) {
            parameters.locale = locale;
            return this;
        }
        public AccessoryParameters build() {
            return parameters;
        }
    }
}
