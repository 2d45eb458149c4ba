/*
 * Supplies the localized text lines for a prompt as a string array.
 */
package io.mpos.localization;

import io.mpos.shared.localization.LocalizationPromptParameters;

public interface LocalizationArrayProvider {
    String[] getLocalizationArray(LocalizationPromptParameters promptParameters);
}
