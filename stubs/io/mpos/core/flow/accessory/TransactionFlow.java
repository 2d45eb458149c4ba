// Stand-in for io.mpos.core.flow.accessory.TransactionFlow of the card-payment SDK core (not in the sources): the accessory
// update flow FlowFactory builds around an update check; it runs the check and reports its outcome as the update's.
package io.mpos.core.flow.accessory;

import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessory.update.AccessoryUpdateCheckWorkflow;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.internal.workflows.accessory.AccessoryUpdateWorkflow;

public class TransactionFlow extends AccessoryUpdateWorkflow {
    public TransactionFlow(BaseAccessoryProvider provider, Configuration configuration, WhitelistCache whitelistCache,
                           ProviderOptions options, AbstractPaymentAccessory accessory, AccessoryUpdateCheckWorkflow checkFlow,
                           WorkflowContext context, Profiler profiler, PaymentWorkflowHelperCommon helper) {
        super(checkFlow);
    }
}
