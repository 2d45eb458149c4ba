// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.listener.MiuraBatteryStatusListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.shared.errors.DefaultMposError;

public class MiuraBatteryStatusListener {
    public void onFailure(MiuraChainHandler p0, DefaultMposError p1) {
    }
    public void onSuccess(int p0, AccessoryBatteryState p1) {
    }
    public void onUpdate(int p0, AccessoryBatteryState p1) {
    }
}
