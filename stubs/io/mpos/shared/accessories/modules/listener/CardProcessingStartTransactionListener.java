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
    public void alternativeCard(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation, boolean fallback) {
    }
    public void appSelection(PaymentAccessory accessory, DefaultTransaction transaction, List<ApplicationInformation> applications) {
    }
    public void approved(PaymentAccessory accessory, DefaultTransaction transaction) {
    }
    public void cancel(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.CancelReason cancelReason) {
    }
    public boolean continueAfterIdentification(PaymentAccessory accessory, DefaultTransaction transaction) {
        return false;
    }
    public boolean dccSelection(PaymentAccessory accessory, DefaultTransaction transaction) {
        return false;
    }
    public void declined(PaymentAccessory accessory, DefaultTransaction transaction) {
    }
    public void emvError(PaymentAccessory accessory, DefaultTransaction transaction, AbstractCardProcessingModule.EmvErrorType emvErrorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
    }
    public void failure(PaymentAccessory accessory, DefaultTransaction transaction, MposError error) {
    }
    public String getCode() {
        return code;
    }
    public void identified(PaymentAccessory accessory, DefaultTransaction transaction) {
    }
    public void manualApplicationSelection(PaymentAccessory accessory, DefaultTransaction transaction) {
    }
    public void onlineAuthorization(PaymentAccessory accessory, DefaultTransaction transaction) {
    }
    public void pinUpdate(PaymentAccessory accessory, DefaultTransaction transaction, PinInformation pinInformation, String[] fittedText) {
    }
    public void switchToShopperLanguage(List<Locale> currentLocales, List<Locale> payCoreLanguages, Runnable continuation) {
    }
}
