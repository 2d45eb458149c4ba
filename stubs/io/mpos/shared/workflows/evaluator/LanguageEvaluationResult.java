// GENERATED-STANDIN
// Stand-in for io.mpos.shared.workflows.evaluator.LanguageEvaluationResult of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows.evaluator;


public class LanguageEvaluationResult {
    private Object selectedLanguage;
    public Object getSelectedLanguage() {
        return selectedLanguage;
    }
    public boolean wasLanguageSelected() {
        return false;
    }
}
