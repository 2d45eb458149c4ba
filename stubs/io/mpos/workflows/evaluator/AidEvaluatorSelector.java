// Stand-in for io.mpos.workflows.evaluator.AidEvaluatorSelector of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.workflows.evaluator;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.evaluator.AidEvaluator;

public class AidEvaluatorSelector {
    public AidEvaluatorSelector(Object processingOptionsContainer) {
    }
    protected AidEvaluatorSelector() {
    }
    public AidEvaluator selectAidEvaluator(DefaultTransaction transaction) {
        return null;
    }
}
