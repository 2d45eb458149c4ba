/*
 * Mock system module that answers accessory setup calls with success. getConfiguration,
 * getInformation and initialize call their listener synchronously. restart and the three update
 * calls run on a background task that first sleeps the configured short delay. Each update call
 * first removes its component (configuration, firmware or software) from the shared
 * configuration's pending update requirements, so later checks of that collection no longer ask
 * for it. It then hands the same requirement list back to the listener.
 */
package io.mpos.mockpayment.accessory;

import bolts.Task;

import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.mock.defaults.MockConfigurationProvider;
import io.mpos.mock.MockConfiguration;
import io.mpos.shared.accessories.modules.AbstractSystemModule;
import io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemGetInformationListener;
import io.mpos.shared.accessories.modules.listener.SystemInitializeListener;
import io.mpos.shared.accessories.modules.listener.SystemRestartListener;
import io.mpos.shared.accessories.modules.listener.SystemSetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemSetSoftwareListener;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import io.mpos.shared.workflows.accessory.ConfigurationItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MockSystemModule extends AbstractSystemModule {

    public MockSystemModule(PaymentAccessory accessory) {
        super(accessory);
    }

    @Override
    public void getConfiguration(SystemGetConfigurationListener listener) {
        // A new set holding one fixed item is built on every call, so callers may change it
        // without affecting later calls.
        Set<ConfigurationItem> configurationItems = new HashSet<>();
        configurationItems.add(new ConfigurationItem("mock", "v1.mock", "#mock", ""));
        listener.success(mAccessory, configurationItems);
    }

    @Override
    public void getInformation(SystemGetInformationListener listener) {
        // The details come from the accessory itself, but the type is always reported as MOCK.
        listener.success(mAccessory, mAccessory.getAccessoryDetails(), AccessoryType.MOCK);
    }

    @Override
    public void initialize(SystemInitializeListener listener) {
        listener.success(mAccessory);
    }

    @Override
    public void restart(SystemRestartListener listener) {
        Task.callInBackground(() -> restartAfterDelay(listener));
    }

    @Override
    public void setConfiguration(List<WhitelistAccessoryRequirement> requirements, SystemSetConfigurationListener listener) {
        MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        // update status
        configuration.getUpdateRequirementComponents().remove(AccessoryUpdateRequirementComponent.CONFIGURATION);
        // The configuration fetched here is passed into the task, so the delay is read from this
        // same object.
        Task.callInBackground(() -> applyConfiguration(configuration, listener, requirements));
    }

    @Override
    public void setFirmware(List<WhitelistAccessoryRequirement> requirements, SystemSetSoftwareListener listener) {
        MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        // update status
        configuration.getUpdateRequirementComponents().remove(AccessoryUpdateRequirementComponent.FIRMWARE);
        Task.callInBackground(() -> applyFirmware(configuration, listener, requirements));
    }

    @Override
    public void setSoftware(List<WhitelistAccessoryRequirement> requirements, SystemSetSoftwareListener listener) {
        MockConfiguration configuration = MockConfigurationProvider.getConfiguration();
        // update status
        configuration.getUpdateRequirementComponents().remove(AccessoryUpdateRequirementComponent.SOFTWARE);
        Task.callInBackground(() -> applySoftware(configuration, listener, requirements));
    }

    /**
     * An interrupt only prints the stack trace and cuts the wait short; success is still reported.
     * The apply helpers handle interrupts the same way.
     */
    private Object restartAfterDelay(SystemRestartListener listener) throws Exception {
        try {
            Thread.sleep(MockConfigurationProvider.getConfiguration().getDelayShort());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.success(mAccessory);
        return null;
    }

    /**
     * Reports the requirements exactly as received, with false as the third argument;
     * applyConfiguration and applyFirmware do the same.
     */
    private Object applySoftware(MockConfiguration configuration, SystemSetSoftwareListener listener, List<WhitelistAccessoryRequirement> requirements) throws Exception {
        try {
            Thread.sleep(configuration.getDelayShort());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.success(mAccessory, requirements, false);
        return null;
    }

    private Object applyConfiguration(MockConfiguration configuration, SystemSetConfigurationListener listener, List<WhitelistAccessoryRequirement> requirements) throws Exception {
        try {
            Thread.sleep(configuration.getDelayShort());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.success(mAccessory, requirements, false);
        return null;
    }

    /**
     * Same steps as applySoftware; firmware and software updates differ only in which component
     * setFirmware or setSoftware removed before scheduling.
     */
    private Object applyFirmware(MockConfiguration configuration, SystemSetSoftwareListener listener, List<WhitelistAccessoryRequirement> requirements) throws Exception {
        try {
            Thread.sleep(configuration.getDelayShort());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        listener.success(mAccessory, requirements, false);
        return null;
    }
}
