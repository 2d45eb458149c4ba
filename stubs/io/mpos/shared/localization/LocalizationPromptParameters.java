// GENERATED-STANDIN
// Stand-in for io.mpos.shared.localization.LocalizationPromptParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.localization;

import io.mpos.shared.transactions.DefaultTransaction;

public class LocalizationPromptParameters {
    public static Object createFromTransaction(DefaultTransaction p0, LocalizationPrompt p1) {
        return null;
    }

    public static class Builder {
    }
}
