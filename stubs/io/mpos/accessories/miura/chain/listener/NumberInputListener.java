// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.listener.NumberInputListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.errors.MposError;

public class NumberInputListener {
    public void onHandlerCompleted(MiuraChainHandler p0) {
    }
    public void onHandlerFailed(MiuraChainHandler p0, MposError p1) {
    }
    public void onNumberEntered(MiuraChainHandler p0, String p1) {
    }
}
