// Stand-in for io.mpos.magstripe.listener.CardVerificationListener of the card-payment SDK core (not in the sources): the
// cardholder verification chosen for a magstripe card.
package io.mpos.magstripe.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class CardVerificationListener {
    public void onDeclined(TransactionStatusDetailsCodes p0) {
    }
    public void onError(MposError p0) {
    }
    public void onFailure(MposError p0) {
    }
    public void onOnlinePinSelected() {
    }
    public void onPinRequired() {
    }
    public void onPinSkipped() {
    }
    public void onSignatureSelected() {
    }
    public void onVoid(TransactionStatusDetailsCodes p0) {
    }
}
