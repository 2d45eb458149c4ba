// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.messages.response.MiuraResponseReset of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.response;


public class MiuraResponseReset extends MiuraResponse {
    public Object getDeviceType() {
        return null;
    }
    public String getMpiVersion() {
        return null;
    }
    public String getOsVersion() {
        return null;
    }
    public String getSerialNumber() {
        return null;
    }
}
