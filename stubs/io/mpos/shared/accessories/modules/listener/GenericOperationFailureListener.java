// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;

public class GenericOperationFailureListener<T> {
    public void onOperationFailure(Object p0, Object p1) {
    }
}
