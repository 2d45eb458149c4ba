/*
 * Runs after the maximum-exceeded message has been displayed. On success it waits three seconds in
 * a Bolts background task, then restarts the flow from the add-tip confirmation step with the
 * original parameters. If showing the message fails, the flow ends as failed.
 */
package io.mpos.accessories.miura.display;

import bolts.Task;

import io.mpos.accessories.components.input.parameters.AskForTipParameters;
import io.mpos.accessories.components.interaction.GenericInteractionComponentListener;
import io.mpos.errors.MposError;

final class TipRetryListener implements GenericInteractionComponentListener {
    private AskForTipParameters parameters;
    private MiuraTippingComponent component;

    TipRetryListener(MiuraTippingComponent component, AskForTipParameters parameters) {
        this.component = component;
        this.parameters = parameters;
    }

    /**
     * Returns Void so that it fits the Callable that Task.callInBackground expects.
     */
    private Void waitAndRetry(AskForTipParameters parameters) throws InterruptedException {
        // Leave the maximum amount message on screen before starting over
        Thread.sleep(3000L);

        component.showTipConfirmation(parameters);
        return null;
    }

    @Override
    public final void failure(MposError error) {
        component.notifyFailure(error);
    }

    @Override
    public final void success() {
        final AskForTipParameters parameters = this.parameters;

        // The sleep runs in a background task, so this callback returns at once and does not hold
        // the interaction thread.
        Task.callInBackground(() -> waitAndRetry(parameters));
    }
}
