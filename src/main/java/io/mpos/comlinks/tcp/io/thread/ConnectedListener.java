/*
 * Callbacks from the reader thread: incoming bytes, read errors, and loss of the connection.
 */
package io.mpos.comlinks.tcp.io.thread;

import io.mpos.errors.MposError;

public interface ConnectedListener {
    void onIncomingError(MposError error);
    void onIncomingData(byte[] data);
    void onConnectionLost();
}
