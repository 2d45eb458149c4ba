/*
 * Sends a reset command built with false and expects a reset response. On a successful status word
 * it packs the device details into a string map and hands it to the device-info listener. On
 * failure it calls handleUnexpectedResponse. Errors go to onDeviceInfoFailed. The chain listener
 * passed to the superclass is null, so results reach callers only through deviceInfoListener.
 */
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraDeviceInfoListener;
import io.mpos.accessories.miura.messages.command.MiuraResetCommand;
import io.mpos.accessories.miura.messages.response.MiuraResponse;
import io.mpos.accessories.miura.messages.response.MiuraResponseReset;
import io.mpos.shared.errors.DefaultMposError;

import java.util.HashMap;
import java.util.Map;

public final class MiuraResetChainHandler extends MiuraChainHandler {

    private MiuraDeviceInfoListener deviceInfoListener;

    public MiuraResetChainHandler(final MiuraPaymentAccessory acc, final MiuraDeviceInfoListener deviceInfoListener) {
        super(acc, null);
        this.deviceInfoListener = deviceInfoListener;
    }

    @Override
    protected final void handleError(final DefaultMposError error) {
        if (deviceInfoListener != null) {
            deviceInfoListener.onDeviceInfoFailed(this, error);
        }
    }

    @Override
    public final Class[] getResponseClasses() {
        return new Class[]{MiuraResponseReset.class};
    }

    @Override
    public final void sendRequest() {
        MiuraResetCommand command = new MiuraResetCommand(false);
        accessory.sendData(command.buildMessage().serialize());
    }

    @Override
    public final void handleResponse(MiuraResponse response) {
        // Responses of any other type are ignored.
        if (response instanceof MiuraResponseReset) {
            if (isSuccessful(response)) {
                MiuraResponseReset resetResponse = (MiuraResponseReset) response;
                String deviceType;

                // Device type 0 maps to "PROD", and every other value maps to "TEST".
                if (resetResponse.getDeviceType() == 0) {
                    deviceType = "PROD";
                } else {
                    deviceType = "TEST";
                }

                // The keys are literal strings that listeners must match exactly. The values come
                // from the response as-is.
                Map<String, String> deviceInfo = new HashMap<String, String>();
                deviceInfo.put("serialNumber", resetResponse.getSerialNumber());
                deviceInfo.put("deviceType", deviceType);
                deviceInfo.put("osVersion", resetResponse.getOsVersion());
                deviceInfo.put("mpiVersion", resetResponse.getMpiVersion());
                if (deviceInfoListener != null) {
                    deviceInfoListener.onDeviceInfoReceived(this, deviceInfo);
                }
            } else {
                handleUnexpectedResponse();
            }
        }
    }
}
