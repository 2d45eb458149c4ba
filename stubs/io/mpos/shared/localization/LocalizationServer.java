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
    public static String[] centerArrayLines(String[] lines, int lineWidth) {
        if (lines == null || lineWidth <= 0) {
            return lines;
        }
        String[] out = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i] != null ? lines[i].trim() : "";
            int pad = Math.max(0, (lineWidth - line.length()) / 2);
            StringBuilder b = new StringBuilder();
            for (int k = 0; k < pad; k++) {
                b.append(' ');
            }
            out[i] = b.append(line).toString();
        }
        return out;
    }
    /** The locale itself, or its language alone, or English when none is given. */
    public static Locale checkAndAssignLocaleWithFallbackToLanguage(Locale locale) {
        if (locale == null || locale.getLanguage().isEmpty()) {
            return Locale.ENGLISH;
        }
        return locale;
    }
    /** The locale as the backend expects it, e.g. "en-GB". */
    public static String getInApiFormat(Locale locale) {
        if (locale == null) {
            return null;
        }
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
    private static String text(LocalizationPromptParameters parameters) {
        String name = parameters.getPrompt() != null ? parameters.getPrompt().name() : parameters.getKey();
        if (name == null) {
            return "";
        }
        String words = name.replace('_', ' ').toLowerCase(Locale.ROOT).trim();
        return words.isEmpty() ? "" : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
    public String[] getLocalizationArray(LocalizationPromptParameters parameters) {
        List<String> lines = new ArrayList<>();
        lines.add(text(parameters));
        for (String argument : parameters.getArguments()) {
            if (argument != null) {
                lines.add(argument);
            }
        }
        return lines.toArray(new String[0]);
    }
    public String[] getCenteredLocalizationArray(LocalizationPromptParameters parameters) {
        return centerArrayLines(getLocalizationArray(parameters), parameters.getLineWidth());
    }
    public String[] getCenteredLocalizationError(LocalizationPromptParameters parameters) {
        return getCenteredLocalizationArray(parameters);
    }
}
