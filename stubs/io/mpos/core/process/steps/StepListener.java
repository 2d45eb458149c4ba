// Stand-in for io.mpos.core.process.steps.StepListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process.steps;

import io.mpos.errors.MposError;

public class StepListener {
    public void onFailure(MposError error) {
    }
    public void onSuccess() {
    }
}
