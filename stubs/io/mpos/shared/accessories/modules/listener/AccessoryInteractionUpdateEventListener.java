// Stand-in for io.mpos.shared.accessories.modules.listener.AccessoryInteractionUpdateEventListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.events.AccessoryInteractionUpdateEvent;

public class AccessoryInteractionUpdateEventListener {
    public void failure(Accessory accessory, MposError error) {
    }
    public void success(Accessory accessory) {
    }
    public void update(Accessory accessory, AccessoryInteractionUpdateEvent event, int interactionState) {
    }
}
