// Stand-in for io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.displayupdate;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.PinInformation;

public class DefaultPINDisplayUpdateSupport {
    private PinInformation pinInformation;
    public DefaultPINDisplayUpdateSupport(PaymentAccessory accessory, PinInformation pinInformation) {
        this.pinInformation = pinInformation;
    }
    public DefaultPINDisplayUpdateSupport(Accessory accessory, PinInformation pinInformation) {
        this.pinInformation = pinInformation;
    }
    protected DefaultPINDisplayUpdateSupport() {
    }
    public PinInformation getPinInformation() {
        return pinInformation;
    }
}
