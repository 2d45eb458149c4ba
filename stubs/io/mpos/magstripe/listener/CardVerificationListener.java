// GENERATED-STANDIN
// Stand-in for io.mpos.magstripe.listener.CardVerificationListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.magstripe.listener;

import io.mpos.errors.MposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;

public class CardVerificationListener {
    public Object createCardVerificationFragment(DefaultTransaction p0, boolean p1, Object p2, CardVerificationListener p3) {
        return null;
    }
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
