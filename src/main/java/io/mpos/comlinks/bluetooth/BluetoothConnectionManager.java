package io.mpos.comlinks.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.format.DateUtils;

import io.mpos.comlinks.bluetooth.helper.BluetoothConnectionListener;
import io.mpos.comlinks.bluetooth.helper.BluetoothDeviceScorer;
import io.mpos.comlinks.bluetooth.helper.BluetoothHelper;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.BluetoothAccessoryOptionsFilters;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This connection manager tries to not flood the user with complicated errors and just retries in case of errors. The
 * lib user will be informed on repeated errors. In case of connection loss he should be informed too and retry logic is
 * again applied.
 */
class BluetoothConnectionManager {

	// current connection state: 1 = not connected, 2 = connecting, 3 = connected
	private int state;

	private final BluetoothConnectionListener delegate;

	private final Context context;

	private final BluetoothAdapter adapter;
	/**
	 * Holds the remaining bonded candidates in score order after the first one has been taken. The
	 * list is synchronized because it is filled by the caller of connect() and consumed by
	 * ConnectThread.
	 */
	private List pendingDevices;
	private final BluetoothHelper deviceInfo;
	private ConnectThread connectThread;
	private ConnectedThread connectedThread;
	private DiscoveryThread discoveryThread;

	/**
	 * Creates a connection manager that reports to the given listener.
	 * 
	 * @param context
	 *            The context used to register the broadcast receivers
	 * @param accessoryDelegate
	 *            The listener that is informed about connection events and incoming data
	 * @param filter
	 *            The filters used to select the device
	 */
	public BluetoothConnectionManager(Context context, BluetoothConnectionListener accessoryDelegate,
									  BluetoothAccessoryOptionsFilters filter) {
		this.pendingDevices = Collections.synchronizedList(new ArrayList());
		this.context = context;
		this.delegate = accessoryDelegate;
		this.adapter = BluetoothAdapter.getDefaultAdapter();
		// Construction continues after this error is reported.
		if (!this.adapter.isEnabled()) {
			notifyError(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "Bluetooth is deactivated -> abort"));
		}

