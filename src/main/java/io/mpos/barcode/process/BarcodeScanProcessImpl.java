/*
 * Runs one barcode scan on an accessory as a small state machine: start() connects through the
 * AccessoryModule, the connect callback either starts the scanner or carries out a pending abort,
 * and the scanner's StartScanListener moves the state to WAITING_FOR_SCAN, COMPLETED, ABORTED or
 * FAILED. On a PaymentAccessory a prompt is shown on the terminal before scanning, and each
 * finishing path first returns that display to the idle screen after a short delay. All callbacks
 * share the accessory, the component, the abort flag and the BarcodeScanDetails. Listener events
 * go through the EventDispatcher with a new details object built at the moment of firing.
 */
package io.mpos.barcode.process;

import bolts.Task;

import io.mpos.localization.TextUtils2;
import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.barcode.BarcodeAccessoryComponent;
import io.mpos.accessories.components.barcode.BarcodeDetails;
import io.mpos.accessories.components.barcode.BarcodeScanMode;
import io.mpos.accessories.components.barcode.StartScanListener;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.BarcodeScanProcess;
import io.mpos.transactionprovider.BarcodeScanProcessDetails;
import io.mpos.transactionprovider.BarcodeScanProcessListener;
import io.mpos.transactionprovider.BarcodeScanStateDetails;

public class BarcodeScanProcessImpl implements BarcodeScanProcess {
    /**
     * The one live details object; its current state decides whether startScanner may go ahead and
     * whether requestAbort defers the abort.
     */
    private final BarcodeScanDetails scanDetails = new BarcodeScanDetails();

    private final EventDispatcher eventDispatcher;
    private final AccessoryParameters accessoryParameters;
    private final StartScanParameters scanParameters;
    private final AccessoryModule accessoryModule;
    private final BarcodeScanProcessListener listener;
    private PaymentWorkflowHelper paymentOperation;
    private Accessory accessory;
    /**
     * Reset to empty on each start() and replaced by every scan callback, so in a non-single scan
     * mode it holds the latest barcode.
     */
    private BarcodeDetails barcodeDetails = BarcodeDetails.createEmpty();
    /**
     * Stays null until startScanner or abortScanner looks it up; abortScanner uses that null to
     * tell whether a scanner was ever started.
     */
    private BarcodeAccessoryComponent barcodeComponent;
    /**
     * Set only when an abort arrives while connecting and no accessory is known yet; read in the
     * connect callback and cleared by onAborted and fail.
     */
    private boolean abortRequested;

    public BarcodeScanProcessImpl(EventDispatcher eventDispatcher, AccessoryParameters accessoryParameters, StartScanParameters scanParameters, AccessoryModule accessoryModule, BarcodeScanProcessListener listener, PaymentWorkflowHelper paymentOperation) {
        this.eventDispatcher = eventDispatcher;
        this.accessoryParameters = accessoryParameters;
        this.scanParameters = scanParameters;
        this.accessoryModule = accessoryModule;
        this.listener = listener;
        this.paymentOperation = paymentOperation;
    }

    /**
     * Call once after construction: startScanner later requires the CONNECTING_TO_ACCESSORY state
     * set here, so if the state changes while connecting, the scan fails instead of starting.
     */
    public void start() {
        barcodeDetails = BarcodeDetails.createEmpty();
        this.updateState(BarcodeScanStateDetails.CONNECTING_TO_ACCESSORY);
        connectAccessory();
    }

    @Override
    public boolean canBeAborted() {
        return true;
    }

    @Override
    public Accessory getAccessory() {
        return accessory;
    }

    @Override
    public BarcodeDetails getBarcodeDetails() {
        return barcodeDetails;
    }

    @Override
    public BarcodeScanProcessDetails getDetails() {
        return scanDetails;
    }

    /**
     * Always returns true. With an accessory known, the abort goes straight to the component;
     * while connecting it is only remembered; in any other state without an accessory the call
     * does nothing.
     */
    @Override
    public boolean requestAbort() {
        if(accessory != null) {
            abortScanner();
        }
        else if(this.scanDetails.getCurrentState() == BarcodeScanStateDetails.CONNECTING_TO_ACCESSORY
                || this.scanDetails.getCurrentState() == BarcodeScanStateDetails.CONNECTING_TO_ACCESSORY_WAITING_FOR_READER) {
            // no accessory yet: the abort is carried out once the connection completes
            abortRequested = true;
        }

        return true;
    }

