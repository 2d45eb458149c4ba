// Stand-in for io.mpos.core.process.ProcessDetails of the card-payment SDK core (not in the sources): the details value the
// process state holder posts.
package io.mpos.core.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.TransactionInformation;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;

public class ProcessDetails extends TransactionProcessDetails {
    public ProcessDetails(TransactionProcessDetailsState p0, TransactionProcessDetailsStateDetails p1, String[] p2, MposError p3) {
        this(p0, p1, p2);
        this.error = p3;
    }
    public ProcessDetails(TransactionProcessDetailsState p0, TransactionProcessDetailsStateDetails p1, String[] p2) {
        this.state = p0;
        this.stateDetails = p1;
        this.information = p2;
    }
    public ProcessDetails(TransactionProcessDetailsState p0, TransactionProcessDetailsStateDetails p1, String[] p2, TransactionInformation p3) {
        this(p0, p1, p2);
        this.transactionInformation = p3;
    }
    public TransactionProcessDetailsState state() {
        return state;
    }
    public TransactionProcessDetailsStateDetails stateDetails() {
        return stateDetails;
    }
}
