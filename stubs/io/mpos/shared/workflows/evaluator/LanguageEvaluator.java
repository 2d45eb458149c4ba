// Stand-in for io.mpos.shared.workflows.evaluator.LanguageEvaluator of the card-payment SDK core (not in the sources): picks the
// first of the shopper's languages the terminal supports, else the preferred locale when supported.
package io.mpos.shared.workflows.evaluator;

import java.util.List;
import java.util.Locale;

public class LanguageEvaluator {
    private final Locale preferred;
    public LanguageEvaluator(Locale preferred) {
        this.preferred = preferred;
    }
    public LanguageEvaluationResult evaluate(List<Locale> shopperLanguages, List<Locale> supportedLanguages) {
        if (shopperLanguages != null && supportedLanguages != null) {
            for (Locale shopper : shopperLanguages) {
                for (Locale supported : supportedLanguages) {
                    if (supported.getLanguage().equals(shopper.getLanguage())) {
                        return new LanguageEvaluationResult(supported);
                    }
                }
            }
            if (preferred != null) {
                for (Locale supported : supportedLanguages) {
                    if (supported.getLanguage().equals(preferred.getLanguage())) {
                        return new LanguageEvaluationResult(supported);
                    }
                }
            }
        }
        return new LanguageEvaluationResult(null);
    }
}
