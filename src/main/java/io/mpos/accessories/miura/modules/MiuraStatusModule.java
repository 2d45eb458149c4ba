/*
 * Connects an accessory's status subscriptions to Miura chain handlers. Each attach method builds
 * one handler kind around the module's accessory and adapts the handler's callbacks to the
 * caller's listener. It then registers the handler with addAndSetupChainHandler. In every method,
 * a failure callback removes its handler from the accessory before it reports the error. A success
 * callback leaves the handler registered. A null listener is accepted, and its callbacks are
 * silently dropped.
 */
package io.mpos.accessories.miura.modules;

import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.handler.AccessoryStatusChainHandler;
import io.mpos.accessories.miura.chain.handler.BatteryStatusChainHandler;
import io.mpos.accessories.miura.chain.handler.CardStatusChainHandler;
import io.mpos.accessories.miura.chain.handler.InteractionEventsChainHandler;
import io.mpos.accessories.miura.chain.handler.KeyPressedChainHandler;
import io.mpos.accessories.miura.chain.listener.MiuraBatteryStatusListener;
import io.mpos.accessories.miura.chain.listener.MiuraCardStatusListener;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.events.AccessoryInteractionUpdateEvent;
import io.mpos.shared.accessories.modules.AbstractStatusModule;
import io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryCardStatusUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryInteractionUpdateEventListener;
import io.mpos.shared.accessories.modules.listener.AccessoryKeyUpdateListener;
import io.mpos.shared.accessories.modules.listener.AccessoryStatusUpdateListener;
import io.mpos.shared.errors.DefaultMposError;

public class MiuraStatusModule extends AbstractStatusModule {

	/**
	 * Any PaymentAccessory is accepted here, but every attach method casts mAccessory to
	 * MiuraPaymentAccessory. Any other accessory type fails with a ClassCastException at the first
	 * attach call.
	 */
	public MiuraStatusModule(PaymentAccessory accessory){
		super(accessory);
	}

	/**
	 * Forwards an interaction update to the caller's listener with the module's accessory as the
	 * source. The chainHandler argument is not passed on, so listeners never see which handler
	 * fired. The two helpers below follow the same pattern.
	 */
	private void notifyInteractionUpdate(AccessoryInteractionUpdateEventListener listener, MiuraChainHandler chainHandler, AccessoryInteractionUpdateEvent event, int interactionState){
		if (listener != null) {
			listener.update(mAccessory, event, interactionState);
		}
	}
	private void notifyKeyUpdate(AccessoryKeyUpdateListener listener, MiuraChainHandler chainHandler, AccessoryKeyEvent event){
		if (listener != null) {
			listener.update(mAccessory, event);
		}
	}
	private void notifyStatusUpdate(AccessoryStatusUpdateListener listener, MiuraChainHandler chainHandler, AccessoryState state){
		if (listener != null) {
			listener.update(mAccessory, state);
		}
	}

