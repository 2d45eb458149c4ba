/*
 * Operations a TCP link offers: connecting, disconnecting, sending bytes, and swapping its
 * listener.
 */
package io.mpos.comlinks.tcp.io;

public interface TcpIo {
    //Main
    void connect();
    void disconnect();
    void sendData(byte[] data);

    //Helpers
    void setListener(TcpIoListener tcpIoListener);
    void resetListener();
    String getAddress();
}
