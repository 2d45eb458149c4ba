// Stand-in for io.mpos.process.steps.StepOutcome of the card-payment SDK core (not in the sources): the outcome of a process step.
package io.mpos.process.steps;

import io.mpos.errors.MposError;

public interface StepOutcome {
    StepStatus getStatus();
    MposError getError();
}
