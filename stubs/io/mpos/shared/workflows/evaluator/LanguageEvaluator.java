// GENERATED-STANDIN
// Stand-in for io.mpos.shared.workflows.evaluator.LanguageEvaluator of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows.evaluator;

import java.util.List;
import java.util.Locale;

public class LanguageEvaluator {
    public void evaluate(List<Locale> p0, List<Locale> p1) {
    }
}