		BluetoothDeviceScorer scorer = new BluetoothDeviceScorer(filter);
		this.deviceInfo = new BluetoothHelper(context, scorer);
	}

	/**
	 * Set the current state of the connection
	 * 
	 * @param state
	 *            An integer defining the current connection state
	 */
	private synchronized void setState(int state) {
		this.state = state;
	}

	/**
	 * Indicate that the connection was lost, notify the delegate and try to reconnect.
	 */
	private void onConnectionLost(BluetoothDevice device) {
		Log.i("BluetoothDoctor", "lost connection to device=" + this.deviceInfo.describeDevice(device));
		// The state is set to 1 before the threads are cancelled, so the read loop stops
		// delivering data and writes are dropped.
		setState(1);

		ConnectedThread cThread = this.connectedThread;
		if (cThread != null) {
			cThread.cancel();
			this.connectedThread = null;
		}

		ConnectThread connThread = this.connectThread;
		if (connThread != null) {
			connThread.cancel();
			this.connectThread = null;
		}

		BluetoothConnectionListener delegateLocal = this.delegate;
		if (delegateLocal != null) {
			delegateLocal.onConnectedButUnavailable(this.deviceInfo.describeDevice(device));
		}

		// With retry true, the new ConnectThread attempts again every 5 s until it is cancelled.
		connectTo(device, true);
	}

	/**
	 * Try the next pending device or report that connecting failed.
	 */
	private void tryNextDevice(BluetoothDevice device) {
		this.deviceInfo.describeDevice(device);
		// Runs when a ConnectThread gives up and takes the next candidate in score order. When the
		// list is empty, ACCESSORY_NOT_FOUND is reported and the message names only the last
		// device tried.
		if (this.pendingDevices.size() > 0) {
			BluetoothDevice nextDevice = (BluetoothDevice) this.pendingDevices.remove(0);
			connectTo(nextDevice, false);
		} else {
			notifyError(new DefaultMposError(ErrorType.ACCESSORY_NOT_FOUND,
					"Connecting failed! devices=" + this.deviceInfo.describeDevice(device)
							+ " Perhaps the device(s) is/are off or in pairing mode. You may also want to specify a name or MAC filter if it is the wrong device."));
		}
	}

	public void disconnect() {
		// Setting the state first makes write() drop data while the threads shut down.
		setState(1);

		if (this.connectedThread != null) {
			this.connectedThread.cancel();
			this.connectedThread = null;
		}

		if (this.connectThread != null) {
			this.connectThread.cancel();
			this.connectThread = null;
		}

		if (this.discoveryThread != null) {
			this.discoveryThread.stopDiscovery();
			this.discoveryThread = null;
		}

		// onDisconnected is always reported, even if nothing was connected.
		this.delegate.onDisconnected(null);
	}

	void notifyConnected(BluetoothDevice device) {
		this.delegate.onConnected(this.deviceInfo.describeDevice(device));
	}

	synchronized void connectTo(BluetoothDevice device, boolean retry) {
		this.deviceInfo.describeDevice(device);

		// Unregistering the discovery receiver here means devices found later cannot start a
		// second connect.
		if (this.discoveryThread != null) {
			this.discoveryThread.stopDiscovery();
			this.discoveryThread = null;
		}

		if (this.state == 2 &&
				this.connectThread != null) {
			this.connectThread.cancel();
			this.connectThread = null;
		}

		if (this.connectedThread != null) {
			this.connectedThread.cancel();
			this.connectedThread = null;
		}

		// The new thread may already be running before the state becomes 2.
		this.connectThread = new ConnectThread(device, retry);
		this.connectThread.start();
		setState(2);
	}

	/**
	 * Called from ConnectThread with an open socket.
	 */
	synchronized void startConnectedThread(BluetoothSocket socket, BluetoothDevice device) {
		if (this.connectThread != null) {
			this.connectThread.cancel();
			this.connectThread = null;
		}

		if (this.connectedThread != null) {
			this.connectedThread.cancel();
			this.connectedThread = null;
		}

		this.connectedThread = new ConnectedThread(socket, device);
		this.connectedThread.start();

		this.deviceInfo.saveLastDeviceAddress(device.getAddress());

		// The state becomes 3 before notifyConnected, so data written from inside onConnected is
		// not dropped.
		setState(3);
		notifyConnected(device);
	}

	void notifyError(MposError error) {
		BluetoothConnectionListener delegateLocal = this.delegate;
		if (delegateLocal != null) {
			delegateLocal.onError(error);
		}
	}

	/**
	 * Sends the bytes through the ConnectedThread. Sending is only possible while the connection is in the connected
	 * state, otherwise the bytes are dropped.
	 * 
	 * @param out
	 *            The bytes to send
	 */
	public void write(byte[] out) {
		ConnectedThread privThread;

		// synchronize on this manager so checking the state and accessing the private thread is somewhat safe
		synchronized (this) {
			if (this.state != 3) {
				// not connected: drop the data
				return;
			}

			// Only the state check and thread lookup happen under the lock. The stream write
			// itself runs outside it, so a blocking write does not hold the manager lock.
			privThread = this.connectedThread;
		}

		privThread.write(out);
	}

	/**
	 * Encapsulates all the thread based communication / stream handling with a bluetooth device.
	 */
	private class ConnectedThread extends Thread {

		private BluetoothSocket socket;
		private BluetoothDevice device;
		private InputStream inputStream;
		private OutputStream outputStream;
		private volatile boolean cancelled;

		public ConnectedThread(BluetoothSocket socket, BluetoothDevice device) {
			this.socket = socket;
			this.device = device;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;

			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Log.e("BluetoothDoctor", "temp sockets not created", e);
			}

			this.inputStream = tmpIn;
			this.outputStream = tmpOut;
		}

		/** Notices ACL disconnects of the connected device. */
		BroadcastReceiver aclReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context,
								  Intent intent) {
				// Get the BluetoothDevice object from the Intent
				String action = intent.getAction();
				BluetoothDevice foundDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				Log.i("BluetoothDoctor", "receiving a acl disconnect. Trouble ahead. state=" + state + " device="
						+ BluetoothConnectionManager.this.deviceInfo.describeDevice(foundDevice));

				// A reconnect happens only for this thread's own device and only in state 3. After
				// disconnect() the state is 1, so an ACL disconnect broadcast then starts no
				// reconnect.
				if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action) && ConnectedThread.this.device.equals(foundDevice)
						&& BluetoothConnectionManager.this.state == 3) {
					BluetoothConnectionManager.this.onConnectionLost(ConnectedThread.this.device);
				}
			}

		};

		/** Unregisters the receiver and closes the socket. */
		public void cancel() {
			// cancelled is set before the socket is closed, so the IOException this close causes
			// in run() is not logged.
			synchronized (this) {
				this.cancelled = true;
			}
			try {
				// might not have happened or throws error which is safe
				BluetoothConnectionManager.this.context.unregisterReceiver(this.aclReceiver);

				if (this.socket != null) {
					// closing the socket unblocks the reading thread
					this.socket.close();
				}
			} catch (Exception e) {
				Log.e("BluetoothDoctor", "close() of connect socket failed", e);
			}
		}

		/**
		 * Writes the bytes to the output stream.
		 * 
		 * @param bytes
		 *            bytes
		 */
		public void write(byte[] bytes) {
			try {
				this.outputStream.write(bytes);
			} catch (final Exception sumTingWong) {
				Log.e("BluetoothDoctor", "Exception during write", sumTingWong);
			}
		}

		public void run() {
			Log.i("BluetoothDoctor", "BEGIN mConnectedThread");
			// The buffer is reused for every read. Each chunk is copied to an array of exact
			// length, for example 17 bytes read gives new byte[17], so later reads do not change
			// data already delivered.
			byte[] buffer = new byte[1024];

			synchronized (this) {
				if (this.cancelled) {
					return;
				}
				// register receiver so we get the danger in case of acl disconnect or other severe problems
				BluetoothConnectionManager.this.context.registerReceiver(this.aclReceiver, new IntentFilter(
						BluetoothDevice.ACTION_ACL_DISCONNECTED));
			}

			// Keep listening to the InputStream while connected
			try {
				while (true) {
					int readBytes = this.inputStream.read(buffer);

					// At end of stream the connection is reported as lost unless the thread was cancelled.
					if (readBytes == -1) {
						// end of stream: stop the reading thread
						if (!this.cancelled && BluetoothConnectionManager.this.state == 3) {
							BluetoothConnectionManager.this.onConnectionLost(this.device);
						}
						return;
					} else if (readBytes == 0) {
						// nothing read: read again
						continue;
					} else if (readBytes > 1024) {
						// more bytes than the buffer holds cannot be right
						DefaultMposError error = new DefaultMposError(ErrorType.ACCESSORY_ERROR,
								"reading from stream yielded incorrect number of bytes: " + readBytes);
						BluetoothConnectionManager.this.delegate.onError(error);
						return;
					}

					byte[] payload = new byte[readBytes];
					System.arraycopy(buffer, 0, payload, 0, readBytes);

					synchronized (this) {
						// deliver data only while connected
						if (BluetoothConnectionManager.this.state != 3) {
							return;
						}
					}

					// Send the obtained bytes to the delegate
					BluetoothConnectionManager.this.delegate.onIncomingData(payload);
				}
			} catch (IOException e) {
				// unless the thread was cancelled, the connection is reported as lost
				if (!this.cancelled) {
					Log.e("BluetoothDoctor", "input stream reading is done.", e);
					if (BluetoothConnectionManager.this.state == 3) {
						BluetoothConnectionManager.this.onConnectionLost(this.device);
					}
				}
			}
		}
	}

	/**
	 * Tries the bonded devices that pass the filters first and starts a discovery if there are none.
	 */
	private class DiscoveryThread extends Thread {

		/** Receives found devices and the end of the discovery. */
		private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// When discovery finds a device
				String action = intent.getAction();
				if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					// Get the BluetoothDevice object from the Intent
					BluetoothDevice foundDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					handleFoundDevice(foundDevice);

					// When discovery is finished
				} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
					onDiscoveryFinished();
				}
			}
		};

		public DiscoveryThread() {
			registerReceivers();
		}

		private void handleFoundDevice(BluetoothDevice foundDevice) {

			BluetoothConnectionManager.this.deviceInfo.describeDevice(foundDevice);
			// The first matching device is connected at once. connectTo unregisters this receiver,
			// so later matches are ignored, and pendingDevices is not used for discovered devices.
			if (BluetoothConnectionManager.this.deviceInfo.matchOrNull(foundDevice) != null) {
				connectTo(foundDevice, false);
			} else {
				Log.i("BluetoothDoctor",
						"protocol NEPTUNE: discovered not matching device: " + deviceInfo.describeDevice(foundDevice));
			}

		}

		private void onDiscoveryFinished(){
			// This fires only if no match was found first, because connectTo unregisters the
			// receiver before ConnectThread cancels the discovery.
			synchronized (BluetoothConnectionManager.this) {
				if (BluetoothConnectionManager.this.discoveryThread == this) {
					stopDiscovery();
					BluetoothConnectionManager.this.discoveryThread = null;
				}
			}
			notifyError(new DefaultMposError(ErrorType.ACCESSORY_NOT_FOUND, "No Bluetooth devices found."));
		}

		/** Unregisters the discovery receiver. */
		public void stopDiscovery() {
			BluetoothConnectionManager.this.context.unregisterReceiver(this.discoveryReceiver);
		}

		/**
		 * All work happens in start(), on the thread that calls connect().
		 */
		public void run() {

		}

		public synchronized void start() {
			super.start();
			queryBondedDevices();
		}

		void queryBondedDevices() {
			// Bonded devices are filtered and sorted by score. The best one is tried first and the
			// rest wait in pendingDevices for tryNextDevice.
			List<BluetoothDevice> deviceList = new ArrayList(BluetoothConnectionManager.this.adapter.getBondedDevices());
			BluetoothConnectionManager.this.deviceInfo.filterDevices(deviceList);
			BluetoothConnectionManager.this.deviceInfo.sortByScore(deviceList);
			BluetoothConnectionManager.this.pendingDevices.clear();
			BluetoothConnectionManager.this.pendingDevices.addAll(deviceList);
			String reason = "paired devices=" + BluetoothConnectionManager.this.pendingDevices;

			BluetoothDevice pairedDevice = BluetoothConnectionManager.this.pendingDevices.size() > 0
					? (BluetoothDevice) BluetoothConnectionManager.this.pendingDevices.remove(0) : null;
			if (pairedDevice == null) {
				// With no matching bonded device, results arrive through discoveryReceiver once discovery has started.
				if (!BluetoothConnectionManager.this.adapter.startDiscovery()) {
					onDiscoveryFinished();
				}
			} else {
				connectTo(pairedDevice, false);
			}
		}

		void registerReceivers() {
			// One receiver is registered for both actions, so a single unregisterReceiver removes
			// both.
			BluetoothConnectionManager.this.context.registerReceiver(this.discoveryReceiver, new IntentFilter(
					BluetoothDevice.ACTION_FOUND));
			BluetoothConnectionManager.this.context.registerReceiver(this.discoveryReceiver, new IntentFilter(
					BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		}
	}

	/** Starts looking for a device to connect to. */
	public synchronized void connect() {
		// there is a theoretical risk that we are already connected. Close any existing socket + threads.
		if (this.connectThread != null) {
			this.connectThread.cancel();
			this.connectThread = null;
		}

		if (this.connectedThread != null) {
			this.connectedThread.cancel();
			this.connectedThread = null;
		}

		this.discoveryThread = new DiscoveryThread();
		this.discoveryThread.start();
	}


	private class ConnectThread extends Thread {
		private BluetoothSocket socket;
		private BluetoothDevice device;
		private int attempts;
		private boolean retry;
		private volatile boolean cancelled;

		public ConnectThread(BluetoothDevice device, boolean retry) {
			this.device = device;
			this.retry = retry;
		}

		public void cancel() {
			this.cancelled = true;
			try {
				// unblock connect() then return.
				if (this.socket != null) {
					this.socket.close();
				}
			} catch (Exception e) {
				Log.e("BluetoothDoctor", "close() of connect socket failed", e);
			}
		}

		public void run() {
			Log.i("BluetoothDoctor", "BEGIN mConnectThread");
			setName("ConnectThread");
			// stop any running discovery before connecting
			BluetoothConnectionManager.this.adapter.cancelDiscovery();
			long firstAttempt = System.currentTimeMillis();

			// after a connection loss retry until cancelled, otherwise try once
			while (this.retry || this.attempts < 1) {
				if (this.cancelled) {
					return;
				}

				this.attempts++;
				if (this.retry) {
					// after a connection loss wait before each attempt
					SystemClock.sleep(5000L);
				}

				Log.i(
						"BluetoothDoctor",
						retry ? "Trying to connect after a connection loss, device="
								+ BluetoothConnectionManager.this.deviceInfo.describeDevice(this.device) + ". No signs of life since="
								+ DateUtils.formatElapsedTime((System.currentTimeMillis() - firstAttempt)
								/ 1000L)
								: "Trying to connect. device=" + BluetoothConnectionManager.this.deviceInfo.describeDevice(this.device)
								+ " attempts=[" + this.attempts + "/" + 1 + "]");

				try {
					if (this.cancelled) {
						return;
					} else {
						// This is a blocking call and will only return on a
						// successful connection or an exception
						this.socket = BluetoothConnectionManager.this.deviceInfo.connectSocket(this.device);

						// Reset the ConnectThread because we're done
						synchronized (BluetoothConnectionManager.this) {
							// connectThread is cleared before startConnectedThread, so that method
							// does not cancel this thread and close the socket it just opened.
							if (BluetoothConnectionManager.this.connectThread == this) {
								BluetoothConnectionManager.this.connectThread = null;
							}
						}

						// If the thread was cancelled while connectSocket was blocking, the new
						// socket is closed and nothing is reported.
						if(this.cancelled) {
							if(this.socket != null){
								this.socket.close();
							}
							return;
						}

						// Start the connected thread
						startConnectedThread(this.socket, this.device);
						return;
					}
				} catch (IOException e) {
					// A failed attempt loops again when retrying. Otherwise the loop ends and
					// tryNextDevice runs.
					Log.e("BluetoothDoctor", "connect failed. error=" + e.getLocalizedMessage());
				}
			}

			tryNextDevice(this.device);
		}
	}

}
