/*
 * Adapts a TCP link to the CommunicationModule contract. The constructor builds a DefaultTcpIo for
 * the configured host and port and wraps it in a DefaultTcpDoctor. The doctor reports link events
 * back through connectionCallback, which updates the shared connection state and completes the
 * listener stored by connect or disconnect. That listener is answered once and then cleared.
 */
package io.mpos.comlinks.tcp;

import bolts.Task;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryConnectionType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.comlinks.tcp.doctors.DefaultTcpDoctor;
import io.mpos.comlinks.tcp.io.DefaultTcpIo;
import io.mpos.comlinks.tcp.io.TcpIo;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.shared.communicationmodules.CommunicationDelegate;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.shared.concurrent.ConcurrentHelper;

public class TcpCommunicationModule extends CommunicationModule {

    private String connectionId;

    private SuccessFailureListener pendingListener;

    private TcpIo tcpIo;

    private DefaultTcpDoctor doctor;

    /**
     * Receives events from the doctor. State is changed only here, apart from the constructor's
     * initial DISCONNECTED.
     */
    private ConnectionCallback connectionCallback = new ConnectionCallback() {

        @Override
        public void onConnected(String remoteAddress) {
            // A repeated CONNECTED event would otherwise answer a listener set by a later call or
            // re-fire state listeners.
            if (mConnectionState == AccessoryConnectionState.CONNECTED) {
                // ignore
                return;
            }

            // The id is stored before notifying, so the pending listener receives the remote
            // address.
            connectionId = remoteAddress;
            notifyConnectSuccess();
            setConnectionState(AccessoryConnectionState.CONNECTED);
        }

        @Override
        public void onConnectedButUnavailable(String remoteAddress) {
            if (mConnectionState == AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE) {
                // ignore
                return;
            }

            setConnectionState(AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE);
        }

        @Override
        public void onDisconnected(String remoteAddress) {
            // The listener is notified while connectionId still holds the address, so a disconnect
            // listener is told which connection ended; the id is cleared afterwards.
            setConnectionState(AccessoryConnectionState.DISCONNECTED);
            notifyConnectSuccess();
            connectionId = null;
        }

        @Override
        public void onError(MposError mposError) {
            // Only the pending listener is failed; the connection state is left as it was.
            notifyConnectFailure(mposError);
        }

        @Override
        public void onIncomingData(byte[] bytes) {
            // Delivery is wrapped in a Bolts task, so a throwing delegate does not unwind into the
            // doctor's I/O callback.
            Task.call(() -> deliverIncomingData(bytes));
        }

        private Void deliverIncomingData(byte[] bytes) {
            try {
                if (mDelegate != null) {
                    mDelegate.onIncomingData(bytes);
                }
            } catch (Exception e) {
                // Exceptions from the delegate are handed to ConcurrentHelper rather than
                // swallowed, so delegate bugs still surface.
                ConcurrentHelper.throwUncaughtExceptionOnMainThread(e);
            }
            // The null return is required because the task body is a Callable.
            return null;
        }

    };

    public TcpCommunicationModule(AccessoryParameters accessoryParameters) {
        super(accessoryParameters);

        mConnectionType = AccessoryConnectionType.TCP;

        this.tcpIo = new DefaultTcpIo(accessoryParameters.getTcpRemote(), accessoryParameters.getTcpPort());

        doctor = new DefaultTcpDoctor(tcpIo, connectionCallback);
        // Starting in DISCONNECTED is what lets the first connect call pass its state check.
        setConnectionState(AccessoryConnectionState.DISCONNECTED);
    }

    private void notifyConnectSuccess() {
        // Each listener is answered at most once; further events find the field null and do
        // nothing.
        if (pendingListener != null) {
            pendingListener.onSuccess(connectionId);
            pendingListener = null;
        }
    }

    private void notifyConnectFailure(MposError mposError) {
        if (pendingListener != null) {
            pendingListener.onFailure(mposError);
            pendingListener = null;
        }
    }


    @Override
    public void connect(CommunicationDelegate delegate, SuccessFailureListener listener) {
        // Any state other than DISCONNECTED is refused, including CONNECTED_BUT_UNAVAILABLE.
        if (getConnectionState() != AccessoryConnectionState.DISCONNECTED) {
            throw new MposRuntimeException(
                    ErrorType.ACCESSORY_ALREADY_CONNECTED,
                    "Cannot connect to already connected accessory."
            );
        }

        // The delegate and listener are stored before doctor.connect, so callbacks raised during
        // connect can already reach them.
        setCommunicationDelegate(delegate);
        pendingListener = listener;
        doctor.connect();
    }

    @Override
    public void disconnect(SuccessFailureListener listener) {
        // Disconnect has no state check, and it replaces whatever listener is still pending.
        pendingListener = listener;
        doctor.disconnect();
    }

    @Override
    public void sendData(byte[] data) {
        // Sending is allowed only in CONNECTED; CONNECTED_BUT_UNAVAILABLE is rejected as well.
        if (getConnectionState() != AccessoryConnectionState.CONNECTED) {
            throw new MposRuntimeException(ErrorType.ACCESSORY_NOT_CONNECTED,
                    "Cannot send data to not connected accessory. Current state is " + getConnectionState());
        }

        doctor.writeData(data);
    }

}
