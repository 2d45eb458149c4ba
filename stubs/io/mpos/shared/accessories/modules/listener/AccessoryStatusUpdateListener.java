// Stand-in for io.mpos.shared.accessories.modules.listener.AccessoryStatusUpdateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.errors.MposError;

public class AccessoryStatusUpdateListener {
    public void failure(Accessory accessory, MposError error) {
    }
    public void success(Accessory accessory) {
    }
    public void update(Accessory accessory, AccessoryState state) {
    }
}
