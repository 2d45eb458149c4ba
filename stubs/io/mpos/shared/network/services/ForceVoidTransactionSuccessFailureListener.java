// Stand-in for io.mpos.shared.network.services.ForceVoidTransactionSuccessFailureListener of the card-payment SDK core (not in the
// sources): the outcome of a forced void.
package io.mpos.shared.network.services;

import io.mpos.errors.MposError;

public interface ForceVoidTransactionSuccessFailureListener<T> {
    void onSuccess(T result);
    void onFailure(MposError error);
}
