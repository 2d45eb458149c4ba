// GENERATED-STANDIN
// Stand-in for io.mpos.process.steps.StepStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.steps;


public enum StepStatus {
    SUCCESS, FAILED, ABORTED;
}
