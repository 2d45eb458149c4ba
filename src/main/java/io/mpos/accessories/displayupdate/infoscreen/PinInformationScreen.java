/*
 * Info screen whose prompt depends on the held PIN information: a completed PIN gives the PIN OK
 * prompt and an incorrect one gives the PIN wrong prompt.
 */
package io.mpos.accessories.displayupdate.infoscreen;

import io.mpos.paymentdetails.PinInformation;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.localization.LocalizationPrompt;

class PinInformationScreen extends InformationToDisplay {

    private PinInformation pinInformation;

    PinInformationScreen(PinInformation pinInformation) {
        this.pinInformation = pinInformation;
    }

    /**
     * Any status other than COMPLETED or INCORRECT yields a null prompt. The status is read on
     * every call rather than at construction.
     */
    private LocalizationPrompt getPromptFromPinInformation(PinInformation pinInformation) {
        if (pinInformation.getStatus() == PinInformationStatus.COMPLETED) {
            return LocalizationPrompt.PIN_OK;
        } else if (pinInformation.getStatus() == PinInformationStatus.INCORRECT) {
            return LocalizationPrompt.PIN_WRONG;
        } else {
            return null;
        }
    }

    @Override
    public LocalizationPrompt getLocalizationPrompt() {
        return getPromptFromPinInformation(pinInformation);
    }
}
