// Stand-in for io.mpos.core.flow.payment.OnlineFlow of the card-payment SDK core (not in the sources): the accessory update check
// for an accessory used with the offline configuration: no stored configuration is read or downloaded.
package io.mpos.core.flow.payment;

import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.accessory.update.AccessoryUpdateCheckWorkflow;
import io.mpos.core.storage.ConfigurationStorage;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.payment.display.text.PaymentTextDisplayer;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;

public class OnlineFlow extends AccessoryUpdateCheckWorkflow {
    private static final ConfigurationStorage NO_STORAGE = new ConfigurationStorage() {
        @Override
        public boolean isAvailable() {
            return false;
        }
        @Override
        public Loader getOfflineConfigurationLoader() {
            return null;
        }
    };
    public OnlineFlow(Configuration configuration, AbstractPaymentAccessory accessory, WorkflowContext context, Profiler profiler, PaymentTextDisplayer displayer) {
        super(null, NO_STORAGE, configuration, configuration, null, accessory, context, profiler, displayer, new PaymentWorkflowHelperCommon());
    }
}
