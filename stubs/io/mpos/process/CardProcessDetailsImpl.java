// GENERATED-STANDIN
// Stand-in for io.mpos.process.CardProcessDetailsImpl of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.CardProcessDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;

public class CardProcessDetailsImpl extends CardProcessDetails {
    public CardProcessDetailsImpl(CardProcessDetailsImpl p0) {
    }
    public CardProcessDetailsImpl() {
    }
    public Object getCurrentState() {
        return null;
    }
    public Object getCurrentStateDetails() {
        return null;
    }
    public Object getError() {
        return null;
    }
    public Object getInformation() {
        return null;
    }
    public void setError(MposError p0) {
    }
    public void setInformation(String[] p0) {
    }
    public void setState(CardProcessDetailsState p0) {
    }
    public void setStateDetails(CardProcessDetailsStateDetails p0) {
    }
}
