// GENERATED-STANDIN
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
    public MiuraChainHandler(MiuraPaymentAccessory p0, MiuraChainListener p1) {
    }
    public MiuraChainHandler(MiuraPaymentAccessory p0, Object p1) {
    }
    protected MiuraChainHandler() {
    }
    public Class[] getResponseClasses() {
        return responseClasses;
    }
    protected void handleError(DefaultMposError p0) {
    }
    public void handleResponse(MiuraResponse p0) {
    }
    public void handleUnexpectedResponse() {
    }
    public boolean isSuccessful(MiuraResponse p0) {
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
