// Stand-in for io.mpos.process.PrintingProcessDetailsImpl of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.PrintingProcessDetails;
import io.mpos.transactionprovider.PrintingProcessDetailsState;
import io.mpos.transactionprovider.PrintingProcessDetailsStateDetails;

public class PrintingProcessDetailsImpl extends PrintingProcessDetails {
    private MposError error;
    private String[] information;
    private PrintingProcessDetailsState state;
    private PrintingProcessDetailsStateDetails stateDetails;
    public PrintingProcessDetailsImpl(PrintingProcessDetailsStateDetails stateDetails) {
        this.stateDetails = stateDetails;
    }
    protected PrintingProcessDetailsImpl() {
    }
    public void setError(MposError error) {
        this.error = error;
    }
    public void setInformation(String[] information) {
        this.information = information;
    }
    public void setState(PrintingProcessDetailsState state) {
        this.state = state;
    }
    public void setStateDetails(PrintingProcessDetailsStateDetails stateDetails) {
        this.stateDetails = stateDetails;
    }
}
