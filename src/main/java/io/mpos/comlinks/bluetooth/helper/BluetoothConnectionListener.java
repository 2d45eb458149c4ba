/*
 * Declares the callbacks through which a Bluetooth connection reports state changes, errors and
 * received bytes.
 */
package io.mpos.comlinks.bluetooth.helper;

import io.mpos.errors.MposError;

public interface BluetoothConnectionListener {

	void onConnected(String address);

	void onConnectedButUnavailable(String address);

	void onDisconnected(String address);

	void onError(MposError error);

	void onIncomingData(byte[] data);

}
