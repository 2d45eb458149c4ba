// Stand-in for io.mpos.shared.localization.LocalizationServer of the card-payment SDK core (not in the sources): the texts shown for
// prompts. The SDK's translation assets are not in the tree, so a prompt reads as its name in plain English, followed by its
// arguments, one per line, centred to the display's line width when one is given.
package io.mpos.shared.localization;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationServer {
    private static final LocalizationServer INSTANCE = new LocalizationServer();
    public static LocalizationServer getInstance() {
        return INSTANCE;
    }
    public static String[] centerArrayLines(String[] p0, int p1) {
        if (p0 == null || p1 <= 0) {
            return p0;
        }
        String[] out = new String[p0.length];
        for (int i = 0; i < p0.length; i++) {
            String line = p0[i] != null ? p0[i].trim() : "";
            int pad = Math.max(0, (p1 - line.length()) / 2);
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < pad; k++) {
                b.append(' ');
            }
            out[i] = b.append(line).toString();
        }
        return out;
    }
    /** The locale itself, or its language alone, or English when none is given. */
    public static Locale checkAndAssignLocaleWithFallbackToLanguage(Locale p0) {
        if (p0 == null || p0.getLanguage().isEmpty()) {
            return Locale.ENGLISH;
        }
        return p0;
    }
    /** The locale as the backend expects it, e.g. "en-GB". */
    public static String getInApiFormat(Locale p0) {
        if (p0 == null) {
            return null;
        }
        return p0.getCountry().isEmpty() ? p0.getLanguage() : p0.getLanguage() + "-" + p0.getCountry();
    }
    private static String text(LocalizationPromptParameters parameters) {
        String name = parameters.getPrompt() != null ? parameters.getPrompt().name() : parameters.getKey();
        if (name == null) {
            return "";
        }
        String words = name.replace('_', ' ').toLowerCase(Locale.ROOT).trim();
        return words.isEmpty() ? "" : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
    public String[] getLocalizationArray(LocalizationPromptParameters p0) {
        List<String> lines = new ArrayList<>();
        lines.add(text(p0));
        for (String argument : p0.getArguments()) {
            if (argument != null) {
                lines.add(argument);
            }
        }
        return lines.toArray(new String[0]);
    }
    public String[] getCenteredLocalizationArray(LocalizationPromptParameters p0) {
        return centerArrayLines(getLocalizationArray(p0), p0.getLineWidth());
    }
    public String[] getCenteredLocalizationError(LocalizationPromptParameters p0) {
        return getCenteredLocalizationArray(p0);
    }
}
