/*
 * Handles the answer to the total confirmation screen. OK completes through the idle screen with
 * the stored amount. CANCEL lets the user change the amount: it goes back to the add-tip
 * confirmation, or straight to amount entry when that screen is off. An abort or a failure ends
 * the flow through the idle screen.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.input.parameters.AskForTipParameters;
import io.mpos.accessories.components.interaction.AskForConfirmationListener;
import io.mpos.accessories.components.interaction.ConfirmationKey;
import io.mpos.errors.MposError;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;

final class TotalConfirmationListener implements AskForConfirmationListener {
    private AskForTipParameters parameters;
    private MiuraTippingComponent component;
    /**
     * Holds the amount that handleEnteredAmount passed in. In tip mode this is the entered tip,
     * not the total, and it is what OK reports as the result.
     */
    private BigDecimal totalAmount;

    TotalConfirmationListener(MiuraTippingComponent component, BigDecimal totalAmount, AskForTipParameters parameters) {
        this.component = component;
        this.totalAmount = totalAmount;
        this.parameters = parameters;
    }

    @Override
    public final void aborted() {
        component.showIdleScreen(null, null);
    }

    @Override
    public final void failure(MposError error) {
        component.showIdleScreen(null, error);
    }

    @Override
    public final void success(ConfirmationKey key) {
        switch (key) {
            case OK:
                component.showIdleScreen(totalAmount, null);
                break;
            case CANCEL:
                if (parameters.isShowAddTipConfirmationScreen()) {
                    BigDecimal transactionAmount = parameters.getTransactionAmount();
                    Currency currency = parameters.getCurrency();
                    // Builds the same prompt that showTipConfirmation builds, but through
                    // buildPromptLines.
                    String[] messages = component.buildPromptLines(transactionAmount, currency, LocalizationPrompt.ASKING_FOR_TIP_CONFIRMATION);

                    component.askForTipConfirmation(messages, parameters);
                } else {
                    component.askForTipAmount(parameters);
                }
            // CANCEL falls through to default, which only breaks.
            default:
                break;
        }
    }
}
