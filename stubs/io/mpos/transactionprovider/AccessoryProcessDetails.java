// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public class AccessoryProcessDetails {
    public Object getError() {
        return null;
    }
    public Object getInformation() {
        return null;
    }
    public Object getState() {
        return null;
    }
    public Object getStateDetails() {
        return null;
    }
}