	@Override
	public void attachToAccessoryStatusUpdates(AccessoryStatusUpdateListener listener) {
		// This handler takes two callbacks: a lifecycle listener for success and failure, and a
		// lambda for each status change. The lambda goes through notifyStatusUpdate, which
		// supplies the null check.
		AccessoryStatusChainHandler chainHandler = new AccessoryStatusChainHandler((MiuraPaymentAccessory) this.mAccessory, new MiuraChainListener() {
			@Override
			public void onSuccess(MiuraChainHandler chainHandler) {
				if (listener != null) {
					listener.success(mAccessory);
				}
			}
			// The handler is removed before the listener is told. This way a failed subscription
			// does not stay registered on the accessory, even if the listener throws or
			// re-attaches.
			@Override
			public void onFailure(MiuraChainHandler chainHandler, MposError error) {
				((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);

				if (listener != null) {
					listener.failure(mAccessory, error);
				}
			}
		}, (miuraChainHandler, state) -> notifyStatusUpdate(listener, miuraChainHandler, state));
		
		((MiuraPaymentAccessory) this.mAccessory).addAndSetupChainHandler(chainHandler);
	}

	@Override
	public void attachToBatteryStatusUpdates(AccessoryBatteryStatusUpdateListener listener) {
		// Battery callbacks carry a pollDelay with each state. The success and update paths pass
		// it unchanged as the listener's third argument, so the caller learns the polling interval
		// the handler reports.
		BatteryStatusChainHandler chainHandler = new BatteryStatusChainHandler((MiuraPaymentAccessory) this.mAccessory, new MiuraBatteryStatusListener() {
			@Override
			public void onSuccess(int pollDelay, AccessoryBatteryState state) {
				if (listener != null) {
					listener.success(mAccessory, state, pollDelay);
				}
			}
			// Unlike the other failure callbacks, this one receives a DefaultMposError. It is
			// still passed through to the same listener failure method.
			@Override
			public void onFailure(MiuraChainHandler chainHandler, DefaultMposError mposError) {
				((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);

				if (listener != null) {
					listener.failure(mAccessory, mposError);
				}
			}
			@Override
			public void onUpdate(int pollDelay, AccessoryBatteryState state) {
				if (listener != null) {
					listener.update(mAccessory, state, pollDelay);
				}
			}
		});

		((MiuraPaymentAccessory) this.mAccessory).addAndSetupChainHandler(chainHandler);
	}

	@Override
	public void attachToCardStatusUpdates(AccessoryCardStatusUpdateListener listener) {
		// The card listener covers success, failure and update in one anonymous object, so no
		// separate update lambda or notify helper is needed. Success delivers the first card
		// event, and update delivers each later one.
		CardStatusChainHandler chainHandler = new CardStatusChainHandler((MiuraPaymentAccessory) this.mAccessory,  new MiuraCardStatusListener() {
			@Override
			public void onSuccess(AccessoryCardEvent event) {
				if (listener != null) {
					listener.success(mAccessory, event);
				}
			}
			@Override
			public void onFailure(MiuraChainHandler chainHandler, MposError error) {
				((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);

				if (listener != null) {
					listener.failure(mAccessory, error);
				}
			}
			@Override
			public void onUpdate(AccessoryCardEvent event) {
				if (listener != null) {
					listener.update(mAccessory, event);
				}
			}
		});
		((MiuraPaymentAccessory) this.mAccessory).addAndSetupChainHandler(chainHandler);
	}

	@Override
	public void attachToInteractionEventsUpdates(AccessoryInteractionUpdateEventListener listener) {
		// The update lambda receives an interaction event plus an int interactionState. Both reach
		// the listener unchanged through notifyInteractionUpdate, so their meaning is defined by
		// the handler that produces them.
		InteractionEventsChainHandler chainHandler = new InteractionEventsChainHandler((MiuraPaymentAccessory) this.mAccessory, new MiuraChainListener() {
			@Override
			public void onSuccess(MiuraChainHandler chainHandler) {
				if (listener != null) {
					listener.success(mAccessory);
				}
			}
			@Override
			public void onFailure(MiuraChainHandler chainHandler, MposError error) {
				((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);

				if (listener != null) {
					listener.failure(mAccessory, error);
				}
			}
		}, (miuraChainHandler, event, interactionState) -> notifyInteractionUpdate(listener, miuraChainHandler, event, interactionState));
		((MiuraPaymentAccessory) this.mAccessory).addAndSetupChainHandler(chainHandler);
	}

	@Override
	public void attachToKeyPressedUpdates(AccessoryKeyUpdateListener listener) {
		// Key presses follow the same shape as status updates: a lifecycle listener plus a lambda
		// routed through notifyKeyUpdate. Each pressed key reaches the listener as an
		// AccessoryKeyEvent with the module's accessory as the source.
		KeyPressedChainHandler chainHandler = new KeyPressedChainHandler((MiuraPaymentAccessory) this.mAccessory, new MiuraChainListener() {
			@Override
			public void onSuccess(MiuraChainHandler chainHandler) {
				if (listener != null) {
					listener.success(mAccessory);
				}
			}
			@Override
			public void onFailure(MiuraChainHandler chainHandler, MposError error) {
				((MiuraPaymentAccessory) mAccessory).removeChainHandler(chainHandler);

				if (listener != null) {
					listener.failure(mAccessory, error);
				}
			}
		}, (miuraChainHandler, event) -> notifyKeyUpdate(listener, miuraChainHandler, event));
		((MiuraPaymentAccessory) this.mAccessory).addAndSetupChainHandler(chainHandler);
	}

}
