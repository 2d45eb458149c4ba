/*
 * Handles the answer to the add-tip confirmation screen. OK moves on to amount entry with the same
 * parameters. CANCEL, an abort or a failure send the flow to the idle screen with no amount, which
 * ends it as aborted, or as failed when there is an error.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.input.parameters.AskForTipParameters;
import io.mpos.accessories.components.interaction.AskForConfirmationListener;
import io.mpos.accessories.components.interaction.ConfirmationKey;
import io.mpos.errors.MposError;

final class TipConfirmationListener implements AskForConfirmationListener {
    private AskForTipParameters parameters;
    private MiuraTippingComponent component;

    TipConfirmationListener(MiuraTippingComponent component, AskForTipParameters parameters) {
        this.component = component;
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
                component.askForTipAmount(parameters);
                break;
            // CANCEL falls through to default, which only breaks.
            case CANCEL:
                component.showIdleScreen(null, null);
            default:
                break;
        }
    }
}
