// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.CancelReason;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.CardType;
import io.mpos.shared.paymentdetails.MagstripeInformation;

public class CardProcessingDetectCardListener {
    public void cancel(PaymentAccessory p0, CancelReason p1) {
    }
    public void failure(PaymentAccessory p0, MposError p1) {
    }
    public void success(PaymentAccessory p0, CardType p1, MagstripeInformation p2) {
    }
}
