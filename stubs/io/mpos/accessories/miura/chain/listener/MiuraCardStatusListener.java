// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.listener.MiuraCardStatusListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.errors.MposError;

public class MiuraCardStatusListener {
    public void onFailure(MiuraChainHandler p0, MposError p1) {
    }
    public void onSuccess(AccessoryCardEvent p0) {
    }
    public void onUpdate(AccessoryCardEvent p0) {
    }
}
