// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the link (Bluetooth socket) a session runs over.
package com.obdatra.sdk.android.terminal.miura.comms;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Connector {
    public abstract void connect() throws IOException;
    public abstract void disconnect(MpiProtocolSession closingSession) throws IOException;
    public abstract InputStream getInputStream() throws IOException;
    public abstract OutputStream getOutputStream() throws IOException;
    public abstract boolean isConnected();
}
