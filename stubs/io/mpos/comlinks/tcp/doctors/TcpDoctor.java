// GENERATED-STANDIN
// Stand-in for io.mpos.comlinks.tcp.doctors.TcpDoctor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.comlinks.tcp.doctors;


public interface TcpDoctor {
    void connect();
    void disconnect();
    void writeData(byte[] p0);
}
