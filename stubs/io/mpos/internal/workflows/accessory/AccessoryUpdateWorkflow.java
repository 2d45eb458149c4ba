// GENERATED-STANDIN
// Stand-in for io.mpos.internal.workflows.accessory.AccessoryUpdateWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflows.accessory;

import io.mpos.provider.listener.AccessoryUpdateListener;

public class AccessoryUpdateWorkflow {
    public Object startUpdate(AccessoryUpdateListener p0) {
        return null;
    }
}
