// Stand-in for io.mpos.magstripe.listener.CardVerificationListener of the card-payment SDK core (not in the sources): the
// cardholder verification chosen for a magstripe card.
package io.mpos.magstripe.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class CardVerificationListener {
    public void onDeclined(TransactionStatusDetailsCodes statusCode) {
    }
    public void onError(MposError error) {
    }
    public void onFailure(MposError error) {
    }
    public void onOnlinePinSelected() {
    }
    public void onPinRequired() {
    }
    public void onPinSkipped() {
    }
    public void onSignatureSelected() {
    }
    public void onVoid(TransactionStatusDetailsCodes statusCode) {
    }
}
