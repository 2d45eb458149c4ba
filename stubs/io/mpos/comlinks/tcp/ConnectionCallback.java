// Stand-in for io.mpos.comlinks.tcp.ConnectionCallback of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.comlinks.tcp;

import io.mpos.errors.MposError;

public class ConnectionCallback {
    public void onConnected(String remoteAddress) {
    }
    public void onConnectedButUnavailable(String remoteAddress) {
    }
    public void onDisconnected(String remoteAddress) {
    }
    public void onError(MposError error) {
    }
    public void onIncomingData(byte[] data) {
    }
}
