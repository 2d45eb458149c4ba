/*
 * Assembles a CardTransactionProcess from its steps, in two variants. Each call creates a fresh
 * ProcessContext shared by the connect, update, register, abort and execute steps, takes the
 * EventDispatcher from the provider's platform toolkit, and hands steps, context, dispatcher and
 * listener to CardTransactionProcess.create. The disconnect step gets only the accessory
 * parameters and the module, not the context.
 */
package io.mpos.process.factory;

import io.mpos.process.steps.AbortTransactionStep;
import io.mpos.process.steps.ConnectToAccessoryStep;
import io.mpos.process.steps.DisconnectFromAccessoryStep;
import io.mpos.process.steps.ExecuteTransactionStep;
import io.mpos.process.steps.RegisterTransactionStep;
import io.mpos.process.steps.UpdateAccessoryStep;
import io.mpos.process.helpers.ProcessContext;
import io.mpos.process.CardTransactionProcess;
import io.mpos.process.details.ProcessDetailsHelper;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class ProcessFactory {
    /**
     * Used for a new transaction: builds a RegisterTransactionStep from the parameters' type and
     * derives the initial process details from the parameters.
     */
    public CardTransactionProcess createProcessFromParameters(ProcessTracker processTracker, DefaultProvider providerImpl, DefaultAccessoryModule accessoryModule, TransactionParameters transactionParameters, AccessoryParameters accessoryParameters, TransactionProcessListener listener) {
        ProcessContext context = new ProcessContext();
        EventDispatcher eventDispatcher = providerImpl.getPlatformToolkit().getEventDispatcher();
        ConnectToAccessoryStep connectToAccessoryStep = new ConnectToAccessoryStep(providerImpl, accessoryModule, accessoryParameters, context);
        // Each process gets its own PaymentWorkflowHelperCommon.
        UpdateAccessoryStep updateAccessoryStep = new UpdateAccessoryStep(accessoryModule, context, new PaymentWorkflowHelperCommon());

        RegisterTransactionStep registerTransactionStep = new RegisterTransactionStep(context, transactionParameters.getType(), providerImpl, transactionParameters);
        AbortTransactionStep abortTransactionStep = new AbortTransactionStep(providerImpl, context);
        ExecuteTransactionStep executeTransactionStep = new ExecuteTransactionStep(providerImpl, context);
        DisconnectFromAccessoryStep disconnectFromAccessoryStep = new DisconnectFromAccessoryStep(accessoryParameters, accessoryModule);

        // The steps are passed by position, so this order must match the parameter order of this
        // create overload.
        return CardTransactionProcess.create(
                processTracker,
                connectToAccessoryStep,
                updateAccessoryStep,
                registerTransactionStep,
                executeTransactionStep,
                disconnectFromAccessoryStep,
                abortTransactionStep,
                ProcessDetailsHelper.fromParameters(transactionParameters),
                context,
                eventDispatcher,
                listener);
    }

    /**
     * Used with an existing Transaction: no register step is built, and the transaction itself is
     * passed to create in place of initial details. Accepts any AccessoryModule rather than only a
     * DefaultAccessoryModule.
     */
    public CardTransactionProcess createProcessFromTransaction(ProcessTracker processTracker, DefaultProvider providerImpl, AccessoryModule accessoryModule, Transaction transaction, AccessoryParameters accessoryParameters, TransactionProcessListener listener) {
        ProcessContext context = new ProcessContext();
        EventDispatcher eventDispatcher = providerImpl.getPlatformToolkit().getEventDispatcher();
        ConnectToAccessoryStep connectToAccessoryStep = new ConnectToAccessoryStep(providerImpl, accessoryModule, accessoryParameters, context);
        UpdateAccessoryStep updateAccessoryStep = new UpdateAccessoryStep(accessoryModule, context, new PaymentWorkflowHelperCommon());

        AbortTransactionStep abortTransactionStep = new AbortTransactionStep(providerImpl, context);
        ExecuteTransactionStep executeTransactionStep = new ExecuteTransactionStep(providerImpl, context);
        DisconnectFromAccessoryStep disconnectFromAccessoryStep = new DisconnectFromAccessoryStep(accessoryParameters, accessoryModule);

        // Same positional rule as above, for the overload without a register step.
        return CardTransactionProcess.create(
                processTracker,
                connectToAccessoryStep,
                updateAccessoryStep,
                executeTransactionStep,
                disconnectFromAccessoryStep,
                abortTransactionStep,
                transaction,
                context,
                eventDispatcher,
                listener);
    }
}
