// Stand-in for io.mpos.process.steps.StepOutcomeBase of the card-payment SDK core (not in the sources): status and error of a
// step's outcome, set by the outcome classes of the steps.
package io.mpos.process.steps;

import io.mpos.errors.MposError;

public class StepOutcomeBase implements StepOutcome {
    protected MposError error;
    protected StepStatus status;
    public MposError getError() {
        return error;
    }
    public StepStatus getStatus() {
        return status;
    }
}
