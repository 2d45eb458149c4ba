// Stand-in for io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.paymentdetails.PinInformation;

public class DisplayPinUpdateListener {
    public Object success(Accessory accessory, PinInformation pinInformation, String[] params) {
        return null;
    }
}
