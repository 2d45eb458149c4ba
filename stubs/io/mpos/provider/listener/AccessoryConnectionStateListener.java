// Stand-in for io.mpos.provider.listener.AccessoryConnectionStateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;

public class AccessoryConnectionStateListener {
    public void onAccessoryCancelConnectFailure(Accessory accessory, MposError error) {
    }
    public void onAccessoryCancelConnectSuccess(Accessory accessory) {
    }
    public void onAccessoryConnectFailure(MposError error) {
    }
    public void onAccessoryConnectSuccess(Accessory accessory) {
    }
    public void onAccessoryDisconnectFailure(Accessory accessory, MposError error) {
    }
    public void onAccessoryDisconnectSuccess(Accessory accessory) {
    }
}
