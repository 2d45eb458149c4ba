// Stand-in for io.mpos.provider.listener.AccessoryUpdateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.errors.MposError;
import io.mpos.transactionprovider.AccessoryProcessDetails;

/**
 * Accessory update callbacks; in this stub every method has an empty body, and onCompleted and
 * onStatusChanged return null.
 */
public class AccessoryUpdateListener {
    public void onAccessoryCheckUpdateFailure(Accessory accessory, MposError error) {
    }
    public void onAccessoryCheckUpdateSuccess(Accessory accessory, AccessoryUpdateRequirement requirement) {
    }
    public void onAccessoryUpdateFailure(Accessory accessory, MposError error) {
    }
    public void onAccessoryUpdateSuccess(Accessory accessory) {
    }
    public Object onCompleted(Object process, Accessory accessory, AccessoryProcessDetails details) {
        return null;
    }
    public Object onStatusChanged(Object process, Accessory accessory, AccessoryProcessDetails details) {
        return null;
    }
    public void removeAccessoryUpdateListener(AccessoryUpdateListener listener) {
    }
}
