// GENERATED-STANDIN
// Stand-in for io.mpos.process.steps.StepOutcomeBase of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.steps;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.ProcessingOptions.Status;

public class StepOutcomeBase {
    private MposError error;
    private Status status;
    public MposError getError() {
        return error;
    }
    public Status getStatus() {
        return status;
    }
}
