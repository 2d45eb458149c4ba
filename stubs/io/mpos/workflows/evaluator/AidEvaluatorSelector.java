// GENERATED-STANDIN
// Stand-in for io.mpos.workflows.evaluator.AidEvaluatorSelector of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.workflows.evaluator;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.evaluator.AidEvaluator;

public class AidEvaluatorSelector {
    public AidEvaluatorSelector(Object p0) {
    }
    protected AidEvaluatorSelector() {
    }
    public AidEvaluator selectAidEvaluator(DefaultTransaction p0) {
        return null;
    }
}
