// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;

public class CardProcessingRemoveCardListener {
    public void cancel(PaymentAccessory accessory, AbstractCardProcessingModule.CancelReason reason) {
    }
    public void failure(PaymentAccessory accessory, MposError error) {
    }
    public void success(PaymentAccessory accessory) {
    }
}
