// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.messages.response.MiuraResponse of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.response;

import io.mpos.accessories.miura.messages.unsolicited.MiuraUnsolicitedDeviceStatusChanged;

public class MiuraResponse extends MiuraUnsolicitedDeviceStatusChanged {
    private String sWCode;
    public String getSWCode() {
        return sWCode;
    }
}
