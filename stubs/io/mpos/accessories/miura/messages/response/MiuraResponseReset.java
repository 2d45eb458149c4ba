// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.messages.response.MiuraResponseReset of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.messages.response;


public class MiuraResponseReset extends MiuraResponse {
    private int deviceType;
    private String mpiVersion;
    private String osVersion;
    private String serialNumber;
    public int getDeviceType() {
        return deviceType;
    }
    public String getMpiVersion() {
        return mpiVersion;
    }
    public String getOsVersion() {
        return osVersion;
    }
    public String getSerialNumber() {
        return serialNumber;
    }
}
