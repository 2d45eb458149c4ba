// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): one open session with the terminal.
package com.obdatra.sdk.android.terminal.miura.comms;

public class MpiProtocolSession {
    public final Connector connector;
    public MpiProtocolSession(Connector connector) { this.connector = connector; }
}