    private void connectAccessory() {
        accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {
            @Override
            public void onCompleted(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {
                // Stored before the state switch for every outcome, so requestAbort and
                // returnToIdle can use it even after an aborted or failed connect.
                BarcodeScanProcessImpl.this.accessory = accessory;

                // Connect states other than the three handled below do nothing here.
                switch (details.getState()) {
                    case COMPLETED:
                        // An abort asked for during connecting is carried out now instead of
                        // starting the scanner.
                        if(abortRequested) {
                            abortScanner();
                        }
                        else {
                            startScanning();
                        }
                        break;
                    case ABORTED:
                        onAborted();
                        break;
                    case FAILED:
                        fail(details.getError());
                        break;
                }
            }

            @Override
            public void onStatusChanged(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {

            }
        });
    }

    private void startScanning() {
        // A plain scanner starts at once; a PaymentAccessory first shows the
        // BARCODE_SCANNER_ACTIVE prompt on a background task, and only a successful prompt leads
        // on to startScanner.
        if(!(accessory instanceof PaymentAccessory)) {
            startScanner();
        }
        else {
            Task.callInBackground(() -> startPaymentOperation());
        }
    }

    /**
     * Returns Void only to fit Task.callInBackground; the result is always null and each outcome
     * is reported through the prompt listener.
     */
    private Void startPaymentOperation() throws Exception {
        PaymentAccessory paymentAccessory = (PaymentAccessory)accessory;

        paymentOperation.showPrompt(
            paymentAccessory,
            new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
                @Override
                public void onOperationFailure(Accessory accessory, MposError error) {
                    fail(error);
                }

                @Override
                public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                    startScanner();
                }
            },
            LocalizationPrompt.BARCODE_SCANNER_ACTIVE
        );

