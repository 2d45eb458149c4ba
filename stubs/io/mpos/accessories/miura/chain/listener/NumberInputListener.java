// Stand-in for io.mpos.accessories.miura.chain.listener.NumberInputListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.errors.MposError;

public class NumberInputListener {
    public void onHandlerCompleted(MiuraChainHandler handler) {
    }
    public void onHandlerFailed(MiuraChainHandler handler, MposError error) {
    }
    public void onNumberEntered(MiuraChainHandler handler, String number) {
    }
}
