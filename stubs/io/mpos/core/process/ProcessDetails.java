// Stand-in for io.mpos.core.process.ProcessDetails of the card-payment SDK core (not in the sources): the details value the
// process state holder posts.
package io.mpos.core.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.TransactionInformation;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;

public class ProcessDetails extends TransactionProcessDetails {
    public ProcessDetails(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails, String[] information, MposError error) {
        this(state, stateDetails, information);
        this.error = error;
    }
    public ProcessDetails(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails, String[] information) {
        this.state = state;
        this.stateDetails = stateDetails;
        this.information = information;
    }
    public ProcessDetails(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails stateDetails, String[] information, TransactionInformation transactionInformation) {
        this(state, stateDetails, information);
        this.transactionInformation = transactionInformation;
    }
    public TransactionProcessDetailsState state() {
        return state;
    }
    public TransactionProcessDetailsStateDetails stateDetails() {
        return stateDetails;
    }
}
