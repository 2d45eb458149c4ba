// Stand-in for io.mpos.accessories.miura.chain.listener.MiuraBatteryStatusListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.shared.errors.DefaultMposError;

public class MiuraBatteryStatusListener {
    public void onFailure(MiuraChainHandler handler, DefaultMposError error) {
    }
    public void onSuccess(int pollDelay, AccessoryBatteryState state) {
    }
    public void onUpdate(int pollDelay, AccessoryBatteryState state) {
    }
}
