// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.transactions.DefaultTransaction;

public class CardProcessingRequestPINListener {
    public void bypass(PaymentAccessory accessory, DefaultTransaction transaction) {
    }
    public void cancel(PaymentAccessory accessory, DefaultTransaction transaction) {
    }
    public void failure(PaymentAccessory accessory, DefaultTransaction transaction, MposError error) {
    }
    public void success(PaymentAccessory accessory, DefaultTransaction transaction, byte[] pinData, byte[] pinKsnData, byte[] macData, byte[] macKsnData) {
    }
    public void timeout(PaymentAccessory accessory, DefaultTransaction transaction) {
    }
}
