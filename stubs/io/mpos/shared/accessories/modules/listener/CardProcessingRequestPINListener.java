// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.transactions.DefaultTransaction;

public class CardProcessingRequestPINListener {
    public void bypass(PaymentAccessory p0, DefaultTransaction p1) {
    }
    public void cancel(PaymentAccessory p0, DefaultTransaction p1) {
    }
    public void failure(PaymentAccessory p0, DefaultTransaction p1, MposError p2) {
    }
    public void success(PaymentAccessory p0, DefaultTransaction p1, byte[] p2, byte[] p3, byte[] p4, byte[] p5) {
    }
    public void timeout(PaymentAccessory p0, DefaultTransaction p1) {
    }
}
