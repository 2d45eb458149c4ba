// Stand-in for io.mpos.transactionprovider.CardProcessDetails of the card-payment SDK core (not in the sources): the state of a
// card read, the lines to show for it and its error.
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

public abstract class CardProcessDetails {
    public abstract CardProcessDetailsState getState();
    public abstract CardProcessDetailsStateDetails getStateDetails();
    public abstract MposError getError();
    public abstract String[] getInformation();
}
