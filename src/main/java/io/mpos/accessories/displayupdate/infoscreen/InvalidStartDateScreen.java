/*
 * Info screen that always shows the invalid-start-date prompt for the base class's default display
 * time.
 */
package io.mpos.accessories.displayupdate.infoscreen;

import io.mpos.shared.localization.LocalizationPrompt;

class InvalidStartDateScreen extends InformationToDisplay {
    @Override
    public LocalizationPrompt getLocalizationPrompt() {
        return LocalizationPrompt.CARD_INVALID_START_DATE;
    }
}
