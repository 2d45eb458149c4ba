package io.mpos.localization;

import io.mpos.errors.MposError;

/**
 * Receives the outcome of an operation.
 */
public interface ResultCallback<T> {

    /**
     * Receives the result when the operation succeeds. onFailure receives the MposError instead.
     */
    void onSuccess(T result);
    void onFailure(MposError error);

}
