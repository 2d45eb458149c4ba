// GENERATED-STANDIN
// Stand-in for io.mpos.payment.display.localization.MotoResultPromptMapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.payment.display.localization;

import io.mpos.shared.localization.LocalizationPrompt;

public class MotoResultPromptMapper {
    public Object mapToPrompt(Object p0) {
        return null;
    }
    public LocalizationPrompt toPrompt(Object p0) {
        return null;
    }
}
