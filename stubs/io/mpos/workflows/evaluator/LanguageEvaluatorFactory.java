// GENERATED-STANDIN
// Stand-in for io.mpos.workflows.evaluator.LanguageEvaluatorFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.workflows.evaluator;

import java.util.Locale;

public class LanguageEvaluatorFactory {
    public Object createEvaluator(Locale p0) {
        return null;
    }
}
