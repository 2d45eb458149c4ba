/*
 * Sends a system log command built from the given settings and waits for the system log response.
 * A successful status word reports success to the chain listener, and a failed one calls
 * handleUnexpectedResponse. Errors are forwarded to the listener's failure callback when a
 * listener is set.
 */
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.accessories.miura.messages.command.MiuraSystemLogCommand;
import io.mpos.accessories.miura.messages.command.MiuraSystemLogSettings;
import io.mpos.accessories.miura.messages.response.MiuraResponse;
import io.mpos.accessories.miura.messages.response.MiuraResponseSystemLog;
import io.mpos.shared.errors.DefaultMposError;

public final class MiuraSystemLogChainHandler extends MiuraChainHandler {


    /**
     * Fixed at construction, so each request from this handler uses the same settings.
     */
    private final MiuraSystemLogSettings settings;

    public MiuraSystemLogChainHandler(final MiuraPaymentAccessory acc,
                                      final MiuraSystemLogSettings settings,
                                      final MiuraChainListener listener) {
        super(acc, listener);
        this.settings = settings;
    }

    @Override
    protected final void handleError(final DefaultMposError error) {
        if (listener != null) {
            listener.onHandlerFailure(this, error);
        }
    }

    @Override
    public final Class[] getResponseClasses() {
        return new Class[]{MiuraResponseSystemLog.class};
    }

    @Override
    public final void sendRequest() {
        MiuraSystemLogCommand command = new MiuraSystemLogCommand(settings);
        accessory.sendData(command.buildMessage().serialize());
    }

    @Override
    public final void handleResponse(MiuraResponse response) {
        // Responses of any other type are ignored and produce no callback.
        if (response instanceof MiuraResponseSystemLog) {
            if (isSuccessful(response)) {
                if (listener != null) {
                    listener.onHandlerSuccess(this);
                }
            } else {
                handleUnexpectedResponse();
            }
        }
    }

    /**
     * The settings value is printed under the label "action" using its own toString.
     */
    @Override
    public final String toString() {
        return "MiuraSystemLogChainHandler{" +
                "action=" + settings +
                '}';
    }
}
