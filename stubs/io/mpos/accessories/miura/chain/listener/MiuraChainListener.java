// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.listener.MiuraChainListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.errors.MposError;

public interface MiuraChainListener {
    default Object getLineWidth() {
        return null;
    }
    default void onFailure(MiuraChainHandler p0, MposError p1) {
    }
    default void onHandlerFailure(MiuraChainHandler p0, MposError p1) {
    }
    default void onHandlerSuccess(MiuraChainHandler p0) {
    }
    default void onSuccess(MiuraChainHandler p0) {
    }
}
