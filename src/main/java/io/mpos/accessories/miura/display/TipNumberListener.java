/*
 * Receives the number typed on the terminal and hands it to handleEnteredAmount as a BigDecimal,
 * together with the parameters of the prompt. An abort or a failure instead ends the flow through
 * the idle screen.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.input.parameters.AskForTipParameters;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForNumberListener;
import io.mpos.errors.MposError;

import java.math.BigDecimal;

final class TipNumberListener implements AskForNumberListener {
    private AskForTipParameters parameters;
    private MiuraTippingComponent component;

    TipNumberListener(MiuraTippingComponent component, AskForTipParameters parameters) {
        this.component = component;
        this.parameters = parameters;
    }

    @Override
    public final void aborted(AbortReason reason) {
        component.showIdleScreen(null, null);
    }

    @Override
    public final void failure(MposError error) {
        component.showIdleScreen(null, error);
    }

    @Override
    public final void success(String text) {
        // The BigDecimal string constructor throws NumberFormatException if the text is not a
        // valid decimal number.
        component.handleEnteredAmount(parameters, new BigDecimal(text));
    }
}
