// Stand-in for io.mpos.provider.callbacks.AccessoryRequirementsListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.accessories.payment.PaymentAccessory;
import java.util.ArrayList;

public class AccessoryRequirementsListener {
    public void success(PaymentAccessory accessory, ArrayList<Object> requirements) {
    }
}
