package io.mpos.localization;

import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtils2 {

    /**
     * Anchored, so the whole string must match. '-' is also accepted, so "AB-CD" counts as hex.
     */
    private static final Pattern hexPattern = Pattern.compile("^[0-9A-Fa-f\\-]+$");

    /**
     * Null elements are skipped, but the delimiter follows every non-null element except the one
     * at the last index. For example, join("-", "a", "b", null) gives "a-b-".
     */
    public static String join(String delimiter, String... strings) {
        StringBuilder builder = new StringBuilder();
        int lastIndex = strings.length - 1;
        for (int i = 0; i <= lastIndex; i++) {
            String str = strings[i];
            if (str != null) {
                builder.append(str);
                if (i < lastIndex) {
                    builder.append(delimiter);
                }
            }
        }

        return builder.toString();
    }

    /**
     * Null or empty input is false rather than a match.
     */
    public static boolean isHex(String string) {
        if (string == null || string.isEmpty()) {
            return false;
        }

        Matcher matcher = hexPattern.matcher(string);
        return matcher.find();
    }

    /**
     * Returns the centered localized text of the supplied LocalizationPrompt in form of a String Array.
     *
     * @param localizationPrompt prompt to be localized
     * @return the centered localized text
     */
    @Deprecated
    public static String[] getLocalizationArray(LocalizationPrompt localizationPrompt) {
        // Uses the builder's defaults for every parameter other than the prompt itself.
        LocalizationPromptParameters promptParameters = new LocalizationPromptParameters.Builder(localizationPrompt).build();
        return LocalizationServer.getInstance().getCenteredLocalizationArray(promptParameters);
    }

    /**
     * Returns the centered localized text of the supplied prompt parameters in form of a String Array.
     *
     * @param promptParameters prompt to be localized
     * @return the centered localized text
     */
    @Deprecated
    public static String[] getLocalizationArray(LocalizationPromptParameters promptParameters) {
        return LocalizationServer.getInstance().getCenteredLocalizationArray(promptParameters);
    }

    /**
     * Trims in place and returns the same array. A null array returns null, and a null element
     * throws NullPointerException.
     */
    public static String[] trimAll(String[] strings) {
        if (strings == null) {
            return null;
        }

        for (int i = 0; i < strings.length; i++) {
            strings[i] = strings[i].trim();
        }

        return strings;
    }

    /**
     * Both arrays must be non-null and of equal length, otherwise IllegalArgumentException. A null
     * delimiter joins with nothing. For example, ["a","b"], ["1","2"], ":" gives ["a:1","b:2"].
     */
    public static String[] joinPairs(String[] strings1, String[] strings2, String delimiter) {
        if ((strings1 == null) || (strings2 == null)) {
            throw new IllegalArgumentException("Any of the arrays cannot be null");
        }

        if (strings1.length != strings2.length) {
            throw new IllegalArgumentException("String arrays length are not equal");
        }

        if (delimiter == null) {
            delimiter = "";
        }

        int length = strings1.length;
        String[] joinedStrings = new String[length];
        for (int i = 0; i < length; i++) {
            // String.format renders a null element as "null".
            joinedStrings[i] = String.format("%s%s%s", strings1[i], delimiter, strings2[i]);
        }
        return joinedStrings;
    }

    private static Pattern alphanumericPattern = Pattern.compile("^[0-9A-Za-z]+$");

    /**
     * Returns true if string only contains alphanumeric symbols, matching
     * [0-9a-zA-Z]
     *
     * @return true if the string matches the expression
     */
    public static boolean isAlphanumeric(String string) {
        if (string == null || string.isEmpty()) {
            return false;
        }

        Matcher matcher = alphanumericPattern.matcher(string);

        return matcher.find();
    }
}