        return null;
    }

    private void startScanner() {
        // The state must still be CONNECTING_TO_ACCESSORY; if an abort or failure has moved it on,
        // for example to ABORTED, this fails with ACCESSORY_ERROR rather than starting a scan.
        if(this.scanDetails.getCurrentState() != BarcodeScanStateDetails.CONNECTING_TO_ACCESSORY) {
            fail(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Cannot start scanner, invalid state: " + this.scanDetails.getCurrentState()));
            return;
        }

        if(accessory.getConnectionState() != AccessoryConnectionState.CONNECTED) {
            fail(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Accessory not ready to scan barcode"));
            return;
        }

        // The cast assumes the component the accessory returns for BARCODE_SCANNER is a
        // BarcodeAccessoryComponent; null means the accessory has none, and the process fails.
        barcodeComponent = (BarcodeAccessoryComponent)accessory.getAccessoryComponent(AccessoryComponentType.BARCODE_SCANNER);

        if(barcodeComponent == null) {
            reportMissingComponent();
        }
        else {
            barcodeComponent.startScanner(scanParameters, new StartScanListener() {
                @Override
                public void aborted() {
                    onAborted();
                }

                @Override
                public void failure(MposError error) {
                    fail(error);
                }

                @Override
                public void ready() {
                    // Sends a status event only; the scanner is now waiting for a barcode.
                    updateState(BarcodeScanStateDetails.WAITING_FOR_SCAN);
                }

                @Override
                public void scan(BarcodeDetails barcodeDetails) {
                    BarcodeScanProcessImpl.this.barcodeDetails = barcodeDetails;

                    // SINGLE mode ends the process after the first barcode; any other mode keeps
                    // the scanner running and reports each barcode as a COMPLETED status event,
                    // with no completion event.
                    if(scanParameters.getScanMode() == BarcodeScanMode.SINGLE) {
                        returnToIdle(() -> completeScan());
                    }
                    else {
                        updateState(BarcodeScanStateDetails.COMPLETED);
                    }
                }

                // Passing true sets COMPLETED without a status event, so the listener gets only
                // the completion event, which carries that state.
                private void completeScan() {
                    setState(BarcodeScanStateDetails.COMPLETED, true);
                    fireCompleted();
                }
            });
        }
    }

    private void abortScanner() {
        if(accessory == null) {
            return;
        }

        // True when no scanner was started here, so no StartScanListener exists to report
        // aborted(); in that case the process calls onAborted itself after aborting the component.
        final boolean shouldReportAbortIfCompcomponentUnavailable = (barcodeComponent == null);

        // Looked up again so the abort still works when the connect callback aborts before
        // startScanner has run.
        barcodeComponent = (BarcodeAccessoryComponent)accessory.getAccessoryComponent(AccessoryComponentType.BARCODE_SCANNER);

        if(barcodeComponent != null) {
            barcodeComponent.abort();

            if(shouldReportAbortIfCompcomponentUnavailable) {
                onAborted();
            }
        }
        else {
            reportMissingComponent();
        }
    }

    /**
     * Sets ABORTED and its text without a status event; the listener learns of it only from the
     * completion event fired after the idle screen.
     */
    private void onAborted() {
        clearAbortRequest();

        this.scanDetails.setCurrentState(BarcodeScanStateDetails.ABORTED);
        updateStatusText();

        returnToIdle(() -> completeAfterAbort());
    }

    /**
     * Unlike onAborted, this sends FAILED as a status event first, then stores the error, and
     * fires completion after returning to idle.
     */
    private void fail(MposError error) {
        clearAbortRequest();

        this.updateState(BarcodeScanStateDetails.FAILED);
        this.scanDetails.setError(error);

        returnToIdle(() -> completeAfterFailure());
    }

    /**
     * For a PaymentAccessory the callback runs only after a 400 ms delay and the idle-screen
     * request, however that request ends; for any other accessory, including null, it runs at once
     * on the calling thread.
     */
    private void returnToIdle(FinishCallback finishCallback) {
        if(accessory instanceof PaymentAccessory) {
            final PaymentAccessory paymentAccessory = (PaymentAccessory)accessory;

            Task.delay(400).continueWith(t -> finishAfterIdle(paymentAccessory, finishCallback, t));
        }
        else {
            finishCallback.onFinished();
        }
    }

    /**
     * Runs as the delay task's continuation; unless that task reports both cancelled and faulted,
     * it requests the idle screen and calls the callback on both success and failure, so a display
     * error does not block completion.
     */
    private Object finishAfterIdle(PaymentAccessory paymentAccessory, FinishCallback callback, Task task) throws Exception {
        if (task.isCancelled() && task.isFaulted()) {
            return null;
        } else {
            paymentAccessory.getDisplayModule().displayIdleScreen(new DisplayIdleScreenListener() {
                @Override
                public void failure(Accessory accessory, MposError error) {
                    if(callback != null) {
                        callback.onFinished();
                    }
                }

                @Override
                public void success(Accessory accessory) {
                    if(callback != null) {
                        callback.onFinished();
                    }
                }
            });

            return null;
        }
    }

    private void completeAfterAbort() {
        fireCompleted();
    }

    private void completeAfterFailure() {
        fireCompleted();
    }

    private void updateState(BarcodeScanStateDetails state) {
        this.setState(state, false);
    }

    /**
     * Passing true for onlyUpdate skips the status event; the state and its information text are
     * updated either way.
     */
    private void setState(BarcodeScanStateDetails state, boolean onlyUpdate) {
        this.scanDetails.setCurrentState(state);
        updateStatusText();
        if (!onlyUpdate) {
            fireStatusChanged();
        }
    }

    private void updateStatusText() {
        // BarcodeStateMapper gives the prompt for the current state; its localized lines are
        // trimmed and stored as the details' information.
        String[] args = TextUtils2.getLocalizationArray(BarcodeStateMapper.toPrompt(this.scanDetails.getCurrentState()));
        this.scanDetails.setInformation(TextUtils2.trimAll(args));
    }

    private void fireStatusChanged() {
        // The listener gets a new BarcodeScanDetails built from the current one at fire time, not
        // the live object that later state changes keep writing to.
        final BarcodeScanDetails detailsCopy = new BarcodeScanDetails(this.scanDetails);

        eventDispatcher.fire(() -> notifyStatusChanged(detailsCopy));
    }

    private void fireCompleted() {
        final BarcodeScanDetails detailsCopy = new BarcodeScanDetails(this.scanDetails);

        eventDispatcher.fire(() -> notifyCompleted(detailsCopy));
    }

    private void reportMissingComponent() {
        // The message ends with the current state, for example "No barcode component found
        // CONNECTING_TO_ACCESSORY" when the component is missing at scanner start.
        fail(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "No barcode component found " + this.scanDetails.getCurrentState()));
    }

    private void clearAbortRequest() {
        abortRequested = false;
    }

    private void notifyStatusChanged(BarcodeScanDetails details) {
        // A null listener is allowed; events are then dropped.
        if (this.listener != null) {
            this.listener.onStatusChanged(this, details);
        }
    }

    private void notifyCompleted(BarcodeScanDetails details) {
        if (this.listener != null) {
            this.listener.onCompleted(this, details);
        }
    }

    /**
     * The continuation run after returnToIdle; each one passed in this class ends by firing the
     * completion event.
     */
    private interface FinishCallback {
        void onFinished();
    }
}
