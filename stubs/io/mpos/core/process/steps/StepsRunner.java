// GENERATED-STANDIN
// Stand-in for io.mpos.core.process.steps.StepsRunner of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.process.steps;


public class StepsRunner {
    public StepsRunner(TransactionApiGateway p0, StepListener p1, StepContext p2) {
    }
    protected StepsRunner() {
    }
    public void abort() {
    }
    public void run(Object p0) {
    }
}
