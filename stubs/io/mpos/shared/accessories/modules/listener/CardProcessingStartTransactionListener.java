// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.transactions.DefaultTransaction;
import java.util.List;
import java.util.Locale;

public class CardProcessingStartTransactionListener {
    private String code;
    public void alternativeCard(PaymentAccessory p0, DefaultTransaction p1, AbstractCardProcessingModule.CardType p2, MagstripeInformation p3, boolean p4) {
    }
    public void appSelection(PaymentAccessory p0, DefaultTransaction p1, List<ApplicationInformation> p2) {
    }
    public void approved(PaymentAccessory p0, DefaultTransaction p1) {
    }
    public void cancel(PaymentAccessory p0, DefaultTransaction p1, AbstractCardProcessingModule.CancelReason p2) {
    }
    public boolean continueAfterIdentification(PaymentAccessory p0, DefaultTransaction p1) {
        return false;
    }
    public boolean dccSelection(PaymentAccessory p0, DefaultTransaction p1) {
        return false;
    }
    public void declined(PaymentAccessory p0, DefaultTransaction p1) {
    }
    public void emvError(PaymentAccessory p0, DefaultTransaction p1, AbstractCardProcessingModule.EmvErrorType p2, AbstractCardProcessingModule.FallbackStatus p3) {
    }
    public void failure(PaymentAccessory p0, DefaultTransaction p1, MposError p2) {
    }
    public String getCode() {
        return code;
    }
    public void identified(PaymentAccessory p0, DefaultTransaction p1) {
    }
    public void manualApplicationSelection(PaymentAccessory p0, DefaultTransaction p1) {
    }
    public void onlineAuthorization(PaymentAccessory p0, DefaultTransaction p1) {
    }
    public void pinUpdate(PaymentAccessory p0, DefaultTransaction p1, PinInformation p2, String[] p3) {
    }
    public void switchToShopperLanguage(List<Locale> p0, List<Locale> p1, Runnable p2) {
    }
}
