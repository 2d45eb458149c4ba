// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener of the card-payment SDK core (not in the
// sources): told when an accessory operation succeeds, with its result.
package io.mpos.shared.accessories.modules.listener;

public interface GenericOperationSuccessListener<T, U> {
    void onOperationSuccess(T source, U result);
}
