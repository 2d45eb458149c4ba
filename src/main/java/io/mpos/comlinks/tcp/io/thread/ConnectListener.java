/*
 * Callbacks from a connect attempt: a reported error, or the connected socket.
 */
package io.mpos.comlinks.tcp.io.thread;

import io.mpos.errors.MposError;

import java.net.Socket;

public interface ConnectListener {
    void onConnectError(MposError error);
    void onSocketConnected(Socket socket);
}
