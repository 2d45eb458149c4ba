/*
 * Writes the given lines of text to the Miura display and reports success or failure to a
 * GenericInteractionComponentListener. start checks the text, marks the component as showing and
 * hands the lines to the display module. Either display callback clears showing before telling the
 * listener, and abort cannot stop the write, so it only logs.
 */
package io.mpos.accessories.miura.display;

import io.mpos.accessories.components.interaction.GenericInteractionComponentListener;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;

public final class DisplayTextComponent implements DisplayComponent {

    private final MiuraPaymentAccessory accessory;
    private String[] text;
    GenericInteractionComponentListener listener;
    boolean showing;

    public DisplayTextComponent(MiuraPaymentAccessory accessory, String[] text, GenericInteractionComponentListener listener) {
        this.accessory = accessory;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public final void start() {
        // A null text fails at once, without setting showing and without any display call.
        if (this.text == null) {
            this.listener.failure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "The text cannot be null"));
            return;
        }

        this.showing = true;

        this.accessory.getDisplayModule().displayText(this.text, new GenericOperationSuccessFailureListener() {

            @Override
            public void onOperationSuccess(Object sender, Object entity) {
                // showing is cleared before the listener runs, so isBusy already returns false
                // inside the callback.
                showing = false;
                // A null listener is allowed here, and the display result is then dropped.
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void onOperationFailure(Object sender, MposError error) {
                showing = false;
                if (listener != null) {
                    listener.failure(error);
                }
            }
        });
    }

    @Override
    public final void abort() {
        // not possible
        Log.w("MiuraDisplayTextSubComponent", "Displaying text cannot be aborted");
    }

    @Override
    public final boolean isBusy() {
        return this.showing;
    }
}
