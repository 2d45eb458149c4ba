// GENERATED-STANDIN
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
    public AbstractStatusModule(PaymentAccessory p0) {
    }
    protected AbstractStatusModule() {
    }
    public void attachToAccessoryStatusUpdates(AccessoryStatusUpdateListener p0) {
    }
    public void attachToBatteryStatusUpdates(AccessoryBatteryStatusUpdateListener p0) {
    }
    public void attachToCardStatusUpdates(AccessoryCardStatusUpdateListener p0) {
    }
    public void attachToInteractionEventsUpdates(AccessoryInteractionUpdateEventListener p0) {
    }
    public void attachToKeyPressedUpdates(AccessoryKeyUpdateListener p0) {
    }
}
