// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener of the card-payment SDK core (not in
// the sources): the outcome of an accessory operation (its result, or the error).
package io.mpos.shared.accessories.modules.listener;

import io.mpos.errors.MposError;

public class GenericOperationSuccessFailureListener<T, U> implements GenericOperationSuccessListener<T, U>, GenericOperationFailureListener<T> {
    public void onOperationFailure(T source, MposError error) {
    }
    public void onOperationSuccess(T source, U result) {
    }
}
