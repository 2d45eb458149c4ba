// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.AbstractAccessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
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
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.shared.events.providercomponent.AccessoryStateChangedBusEvent;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

public class AbstractAccessory implements Accessory {
    public CommunicationModule mCommunicationModule;
    public AbstractAccessory(CommunicationModule p0) {
    }
    public AbstractAccessory(CommunicationModule p0, Locale p1) {
    }
    protected AbstractAccessory() {
    }
    public boolean amountConfirmationRequired() {
        return false;
    }
    public Object connect(SuccessFailureListener p0) {
        return null;
    }
    public Object disconnect(SuccessFailureListener p0) {
        return null;
    }
    public void displayIdleScreen(PaymentAccessoryDisplayActionListener p0) {
    }
    public void displayText(DisplayHtmlData p0, GenericOperationSuccessFailureListener<Accessory, String[]> p1) {
    }
    public AccessoryComponent getAccessoryComponent(AccessoryComponentType p0) {
        return null;
    }
    public boolean getAccessoryDetails() {
        return false;
    }
    public AccessoryParameters getAccessoryParameters() {
        return null;
    }
    public Object getBatteryLevel() {
        return null;
    }
    public Object getBatteryState() {
        return null;
    }
    public Object getCardProcessingModule() {
        return null;
    }
    public Object getCenteredLocalizationArray(LocalizationPromptParameters p0) {
        return null;
    }
    public Object getConnectionState() {
        return null;
    }
    public Object getDisplayModule() {
        return null;
    }
    public String[] getIdleScreenText() {
        return null;
    }
    public AbstractInteractionModule getInteractionModule() {
        return null;
    }
    public Locale getLocale() {
        return null;
    }
    public AbstractLogModule getLogModule() {
        return null;
    }
    public PaymentAccessoryFeatures getPaymentAccessoryFeatures() {
        return null;
    }
    public List<PaymentAccessoryRequirement> getPaymentAccessoryRequirements() {
        return null;
    }
    public AbstractSecurityModule getSecurityModule() {
        return null;
    }
    public AccessoryState getState() {
        return null;
    }
    public AbstractStatusModule getStatusModule() {
        return null;
    }
    public AbstractSystemModule getSystemModule() {
        return null;
    }
    public TransactionType getType() {
        return null;
    }
    public WhitelistAccessory getWhitelistAccessory() {
        return null;
    }
    public WorkflowInteraction getWorkflowInteraction() {
        return null;
    }
    public boolean isCardPresent() {
        return false;
    }
    public boolean isLanguageSwitchSupported(Locale p0) {
        return false;
    }
    public boolean isTypeProvidedByAccessory() {
        return false;
    }
    public void post(AccessoryStateChangedBusEvent p0) {
    }
    public void resetGlobalStateBeforeTransaction() {
    }
    public void resetModules() {
    }
    public void setIdleScreenText(String[] p0) {
    }
    public void setLocale(Locale p0) {
    }
    public void setProvider(Object p0) {
    }
    public void setType(AccessoryType p0) {
    }
    public void setWhitelistAccessory(WhitelistAccessory p0) {
    }
    public void setWorkflowInteraction(WorkflowInteraction p0) {
    }
    public void showIdleScreenTimerAfterCardRemoval(boolean p0) {
    }
}
