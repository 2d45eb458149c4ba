/*
 * Relays events from a TcpIo to a ConnectionCallback and passes connect, disconnect and write
 * requests in the other direction. The remote address is read once from the TcpIo at construction
 * and reported with every state event. The doctor registers itself as the TcpIo listener only when
 * connect is called, so no events are forwarded before then.
 */
package io.mpos.comlinks.tcp.doctors;

import io.mpos.comlinks.tcp.ConnectionCallback;
import io.mpos.comlinks.tcp.io.TcpIo;
import io.mpos.comlinks.tcp.io.TcpIoListener;
import io.mpos.comlinks.tcp.io.state.ConnectionState2;
import io.mpos.errors.MposError;

public class DefaultTcpDoctor implements TcpDoctor, TcpIoListener {

    private TcpIo tcpIo;

    private ConnectionCallback callback;

    private String remoteAddress;

    public DefaultTcpDoctor(TcpIo tcpIo, ConnectionCallback callback) {
        this.tcpIo = tcpIo;
        // The address is cached here, so later changes inside tcpIo would not be reflected in
        // callbacks.
        this.remoteAddress = tcpIo.getAddress();

        this.callback = callback;
    }

    @Override
    public void onStateChanged(ConnectionState2 connectionState2) {
        // States other than the three listed fall through without any callback.
        switch (connectionState2) {
            case CONNECTED:
                callback.onConnected(remoteAddress);
                break;
            case CONNECTED_UNAVAILABLE:
                callback.onConnectedButUnavailable(remoteAddress);
                break;
            case DISCONNECTED:
                callback.onDisconnected(remoteAddress);
                break;
        }
    }

    @Override
    public void onIncomingDataError(MposError mposError) {
        callback.onError(mposError);
    }

    @Override
    public void onIncomingData(byte[] bytes) {
        callback.onIncomingData(bytes);
    }

    @Override
    public void connect() {
        // The listener is registered before connecting, so events raised during connect are
        // forwarded.
        tcpIo.setListener(this);
        tcpIo.connect();
    }

    @Override
    public void disconnect() {
        // The link is disconnected before the listener is removed, so events raised while
        // disconnecting can still be forwarded.
        tcpIo.disconnect();
        tcpIo.resetListener();
    }

    @Override
    public void writeData(byte[] data) {
        tcpIo.sendData(data);
    }

}
