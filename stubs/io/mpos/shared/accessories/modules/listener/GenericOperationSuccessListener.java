// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;

public class GenericOperationSuccessListener<T, U> {
    public void onOperationSuccess(Object p0, Object p1) {
    }
}
