// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.AccessoryConnectionStateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;

public class AccessoryConnectionStateListener {
    public void onAccessoryCancelConnectFailure(Accessory p0, MposError p1) {
    }
    public void onAccessoryCancelConnectSuccess(Accessory p0) {
    }
    public void onAccessoryConnectFailure(MposError p0) {
    }
    public void onAccessoryConnectSuccess(Accessory p0) {
    }
    public void onAccessoryDisconnectFailure(Accessory p0, MposError p1) {
    }
    public void onAccessoryDisconnectSuccess(Accessory p0) {
    }
}
