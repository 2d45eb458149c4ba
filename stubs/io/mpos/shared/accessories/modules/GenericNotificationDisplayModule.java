// Stand-in for io.mpos.shared.accessories.modules.GenericNotificationDisplayModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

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
}
