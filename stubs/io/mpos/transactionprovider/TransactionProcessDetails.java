// Stand-in for io.mpos.transactionprovider.TransactionProcessDetails of the card-payment SDK core (not in the sources): the state of a
// transaction process as its listener sees it.
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

public class TransactionProcessDetails {
    protected TransactionProcessDetailsState state;
    protected TransactionProcessDetailsStateDetails stateDetails;
    protected String[] information;
    protected MposError error;
    protected TransactionInformation transactionInformation;
    public String[] getInformation() {
        return information;
    }
    public TransactionProcessDetailsState getState() {
        return state;
    }
    public TransactionProcessDetailsStateDetails getStateDetails() {
        return stateDetails;
    }
    public MposError getError() {
        return error;
    }
    public TransactionInformation getTransactionInformation() {
        return transactionInformation;
    }
}
