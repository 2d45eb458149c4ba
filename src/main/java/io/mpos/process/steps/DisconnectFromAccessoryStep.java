/*
 * Disconnects from an accessory after a fixed delay and reports the outcome as a DisconnectResult.
 * begin either finishes at once when the accessory should be kept alive, or stores the accessory
 * and listener and schedules disconnect on a bolts Task delay. The module's completion callback
 * tears down and reports success or the module's error. No process context is used; the base class
 * receives null.
 */
package io.mpos.process.steps;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.MposError;
import io.mpos.shared.helper.Log;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class DisconnectFromAccessoryStep extends AbstractProcessStep {

    private final AccessoryParameters accessoryParameters;
    private final AccessoryModule accessoryModule;
    private ResultListener<DisconnectResult> listener;

    private Accessory accessory;

    public DisconnectFromAccessoryStep(AccessoryParameters accessoryParameters, AccessoryModule accessoryModule) {
        // A null context is passed, so this step must never use context.
        super("DisconnectFromAccessory", null);
        this.accessoryParameters = accessoryParameters;
        this.accessoryModule = accessoryModule;
    }

    /**
     * Continuation run by the bolts Task after the delay; it returns null because the task type is
     * Void.
     */
    private Void afterDelay(Task<Void> task) throws Exception {
        disconnect();
        return null;
    }

    private void disconnect() {
        logger.info("disconnect");
        accessoryModule.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {
            @Override
            public void onStatusChanged(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails accessoryProcessDetails) {

            }

            @Override
            public void onCompleted(AccessoryProcess accessoryProcess, Accessory accessory, AccessoryProcessDetails accessoryProcessDetails) {
                teardown();
                // A non-null error on the details decides failure; otherwise the disconnect is
                // reported as success.
                if (accessoryProcessDetails.getError() != null) {
                    logger.debug("accessory disconnect failure: ", accessoryProcessDetails.getError());
                    listener.completed(new DisconnectResult(StepStatus.FAILED, accessoryProcessDetails.getError()));
                } else {
                    logger.debug("accessory disconnect success");
                    listener.completed(new DisconnectResult(StepStatus.SUCCESS));
                }
            }
        });
    }

    @Override
    protected void teardown() {
        super.teardown();
        accessory = null;
    }

    public void begin(Accessory accessory, ResultListener<DisconnectResult> listener) {
        super.start();

        // The disconnect is skipped only when keep-alive is set and the accessory is not
        // CONNECTED_BUT_UNAVAILABLE. For example, keep-alive with a CONNECTED accessory reports
        // SUCCESS immediately, while keep-alive with CONNECTED_BUT_UNAVAILABLE still disconnects.
        if (accessoryParameters.isKeepAlive() && accessory.getConnectionState() != AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE) {
            Log.i("DisconnectFromAccessory", "accessory params indicate keep alive");
            teardown();
            // The passed listener is used directly here, because the field is only assigned on the
            // disconnect path below.
            listener.completed(new DisconnectResult(StepStatus.SUCCESS));
            return;

        }

        this.accessory = accessory;
        this.listener = listener;
        // Waits 2000 ms on a bolts Task, then runs afterDelay as the continuation; begin returns
        // before the disconnect starts.
        Task.delay(2000).continueWith(this::afterDelay);
    }

    
    @Override
    public String toString() {
        return "DisconnectFromAccessoryStep{" +
                "accessoryParameters=" + accessoryParameters +
                ", accessoryModule=" + accessoryModule +
                ", listener=" + listener +
                ", accessory=" + accessory +
                '}';
    }

    /**
     * Outcome of a disconnect: SUCCESS without an error, or FAILED with the module's error.
     */
    public static class DisconnectResult extends StepOutcomeBase {
        public DisconnectResult(StepStatus status) {
            this.status = status;
        }

        public DisconnectResult(StepStatus status, MposError error) {
            this.status = status;
            this.error = error;
        }
    }
}
