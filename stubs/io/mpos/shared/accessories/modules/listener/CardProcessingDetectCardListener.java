// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.CancelReason;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.CardType;
import io.mpos.shared.paymentdetails.MagstripeInformation;

public class CardProcessingDetectCardListener {
    public void cancel(PaymentAccessory accessory, CancelReason reason) {
    }
    public void failure(PaymentAccessory accessory, MposError error) {
    }
    public void success(PaymentAccessory accessory, CardType cardType, MagstripeInformation magstripeInformation) {
    }
}
