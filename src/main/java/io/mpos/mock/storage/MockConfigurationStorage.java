/*
 * Mock ConfigurationStorage that builds its configuration from a fixed MockConfiguration preset
 * instead of reading stored data. getConfiguration checks the preset's offline-configuration
 * behaviour: when it is PRESENT, it assembles a new OfflineConfiguration from the whitelist,
 * processing-options and merchant-details factories; otherwise it fails with
 * SDK_CONFIGURATION_MISSING. setConfiguration and deleteConfiguration keep nothing and only report
 * success, so what was set has no effect on a later getConfiguration.
 */
package io.mpos.mock.storage;

import io.mpos.localization.ResultCallback;
import io.mpos.errors.ErrorType;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.mock.generator.MerchantDetailsFactory;
import io.mpos.mock.generator.MockProcessingOptionsFactory;
import io.mpos.mock.generator.MockWhitelistFactory;
import io.mpos.provider.Provider;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.ConfigurationToken;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.storage.ConfigurationStorage;

import java.util.ArrayList;

public class MockConfigurationStorage implements ConfigurationStorage {

    /**
     * This preset drives both the whitelist behaviour and the processing options. Nothing in this
     * class reassigns it, so every call sees the same preset.
     */
    private MockConfiguration mockConfiguration = MockConfigurationProvider.TRIGGER_AMOUNT_12_34();
    private MockWhitelistFactory whitelistFactory;
    private MockProcessingOptionsFactory processingOptionsFactory;

    public MockConfigurationStorage(Provider provider) {
        whitelistFactory = new MockWhitelistFactory(provider);
        processingOptionsFactory = new MockProcessingOptionsFactory();
    }

    /**
     * A new configuration object is built on each call, so separate callers never share one
     * instance. It always has an empty deprecated-token list and the same fixed active token.
     */
    private Configuration buildConfiguration() {
        MerchantDetailsFactory merchantDetailsFactory = new MerchantDetailsFactory();

        OfflineConfiguration configuration = new OfflineConfiguration();
        configuration.setWhitelistAccessories(whitelistFactory.getWhitelistAccessories(mockConfiguration.getWhitelistBehavior()));
        configuration.setProcessingOptionsContainer(processingOptionsFactory.createContainer(mockConfiguration));
        configuration.setActiveToken(new ConfigurationToken("834ec9da-f258-45aa-a7e6-4ec7cb80b8da"));
        configuration.setDeprecatedTokens(new ArrayList<ConfigurationToken>());
        configuration.setMerchantDetails(merchantDetailsFactory.createMerchantDetails());

        return configuration;
    }

    @Override
    public void getConfiguration(ResultCallback<Configuration> callback) {
        Log.i("MockTxStorage", "getConfiguration");
        // Any behaviour other than PRESENT takes the failure path, so the callback gets exactly
        // one of success or failure.
        if (mockConfiguration.getOfflineConfigurationBehavior() == MockConfiguration.OfflineConfigurationBehavior.PRESENT) {
            callback.onSuccess(buildConfiguration());
        } else {
            callback.onFailure(new DefaultMposError(ErrorType.SDK_CONFIGURATION_MISSING, "Mocked OfflineConfigurationBehavior.NOT_PRESENT"));
        }
    }

    @Override
    public void setConfiguration(Configuration configuration, ResultCallback<Void> callback) {
        Log.i("MockTxStorage", "setConfiguration");
        // Success carries null because the result type is Void; the passed configuration is not
        // kept.
        callback.onSuccess(null);
    }

    @Override
    public void deleteConfiguration(ResultCallback<Void> callback) {
        Log.i("MockTxStorage", "deleteConfiguration");
        callback.onSuccess(null);
    }
}
