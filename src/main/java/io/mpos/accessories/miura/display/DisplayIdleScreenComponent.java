/*
 * Returns the Miura display to its idle screen and relays the outcome to a
 * GenericInteractionComponentListener, with showing marking the request as in flight.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.GenericInteractionComponentListener;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.helper.Log;

public final class DisplayIdleScreenComponent implements DisplayComponent {

    private MiuraPaymentAccessory accessory;
    GenericInteractionComponentListener listener;
    /**
     * Set in start and cleared in both callbacks before the listener runs, so isBusy is already
     * false inside the listener.
     */
    boolean showing;

    public DisplayIdleScreenComponent(MiuraPaymentAccessory accessory, GenericInteractionComponentListener listener) {
        this.accessory = accessory;
        this.listener = listener;
    }

    @Override
    public final void start() {
        this.showing = true;

        accessory.getDisplayModule().displayIdleScreen(new DisplayIdleScreenListener() {
            @Override
            public void failure(Accessory accessory, MposError error) {
                showing = false;
                listener.failure(error);
            }

            @Override
            public void success(Accessory accessory) {
                showing = false;
                listener.success();
            }
        });
    }

    /**
     * Only logs a warning. The idle-screen request still runs to its end, and the listener is
     * still called.
     */
    @Override
    public final void abort() {
        // not possible
        Log.w("MiuraDisplayIdleScreenComponent", "Displaying idle screen cannot be aborted");
    }

    @Override
    public final boolean isBusy() {
        return showing;
    }
}
