// GENERATED-STANDIN
// Stand-in for io.mpos.process.steps.StepOutcome of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.steps;


public class StepOutcome {
}
