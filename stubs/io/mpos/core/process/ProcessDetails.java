// GENERATED-STANDIN
// Stand-in for io.mpos.core.process.ProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.TransactionInformation;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;

public class ProcessDetails extends TransactionProcessDetails {
    private MposError error;
    private Object information;
    private TransactionInformation transactionInformation;
    public ProcessDetails(TransactionProcessDetailsState p0, TransactionProcessDetailsStateDetails p1, String[] p2, MposError p3) {
        this.error = p3;
    }
    public ProcessDetails(TransactionProcessDetailsState p0, TransactionProcessDetailsStateDetails p1, String[] p2) {
    }
    public ProcessDetails(TransactionProcessDetailsState p0, TransactionProcessDetailsStateDetails p1, String[] p2, TransactionInformation p3) {
        this.transactionInformation = p3;
    }
    public ProcessDetails(Object p0, TransactionProcessDetailsStateDetails p1, String[] p2, TransactionInformation p3) {
        this.information = p0;
        this.transactionInformation = p3;
    }
    public ProcessDetails(Object p0, Object p1, String[] p2, Object p3) {
    }
    protected ProcessDetails() {
    }
    public MposError getError() {
        return error;
    }
    public Object getInformation() {
        return information;
    }
    public TransactionInformation getTransactionInformation() {
        return transactionInformation;
    }
    public Object state() {
        return null;
    }
    public Object stateDetails() {
        return null;
    }
}
