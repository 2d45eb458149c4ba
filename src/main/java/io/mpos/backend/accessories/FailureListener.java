/*
 * Single callback that receives an MposError when a task fails.
 */
package io.mpos.backend.accessories;

import io.mpos.errors.MposError;

public interface FailureListener {
    void onFailure(MposError error);
}
