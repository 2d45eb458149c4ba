/*
 * Receives a link's state changes, errors and incoming byte chunks; DefaultTcpIo forwards both
 * connect and read errors to onIncomingDataError.
 */
package io.mpos.comlinks.tcp.io;

import io.mpos.comlinks.tcp.io.state.ConnectionState2;
import io.mpos.errors.MposError;

public interface TcpIoListener {
    void onStateChanged(ConnectionState2 connectionState);
    void onIncomingDataError(MposError error);
    void onIncomingData(byte[] data);
}
