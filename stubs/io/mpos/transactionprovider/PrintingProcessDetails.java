// Stand-in for io.mpos.transactionprovider.PrintingProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

public class PrintingProcessDetails {
    private MposError error;
    private String[] information;
    private Object state;
    private Object stateDetails;
    public MposError getError() {
        return error;
    }
    public String[] getInformation() {
        return information;
    }
    public Object getState() {
        return state;
    }
    public Object getStateDetails() {
        return stateDetails;
    }
}
