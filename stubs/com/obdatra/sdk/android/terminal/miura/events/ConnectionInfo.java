// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): event data of a (dis)connection.
package com.obdatra.sdk.android.terminal.miura.events;

public class ConnectionInfo {
    public final boolean connected;
    public ConnectionInfo(boolean connected) { this.connected = connected; }
}
