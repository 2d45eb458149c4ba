// GENERATED-STANDIN
// Stand-in for io.mpos.process.steps.ProcessStep of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.steps;


public interface ProcessStep {
}
