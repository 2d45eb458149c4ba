// Stand-in for io.mpos.shared.workflows.evaluator.LanguageEvaluationResult of the card-payment SDK core (not in the sources): the
// language picked for the shopper, if any.
package io.mpos.shared.workflows.evaluator;

import java.util.Locale;

public class LanguageEvaluationResult {
    private final Locale selectedLanguage;
    public LanguageEvaluationResult(Locale selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }
    public Locale getSelectedLanguage() {
        return selectedLanguage;
    }
    public boolean wasLanguageSelected() {
        return selectedLanguage != null;
    }
}
