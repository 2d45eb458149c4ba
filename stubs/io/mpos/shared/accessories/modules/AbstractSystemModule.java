// GENERATED-STANDIN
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
    public AbstractSystemModule(PaymentAccessory p0) {
    }
    protected AbstractSystemModule() {
    }
    public void getConfiguration(SystemGetConfigurationListener p0) {
    }
    public void getInformation(SystemGetInformationListener p0) {
    }
    public void initialize(SystemInitializeListener p0) {
    }
    public void restart(SystemRestartListener p0) {
    }
    public void setConfiguration(List<WhitelistAccessoryRequirement> p0, SystemSetConfigurationListener p1) {
    }
    public void setFirmware(List<WhitelistAccessoryRequirement> p0, SystemSetSoftwareListener p1) {
    }
    public void setSoftware(List<WhitelistAccessoryRequirement> p0, SystemSetSoftwareListener p1) {
    }
}
