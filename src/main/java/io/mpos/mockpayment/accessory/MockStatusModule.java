/*
 * Mock status module whose attach methods all ignore the listener they receive, so no status,
 * battery, card, interaction or key updates are ever delivered from it. Code that waits for such
 * an update must get it from somewhere else.
 */
package io.mpos.mockpayment.accessory;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.AbstractStatusModule;
import io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryCardStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryInteractionUpdateEventListener;
import io.mpos.shared.accessories.modules.listener.AccessoryKeyUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryStatusUpdateListener;

public class MockStatusModule extends AbstractStatusModule {
    public MockStatusModule(PaymentAccessory accessory) {
        super(accessory);
    }

    /**
     * The listener is not stored, so it can never be called back.
     */
    @Override
    public void attachToAccessoryStatusUpdates(AccessoryStatusUpdateListener statusUpdateListener) {

    }

    @Override
    public void attachToBatteryStatusUpdates(AccessoryBatteryStatusUpdateListener statusUpdateListener) {

    }

    @Override
    public void attachToCardStatusUpdates(AccessoryCardStatusUpdateListener statusUpdateListener) {

    }

    @Override
    public void attachToInteractionEventsUpdates(AccessoryInteractionUpdateEventListener interactionEventListener) {

    }

    @Override
    public void attachToKeyPressedUpdates(AccessoryKeyUpdateListener keyUpdateListener) {

    }
}
