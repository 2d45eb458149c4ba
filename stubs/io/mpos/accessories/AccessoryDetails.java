// Stand-in for io.mpos.accessories.AccessoryDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories;


public class AccessoryDetails {
    private String serialNumber;
    public AccessoryDetails(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    public String getSerialNumber() {
        return serialNumber;
    }
}
