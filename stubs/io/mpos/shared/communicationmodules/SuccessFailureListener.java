// Stand-in for io.mpos.shared.communicationmodules.SuccessFailureListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.communicationmodules;

import io.mpos.errors.MposError;

public class SuccessFailureListener {
    public void onFailure(MposError error) {
    }
    public void onSuccess(Object bundle) {
    }
}
