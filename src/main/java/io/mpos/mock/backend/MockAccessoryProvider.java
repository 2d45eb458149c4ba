/*
 * Simulates the accessory backend without a server. Almost every operation reports success, often
 * after the short delay from the mock configuration; only whitelisting can fail, depending on the
 * gateway provisioning behavior. Whitelist options, provisioning and the whitelist fetch run
 * through Task.callInBackground. The list, key and requirement requests use Task.call, which in
 * bolts runs on the calling thread, so the caller blocks for the delay. Authentication, info
 * loading, verification and data reads call their listener directly. Successful provisioning adds
 * the accessory to the shared whitelist factory and stores a fresh processing options container in
 * the configuration; the whitelist fetch also stores one.
 */
package io.mpos.mock.backend;

import bolts.Task;

import io.mpos.accessory.update.AccessoryInfo;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.mock.generator.MockProcessingOptionsFactory;
import io.mpos.mock.generator.MockWhitelistFactory;
import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.mock.MockConfiguration;
import io.mpos.provider.Provider;
import io.mpos.provider.callbacks.AccessoryKeysListener;
import io.mpos.provider.callbacks.AccessoryListListener;
import io.mpos.provider.callbacks.AccessoryRequirementsListener;
import io.mpos.provider.callbacks.ConfigurationListener;
import io.mpos.provider.callbacks.WhitelistResultListener;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.AccessoryKeys;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.provider.configuration.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MockAccessoryProvider extends BaseAccessoryProvider {

    /**
     * Shared across calls: provisionGateway adds accessories here, and every whitelist set handed
     * to a listener is read from it.
     */
    private MockWhitelistFactory whitelist;
    private MockProcessingOptionsFactory optionsFactory;
    /**
     * Captured once at construction and used for most delays and option containers, whereas
     * provisionGateway and fetchWhitelist read some values from a fresh getConfiguration call.
     */
    private MockConfiguration mockConfiguration;
    private AbstractConfiguration configuration;

    public MockAccessoryProvider(Provider provider, Configuration configuration) {
        super(provider);
        this.whitelist = new MockWhitelistFactory(provider);
        this.optionsFactory = new MockProcessingOptionsFactory();
        this.mockConfiguration = MockConfigurationProvider.getConfiguration();
        // The cast makes the constructor throw ClassCastException unless the configuration is an
        // AbstractConfiguration, which is needed because later calls store processing options on
        // it.
        this.configuration = (AbstractConfiguration) configuration;
    }

    /**
     * Returns a null Void so the helper fits a bolts Callable; an InterruptedException from the
     * sleep ends up in the discarded Task and the listener is then never called.
     */
    private Void notifyAccessoryList(AccessoryListListener listener, PaymentAccessory accessory) throws Exception {
        Thread.sleep(mockConfiguration.getDelayShort());
        listener.success(accessory, new ArrayList<>());
        return null;
    }

    private Void notifyAccessoryKeys(AccessoryKeysListener keysListener, PaymentAccessory accessory) throws Exception {
        Thread.sleep(mockConfiguration.getDelayShort());
        keysListener.success(accessory, new AccessoryKeys());
        return null;
    }

    private Void notifyAccessoryRequirements(AccessoryRequirementsListener requirementsListener, PaymentAccessory accessory) throws Exception {
        Thread.sleep(mockConfiguration.getDelayShort());
        requirementsListener.success(accessory, new ArrayList<>());
        return null;
    }

    private Void notifyAccessoryListener(GenericOperationSuccessFailureListener listener, PaymentAccessory accessory) throws Exception {
        Thread.sleep(mockConfiguration.getDelayShort());
        listener.onOperationSuccess(accessory, new ArrayList<>());
        return null;
    }

    private Void sendAccessoryKeys(AccessoryKeysListener keysListener, PaymentAccessory accessory) throws Exception {
        Thread.sleep(mockConfiguration.getDelayShort());
        keysListener.success(accessory, new AccessoryKeys());
        return null;
    }

    /**
     * Unlike the other helpers this one has no delay and does not store the container; it only
     * hands the container and the whitelist to the listener.
     */
    private Void fetchWhitelistOptions(ConfigurationListener configListener) throws Exception {
        ProcessingOptionsContainer container = optionsFactory.createContainer(mockConfiguration);
        configListener.onConfigurationLoaded(whitelist.getWhitelistAccessories(mockConfiguration.getWhitelistBehavior()), container);
        return null;
    }

    private Void provisionGateway(PaymentAccessory accessory, WhitelistResultListener resultListener) throws Exception {
        // The cast assumes the global mock configuration is a MockConfigurationProvider; this
        // fresh instance supplies the delay and both behaviors, while the options container still
        // comes from the captured field.
        MockConfigurationProvider configuration = ((MockConfigurationProvider) MockConfigurationProvider.getConfiguration());
        Thread.sleep(configuration.getDelayShort());

        // Any behavior other than SUCCESS produces an ACCESSORY_NOT_WHITELISTED failure and leaves
        // both the whitelist and the stored options unchanged.
        if (configuration.getGatewayProvisioningBehavior() == MockConfiguration.GatewayProvisioningBehavior.SUCCESS) {
            // The accessory is added before the set is read, so the set passed to success already
            // contains it.
            whitelist.addAccessory(accessory);
            ProcessingOptionsContainer container = optionsFactory.createContainer(mockConfiguration);
            this.configuration.setProcessingOptionsContainer(container);
            resultListener.success(accessory, whitelist.getWhitelistAccessories(configuration.getWhitelistBehavior()));
        } else {
            resultListener.failure(accessory, new DefaultMposError(ErrorType.ACCESSORY_NOT_WHITELISTED));
        }
        return null;
    }

    private Void fetchWhitelist(GenericOperationSuccessFailureListener listener) throws Exception {
        Thread.sleep(mockConfiguration.getDelayShort());
        ProcessingOptionsContainer container = optionsFactory.createContainer(mockConfiguration);
        this.configuration.setProcessingOptionsContainer(container);
        // The provider itself is reported as the operation's source, matching the listener's
        // BaseAccessoryProvider type.
        listener.onOperationSuccess(this,
                whitelist.getWhitelistAccessories(MockConfigurationProvider.getConfiguration().getWhitelistBehavior()));
        return null;
    }

    @Override
    public void getWhitelistOptions(ConfigurationListener configListener) {
        Task.callInBackground(() -> fetchWhitelistOptions(configListener));
    }

    @Override
    public void whitelistAccessory(PaymentAccessory accessory, WhitelistResultListener resultListener) {
        Task.callInBackground(() -> provisionGateway(accessory, resultListener));
    }

    @Override
    public void getAccessoryList(PaymentAccessory accessory, AccessoryListListener listener) {
        // Because Task.call runs immediately on this thread, the listener has already fired when
        // this method returns, and the returned Task is dropped, so exceptions are not seen by the
        // caller.
        Task.call(() -> notifyAccessoryList(listener, accessory));
    }

    @Override
    public void getAccessoryKeys(PaymentAccessory accessory, AccessoryKeysListener keysListener) {
        Task.call(() -> notifyAccessoryKeys(keysListener, accessory));
    }

    @Override
    public void getAccessoryRequirements(PaymentAccessory accessory, AccessoryRequirementsListener requirementsListener) {
        Task.call(() -> notifyAccessoryRequirements(requirementsListener, accessory));
    }

    @Override
    public void authenticateAccessory(PaymentAccessory accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener) {
        // Succeeds synchronously with a fixed byte response, whatever the challenge, and without a
        // delay.
        listener.onOperationSuccess(accessory, "foo".getBytes());
    }

    @Override
    public void fetchAccessoryRequirements(PaymentAccessory accessoryParameter, GenericOperationSuccessFailureListener<PaymentAccessory, List<WhitelistAccessoryRequirement>> successFailureListener) {
        Task.call(() -> notifyAccessoryListener(successFailureListener, accessoryParameter));
    }

    @Override
    public void getWhitelist(GenericOperationSuccessFailureListener<BaseAccessoryProvider, Set<WhitelistAccessory>> successFailureListener) {
        Task.callInBackground(() -> fetchWhitelist(successFailureListener));
    }

    @Override
    public void loadAccessoryInfo(AbstractPaymentAccessory paymentAccessoryParameter,
                                  AccessoryInfo accessoryInfoParameter,
                                  GenericOperationSuccessFailureListener<Void, Void> successFailureListener) {
        // Completes at once with null results, so no accessory info is actually loaded.
        successFailureListener.onOperationSuccess(null, null);
    }

    @Override
    public void sendKeys(Map<String, Object> accessoryKeyParameters, PaymentAccessory accessoryParameter, AccessoryKeysListener accessoryKeysListener) {
        // The key parameters are ignored; the listener always receives an empty AccessoryKeys
        // after the short delay.
        Task.call(() -> sendAccessoryKeys(accessoryKeysListener, accessoryParameter));
    }

    @Override
    public void verifyAccessory(PaymentAccessory accessory, AuthenticationChallenge challengeParameter, GenericOperationSuccessFailureListener<Accessory, Void> successFailureListener) {
        successFailureListener.onOperationSuccess(accessory, null);
    }

    @Override
    public void getAccessoryData(PaymentAccessory accessoryParameter, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> successFailureListener) {
        // Every call decodes the same fixed Base64 literal, so the accessory data never depends on
        // the accessory.
        successFailureListener.onOperationSuccess(accessoryParameter, Helper.decodeBase64AsBytes("YW55IGNhcm5hbCBwbGVhc3=="));
    }

}
