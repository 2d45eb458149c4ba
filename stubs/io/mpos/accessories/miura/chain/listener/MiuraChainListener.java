// Stand-in for io.mpos.accessories.miura.chain.listener.MiuraChainListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.errors.MposError;

public interface MiuraChainListener {
    default Object getLineWidth() {
        return null;
    }
    default void onFailure(MiuraChainHandler handler, MposError error) {
    }
    default void onHandlerCompleted(MiuraChainHandler handler) {
    }
    default void onHandlerFailed(MiuraChainHandler handler, MposError error) {
    }
    default void onHandlerFailure(MiuraChainHandler handler, MposError error) {
    }
    default void onHandlerSuccess(MiuraChainHandler handler) {
    }
    default void onSuccess(MiuraChainHandler handler) {
    }
}
