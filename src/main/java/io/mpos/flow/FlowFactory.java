/*
 * Builds the authentication, payment, online, accessory-information and transaction flows. Every
 * flow gets the one workflow context given to the factory, and the other collaborators come from
 * the caller on each call. Helper and displayer objects are created fresh for each flow, so two
 * flows built here never share them.
 */
package io.mpos.flow;

import io.mpos.accessory.update.AccessoryAuthenticationFlow;
import io.mpos.accessory.update.AccessoryInformationWorkflow;
import io.mpos.accessory.update.AccessoryUpdateCheckWorkflow;
import io.mpos.core.flow.accessory.TransactionFlow;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.core.flow.payment.OnlineFlow;
import io.mpos.core.flow.payment.PaymentFlowConfig;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.core.storage.DataStorage;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;

import java.util.Locale;

public class FlowFactory {

    /**
     * Passed into every flow this factory creates; it is set only by the constructor.
     */
    private WorkflowContext fragmentFactory;

    public FlowFactory(WorkflowContext iFragmentFactory) {
        this.fragmentFactory = iFragmentFactory;
    }

    public AccessoryAuthenticationFlow createAuthenticationFlow(BaseAccessoryProvider transaction,
                                                                AbstractPaymentAccessory paymentAccessory,
                                                                Profiler profiler) {
        return new AccessoryAuthenticationFlow(transaction, paymentAccessory, fragmentFactory, profiler);
    }

    /**
     * The PaymentFlowConfig is built from transactionConfiguration, not from configuration. Both
     * configurations still go to the workflow separately, so the two must not be swapped by the
     * caller.
     */
    public AccessoryUpdateCheckWorkflow createPaymentFlow(BaseAccessoryProvider transaction,
                                                          MposOperations mposOperations,
                                                          DataStorage dataStorage,
                                                          Configuration configuration,
                                                          Configuration transactionConfiguration,
                                                          Locale locale,
                                                          AbstractPaymentAccessory paymentAccessory,
                                                          Profiler profiler) {
        PaymentFlowConfig config = new PaymentFlowConfig(
                transactionConfiguration,
                dataStorage,
                locale,
                mposOperations,
                transaction);
        // A new text displayer and a new workflow helper are created for this flow alone.
        return new AccessoryUpdateCheckWorkflow(transaction,
                dataStorage,
                configuration,
                transactionConfiguration,
                config,
                paymentAccessory,
                fragmentFactory,
                profiler,
                new DefaultPaymentTextDisplayer(),
                new PaymentWorkflowHelperCommon());
    }

    /**
     * The result is an OnlineFlow, returned through its supertype AccessoryUpdateCheckWorkflow.
     * Only the configuration, accessory and profiler are taken, with a fresh text displayer.
     */
    public AccessoryUpdateCheckWorkflow createOnlineFlow(Configuration configuration,
                                                         AbstractPaymentAccessory paymentAccessory,
                                                         Profiler profiler) {
        return new OnlineFlow(configuration,
                paymentAccessory,
                fragmentFactory,
                profiler,
                new DefaultPaymentTextDisplayer());
    }

    public AccessoryInformationWorkflow createAccessoryFlow(AbstractPaymentAccessory paymentAccessory,
                                                            Profiler profiler) {
        return new AccessoryInformationWorkflow(paymentAccessory, fragmentFactory, profiler);
    }

    /**
     * paymentErrorsFlow is any AccessoryUpdateCheckWorkflow the caller supplies, for example one
     * from createPaymentFlow or createOnlineFlow; it is passed straight into the TransactionFlow.
     */
    public TransactionFlow createTransactionFlow(BaseAccessoryProvider transaction,
                                                 Configuration configuration,
                                                 WhitelistCache whitelistCache,
                                                 ProviderOptions transactionOptions,
                                                 AbstractPaymentAccessory paymentAccessory,
                                                 AccessoryUpdateCheckWorkflow paymentErrorsFlow,
                                                 Profiler profiler) {
        return new TransactionFlow(transaction,
                configuration,
                whitelistCache,
                transactionOptions,
                paymentAccessory,
                paymentErrorsFlow,
                fragmentFactory,
                profiler,
                new PaymentWorkflowHelperCommon());
    }

}
