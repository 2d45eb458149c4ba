/*
 * Manages one TCP link to a host and port by running a ConnectThread until a socket arrives, then
 * a ConnectedThread that reads and writes it, and turns their callbacks into ConnectionState2
 * changes and data for a single TcpIoListener. connect() replaces any running threads and reports
 * CONNECTING. The socket handed back through onSocketConnected() starts the reader and reports
 * CONNECTED, and disconnect() cancels both threads. The two thread fields are the shared state,
 * and onConnected(), disconnect(), sendData() and onSocketConnected() lock on this object while
 * touching them. After a lost connection the object reconnects itself in retry mode.
 */
package io.mpos.comlinks.tcp.io;

import io.mpos.comlinks.tcp.io.state.ConnectionState2;
import io.mpos.comlinks.tcp.io.thread.ConnectListener;
import io.mpos.comlinks.tcp.io.thread.ConnectThread;
import io.mpos.comlinks.tcp.io.thread.ConnectedListener;
import io.mpos.comlinks.tcp.io.thread.ConnectedThread;
import io.mpos.errors.MposError;
import io.mpos.shared.helper.Log;

import java.io.IOException;
import java.net.Socket;

public class DefaultTcpIo implements TcpIo, ConnectListener, ConnectedListener {

    /**
     * Shared listener that only logs, so callbacks have a target before setListener() is called
     * and after resetListener().
     */
    private static TcpIoListener defaultListener = new TcpIoListener() {
        @Override
        public void onStateChanged(ConnectionState2 state) {
            Log.d("DefaultTcpIo", "defaultListener:onStateChanged --- No listener Attached");
        }
        @Override
        public void onIncomingDataError(MposError error) {
            Log.d("DefaultTcpIo", "defaultListener:onIncomingDataError --- No listener Attached");
        }

        @Override
        public void onIncomingData(byte[] data) {
            Log.d("DefaultTcpIo", "defaultListener:onIncomingData --- No listener Attached");
        }
    };

    private String host;
    private int port;
    private String address;
    private TcpIoListener listener;

    /**
     * Set to true in onConnectionLost() and never cleared, so every later ConnectThread keeps
     * retrying instead of stopping after one attempt.
     */
    private boolean connectionLost;

    private ConnectedThread connectedThread;
    private ConnectThread connectThread;

    private ConnectionState2 state;

    public DefaultTcpIo(String host, int port) {
        this.host = host;
        this.port = port;
        // Built once: host "terminal" and port 8080 give "terminal:8080", which getAddress()
        // returns and the loss log prints.
        this.address = this.host +":"+port;
        this.state = ConnectionState2.IDLE;
        this.connectionLost = false;
        this.listener = defaultListener;
    }

    private void setState(ConnectionState2 state) {
        this.state = state;
        // The listener is called on whichever thread changed the state, which may be a connect
        // thread or the reader thread.
        this.listener.onStateChanged(state);
    }

    private synchronized void onConnected(Socket socket) {

        Log.d("DefaultTcpIo", "connected");

        //Connect
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        //Connected
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        connectedThread = new ConnectedThread(socket, this);
        connectedThread.start();

        setState(ConnectionState2.CONNECTED);
    }

    @Override
    public void connect() {

        // Cancelling the old attempt makes it close any socket it opens later instead of handing
        // it over.
        if (this.state == ConnectionState2.CONNECTING) {
            //Connect
            if (connectThread != null) {
                connectThread.cancel();
                connectThread = null;
            }
        }

        //Connected
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        //Start NEW Connect Thread
        connectThread = new ConnectThread(this.host, this.port, this.connectionLost, this);
        connectThread.start();

        setState(ConnectionState2.CONNECTING);
    }

    @Override
    public void setListener(TcpIoListener listener) {
        this.listener = listener;
    }

    @Override
    public void resetListener() {
        this.listener = defaultListener;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public synchronized void disconnect() {

        // The listener sees DISCONNECTING, then DISCONNECTED once both threads are cancelled; a
        // socket that a cancelled attempt still delivers is closed in onSocketConnected() because
        // connectThread is null.
        setState(ConnectionState2.DISCONNECTING);

        Log.d("DefaultTcpIo", "disconnect");
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        setState(ConnectionState2.DISCONNECTED);
    }

    @Override
    public void sendData(byte[] data) {
        synchronized (this) {
            // Data sent while not CONNECTED is dropped without notice; the write itself is queued
            // on the reader's writer thread.
            if (state != ConnectionState2.CONNECTED) {
                return;
            }
            connectedThread.send(data);
        }
    }

    @Override
    public void onConnectError(MposError error) {
        // Connect failures reach the listener as incoming-data errors, and the state is not
        // changed here.
        listener.onIncomingDataError(error);
    }

    @Override
    public synchronized void onSocketConnected(Socket socket) {
        // No pending connect thread means disconnect() has already cancelled it, so the socket is
        // not used.
        if (connectThread == null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return;
        }
        // Clearing the field before onConnected() marks the attempt as finished.
        connectThread = null;
        onConnected(socket);
    }

    @Override
    public void onIncomingError(MposError error) {
        listener.onIncomingDataError(error);
    }

    @Override
    public void onIncomingData(byte[] data) {
        listener.onIncomingData(data);
    }

    @Override
    public void onConnectionLost() {

        Log.i("DefaultTcpIo", "lost connection to device="+address);

        //Update state
        setState(ConnectionState2.CONNECTED_UNAVAILABLE);

        //Cancel thread that is connected
        if (this.connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        //Cancel thread that is trying to connect.
        if (this.connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        listener.onStateChanged(ConnectionState2.CONNECTED_UNAVAILABLE);
        // Set before connect() so that the new ConnectThread starts in retry mode, sleeping 15 s
        // before each try.
        connectionLost = true;
        connect();
    }
}
