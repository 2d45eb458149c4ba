/*
 * Connects, disconnects and updates accessories, allowing one accessory process at a time through
 * the shared ProcessTracker flag, which each start method checks and sets and each completion
 * callback clears. Each operation builds a process with the provider's event dispatcher and a
 * wrapping listener, starts it and returns it at once. The wrappers keep connectedAccessories in
 * step with completed connects and disconnects and tell the optional module listener. The module
 * registers on the Otto bus when the first accessory is added and unregisters when the list
 * empties, so a connection-state event can trigger an automatic disconnect of an accessory that
 * became unavailable. hardReset drops this state and cancels connect processes still tracked.
 */
package io.mpos.shared.transactionprovider;

import com.squareup.otto.Subscribe;

import io.mpos.process.AccessoryConnectProcess;
import io.mpos.process.DisconnectAccessoryProcess;
import io.mpos.process.UpdateAccessoryProcess;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.AccessoryConnectionStateChangedEvent;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.ParameterValidator;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryModuleConnectionStateChangeListener;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryUpdateListener;
import io.mpos.transactions.TransactionMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultAccessoryModule implements AccessoryModule {

    private static final String TAG = "DefaultAccessoryModule";
    private final Provider provider;
    /**
     * Shared busy flags: the accessory flag is set by each start method and cleared by each
     * completion wrapper, while the card-process flag is only read here.
     */
    private final ProcessTracker processTracker;
    private AccessoryModuleConnectionStateChangeListener connectionStateChangeListener;
    /**
     * Copy-on-write, so the for-each loops in isConnected and getConnectedAccessory walk a
     * snapshot even if an add or remove happens during the loop.
     */
    private List<Accessory> connectedAccessories;
    /**
     * Connect processes started here that have not yet reported completion; synchronized because
     * the connect wrapper removes from it while hardResetAccessoryProcesses copies and clears it.
     */
    private final List<AccessoryConnectProcess> connectedAccessoryProcesses;

    public DefaultAccessoryModule(Provider provider, ProcessTracker processTracker) {
        this.connectedAccessories = new CopyOnWriteArrayList<>();
        this.connectedAccessoryProcesses = Collections.synchronizedList(new ArrayList<AccessoryConnectProcess>());
        this.provider = provider;
        this.processTracker = processTracker;
    }

    @Override
    public AccessoryProcess connectToAccessory(AccessoryParameters accessoryParameters, AccessoryConnectListener listener) {
        // The busy check runs before argument validation, and the flag is set only after both
        // pass, so a rejected call never leaves the flag stuck at true.
        if (processTracker.isAccessoryProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.ACCESSORY_BUSY, "An accessory process is ongoing");
        }
        ParameterValidator.checkNull(Arrays.asList(accessoryParameters, listener), Arrays.asList("accessoryParameters", "connectionStateChangeListener"));
        Log.i(TAG, "Requesting connect to accessory: " + accessoryParameters);
        processTracker.setAccessoryProcessOngoing(true);
        // Requires the provider to be a DefaultProvider; any other Provider makes this cast throw
        // ClassCastException.
        EventDispatcher eventDispatcher = ((DefaultProvider) provider).getPlatformToolkit().getEventDispatcher();
        AccessoryConnectProcess connectAccessoryProcess = new AccessoryConnectProcess(provider, eventDispatcher, this, accessoryParameters, new AccessoryConnectListenerWrapper(listener));
        // Tracked until the wrapper's onCompleted removes it, so hardReset can cancel it in the
        // meantime.
        this.connectedAccessoryProcesses.add(connectAccessoryProcess);
        connectAccessoryProcess.start();
        return connectAccessoryProcess;
    }

    @Override
    public AccessoryProcess disconnectFromAccessory(Accessory accessory, AccessoryDisconnectListener2 connectionStateChangeListener) {
        if (processTracker.isAccessoryProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.ACCESSORY_BUSY, "An accessory process is ongoing");
        }
        ParameterValidator.checkNull(Arrays.asList(accessory, connectionStateChangeListener), Arrays.asList("accessory", "connectionStateChangeListener"));
        Log.i(TAG, "Requesting disconnect for accessory");
        // internalDisconnectFromAccessory does no busy check of its own, so the check above is
        // what guards this path.
        return internalDisconnectFromAccessory(accessory, connectionStateChangeListener);
    }

    @Override
    @Deprecated
    public void disconnectFromAccessory(final AccessoryDisconnectListener connectionStateChangeListener) {
        ParameterValidator.checkNull(Arrays.asList(connectionStateChangeListener), Arrays.asList("connectionStateChangeListener"));
        // With nothing connected, the listener is answered at once with
        // ACCESSORY_ALREADY_DISCONNECTED and no process starts.
        if (connectedAccessories.isEmpty()) {
            connectionStateChangeListener.onCompleted(new DefaultMposError(ErrorType.ACCESSORY_ALREADY_DISCONNECTED, "accessory not connected"));
            return;
        }
        // Only the first connected accessory is disconnected; status updates are dropped and only
        // the error from the final details reaches the old-style listener.
        disconnectFromAccessory(connectedAccessories.get(0), new AccessoryDisconnectListener2() {
            @Override
            public void onStatusChanged(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails processDetails) {

            }

            @Override
            public void onCompleted(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails processDetails) {

                connectionStateChangeListener.onCompleted(processDetails.getError());
            }
        });
    }

    @Override
    public List<Accessory> getConnectedAccessories() {
        // A read-only view over the live list, not a copy, so later connects and disconnects show
        // through it.
        return Collections.unmodifiableList(connectedAccessories);
    }

    public Accessory getConnectedAccessory() {
        if (isConnected()) {
            // The earliest accessory still listed, since the connect wrapper appends and removal
            // keeps the order of the rest.
            return connectedAccessories.get(0);
        }
        return null;
    }

    public Accessory getConnectedAccessory(AccessoryParameters accessoryParameters) {
        for (Accessory accessory : connectedAccessories) {
            // Compares parameters with equals and returns the first match, or null when none
            // matches.
            if (accessory.getAccessoryParameters().equals(accessoryParameters)) {
                return accessory;
            }
        }
        return null;
    }

    public void hardReset() {
        // Unregistering and dropping the listener happen only if something was connected; with an
        // empty list, a listener set through setConnectionStateChangeListener survives the reset.
        if (!connectedAccessories.isEmpty()) {
            this.stopListeningForAccessoryConnectionStateChanges();
            this.connectedAccessories.clear();
            this.connectionStateChangeListener = null;
        }
        // Runs whether or not an accessory was connected, so a connect still in progress is
        // cancelled too.
        hardResetAccessoryProcesses();
    }

    public AccessoryProcess internalDisconnectFromAccessory(final Accessory accessory, final AccessoryDisconnectListener2 requestedCallback) {

        // Sets the flag without reading it; its only caller here, the public
        // disconnectFromAccessory, checks it first.
        processTracker.setAccessoryProcessOngoing(true);
        EventDispatcher eventDispatcher = ((DefaultProvider) provider).getPlatformToolkit().getEventDispatcher();
        DisconnectAccessoryProcess disconnectProcess = new DisconnectAccessoryProcess(provider, eventDispatcher, this, accessory, new AccessoryDisconnectListener2() {

            @Override
            public void onStatusChanged(AccessoryProcess process, Accessory disconnectedAccessory, AccessoryProcessDetails processDetails) {
                requestedCallback.onStatusChanged(process, disconnectedAccessory, processDetails);
            }

            @Override
            public void onCompleted(AccessoryProcess process, Accessory disconnectedAccessory, AccessoryProcessDetails processDetails) {
                // Only a COMPLETED disconnect changes the list; any other end state leaves the
                // accessory listed but still clears the busy flag below.
                if (processDetails.getState() == AccessoryProcessDetailsState.COMPLETED) {
                    boolean removed = DefaultAccessoryModule.this.connectedAccessories.remove(disconnectedAccessory);
                    // Notifies with the accessory that was requested, not the one the process
                    // reports back, and does so even when nothing was removed.
                    DefaultAccessoryModule.this.notifyAccessoryConnectionStateChanged(accessory);
                    // Unregisters only when this removal emptied the list, mirroring the connect
                    // wrapper's register on the first add. For example, with two accessories the
                    // first disconnect keeps listening and the second stops it.
                    if (removed && connectedAccessories.isEmpty()) {
                        DefaultAccessoryModule.this.stopListeningForAccessoryConnectionStateChanges();
                    }
                }
                // Cleared before the caller's callback, so that callback can start another
                // accessory process without hitting ACCESSORY_BUSY.
                processTracker.setAccessoryProcessOngoing(false);
                requestedCallback.onCompleted(process, disconnectedAccessory, processDetails);
            }
        });
        disconnectProcess.start();
        return disconnectProcess;
    }

    @Override
    public boolean isConnected() {
        return !connectedAccessories.isEmpty();
    }

    public boolean isConnected(Accessory accessory) {
        // Uses the accessory's own equals, unlike the overload below, which compares
        // getAccessoryParameters.
        return connectedAccessories.contains(accessory);
    }

    public boolean isConnected(AccessoryParameters accessoryParameters) {
        for (Accessory accessory : connectedAccessories) {
            if (accessory.getAccessoryParameters().equals(accessoryParameters)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Otto delivers these events only while the module is registered, that is, from the first
     * successful connect until a disconnect or hardReset empties the list.
     */
    @Subscribe
    public void onAccessoryConnectionStateChanged(AccessoryConnectionStateChangedEvent event) {
        Log.d(TAG, "connection state change received :" + event.getConnectionState());
        handleConnectionStateChange(event.getAbstractAccessory(), event.getConnectionState());
    }

    @Override
    public void setConnectionStateChangeListener(AccessoryModuleConnectionStateChangeListener connectionStateChangeListener) {
        // Null is accepted and simply stops notifications, because
        // notifyAccessoryConnectionStateChanged skips a null listener.
        this.connectionStateChangeListener = connectionStateChangeListener;
    }

    @Override
    public AccessoryProcess updateAccessory(Accessory accessory, AccessoryUpdateListener updateAccessoryListener) {
        // Online and offline updates share one path and differ only in the TransactionMode handed
        // to UpdateAccessoryProcess.
        return internalUpdateAccessory(TransactionMode.ONLINE, accessory, updateAccessoryListener);
    }

    public AccessoryProcess updateAccessoryOffline(Accessory accessory, AccessoryUpdateListener updateAccessoryListener) {
        return internalUpdateAccessory(TransactionMode.OFFLINE, accessory, updateAccessoryListener);
    }

    private AccessoryProcess internalUpdateAccessory(TransactionMode mode, Accessory accessory, final AccessoryUpdateListener updateAccessoryListener) {
        if (processTracker.isAccessoryProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.ACCESSORY_BUSY, "An accessory process is ongoing");
        }
        ParameterValidator.checkNull(Arrays.asList(accessory, updateAccessoryListener), Arrays.asList("accessory", "connectionStateChangeListener"));
        Log.i(TAG, "Requesting accessory update");
        processTracker.setAccessoryProcessOngoing(true);
        EventDispatcher eventDispatcher = ((DefaultProvider) provider).getPlatformToolkit().getEventDispatcher();
        UpdateAccessoryProcess updateAccessoryProcess = new UpdateAccessoryProcess(provider, mode, eventDispatcher, this, accessory, new AccessoryUpdateListener() {

            @Override
            public void onStatusChanged(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails processDetails) {
                updateAccessoryListener.onStatusChanged(process, accessory, processDetails);
            }

            @Override
            public void onCompleted(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails processDetails) {
                // Cleared on every outcome, before the listener runs, just as on the disconnect
                // path.
                processTracker.setAccessoryProcessOngoing(false);
                updateAccessoryListener.onCompleted(process, accessory, processDetails);
            }
        });

        updateAccessoryProcess.start();
        return updateAccessoryProcess;
    }

    private void handleConnectionStateChange(Accessory accessory, AccessoryConnectionState newState) {
        // Auto-disconnects only when the new state is CONNECTED_BUT_UNAVAILABLE and neither an
        // accessory nor a card process is running; other states, or a busy tracker, are ignored.
        if (newState == AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE && !processTracker.isAccessoryProcessOngoing() && !processTracker.isCardProcessOngoing()) {
            // Events for accessories not in the list are ignored.
            if (isConnected(accessory)) {
                Log.d(TAG, "disconnecting because accessory was CONNECTED and changed to CONNECTED_BUT_UNAVAILABLE and not used by any process");
                // Goes through the public overload, whose busy check sees the flag that was just
                // read as false; the outcome is only logged.
                this.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {
                    @Override
                    public void onStatusChanged(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails processDetails) {

                    }

                    @Override
                    public void onCompleted(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails processDetails) {
                        MposError error = processDetails.getError();
                        if (error != null) {
                            Log.d(TAG, "failed disconnect because of state change: " + error);
                        } else {
                            Log.d(TAG, "disconnect because of state change");
                        }
                    }
                });
            }
        }
    }

    private void hardResetAccessoryProcesses() {
        List<AccessoryConnectProcess> localList;

        // Copies and clears under the list's lock, then cancels outside it, so cancel never runs
        // while the lock is held; if a cancelled process still completes, the wrapper's remove
        // finds nothing.
        synchronized (connectedAccessoryProcesses) {
            localList = new ArrayList<>(connectedAccessoryProcesses);
            connectedAccessoryProcesses.clear();
        }

        for (AccessoryConnectProcess connectedProcess : localList) {
            connectedProcess.cancel();
        }
    }

    private void notifyAccessoryConnectionStateChanged(Accessory accessory) {
        // Reads the field once, so a concurrent setConnectionStateChangeListener(null) between the
        // null check and the call cannot cause a NullPointerException.
        AccessoryModuleConnectionStateChangeListener connectionStateChangeListener = this.connectionStateChangeListener;
        if (connectionStateChangeListener != null) {
            connectionStateChangeListener.onAccessoryConnectionStateChanged(accessory);
        }
    }

    private void startListeningForAccessoryConnectionStateChanges() {
        BusProvider.getInstance().register(this);
    }

    private void stopListeningForAccessoryConnectionStateChanges() {
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Updates module state from a connect result before forwarding it to the caller's listener.
     */
    private class AccessoryConnectListenerWrapper implements AccessoryConnectListener {

        private final AccessoryConnectListener listener;

        private AccessoryConnectListenerWrapper(AccessoryConnectListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStatusChanged(AccessoryProcess process, Accessory abstractAccessory, AccessoryProcessDetails processDetails) {
            listener.onStatusChanged(process, abstractAccessory, processDetails);
        }

        @Override
        public void onCompleted(AccessoryProcess process, Accessory abstractAccessory, AccessoryProcessDetails processDetails) {
            // List and bus changes happen only for COMPLETED; the busy flag and process tracking
            // are cleaned up on every outcome.
            if (processDetails.getState() == AccessoryProcessDetailsState.COMPLETED) {
                // Registers on the bus before adding the first accessory. With an empty list this
                // registers and then adds; with one already listed, no second register happens.
                if (connectedAccessories.size() == 0) {
                    startListeningForAccessoryConnectionStateChanges();
                }
                // Connecting an accessory already listed adds no duplicate and sends no
                // notification.
                if (!connectedAccessories.contains(abstractAccessory)) {
                    connectedAccessories.add(abstractAccessory);
                    notifyAccessoryConnectionStateChanged(abstractAccessory);
                }
            }
            processTracker.setAccessoryProcessOngoing(false);
            listener.onCompleted(process, abstractAccessory, processDetails);
            // Stops tracking the process once it has reported completion, whatever its end state,
            // after the caller's listener has returned.
            connectedAccessoryProcesses.remove(process);
        }
    }
}
