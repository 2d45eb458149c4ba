package io.mpos.comlinks.bluetooth.helper;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.mpos.shared.helper.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Contains logic to control compatibility filtering, scoring and retrieve saved remote ("last accessory") information.
 */
public final class BluetoothHelper {

	/**
	 * RFCOMM service UUID used for the primary socket and the fallback socket, and accepted by the
	 * scorer as a UUID match.
	 */
	public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

	/**
	 * Used only as the preferences key under which the last device address is stored.
	 */
	private static final String DEFAULT_ADDRESS_RESTRICTION = "MPOS:BH:LBD";

	// shared storage
	private SharedPreferences preferences;

	// last device address loaded from shared storage
	private String lastDeviceAddress;

	private BluetoothDeviceScorer scorer;

	public BluetoothHelper(Context context, BluetoothDeviceScorer scorer) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Read once here. saveLastDeviceAddress does not refresh this field, so a newly saved
		// address is seen only by a helper constructed later.
		lastDeviceAddress = preferences.getString(DEFAULT_ADDRESS_RESTRICTION, null);
		this.scorer = scorer;
	}

	private int compareByScore(BluetoothDevice lhs, BluetoothDevice rhs) {
		Integer lhsScore = scorer.scoreDevice(lhs);
		Integer rhsScore = scorer.scoreDevice(rhs);

		// Arguments are reversed, so the highest score sorts first. Scores are recomputed on every
		// comparison. Collections.sort is stable, so devices with equal scores keep their input
		// order.
		return rhsScore.compareTo(lhsScore);
	}

	public String describeDevice(BluetoothDevice device) {
		return String.format("[%s] %s", device.getAddress(), device.getName());
	}

	public void saveLastDeviceAddress(String deviceAddress) {
		// A null address is ignored, so this method never clears a stored address.
		if(deviceAddress == null) {
			return;
		}
		preferences.edit().putString(DEFAULT_ADDRESS_RESTRICTION, deviceAddress).apply();
	}

	/**
	 * Filters out all devices that are not eligible as potential target for connection operations.
	 * @param devices All devices to be filtered.
	 */
	public void filterDevices(List<BluetoothDevice> devices) {
		// Removes entries in place through the iterator, so the list must be modifiable.
		Iterator<BluetoothDevice> it = devices.iterator();
		while(it.hasNext()) {
			BluetoothDevice device = it.next();
			device.toString();
			device.getBluetoothClass().getDeviceClass();
			if(!scorer.isAcceptable(device)) {
				// the device does not match the required filters
				it.remove();
			}
		}
	}

	/**
	 * Checks if the specified device is an eligible target for a connection.
	 * @param device The device to be checked.
	 * @return Will return the specified device if it is eligible. Will return null otherwise.
	 */
	public BluetoothDevice matchOrNull(BluetoothDevice device) {
		if(scorer.isAcceptable(device)) {
			return device;
		}
		return null;
	}

	/**
	 * Sorts the specified list of devices using the predefined scorer.
	 * @param foundDevices The devices to be sorted.
	 */
	public void sortByScore(List<BluetoothDevice> foundDevices) {
		// Must be set before sorting, because scoreDevice reads the remembered address during each
		// comparison.
		scorer.setRememberedAddress(lastDeviceAddress);
		Collections.sort(foundDevices, (o1, o2) -> BluetoothHelper.this.compareByScore(o1, o2));
	}

	public BluetoothSocket connectSocket(BluetoothDevice device) throws IOException {
		// select the desired service, and get transport object
		BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);

		try {
			socket.connect();
		} catch (Exception e) {
			// fall back to a socket on RFCOMM channel 1, created via reflection

			try {
				// Any exception from the secure connect falls back to a socket created by
				// reflection on RFCOMM channel 1. This insecure socket is used only to get the
				// remote device.
				socket.close();
				socket = device.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT_UUID);

				BluetoothDevice remoteDevice = socket.getRemoteDevice();
				socket.close();
				Method rfComm = remoteDevice.getClass().getMethod("createRfcommSocket", int.class);

				Object[] objects = new Object[1];
				objects[0] = 1;

				socket = (BluetoothSocket) rfComm.invoke(remoteDevice, objects);

				// An IOException from this connect is not caught here and propagates to the
				// caller.
				socket.connect();
			} catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException ex) {
				// log and report the failure to the caller
				Log.w("BluetoothHelper", "fallback connection failed: " + ex.getLocalizedMessage(), ex);
				throw new IOException("fallback connection failed", ex);
			}
		}

		// If a reflection step fails, an IOException is thrown instead of returning a socket.
		return socket;
	}

}
