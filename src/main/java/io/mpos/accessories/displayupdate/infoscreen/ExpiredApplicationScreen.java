/*
 * Info screen that always shows the expired-card prompt for the base class's default display time.
 */
package io.mpos.accessories.displayupdate.infoscreen;

import io.mpos.shared.localization.LocalizationPrompt;

class ExpiredApplicationScreen extends InformationToDisplay {
    @Override
    public LocalizationPrompt getLocalizationPrompt() {
        return LocalizationPrompt.EXPIRED_CARD;
    }
}
