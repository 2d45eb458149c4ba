// Stand-in for io.mpos.payment.display.localization.MotoResultPromptMapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.payment.display.localization;

import io.mpos.shared.localization.LocalizationPrompt;

public class MotoResultPromptMapper {
    public LocalizationPrompt mapToPrompt(Object motoResult) {
        return toPrompt(motoResult);
    }
    /** The prompt named like the verification result, else the generic completion prompt. */
    public LocalizationPrompt toPrompt(Object motoResult) {
        if (motoResult != null) {
            for (LocalizationPrompt prompt : LocalizationPrompt.values()) {
                if (prompt.name().equals(String.valueOf(motoResult))) {
                    return prompt;
                }
            }
        }
        return LocalizationPrompt.COMPLETED_WITH_STATUS;
    }
}
