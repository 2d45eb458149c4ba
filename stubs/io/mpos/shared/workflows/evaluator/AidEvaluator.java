// GENERATED-STANDIN
// Stand-in for io.mpos.shared.workflows.evaluator.AidEvaluator of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows.evaluator;


public class AidEvaluator {
}
