// Stand-in for io.mpos.shared.accessories.modules.GenericNotificationDisplayModule of the card-payment SDK core (not in the sources): the members its callers use;
// a display module that shows the SDK's notifications.
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.LanguageSwitchListener;
import java.util.Locale;

public class GenericNotificationDisplayModule extends AbstractDisplayModule {
    public Accessory mAccessory;
    public GenericNotificationDisplayModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }
    protected GenericNotificationDisplayModule() {
    }
    public void cancelDisplayIdleScreenAfterTimeout() {
    }
    public void displayIdleScreen(DisplayIdleScreenListener listener) {
    }
    public void displayIdleScreenAfterTimeout() {
    }
    public void displayPinUpdate(PinInformation pinInformation, String[] params, DisplayPinUpdateListener listener) {
    }
    public void displayText(String[] text, GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
    }
    /** Shows its notifications in any language: a language switch succeeds at once. */
    @Override
    public void setTerminalLanguage(Locale locale, LanguageSwitchListener listener) {
        listener.onOperationSuccess(mAccessory, locale);
    }
    @Override
    public void switchTerminalAndPromptsLanguage(Locale locale, LanguageSwitchListener listener) {
        listener.onOperationSuccess(mAccessory, locale);
    }
}
