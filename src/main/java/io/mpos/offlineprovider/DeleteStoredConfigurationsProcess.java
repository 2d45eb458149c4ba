/*
 * Deletes the stored configurations through the provider and reports completion to one listener.
 * start passes an anonymous callback to the provider, and both of its outcomes go through
 * fireCompleted. fireCompleted hands the listener call to the platform event dispatcher instead of
 * making it on the provider's callback.
 */
package io.mpos.offlineprovider;

import io.mpos.errors.MposError;
import io.mpos.localization.ResultCallback;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.transactionprovider.DeleteStoredConfigurationsListener;

public class DeleteStoredConfigurationsProcess {
    
    private final DefaultProvider defaultProvider;
    private final DeleteStoredConfigurationsListener listener;
    private final EventDispatcher eventDispatcher;
    
    public DeleteStoredConfigurationsProcess(Provider provider, DeleteStoredConfigurationsListener listener) {
        this.defaultProvider = (DefaultProvider) provider;
        this.listener = listener;
        
        eventDispatcher = defaultProvider.getPlatformToolkit().getEventDispatcher();
    }

    private void fireCompleted(final MposError error) {
        eventDispatcher.fire(() -> notifyCompleted(error));
    }
    
    private void notifyCompleted(final MposError error) {
        listener.onCompleted(error);
    }

    public void start() {
        defaultProvider.deleteStoredConfigurations(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Success reaches the listener as a null error, since the Void result carries
                // nothing to pass on.
                fireCompleted(null);
            }

            @Override
            public void onFailure(MposError error) {
                fireCompleted(error);
            }
        });
    }
}
