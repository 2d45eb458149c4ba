// Stand-in for io.mpos.comlinks.tcp.doctors.TcpDoctor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.comlinks.tcp.doctors;

import io.mpos.comlinks.tcp.io.state.ConnectionState2;
import io.mpos.errors.MposError;

public interface TcpDoctor {
    void connect();
    void disconnect();
    void onIncomingData(byte[] data);
    void onIncomingDataError(MposError error);
    void onStateChanged(ConnectionState2 connectionState);
    void writeData(byte[] data);
}
