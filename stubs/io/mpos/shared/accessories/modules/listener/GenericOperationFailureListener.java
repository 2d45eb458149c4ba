// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener of the card-payment SDK core (not in the
// sources): told when an accessory operation fails.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.errors.MposError;

public interface GenericOperationFailureListener<T> {
    void onOperationFailure(T source, MposError error);
}
