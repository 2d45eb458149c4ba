// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;

public class CardProcessingRemoveCardListener {
    public void cancel(PaymentAccessory p0, AbstractCardProcessingModule.CancelReason p1) {
    }
    public void failure(PaymentAccessory p0, MposError p1) {
    }
    public void success(PaymentAccessory p0) {
    }
}
