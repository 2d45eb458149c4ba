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
    public CardProcessDetailsImpl(CardProcessDetailsImpl details) {
        this.error = details.error;
        this.information = details.information;
        this.state = details.state;
        this.stateDetails = details.stateDetails;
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
    public void setError(MposError error) {
        this.error = error;
    }
    public void setInformation(String[] information) {
        this.information = information;
    }
    public void setState(CardProcessDetailsState state) {
        this.state = state;
    }
    public void setStateDetails(CardProcessDetailsStateDetails stateDetails) {
        this.stateDetails = stateDetails;
    }
}
