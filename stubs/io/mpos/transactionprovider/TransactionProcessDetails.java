// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.TransactionProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public class TransactionProcessDetails {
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
