// Stand-in for io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;

public class DisplayIdleScreenListener {
    public Object displayIdleScreen(DisplayIdleScreenListener listener) {
        return null;
    }
    public void failure(Accessory accessory, MposError error) {
    }
    public void success(Accessory accessory) {
    }
}
