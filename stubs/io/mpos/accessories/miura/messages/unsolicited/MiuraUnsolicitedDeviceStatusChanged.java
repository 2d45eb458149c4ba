// Stand-in for io.mpos.accessories.miura.messages.unsolicited.MiuraUnsolicitedDeviceStatusChanged of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.unsolicited;


public class MiuraUnsolicitedDeviceStatusChanged {
    private int statusCode;
    public int getStatusCode() {
        return statusCode;
    }
}
