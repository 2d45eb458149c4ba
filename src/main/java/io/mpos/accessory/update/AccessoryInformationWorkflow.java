/*
 * Asks a payment accessory's system module for its information and turns the asynchronous answer
 * into a success or failure call on a generic listener. Each call names this workflow as the
 * source.
 */
package io.mpos.accessory.update;

import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.flow.AbstractFlow;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.SystemGetInformationListener;
import io.mpos.shared.helper.Profiler;

public class AccessoryInformationWorkflow extends AbstractFlow {

    private final PaymentAccessory accessory;

    public AccessoryInformationWorkflow(PaymentAccessory accessory, WorkflowContext context, Profiler profiler) {
        super(context, profiler);
        this.accessory = accessory;
    }

    public void fetchAccessoryInformation(final GenericOperationSuccessFailureListener<AbstractFlow, Accessory> listener) {
        accessory.getSystemModule().getInformation(new SystemGetInformationListener() {
            @Override
            public void success(Accessory accessory, AccessoryDetails details, AccessoryType type) {
                // The callback's accessory parameter shadows the field, so the accessory passed on
                // is the one the system module reported. The details and type arguments are
                // dropped.
                listener.onOperationSuccess(AccessoryInformationWorkflow.this, accessory);
            }

            @Override
            public void failure(Accessory accessory, MposError error) {
                listener.onOperationFailure(AccessoryInformationWorkflow.this, error);
            }
        });
    }

}
