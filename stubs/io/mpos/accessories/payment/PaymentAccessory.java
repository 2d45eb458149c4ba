// Stand-in for io.mpos.accessories.payment.PaymentAccessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.payment;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.listener.PaymentAccessoryDisplayActionListener;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.AbstractDisplayModule;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.AbstractLogModule;
import io.mpos.shared.accessories.modules.AbstractSecurityModule;
import io.mpos.shared.accessories.modules.AbstractStatusModule;
import io.mpos.shared.accessories.modules.AbstractSystemModule;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.workflows.WorkflowInteraction;
import java.util.EnumSet;
import java.util.Locale;

public interface PaymentAccessory extends Accessory {
    void displayText(DisplayHtmlData htmlData, GenericOperationSuccessFailureListener<Accessory,String[]> listener);
    void displayText(String[] lines, GenericOperationSuccessFailureListener<Accessory,String[]> listener);
    AccessoryConnectionState getConnectionState();
    Locale getLocale();
    io.mpos.shared.accessories.modules.AbstractSystemModule getSystemModule();
    WhitelistAccessory getWhitelistAccessory();
}
