package io.mpos.comlinks.bluetooth.helper;

import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.ParcelUuid;

import io.mpos.shared.accessories.BluetoothAccessoryOptionsFilters;
import io.mpos.shared.helper.Log;

import java.util.UUID;

/**
 * Implements the scoring for BluetoothDevice objects in order to find the best match.
 */
public class BluetoothDeviceScorer {

	private BluetoothAccessoryOptionsFilters filters;

	private String rememberedAddress;

	public BluetoothDeviceScorer(BluetoothAccessoryOptionsFilters filters) {
		this.filters = filters;
	}

	// device UUIDs can only be queried from API level 15 on
	private boolean hasUuid(BluetoothDevice device, UUID uuid) {
		// Below API level 15 this always returns false, so no device gets the UUID point.
		if(Build.VERSION.SDK_INT >= 15) {
			ParcelUuid[] uuids = device.getUuids();
			return containsUuid(uuids, uuid);
		} else {
			return false;
		}
	}

	private boolean startsWithIgnoreCase(String s, String beginning) {
		return s.toLowerCase().startsWith(beginning.toLowerCase());
	}

	// unknown (null) UUIDs count as a match, as does the requested or the serial port UUID
	private boolean containsUuid(ParcelUuid[] uuids, UUID uuid) {
		if(uuids != null) {
			for (ParcelUuid parcelUuid : uuids) {
				if (parcelUuid.getUuid().equals(uuid)) {
					return true;
				}

				// A serial port UUID matches whatever UUID was requested.
				if (parcelUuid.getUuid().equals(BluetoothHelper.SERIAL_PORT_UUID)) {
					return true;
				}
			}
			return false;
		} else {
			// A null array means the UUIDs are unknown and counts as a match. An empty array does
			// not match.
			return true;
		}
	}

	public int scoreDevice(BluetoothDevice device) {
		int score = 0;
		// A thrown exception, for example from a null name or class, keeps the points added so
		// far. Example: remembered address plus a failing name check gives 5.
		try {
			// This should put the last used device as first result
			if (device.getAddress().equals(rememberedAddress)) {
				// Example: the remembered device with no other matches scores 5. An iAP device
				// with no excluded services and one address prefix match scores 3.
				score += 5;
			}

			// check for supported iAP UUID
			if (hasUuid(device, BluetoothAccessoryOptionsFilters.IAP_BLUETOOTH_UUID)) {
				score += 1;
			}

			// check for no matching bluetooth class services (bitmask)
			if (!device.getBluetoothClass().hasService(filters.getPreferredExcludedServices())) {
				score += 1;
			}

			// score if beginning of name matches one of the prefixes
			for (String prefix : filters.getPreferredNamePrefixes()) {
				if (startsWithIgnoreCase(device.getName(), prefix)) {
					score += 1;
				}
			}

			// score if beginning of address matches one of the prefixes
			for (String prefix : filters.getPreferredAddressPrefixes()) {
				if (startsWithIgnoreCase(device.getAddress(), prefix)) {
					score += 1;
				}
			}
		} catch (Exception e) {
			Log.e("BluetoothFilteringHelper", "exception thrown=", e);
		}

		Log.i("BluetoothFilteringHelper", "device=" + device.toString() + " score=" + score);

		return score;
	}

	public void setRememberedAddress(String rememberedAddress) {
		this.rememberedAddress = rememberedAddress;
	}

	/**
	 * Checks run in order (device class, address, name) and stop at the first failure. A null
	 * filter skips its check.
	 */
	public boolean isAcceptable(BluetoothDevice device) {
		// If the communication device to connect to has been previously configured and demands
		// specific device classes, this list won't be null. If it is null, all known device classes
		// are accepted
		if(filters.getRequiredDeviceClasses() != null) {
			// The device class is autoboxed and compared against the Integer set.
			if (!filters.getRequiredDeviceClasses().contains(device.getBluetoothClass().getDeviceClass())) {
				return false;
			}
		}

		if(filters.getRequiredAddressPrefix() != null) {
			// If a Bluetooth address filter is required, all devices to be filtered out if they
			// don't start with the required prefix.
			if (!startsWithIgnoreCase(device.getAddress(), filters.getRequiredAddressPrefix())) {
				return false;
			}
		}

		if(filters.getRequiredNamePrefix() != null) {
			// If a Bluetooth device name filter is required, all devices to be filtered out if they
			// don't start with the required name prefix.
			if (device.getName() == null || !startsWithIgnoreCase(device.getName(), filters.getRequiredNamePrefix())) {
				return false;
			}
		}

		return true;
	}

}
