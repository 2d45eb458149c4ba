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
    public GenericNotificationDisplayModule(PaymentAccessory p0) {
        this.mAccessory = p0;
    }
    protected GenericNotificationDisplayModule() {
    }
    public void cancelDisplayIdleScreenAfterTimeout() {
    }
    public void displayIdleScreen(DisplayIdleScreenListener p0) {
    }
    public void displayIdleScreenAfterTimeout() {
    }
    public void displayPinUpdate(PinInformation p0, String[] p1, DisplayPinUpdateListener p2) {
    }
    public void displayText(String[] p0, GenericOperationSuccessFailureListener<Accessory, String[]> p1) {
    }
    /** Shows its notifications in any language: a language switch succeeds at once. */
    @Override
    public void setTerminalLanguage(Locale p0, LanguageSwitchListener p1) {
        p1.onOperationSuccess(mAccessory, p0);
    }
    @Override
    public void switchTerminalAndPromptsLanguage(Locale p0, LanguageSwitchListener p1) {
        p1.onOperationSuccess(mAccessory, p0);
    }
}
