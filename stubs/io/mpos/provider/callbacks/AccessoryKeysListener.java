// Stand-in for io.mpos.provider.callbacks.AccessoryKeysListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.AccessoryKeys;

public class AccessoryKeysListener {
    public void success(PaymentAccessory accessory, AccessoryKeys keys) {
    }
}
