// Stand-in for io.mpos.shared.accessories.modules.listener.AccessoryCardStatusUpdateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.errors.MposError;

public class AccessoryCardStatusUpdateListener {
    public void failure(Accessory accessory, MposError error) {
    }
    public void success(Accessory accessory, AccessoryCardEvent event) {
    }
    public void update(Accessory accessory, AccessoryCardEvent event) {
    }
}
