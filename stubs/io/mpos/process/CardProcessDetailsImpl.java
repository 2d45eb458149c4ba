// Stand-in for io.mpos.process.CardProcessDetailsImpl of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.CardProcessDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;

public class CardProcessDetailsImpl extends CardProcessDetails {
    private Object currentState;
    private Object currentStateDetails;
    private MposError error;
    private String[] information;
    private CardProcessDetailsState state;
    private CardProcessDetailsStateDetails stateDetails;
    public CardProcessDetailsImpl(CardProcessDetailsImpl p0) {
    }
    public CardProcessDetailsImpl() {
    }
    public Object getCurrentState() {
        return currentState;
    }
    public Object getCurrentStateDetails() {
        return currentStateDetails;
    }
    public MposError getError() {
        return error;
    }
    public String[] getInformation() {
        return information;
    }
    public void setError(MposError p0) {
        this.error = p0;
    }
    public void setInformation(String[] p0) {
    }
    public void setState(CardProcessDetailsState p0) {
        this.state = p0;
    }
    public void setStateDetails(CardProcessDetailsStateDetails p0) {
        this.stateDetails = p0;
    }
}
