// GENERATED-STANDIN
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
    public PrintingProcessDetailsImpl(PrintingProcessDetailsStateDetails p0) {
        this.stateDetails = p0;
    }
    protected PrintingProcessDetailsImpl() {
    }
    public void setError(MposError p0) {
        this.error = p0;
    }
    public void setInformation(String[] p0) {
        this.information = p0;
    }
    public void setState(PrintingProcessDetailsState p0) {
        this.state = p0;
    }
    public void setStateDetails(PrintingProcessDetailsStateDetails p0) {
        this.stateDetails = p0;
    }
}
