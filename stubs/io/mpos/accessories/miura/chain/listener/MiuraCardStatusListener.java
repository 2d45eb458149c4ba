// Stand-in for io.mpos.accessories.miura.chain.listener.MiuraCardStatusListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.errors.MposError;

public class MiuraCardStatusListener {
    public void onFailure(MiuraChainHandler handler, MposError error) {
    }
    public void onSuccess(AccessoryCardEvent event) {
    }
    public void onUpdate(AccessoryCardEvent event) {
    }
}
