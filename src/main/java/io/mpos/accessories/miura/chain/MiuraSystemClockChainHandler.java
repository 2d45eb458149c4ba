/*
 * Sets the accessory clock to the host's current time and waits for the system clock response. A
 * successful status word reports success to the chain listener, and a failed one calls
 * handleUnexpectedResponse. Errors are forwarded to the listener's failure callback.
 */
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.accessories.miura.messages.command.MiuraSetClockCommand;
import io.mpos.accessories.miura.messages.response.MiuraResponse;
import io.mpos.accessories.miura.messages.response.MiuraResponseSystemClock;
import io.mpos.shared.errors.DefaultMposError;

import java.util.Date;

public final class MiuraSystemClockChainHandler extends MiuraChainHandler {

    public MiuraSystemClockChainHandler(final MiuraPaymentAccessory acc, final MiuraChainListener systemClockListener) {
        super(acc, systemClockListener);
    }

    @Override
    protected final void handleError(final DefaultMposError error) {
        if (listener != null) {
            listener.onHandlerFailure(this, error);
        }
    }

    @Override
    public final Class[] getResponseClasses() {
        return new Class[]{
                MiuraResponseSystemClock.class
        };
    }

    @Override
    public final void sendRequest() {
        // The time is taken when sendRequest runs, not when the handler is constructed.
        MiuraSetClockCommand command = new MiuraSetClockCommand(new Date());
        accessory.sendData(command.buildMessage().serialize());
    }

    @Override
    public final void handleResponse(MiuraResponse response) {
        // Responses of any other type are ignored and produce no callback.
        if (response instanceof MiuraResponseSystemClock) {
            if (isSuccessful(response)) {
                if (listener != null) {
                    listener.onHandlerSuccess(this);
                }
            } else {
                handleUnexpectedResponse();
            }
        }
    }
}
