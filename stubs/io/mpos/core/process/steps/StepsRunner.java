// Stand-in for io.mpos.core.process.steps.StepsRunner of the card-payment SDK core (not in the sources): runs a process's
// preparation steps before its transaction is obtained, then reports success; no step kinds are known here, so a process
// given steps fails with PARAMETER_INVALID instead of skipping them.
package io.mpos.core.process.steps;

import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;
import java.util.Collection;

public class StepsRunner {
    private StepListener listener;
    private boolean aborted;
    public StepsRunner(TransactionApiGateway gateway, StepListener listener, StepContext stepContext) {
        this.listener = listener;
    }
    protected StepsRunner() {
    }
    public void abort() {
        aborted = true;
    }
    public void run(Object steps) {
        if (aborted) {
            return;
        }
        if (steps == null || (steps instanceof Collection && ((Collection<?>) steps).isEmpty())) {
            listener.onSuccess();
        } else {
            listener.onFailure(new DefaultMposError(ErrorType.PARAMETER_INVALID, "unsupported transaction process steps: " + steps));
        }
    }
}
