// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.TransactionProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public class TransactionProcessDetails {
    private Object information;
    private Object state;
    private Object stateDetails;
    public Object getInformation() {
        return information;
    }
    public Object getState() {
        return state;
    }
    public Object getStateDetails() {
        return stateDetails;
    }
}
