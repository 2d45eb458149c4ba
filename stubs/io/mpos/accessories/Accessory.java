// Stand-in for io.mpos.accessories.Accessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories;

import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.AbstractDisplayModule;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public interface Accessory {
    boolean amountConfirmationRequired();
    AccessoryComponent getAccessoryComponent(AccessoryComponentType componentType);
    AccessoryDetails getAccessoryDetails();
    AccessoryParameters getAccessoryParameters();
    Object getBatteryLevel();
    Object getBatteryState();
    AbstractCardProcessingModule getCardProcessingModule();
    AccessoryConnectionState getConnectionState();
    AbstractDisplayModule getDisplayModule();
    AbstractInteractionModule getInteractionModule();
    Locale getLocale();
    default EnumSet<PaymentAccessoryFeatures> getPaymentAccessoryFeatures() {
        return null;
    }
    EnumSet<PaymentAccessoryRequirement> getPaymentAccessoryRequirements();
    AccessoryType getType();
    boolean isCardPresent();
    void resetGlobalStateBeforeTransaction();
    void resetModules();
    void sendData(byte[] data);
    void setLocale(Locale locale);
    void setWorkflowInteraction(WorkflowInteraction workflowInteraction);
    void showIdleScreenTimerAfterCardRemoval(boolean enabled);
}
