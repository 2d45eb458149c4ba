// Stand-in for io.mpos.shared.accessories.modules.AbstractSystemModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemGetInformationListener;
import io.mpos.shared.accessories.modules.listener.SystemInitializeListener;
import io.mpos.shared.accessories.modules.listener.SystemRestartListener;
import io.mpos.shared.accessories.modules.listener.SystemSetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemSetSoftwareListener;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import java.util.List;

public class AbstractSystemModule {
    public Accessory mAccessory;
    public AbstractSystemModule(PaymentAccessory accessory) {
    }
    protected AbstractSystemModule() {
    }
    public void getConfiguration(SystemGetConfigurationListener listener) {
    }
    public void getInformation(SystemGetInformationListener listener) {
    }
    public void initialize(SystemInitializeListener listener) {
    }
    public void restart(SystemRestartListener listener) {
    }
    public void setConfiguration(List<WhitelistAccessoryRequirement> requirements, SystemSetConfigurationListener listener) {
    }
    public void setFirmware(List<WhitelistAccessoryRequirement> requirements, SystemSetSoftwareListener listener) {
    }
    public void setSoftware(List<WhitelistAccessoryRequirement> requirements, SystemSetSoftwareListener listener) {
    }
}
