// GENERATED-STANDIN
// Stand-in for io.mpos.comlinks.tcp.ConnectionCallback of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.comlinks.tcp;

import io.mpos.errors.MposError;

public class ConnectionCallback {
    public void onConnected(String p0) {
    }
    public void onConnectedButUnavailable(String p0) {
    }
    public void onDisconnected(String p0) {
    }
    public void onError(MposError p0) {
    }
    public void onIncomingData(byte[] p0) {
    }
}
