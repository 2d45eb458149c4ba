/*
 * Runs an accessory update as one step of a process and reports the outcome to a ResultListener.
 * start records the transaction type, accessory and listener, and raises an in-progress flag that
 * turns away overlapping starts. It then asks the AccessoryModule to update the accessory.
 * Progress callbacks are forwarded to the context's state holder as connecting-to-accessory
 * details. The final callback maps aborted, failed and completed updates to step statuses, showing
 * a generic error prompt on failure before reporting. Abort requests are passed through to the
 * AccessoryProcess returned by the module.
 */
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.process.helpers.ProcessContext;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryUpdateListener;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionType;

/**
 * Takes an {@link Accessory} and starts updating it.
 */
public class UpdateAccessoryStep extends AbstractProcessStep implements AbortableStep {

    /* process specific environment */
    private final AccessoryModule accessoryModule;
    /**
     * Used here only to show the error prompt when an update fails.
     */
    private PaymentWorkflowHelper accessoryOperations;

    /* accessory specific environment */
    private Accessory accessory;

    /* state */
    private TransactionType transactionType;
    /**
     * Set by start, and called from the update callbacks with the outcome.
     */
    private ResultListener<ProcessStatus> completionListener;
    /**
     * Null until the first update starts; while it is null, both abort methods return false.
     */
    private AccessoryProcess accessoryProcess;
    /**
     * Set in start and cleared at the end of onCompleted.
     */
    private boolean updateInProgress;

    public UpdateAccessoryStep(AccessoryModule accessoryModule, ProcessContext context, PaymentWorkflowHelper accessoryOperations) {
        super("UpdateAccessoryStep", context);
        this.accessoryModule = accessoryModule;
        this.accessoryOperations = accessoryOperations;
    }

    private void startAccessoryUpdate() {
        accessoryProcess = accessoryModule.updateAccessory(accessory, new AccessoryUpdateListener() {
            @Override
            public void onCompleted(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails details) {
                switch (details.getState()) {
                    case ABORTED: {
                        Log.i("UpdateAccessoryStep", "Accessory update aborted.");
                        // On an abort the listener is told first. The shared state holder is then
                        // moved to ABORTED and told the process has completed.
                        completionListener.completed(new ProcessStatus(StepStatus.ABORTED, accessory, details));
                        context.getStateHolder().updateState(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);
                        context.getStateHolder().onCompleted();
                        break;
                    }
                    case FAILED: {
                        Log.i("UpdateAccessoryStep", "Accessory update failed.");
                        // Failure is reported with the same FAILED status whether the prompt
                        // succeeds or fails, so the listener is called only once the prompt
                        // finishes. The accessory and details it reports are those of this
                        // onCompleted call, not the prompt's.
                        GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt> operationListener = new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
                            @Override
                            public void onOperationFailure(Accessory promptAccessory, MposError error) {
                                completionListener.completed(new ProcessStatus(StepStatus.FAILED, accessory, details));
                            }

                            @Override
                            public void onOperationSuccess(Accessory promptAccessory, LocalizationPrompt component) {
                                completionListener.completed(new ProcessStatus(StepStatus.FAILED, accessory, details));
                            }
                        };
                        // The prompt requires a PaymentAccessory, so an accessory whose update can
                        // fail must be one.
                        accessoryOperations.showPrompt((PaymentAccessory) accessory, operationListener, LocalizationPrompt.GENERIC_ERROR);
                        break;
                    }
                    case COMPLETED: {
                        Log.i("UpdateAccessoryStep", "Accessory update succeeded.");
                        completionListener.completed(new ProcessStatus(StepStatus.SUCCESS, accessory, details));
                        break;
                    }
                }
                // The flag is cleared after the switch. In the failed case this can happen before
                // the prompt callback has reported to the listener.
                updateInProgress = false;
            }

            @Override
            public void onStatusChanged(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails details) {
                // Only the two update phases are forwarded, translated into
                // connecting-to-accessory details for the stored transaction type; other status
                // changes are ignored.
                switch (details.getStateDetails()) {
                    case UPDATING_ACCESSORY: {
                        context.getStateHolder().updateStateByDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_UPDATING, transactionType);
                        break;
                    }
                    case CHECKING_FOR_UPDATE: {
                        context.getStateHolder().updateStateByDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE, transactionType);
                        break;
                    }
                }
            }
        });
    }

    /**
     * @param transactionType the current {@link TransactionType}.
     * @param accessory the {@link Accessory} to execute the update for.
     * @param completionListener the listener which is called when the
     *            {@link Accessory} has been updated.
     */
    public synchronized void start(TransactionType transactionType, Accessory accessory, ResultListener<ProcessStatus> completionListener) {
        super.start();
        // A rejected start reports FAILED with no accessory or details. It leaves the running
        // update's listener, type and accessory untouched.
        if (updateInProgress) {
            Log.e("UpdateAccessoryStep", "Updating accessory is already in progress.");
            completionListener.completed(new ProcessStatus(StepStatus.FAILED));
            return;
        }

        this.completionListener = completionListener;
        this.transactionType = transactionType;
        this.accessory = accessory;
        // The flag is raised before startAccessoryUpdate, so any further call to start during the
        // update is turned away above.
        this.updateInProgress = true;

        startAccessoryUpdate();
    }

    @Override
    public boolean canBeAborted() {
        // Reading the field once into a local keeps the null check and the call on the same
        // process reference.
        AccessoryProcess accessoryProcess = this.accessoryProcess;
        return accessoryProcess != null
                ? accessoryProcess.canBeAborted()
                : false;
    }

    @Override
    public boolean requestAbort() {
        // Uses the same single read as canBeAborted, and returns false before any update has
        // started.
        AccessoryProcess accessoryProcess = this.accessoryProcess;
        return accessoryProcess != null
                ? accessoryProcess.requestAbort()
                : false;
    }
}
