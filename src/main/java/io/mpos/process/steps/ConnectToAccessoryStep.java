/*
 * Connects to a card accessory through the accessory module while mirroring progress into the
 * process state holder. begin records the listener and transaction type, sets the
 * CONNECTING_TO_ACCESSORY state, registers a provider component listener and starts the
 * connection. The connect listener turns the finished accessory process into a SUCCESS, FAILED or
 * ABORTED ConnectResult. Aborting sets a shared flag and forwards the request to the running
 * accessory process; onCompleted checks that flag before anything else.
 */
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.MposError;
import io.mpos.localization.TextUtils2;
import io.mpos.process.details.TransactionProcessStateHolder;
import io.mpos.process.helpers.ProcessContext;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.DefaultProviderComponentListener;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionType;

public class ConnectToAccessoryStep extends AbstractProcessStep implements AbortableStep {

    private final AccessoryParameters accessoryParameters;
    private final AccessoryModule accessoryModule;
    private Provider provider;
    private ResultListener<ConnectResult> listener;
    private TransactionType transactionType;
    /**
     * Created anew by each registration and removed in teardown.
     */
    private DefaultProviderComponentListener providerComponentListener;
    private TransactionProcessStateHolder statusHandler;
    /**
     * Non-null only between connectToAccessory and teardown, and read by requestAbort to forward
     * an abort.
     */
    private AccessoryProcess accessoryProcess;

    public ConnectToAccessoryStep(Provider provider, AccessoryModule accessoryModule, AccessoryParameters accessoryParameters, ProcessContext context) {
        super("ConnectToAccessoryStep", context);
        this.provider = provider;
        this.accessoryModule = accessoryModule;
        this.accessoryParameters = accessoryParameters;
    }

    private void completeSuccess(Accessory accessory, AccessoryProcessDetails details) {
        logger.info("finalize");
        teardown();
        listener.completed(new ConnectResult(StepStatus.SUCCESS, accessory, details));
    }

    /**
     * The error is written into the state holder as an error state for the stored transaction type
     * before teardown and notification.
     */
    private void completeFailure(Accessory accessory, AccessoryProcessDetails details, MposError error) {
        logger.debug("finalizeTheStep", error);
        statusHandler.setErrorState(error, false, transactionType);
        teardown();
        listener.completed(new ConnectResult(StepStatus.FAILED, accessory, details));
    }

    private void registerProviderListener() {
        // Any transaction state change while connecting is shown as the generic PROCESSING state.
        providerComponentListener = new DefaultProviderComponentListener() {
            @Override
            public void onTransactionStateChange(Transaction transaction, TransactionState state, boolean silent) {
                TransactionProcessDetailsState detailsState = TransactionProcessDetailsState.PROCESSING;
                TransactionProcessDetailsStateDetails stateDetails = TransactionProcessDetailsStateDetails.PROCESSING;
                statusHandler.updateState(detailsState, stateDetails);
            }

            @Override
            public void onDisplayUpdate(String[] displayInformation, DisplayUpdateType type, DisplayUpdateSupport actionSupport) {
                // Display text is copied into the state holder only while the current details are
                // PROCESSING or PROCESSING_COMPLETED. In any other state, such as
                // CONNECTING_TO_ACCESSORY, the reader text is dropped and the connecting state
                // stays visible.
                switch (statusHandler.getDetails().getStateDetails()) {
                    case PROCESSING:
                    case PROCESSING_COMPLETED:
                        context.getStateHolder().updateStateDetailsWithStrings(statusHandler.getDetails().getStateDetails(), TextUtils2.trimAll(displayInformation));
                        break;
                    default:
                        break;
                }
            }
        };
        provider.addProviderComponentListener(providerComponentListener);
    }

    private void connectToAccessory() {
        accessoryProcess = accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {
            @Override
            public void onStatusChanged(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails details) {
                // Only the retrying detail is translated: it becomes
                // CONNECTING_TO_ACCESSORY_WAITING_FOR_READER with the module's information
                // strings. Every other status change is ignored here.
                switch (details.getStateDetails()) {
                    case CONNECTING_TO_ACCESSORY_RETRYING:
                        statusHandler.updateStateDetailsWithStrings(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_WAITING_FOR_READER, details.getInformation());
                        break;
                }
            }

            @Override
            public void onCompleted(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails details) {
                // An abort requested at any point during the connection wins over the real
                // outcome, so even a successful connect reports ABORTED, without an accessory or
                // details.
                if (abortRequested) {
                    listener.completed(new ConnectResult(StepStatus.ABORTED));
                    teardown();
                    return;
                }
                // Any state other than FAILED is treated as success.
                if (details.getState() == AccessoryProcessDetailsState.FAILED) {
                    MposError error = details != null ? details.getError() : null;
                    completeFailure(accessory, details, error);
                } else {
                    completeSuccess(accessory, details);
                }
            }
        });
    }

    @Override
    protected void teardown() {
        // Removes the component listener and clears the running process before the base teardown
        // clears started.
        provider.removeProviderComponentListener(providerComponentListener);
        accessoryProcess = null;
        super.teardown();
    }

    public void begin(TransactionType transactionType, ResultListener<ConnectResult> listener) {
        super.start();
        this.listener = listener;
        this.transactionType = transactionType;
        // The state holder is taken from the context at begin time, so failures and display
        // updates go to the holder that was current when the step began.
        this.statusHandler = context.getStateHolder();
        // If an abort was requested before begin, the step reports ABORTED at once and never
        // touches the accessory or registers listeners.
        if (abortRequested) {
            listener.completed(new ConnectResult(StepStatus.ABORTED));
            return;
        }
        statusHandler.updateStateByDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, transactionType);
        registerProviderListener();
        connectToAccessory();
    }

    /**
     * Always abortable: before the connection starts the flag alone is enough, and afterwards the
     * abort is forwarded to the accessory process.
     */
    @Override
    public boolean canBeAborted() {
        return true;
    }

    @Override
    public boolean requestAbort() {
        logger.debug("requestAbort");
        abortRequested = true;
        // The field is read once into a local, so the null check and the call use the same
        // reference even if teardown clears the field in between. The method returns true whether
        // or not a process was running.
        AccessoryProcess accessoryProcess = this.accessoryProcess;
        if (accessoryProcess != null) {
            accessoryProcess.requestAbort();
        }
        return true;
    }

    
    @Override
    public String toString() {
        return "ConnectToAccessoryStep{" +
                "accessoryModule=" + accessoryModule +
                ", accessoryParameters=" + accessoryParameters +
                ", provider=" + provider +
                ", listener=" + listener +
                ", transactionType=" + transactionType +
                ", providerComponentListener=" + providerComponentListener +
                ", statusHandler=" + statusHandler +
                ", accessoryProcess=" + accessoryProcess +
                '}';
    }
}
