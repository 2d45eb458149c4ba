/*
 * Turns a transaction's combined MOTO verification result into display lines. The result is mapped
 * to a prompt, and the first localized line of that prompt becomes the message. That message is
 * then inserted into the status-details text for the codes held by the shared PromptLocalizer.
 */
package io.mpos.payment.display.localization;

import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransactionVerificationResults;
import io.mpos.transactions.TransactionVerificationResults;

class MotoResultLocalizer {

    private final PromptLocalizer promptLocalizer;

    MotoResultLocalizer(final PromptLocalizer promptLocalizer) {
        this.promptLocalizer = promptLocalizer;
    }

    String[] localizeMotoResult(final TransactionVerificationResults verificationResults) {
        final MotoResultPromptMapper motoResultPromptMapper = new MotoResultPromptMapper();
        // The cast means only DefaultTransactionVerificationResults instances are accepted; any
        // other implementation throws ClassCastException.
        final LocalizationPrompt prompt = motoResultPromptMapper.toPrompt(((DefaultTransactionVerificationResults) verificationResults).getCombinedMotoResult());

        // Only the first localized line is kept; any further lines are dropped.
        final String statusMessage = promptLocalizer.localizePrompt(prompt)[0];

        return promptLocalizer.localizeStatusDetails(promptLocalizer.statusDetailsCodes, statusMessage);
    }
}
