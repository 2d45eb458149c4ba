// Stand-in for io.mpos.process.CardProcessDetailsImpl of the card-payment SDK core (not in the sources): the card read's details
// that CardProcessState sets and copies for each event.
package io.mpos.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.CardProcessDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;

public class CardProcessDetailsImpl extends CardProcessDetails {
    private MposError error;
    private String[] information;
    private CardProcessDetailsState state;
    private CardProcessDetailsStateDetails stateDetails;
    public CardProcessDetailsImpl(CardProcessDetailsImpl p0) {
        this.error = p0.error;
        this.information = p0.information;
        this.state = p0.state;
        this.stateDetails = p0.stateDetails;
    }
    public CardProcessDetailsImpl() {
    }
    public Object getCurrentState() {
        return state;
    }
    public Object getCurrentStateDetails() {
        return stateDetails;
    }
    @Override
    public CardProcessDetailsState getState() {
        return state;
    }
    @Override
    public CardProcessDetailsStateDetails getStateDetails() {
        return stateDetails;
    }
    @Override
    public MposError getError() {
        return error;
    }
    @Override
    public String[] getInformation() {
        return information;
    }
    public void setError(MposError p0) {
        this.error = p0;
    }
    public void setInformation(String[] p0) {
        this.information = p0;
    }
    public void setState(CardProcessDetailsState p0) {
        this.state = p0;
    }
    public void setStateDetails(CardProcessDetailsStateDetails p0) {
        this.stateDetails = p0;
    }
}
