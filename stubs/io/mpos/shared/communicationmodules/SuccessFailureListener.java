// GENERATED-STANDIN
// Stand-in for io.mpos.shared.communicationmodules.SuccessFailureListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.communicationmodules;

import io.mpos.errors.MposError;

public class SuccessFailureListener {
    public void onFailure(MposError p0) {
    }
    public void onSuccess(Object p0) {
    }
}
