// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the session with the terminal
// over its connector, and the asynchronous queries (battery, keys, configuration, software, clock).
package com.obdatra.sdk.android.terminal.miura.api.executor;

import com.obdatra.sdk.android.terminal.miura.MiuraPinPad;
import com.obdatra.sdk.android.terminal.miura.MpiClient;
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiBatteryStatusListener;
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiGetConfigListener;
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiGetSoftwareInfoListener;
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiGetSystemClockListener;
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiP2PEStatusListener;
import com.obdatra.sdk.android.terminal.miura.comms.Connector;
import com.obdatra.sdk.android.terminal.miura.comms.MpiProtocolSession;
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType;
import com.obdatra.sdk.android.terminal.miura.events.ConnectionInfo;
import com.obdatra.sdk.android.terminal.miura.events.MpiEvents;
import java.io.IOException;

public class MiuraManager {
    private static final MiuraManager INSTANCE = new MiuraManager();

    public static MiuraManager getInstance() { return INSTANCE; }

    private final MpiEvents mpiEvents = new MpiEvents();
    private final MpiClient client = new MpiClient(mpiEvents);
    private Connector connector;
    private MpiProtocolSession session;

    public Connector getConnector() { return connector; }
    public void setConnector(Connector connector) { this.connector = connector; }
    public MpiEvents getMpiEvents() { return mpiEvents; }

    /** The client, while a session is open. */
    public MpiClient getMpiClient() { return session != null ? client : null; }

    public synchronized void openSession() throws IOException {
        if (connector == null) throw new IOException("No connector");
        connector.connect();
        if (!connector.isConnected()) throw new IOException("Terminal not reachable");
        session = new MpiProtocolSession(connector);
        mpiEvents.Connected.notify(new ConnectionInfo(true));
    }

    public synchronized void closeSession() {
        if (session != null) {
            try { connector.disconnect(session); } catch (IOException ignored) { }
            session = null;
        }
        mpiEvents.Disconnected.notify(new ConnectionInfo(false));
    }

    public void getBatteryStatus(ApiBatteryStatusListener listener) {
        if (session == null) { listener.onError(); return; }
        MpiClient.BatteryStatusResponse r = client.batteryStatus(InterfaceType.MPI, false);
        listener.onSuccess(r.getMChargingStatus().getValue() & 0xFF, r.getMBatteryLevel());
    }

    public void getP2PEStatus(ApiP2PEStatusListener listener) {
        if (session == null) listener.onError(); else listener.onSuccess(client.p2peStatus(InterfaceType.MPI));
    }

    public void getPEDConfig(ApiGetConfigListener listener) {
        if (session == null) listener.onError(); else listener.onSuccess(client.getConfiguration());
    }

    public void getSoftwareInfo(ApiGetSoftwareInfoListener listener) {
        if (session == null) listener.onError(); else listener.onSuccess(MiuraPinPad.INSTANCE.getSoftwareInfo());
    }

    public void getSystemClock(ApiGetSystemClockListener listener) {
        if (session == null) listener.onError(); else listener.onSuccess(MiuraPinPad.INSTANCE.getClock());
    }
}
