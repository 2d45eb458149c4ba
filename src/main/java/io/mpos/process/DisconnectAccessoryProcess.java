/*
 * Disconnects one accessory through the provider and reports progress to an optional
 * AccessoryDisconnectListener2. start first asks the accessory module whether the accessory is
 * connected: if not, the process fails at once with ACCESSORY_ALREADY_DISCONNECTED; otherwise the
 * DISCONNECTING state is published, the connection-state listener is registered and the provider
 * is asked to disconnect. The provider's disconnect success or failure callback ends the process
 * through complete or fail, which build the final details, unregister the listener and dispatch
 * the status and completion calls through the EventDispatcher. The process cannot be aborted.
 */
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.localization.TextUtils2;
import io.mpos.process.details.ProcessDetailsMapper;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.AccessoryConnectionStateListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.StartableAccessoryProcess;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;

public class DisconnectAccessoryProcess implements StartableAccessoryProcess {

	private final Provider provider;
	private final DefaultAccessoryModule accessoryModule;
	private final Accessory accessory;
	private final EventDispatcher eventDispatcher;
	/**
	 * Latest published details; null until start sets a state, then replaced on each change.
	 */
	private AccessoryProcessDetails details;
	/**
	 * Set to null after the completion call, so any later state change or finish dispatches
	 * nothing.
	 */
	private AccessoryDisconnectListener2 disconnectListener;

	/**
	 * Only the two disconnect callbacks act; connect and cancel-connect events are ignored.
	 */
	private AccessoryConnectionStateListener connectionStateListener = new AccessoryConnectionStateListener() {

		@Override
		public void onAccessoryConnectSuccess(Accessory accessory) {
			// no op
		}

		@Override
		public void onAccessoryConnectFailure(MposError error) {
			// no op
		}

		@Override
		public void onAccessoryDisconnectSuccess(Accessory accessory) {
			Log.i("DisconnectFromAccessoryProcess", "accessory disconnection success");
			complete();
		}

		@Override
		public void onAccessoryDisconnectFailure(Accessory accessory, MposError error) {
			Log.i("DisconnectFromAccessoryProcess", "accessory disconnection failed");
			fail(error);
		}

		@Override
		public void onAccessoryCancelConnectFailure(Accessory accessory, MposError error) {
			// no op
		}

		@Override
		public void onAccessoryCancelConnectSuccess(Accessory accessory) {
			// no op
		}
	};

	/**
	 * Throws IllegalStateException when provider is null; the other arguments are stored
	 * unchecked, and a null disconnectListener means no notifications are sent.
	 */
	public DisconnectAccessoryProcess(Provider provider, EventDispatcher eventDispatcher, DefaultAccessoryModule accessoryModule, Accessory accessory,
			AccessoryDisconnectListener2 disconnectListener) {
		if (provider != null) {
			this.provider = provider;
		} else {
			throw new IllegalStateException("no provider to work with. You have to create a TransactionProvider first.");
		}

		this.eventDispatcher = eventDispatcher;
		this.accessoryModule = accessoryModule;
		this.accessory = accessory;
		this.disconnectListener = disconnectListener;
	}

	/**
	 * Derives the coarse state and the trimmed localized prompt lines from the detailed state, so
	 * each details object matches its detailed state.
	 */
	private AccessoryProcessDetails createDetails(AccessoryProcessDetailsStateDetails detailsState, MposError error) {
		AccessoryProcessDetailsState state = ProcessDetailsMapper.toAccessoryState(detailsState);
		String[] promptArray = TextUtils2
				.trimAll(TextUtils2.getLocalizationArray(ProcessDetailsMapper.toLocalizationPrompt(detailsState)));
		return new AccessoryProcessDetailsImpl(state, detailsState, promptArray, error);
	}

	private void disconnectAccessory() {
		Log.i("DisconnectFromAccessoryProcess", "disconnecting accessory");
		setState(AccessoryProcessDetailsStateDetails.DISCONNECTING_FROM_ACCESSORY);
		provider.addAccessoryConnectionStateListener(connectionStateListener);
		provider.disconnectFromAccessory(accessory);
	}

	private void fail(MposError error) {
		details = createDetails(AccessoryProcessDetailsStateDetails.FAILED, error);
		onProcessFinished(details);
	}

	/**
	 * Removes the connection-state listener before notifying, so later provider callbacks no
	 * longer reach this process. The null check runs now, while the listener calls run later on
	 * the dispatcher.
	 */
	private void onProcessFinished(final AccessoryProcessDetails details) {
		Log.d("DisconnectFromAccessoryProcess", "accessory disconnection complete: " + details);
		provider.removeAccessoryConnectionStateListener(connectionStateListener);

		if (disconnectListener != null) {
			eventDispatcher.fire(() -> DisconnectAccessoryProcess.this.notifyCompleted(details));
		}
	}

	private void setState(AccessoryProcessDetailsStateDetails detailsState) {
		details = createDetails(detailsState, null);
		fireStatusChanged(details);
	}

	private void complete() {
		details = createDetails(AccessoryProcessDetailsStateDetails.COMPLETED, null);
		onProcessFinished(details);
	}

	private void fireStatusChanged(final AccessoryProcessDetails details) {
		Log.d("DisconnectFromAccessoryProcess", "accessory connection status changed: " + details);

		if (disconnectListener != null) {
			eventDispatcher.fire(() -> DisconnectAccessoryProcess.this.notifyStatus(details));
		}
	}

	private void notifyStatus(AccessoryProcessDetails details) {
		disconnectListener.onStatusChanged(this, accessory, details);
	}

	/**
	 * Sends the final details first as a status change and then as completion, then drops the
	 * listener.
	 */
	private void notifyCompleted(AccessoryProcessDetails details) {
		disconnectListener.onStatusChanged(this, accessory, details);
		disconnectListener.onCompleted(this, accessory, details);
		disconnectListener = null;
	}

	@Override
	public boolean canBeAborted() {
		return false;
	}

	@Override
	public AccessoryProcessDetails getDetails() {
		return details;
	}

	@Override
	public boolean requestAbort() {
		return false;
	}

	/**
	 * The connection check comes first so an already disconnected accessory fails without calling
	 * the provider.
	 */
	@Override
	public void start() {
		Log.i("DisconnectFromAccessoryProcess", "requesting accessory disconnection");
		if (!accessoryModule.isConnected(accessory)) {
			fail(new DefaultMposError(ErrorType.ACCESSORY_ALREADY_DISCONNECTED, "accessory not connected"));
		} else {
			disconnectAccessory();
		}
	}
}
