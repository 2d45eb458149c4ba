/*
 * Sends a reset command built with true and accepts either a reset response or an unsolicited
 * device-status-changed message. handleResponse acts only on the status message. A successful
 * status word with status code 10, 11 or 12 reports success to the chain listener. A failed status
 * word or any other code goes to handleUnexpectedResponse. A reset response matches
 * getResponseClasses but triggers nothing in handleResponse. Errors and onSuccess are both
 * forwarded to the listener when one is set.
 */
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.accessories.miura.messages.command.MiuraResetCommand;
import io.mpos.accessories.miura.messages.response.MiuraResponse;
import io.mpos.accessories.miura.messages.response.MiuraResponseReset;
import io.mpos.accessories.miura.messages.unsolicited.MiuraUnsolicitedDeviceStatusChanged;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.specs.helper.ByteHelper;

public final class MiuraDeviceStatusChainHandler extends MiuraChainHandler {

    public MiuraDeviceStatusChainHandler(final MiuraPaymentAccessory acc,
                                         final MiuraChainListener l) {
        super(acc, l);
    }

    @Override
    protected final void handleError(final DefaultMposError error) {
        if (listener != null) {
            listener.onHandlerFailure(this, error);
        }
    }

    @Override
    public final Class[] getResponseClasses() {
        return new Class[]{MiuraResponseReset.class, MiuraUnsolicitedDeviceStatusChanged.class};
    }

    @Override
    public final void sendRequest() {
        MiuraResetCommand command = new MiuraResetCommand(true);
        accessory.sendData(command.buildMessage().serialize());
    }

    @Override
    public final void handleResponse(MiuraResponse response) {
        new StringBuilder("got message: ").append(response);

        // Reset responses fall through here with no callback, so the chain waits for the status
        // message.
        if (response instanceof MiuraUnsolicitedDeviceStatusChanged) {
            MiuraUnsolicitedDeviceStatusChanged um = (MiuraUnsolicitedDeviceStatusChanged) response;
            new StringBuilder("message status=").append(ByteHelper.toHexString(response.getSWCode()))
                    .append(" status code=").append(um.getStatusCode());

            // The status word is checked before the status code, so a failed status word never
            // counts as success, whatever its code.
            if (! isSuccessful(response)) {
                handleUnexpectedResponse();
                return;
            } else if (um.getStatusCode() == 11
                    || um.getStatusCode() == 12
                    || um.getStatusCode() == 10) {
                if (listener != null) {
                    listener.onHandlerSuccess(this);
                }
            } else {
                handleUnexpectedResponse();
            }
        }
    }

    @Override
    public final void onSuccess() {
        if (listener != null) {
            listener.onHandlerSuccess(this);
        }
    }
}
