// GENERATED-STANDIN
// Stand-in for io.mpos.shared.localization.LocalizationServer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.localization;

import java.util.Locale;

public class LocalizationServer {
    public static Object centerArrayLines(String[] p0, Object p1) {
        return null;
    }
    public static Locale checkAndAssignLocaleWithFallbackToLanguage(Object p0) {
        return null;
    }
    public String[] getCenteredLocalizationArray(LocalizationPromptParameters p0) {
        return null;
    }
    public Object getCenteredLocalizationError(LocalizationPromptParameters p0) {
        return null;
    }
    public static String getInApiFormat(Locale p0) {
        return null;
    }
    public static LocalizationServer getInstance() {
        return null;
    }
    public Object getLocalizationArray(LocalizationPromptParameters p0) {
        return null;
    }
}
