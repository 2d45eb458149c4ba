// Stand-in for io.mpos.internal.workflows.accessory.AccessoryUpdateWorkflow of the card-payment SDK core (not in the sources):
// an accessory update: runs the update check it was given and hands its outcome on as the update's outcome.
package io.mpos.internal.workflows.accessory;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessory.update.AccessoryUpdateCheckWorkflow;
import io.mpos.errors.MposError;
import io.mpos.provider.listener.AccessoryUpdateListener;

public class AccessoryUpdateWorkflow {
    private final AccessoryUpdateCheckWorkflow checkFlow;
    public AccessoryUpdateWorkflow(AccessoryUpdateCheckWorkflow checkFlow) {
        this.checkFlow = checkFlow;
    }
    public void startUpdate(final AccessoryUpdateListener listener) {
        checkFlow.startUpdateCheck(new AccessoryUpdateListener() {
            @Override
            public void onAccessoryUpdateSuccess(Accessory accessory) {
                listener.onAccessoryUpdateSuccess(accessory);
            }
            @Override
            public void onAccessoryUpdateFailure(Accessory accessory, MposError error) {
                listener.onAccessoryUpdateFailure(accessory, error);
            }
            @Override
            public void onAccessoryCheckUpdateSuccess(Accessory accessory, AccessoryUpdateRequirement requirement) {
                listener.onAccessoryCheckUpdateSuccess(accessory, requirement);
                listener.onAccessoryUpdateSuccess(accessory);
            }
            @Override
            public void onAccessoryCheckUpdateFailure(Accessory accessory, MposError error) {
                listener.onAccessoryCheckUpdateFailure(accessory, error);
                listener.onAccessoryUpdateFailure(accessory, error);
            }
        });
    }
}
