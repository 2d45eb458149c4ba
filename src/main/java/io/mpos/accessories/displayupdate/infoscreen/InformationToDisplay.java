/*
 * Base type for info screens: each subclass supplies its prompt, and all share a display time of
 * 2000 unless a subclass overrides getDisplayTime.
 */
package io.mpos.accessories.displayupdate.infoscreen;

import io.mpos.shared.localization.LocalizationPrompt;

public abstract class InformationToDisplay {

    private static int DEFAULT_DISPLAY_TIME = 2 * 1000;

    public abstract LocalizationPrompt getLocalizationPrompt();

    public int getDisplayTime() {
        return DEFAULT_DISPLAY_TIME;
    }
}
