// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.DefaultApplicationInformation of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public class DefaultApplicationInformation {
    public DefaultApplicationInformation(int p0, String p1, String p2) {
    }
    protected DefaultApplicationInformation() {
    }
}
