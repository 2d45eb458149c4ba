// Stand-in for io.mpos.payment.display.AccessorySupport of the card-payment SDK core (not in the sources): what an accessory can do.
package io.mpos.payment.display;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;

public class AccessorySupport {
    /** An accessory takes a PIN for online verification when it has a security module that can encrypt it. */
    public static boolean supportsOnlinePin(Accessory accessory) {
        return accessory instanceof AbstractPaymentAccessory && ((AbstractPaymentAccessory) accessory).getSecurityModule() != null;
    }
}
