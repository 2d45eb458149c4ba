/*
 * Runs a provider-side configuration synchronization and reports its single outcome to a
 * SynchronizeConfigurationProcessListener. synchronize() starts a profiler measurement and asks
 * the DefaultProvider to synchronize. Either provider callback closes the measurement and hands
 * the result to the event dispatcher, which calls onCompleted with exactly one of details or error
 * set and the other null.
 */
package io.mpos.process;

import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.listener.SynchronizeConfigurationListener;
import io.mpos.transactionprovider.configuration.ConfigurationDetails;
import io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener;

public class ConfigurationSynchronizer {

    private final SynchronizeConfigurationProcessListener listener;
    private final Provider provider;
    private final Profiler profiler = Profiler.getInstance();
    private final EventDispatcher eventDispatcher;

    public ConfigurationSynchronizer(Provider provider, SynchronizeConfigurationProcessListener listener) {
        this.provider = provider;
        this.listener = listener;
        // The provider must be a DefaultProvider, or the cast throws ClassCastException; its
        // platform toolkit supplies the dispatcher used for every result.
        eventDispatcher = ((DefaultProvider) provider).getPlatformToolkit().getEventDispatcher();
    }

    private void notifyFailure(MposError error) {
        // Delivery goes through the dispatcher, so the listener is invoked from the event
        // dispatcher instead of from inside the provider's callback.
        eventDispatcher.fire(() -> completeWithError(error));
    }

    private void notifySuccess(ConfigurationDetails configurationDetails) {
        eventDispatcher.fire(() -> completeWithDetails(configurationDetails));
    }

    private void completeWithError(MposError error) {
        listener.onCompleted(null, error);
    }

    private void completeWithDetails(ConfigurationDetails details) {
        listener.onCompleted(details, null);
    }

    public void synchronize() {
        // Resetting the profiler for the transaction-provider trigger source before beginning
        // gives this synchronization a fresh measurement.
        profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROVIDER_SYNCHRONIZE_CONFIGURATION_PROCESS, "staring synchronizing configuration");
        ((DefaultProvider) provider).synchronizeConfiguration(new SynchronizeConfigurationListener() {

            @Override
            public void onSynchronizationConfigurationFailure(MposError error) {
                // The measurement is ended before the listener is notified, on both the failure
                // and the success path.
                profiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROVIDER_SYNCHRONIZE_CONFIGURATION_PROCESS, error.toString());
                notifyFailure(error);
            }

            @Override
            public void onSynchronizationConfigurationSuccess(ConfigurationDetails details) {
                profiler.endMeasurement(Profiler.Category.TRANSACTION_PROVIDER_SYNCHRONIZE_CONFIGURATION_PROCESS, "synchronizing configuration completed");
                notifySuccess(details);
            }
        });
    }

}
