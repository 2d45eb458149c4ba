// Stand-in for io.mpos.shared.accessories.modules.AbstractStatusModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryCardStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryInteractionUpdateEventListener;
import io.mpos.shared.accessories.modules.listener.AccessoryKeyUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryStatusUpdateListener;

public class AbstractStatusModule {
    public Accessory mAccessory;
    public AbstractStatusModule(PaymentAccessory accessory) {
    }
    protected AbstractStatusModule() {
    }
    public void attachToAccessoryStatusUpdates(AccessoryStatusUpdateListener listener) {
    }
    public void attachToBatteryStatusUpdates(AccessoryBatteryStatusUpdateListener listener) {
    }
    public void attachToCardStatusUpdates(AccessoryCardStatusUpdateListener listener) {
    }
    public void attachToInteractionEventsUpdates(AccessoryInteractionUpdateEventListener listener) {
    }
    public void attachToKeyPressedUpdates(AccessoryKeyUpdateListener listener) {
    }
}
