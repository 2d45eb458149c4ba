/*
 * Adapts a Bluetooth connection manager to the communication-module interface. Each connect builds
 * a fresh manager from filters derived from the accessory parameters, and the manager reports back
 * through the listener callbacks below. A pending connect or disconnect listener is kept until a
 * success or error callback answers it, and is then cleared. connectInProgress blocks overlapping
 * connects and decides whether an error also tears the manager down. Incoming bytes reach the
 * delegate on a background task.
 */
package io.mpos.comlinks.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import bolts.Task;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryConnectionType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.comlinks.bluetooth.filters.BluetoothAccessoryFilterFactory;
import io.mpos.comlinks.bluetooth.helper.BluetoothConnectionListener;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.BluetoothAccessoryOptionsFilters;
import io.mpos.shared.communicationmodules.CommunicationDelegate;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.shared.concurrent.ConcurrentHelper;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;

public class ExternalCommunicationModule extends CommunicationModule implements BluetoothConnectionListener {

	private Context context;

	private BluetoothConnectionManager connectionManager;

	private BluetoothAccessoryOptionsFilters filters;

	private boolean connectInProgress = false;

	private SuccessFailureListener connectListener = null;

	public ExternalCommunicationModule(Context context, AccessoryParameters configuration) {
		super(configuration);
		mConnectionType = AccessoryConnectionType.EXTERNAL_ACCESSORY;
		this.context = context;
		this.filters = BluetoothAccessoryFilterFactory.create(configuration);
		// The default adapter is first fetched on the main looper, after construction returns.
		new Handler(this.context.getMainLooper()).post(() -> initBluetoothAdapter());
	}

	@Override
	public void connect(CommunicationDelegate delegate, SuccessFailureListener connectListener) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// This check comes before any state changes, so a failure here leaves connectInProgress
		// false and no manager is created.
		if (adapter == null || !adapter.isEnabled()) {
			connectListener.onFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR,
					"Bluetooth is deactivated on the phone. Please activate it."));
			return;
		}

		// A second connect before the first is answered by success or error throws, rather than
		// replacing the pending listener and manager.
		if (connectInProgress) {
			throw new IllegalStateException("Cannot connect while isConnectInProgress == true");
		}

		this.connectListener = connectListener;
		this.mDelegate = delegate;
		this.connectInProgress = true;
		connectionManager = new BluetoothConnectionManager(this.context, this, this.filters);
		connectionManager.connect();
	}

	@Override
	public void disconnect(SuccessFailureListener disconnectListener) {
		// The disconnect listener takes the connect listener's slot, so onDisconnected answers it.
		this.connectListener = disconnectListener;
		this.connectInProgress = false;
		connectionManager.disconnect();
	}

	@Override
	public void onConnected(String description) {
		if(connectListener != null) {
			connectListener.onSuccess(description);
		}
		setConnectionState(AccessoryConnectionState.CONNECTED);
		connectInProgress = false;
		connectListener = null;
	}

	@Override
	public void onConnectedButUnavailable(String description) {
		// After a connection loss the pending listener is dropped without being called, while the
		// manager retries on its own.
		setConnectionState(AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE);
		connectInProgress = false;
		connectListener = null;
	}

	@Override
	public void onDisconnected(String description) {
		setConnectionState(AccessoryConnectionState.DISCONNECTED);
		if(connectListener != null) {
			connectListener.onSuccess(description);
		}
		connectListener = null;
	}

	@Override
	public void onError(MposError error) {
		Log.w("ExternalCommunicationModule", "onError() error=" + error);
		if(connectListener != null) {
			connectListener.onFailure(error);
		}
		// Only an error that arrives during a connect shuts the manager down; errors after a
		// connection leave it running.
		if(connectInProgress) {
			Log.w("ExternalCommunicationModule", "shutting down thread due to error.");
			connectionManager.disconnect();
			connectInProgress = false;
		}
		connectListener = null;
	}

	@Override
	public void onIncomingData(byte[] data) {
		final byte[] ofData = data;
		// Task.call runs the delivery on the bolts background executor, so the Bluetooth reading
		// thread does not wait on the delegate.
		Task.call(() -> deliverIncomingData(ofData));
	}

	private Void deliverIncomingData(byte[] data) {
		try {
			if(mDelegate != null) {
				mDelegate.onIncomingData(data);
			}
		} catch (Exception e) {
			// Rethrowing on the main thread surfaces delegate failures that the task would
			// otherwise keep as a faulted result.
			ConcurrentHelper.throwUncaughtExceptionOnMainThread(e);
		}

		return null;
	}

	@Override
	public void sendData(byte[] data) {
		try {
			// Data sent while not connected is dropped without an exception, so only a write that
			// throws is reported to a pending listener.
			connectionManager.write(data);
		} catch (Exception e) {
			if (connectListener != null) {
				connectListener.onFailure(new DefaultMposError(ErrorType.ACCESSORY_ERROR, e.getLocalizedMessage()));
			}
		}
	}

	// fetches the default adapter once on the main thread
	private static void initBluetoothAdapter() {
		BluetoothAdapter.getDefaultAdapter();
	}

}
