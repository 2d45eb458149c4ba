/*
 * Receives the result of drawing the idle screen and turns it into the final outcome of the
 * tipping flow. A stored error becomes a failure, a stored amount becomes a success, and neither
 * one means the flow was cancelled or aborted.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.interaction.GenericInteractionComponentListener;
import io.mpos.errors.MposError;

import java.math.BigDecimal;

final class IdleScreenListener implements GenericInteractionComponentListener {
    private MiuraTippingComponent component;
    private MposError error;
    private BigDecimal amount;

    IdleScreenListener(MiuraTippingComponent component, BigDecimal amount, MposError error) {
        this.component = component;
        this.amount = amount;
        this.error = error;
    }

    @Override
    public final void failure(MposError error) {
        // A failure while drawing the idle screen is reported in place of any stored amount or
        // error.
        component.notifyFailure(error);
    }

    @Override
    public final void success() {
        final BigDecimal amount = this.amount;

        if (amount == null && error == null) {
            component.abortAndReset();
        }
        else if (error != null) {
            component.notifyFailure(error);
        }
        else {
            component.completeWithAmount(amount);
        }
    }
}
