// GENERATED-STANDIN
// Stand-in for io.mpos.comlinks.tcp.doctors.TcpDoctor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.comlinks.tcp.doctors;

import io.mpos.comlinks.tcp.io.state.ConnectionState2;
import io.mpos.errors.MposError;

public interface TcpDoctor {
    void connect();
    void disconnect();
    void onIncomingData(byte[] p0);
    void onIncomingDataError(MposError p0);
    void onStateChanged(ConnectionState2 p0);
    void writeData(byte[] p0);
}
