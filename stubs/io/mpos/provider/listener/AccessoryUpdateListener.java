// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.AccessoryUpdateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.errors.MposError;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class AccessoryUpdateListener {
    public void onAccessoryCheckUpdateFailure(Accessory p0, MposError p1) {
    }
    public void onAccessoryCheckUpdateSuccess(Accessory p0, AccessoryUpdateRequirement p1) {
    }
    public void onAccessoryUpdateFailure(Accessory p0, MposError p1) {
    }
    public void onAccessoryUpdateSuccess(Accessory p0) {
    }
    public Object onCompleted(Object p0, Accessory p1, AccessoryProcessDetails p2) {
        return null;
    }
    public Object onStatusChanged(Object p0, Accessory p1, AccessoryProcessDetails p2) {
        return null;
    }
    public void removeAccessoryUpdateListener(AccessoryUpdateListener p0) {
    }
}
