// Stand-in for io.mpos.process.AccessoryConnectProcess of the card-payment SDK core (not in the sources): asks the provider to
// connect the accessory the parameters name and reports the connect's status and end (with the accessory) to its listener
// through the event dispatcher, the way the bundled DisconnectAccessoryProcess reports a disconnect.
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.MposError;
import io.mpos.localization.TextUtils2;
import io.mpos.platform.EventDispatcher;
import io.mpos.process.details.ProcessDetailsMapper;
import io.mpos.provider.Provider;
import io.mpos.shared.provider.AbstractProvider;
import io.mpos.provider.listener.AccessoryConnectionStateListener;
import io.mpos.shared.transactionprovider.StartableAccessoryProcess;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;

public class AccessoryConnectProcess implements StartableAccessoryProcess {
    private Provider provider;
    private EventDispatcher eventDispatcher;
    private AccessoryParameters accessoryParameters;
    private AccessoryConnectListener listener;
    private AccessoryProcessDetails details;
    private Accessory accessory;
    private boolean finished;

    private final AccessoryConnectionStateListener connectionStateListener = new AccessoryConnectionStateListener() {
        @Override
        public void onAccessoryConnectSuccess(Accessory connected) {
            if (connected == accessory) {
                finish(AccessoryProcessDetailsStateDetails.COMPLETED, null);
            }
        }

        @Override
        public void onAccessoryConnectFailure(MposError error) {
            finish(AccessoryProcessDetailsStateDetails.FAILED, error);
        }
    };

    public AccessoryConnectProcess(Provider provider, EventDispatcher eventDispatcher, Object accessoryModule,
                                   AccessoryParameters accessoryParameters, Object listener) {
        if (provider == null) {
            throw new IllegalStateException("no provider to work with. You have to create a TransactionProvider first.");
        }
        this.provider = provider;
        this.eventDispatcher = eventDispatcher;
        this.accessoryParameters = accessoryParameters;
        this.listener = (AccessoryConnectListener) listener;
    }
    protected AccessoryConnectProcess() {
    }

    private AccessoryProcessDetails createDetails(AccessoryProcessDetailsStateDetails detailsState, MposError error) {
        String[] prompt = TextUtils2.trimAll(TextUtils2.getLocalizationArray(ProcessDetailsMapper.toLocalizationPrompt(detailsState)));
        return new AccessoryProcessDetailsImpl(ProcessDetailsMapper.toAccessoryState(detailsState), detailsState, prompt, error);
    }

    private synchronized void finish(AccessoryProcessDetailsStateDetails detailsState, MposError error) {
        if (finished) {
            return;
        }
        finished = true;
        provider.removeAccessoryConnectionStateListener(connectionStateListener);
        final AccessoryProcessDetails finalDetails = createDetails(detailsState, error);
        details = finalDetails;
        final Accessory connected = error == null ? accessory : null;
        eventDispatcher.fire(() -> {
            listener.onStatusChanged(this, connected, finalDetails);
            listener.onCompleted(this, connected, finalDetails);
        });
    }

    public boolean canBeAborted() {
        return !finished;
    }
    public void cancel() {
        if (!finished && accessory != null) {
            ((AbstractProvider) provider).cancelConnectToAccessory(accessory);
        }
        finish(AccessoryProcessDetailsStateDetails.ABORTED, null);
    }
    public AccessoryProcessDetails getDetails() {
        return details;
    }
    public boolean requestAbort() {
        if (finished) {
            return false;
        }
        cancel();
        return true;
    }
    public void start() {
        details = createDetails(AccessoryProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, null);
        final AccessoryProcessDetails status = details;
        eventDispatcher.fire(() -> listener.onStatusChanged(this, null, status));
        provider.addAccessoryConnectionStateListener(connectionStateListener);
        synchronized (this) {
            accessory = ((AbstractProvider) provider).connectToAccessory(accessoryParameters);
        }
    }
}
