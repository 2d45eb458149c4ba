// Stand-in for io.mpos.workflows.evaluator.LanguageEvaluatorFactory of the card-payment SDK core (not in the sources).
package io.mpos.workflows.evaluator;

import io.mpos.shared.workflows.evaluator.LanguageEvaluator;
import java.util.Locale;

public class LanguageEvaluatorFactory {
    public LanguageEvaluator createEvaluator(Locale locale) {
        return new LanguageEvaluator(locale);
    }
}
