// Stand-in for io.mpos.accessories.miura.chain.MiuraChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.accessories.miura.messages.response.MiuraResponse;
import io.mpos.shared.errors.DefaultMposError;

public class MiuraChainHandler {
    public Accessory accessory;
    public Listener listener;
    private Class[] responseClasses;
    public MiuraChainHandler(MiuraPaymentAccessory accessory, MiuraChainListener listener) {
    }
    public MiuraChainHandler(MiuraPaymentAccessory accessory, Object listener) {
    }
    protected MiuraChainHandler() {
    }
    public Class[] getResponseClasses() {
        return responseClasses;
    }
    protected void handleError(DefaultMposError error) {
    }
    public void handleResponse(MiuraResponse response) {
    }
    public void handleUnexpectedResponse() {
    }
    public boolean isSuccessful(MiuraResponse response) {
        return false;
    }
    public void onSuccess() {
    }
    public void sendRequest() {
    }
    public String toString() {
        return null;
    }
}
