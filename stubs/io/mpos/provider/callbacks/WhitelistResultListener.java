// Stand-in for io.mpos.provider.callbacks.WhitelistResultListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.provider.WhitelistAccessory;
import java.util.Set;

public class WhitelistResultListener {
    public void failure(PaymentAccessory accessory, MposError error) {
    }
    public void success(PaymentAccessory accessory, Set<WhitelistAccessory> whitelist) {
    }
}
