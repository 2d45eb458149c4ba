// GENERATED-STANDIN
// Stand-in for io.mpos.process.steps.StepOutcomeBase of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.steps;

import io.mpos.shared.provider.ProcessingOptions.Status;

public class StepOutcomeBase {
    private Object error;
    private Status status;
    public Object getError() {
        return error;
    }
    public Status getStatus() {
        return status;
    }
}
