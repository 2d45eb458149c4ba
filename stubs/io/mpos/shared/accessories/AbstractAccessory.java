// Stand-in for io.mpos.shared.accessories.AbstractAccessory of the card-payment SDK core (not in the sources): the members its callers use; it connects and
// disconnects through its communication module.
package io.mpos.shared.accessories;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryDetails;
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
import io.mpos.errors.MposError;
import io.mpos.shared.communicationmodules.CommunicationDelegate;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * Accessory whose connection goes through its communication module. It starts DISCONNECTED. On
 * success, connect adopts the module's connection state; on failure, it resets to DISCONNECTED
 * before calling the listener. Disconnect sets DISCONNECTED only on success, and both return null.
 * Accessory parameters are copied from the module at construction. The module getters, battery
 * values and card presence have no setter here and stay at their defaults, and the display, reset
 * and send methods do nothing.
 */
public class AbstractAccessory implements Accessory {
    public CommunicationModule mCommunicationModule;
    private AccessoryDetails accessoryDetails;
    private AccessoryParameters accessoryParameters;
    private Object batteryLevel;
    private Object batteryState;
    private boolean cardPresent;
    private AbstractCardProcessingModule cardProcessingModule;
    private AccessoryConnectionState connectionState;
    private AbstractDisplayModule displayModule;
    private String[] idleScreenText;
    private AbstractInteractionModule interactionModule;
    private Locale locale;
    private AbstractLogModule logModule;
    private EnumSet<PaymentAccessoryFeatures> paymentAccessoryFeatures;
    private EnumSet<PaymentAccessoryRequirement> paymentAccessoryRequirements;
    private Object provider;
    private AbstractSecurityModule securityModule;
    private AccessoryState state;
    private AbstractStatusModule statusModule;
    private AbstractSystemModule systemModule;
    protected AccessoryType mAccessoryType;
    private boolean typeProvidedByAccessory;
    private WhitelistAccessory whitelistAccessory;
    private WorkflowInteraction workflowInteraction;
    public AbstractAccessory(CommunicationModule communicationModule) {
        this(communicationModule, null);
    }
    public AbstractAccessory(CommunicationModule communicationModule, Locale locale) {
        this.locale = locale;
        this.mCommunicationModule = communicationModule;
        this.accessoryParameters = communicationModule != null ? communicationModule.getAccessoryParameters() : null;
        this.connectionState = AccessoryConnectionState.DISCONNECTED;
    }
    protected AbstractAccessory() {
    }
    public boolean amountConfirmationRequired() {
        return false;
    }
    /** Opens the link through the communication module; the accessory counts as connected once the module reports it. */
    public Object connect(final SuccessFailureListener listener) {
        mCommunicationModule.connect(new CommunicationDelegate(), new SuccessFailureListener() {
            @Override
            public void onSuccess(Object bundle) {
                connectionState = mCommunicationModule.getConnectionState();
                listener.onSuccess(bundle);
            }
            @Override
            public void onFailure(MposError error) {
                connectionState = AccessoryConnectionState.DISCONNECTED;
                listener.onFailure(error);
            }
        });
        return null;
    }
    public Object disconnect(final SuccessFailureListener listener) {
        mCommunicationModule.disconnect(new SuccessFailureListener() {
            @Override
            public void onSuccess(Object bundle) {
                connectionState = AccessoryConnectionState.DISCONNECTED;
                listener.onSuccess(bundle);
            }
            @Override
            public void onFailure(MposError error) {
                listener.onFailure(error);
            }
        });
        return null;
    }
    public void displayIdleScreen(PaymentAccessoryDisplayActionListener listener) {
    }
    public void displayText(DisplayHtmlData displayHtmlData, GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
    }
    public void displayText(String[] text, GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
    }
    public AccessoryComponent getAccessoryComponent(AccessoryComponentType type) {
        return null;
    }
    public AccessoryDetails getAccessoryDetails() {
        return accessoryDetails;
    }
    protected void setAccessoryDetails(AccessoryDetails accessoryDetails) {
        this.accessoryDetails = accessoryDetails;
    }
    public AccessoryParameters getAccessoryParameters() {
        return accessoryParameters;
    }
    public Object getBatteryLevel() {
        return batteryLevel;
    }
    public Object getBatteryState() {
        return batteryState;
    }
    public AbstractCardProcessingModule getCardProcessingModule() {
        return cardProcessingModule;
    }
    public Object getCenteredLocalizationArray(LocalizationPromptParameters parameters) {
        return null;
    }
    public AccessoryConnectionState getConnectionState() {
        return connectionState;
    }
    public AbstractDisplayModule getDisplayModule() {
        return displayModule;
    }
    public String[] getIdleScreenText() {
        return idleScreenText;
    }
    public AbstractInteractionModule getInteractionModule() {
        return interactionModule;
    }
    public Locale getLocale() {
        return locale;
    }
    public AbstractLogModule getLogModule() {
        return logModule;
    }
    public EnumSet<PaymentAccessoryFeatures> getPaymentAccessoryFeatures() {
        return paymentAccessoryFeatures;
    }
    public EnumSet<PaymentAccessoryRequirement> getPaymentAccessoryRequirements() {
        return paymentAccessoryRequirements;
    }
    public AbstractSecurityModule getSecurityModule() {
        return securityModule;
    }
    public AccessoryState getState() {
        return state;
    }
    public AbstractStatusModule getStatusModule() {
        return statusModule;
    }
    public AbstractSystemModule getSystemModule() {
        return systemModule;
    }
    public AccessoryType getType() {
        return mAccessoryType;
    }
    public WhitelistAccessory getWhitelistAccessory() {
        return whitelistAccessory;
    }
    public WorkflowInteraction getWorkflowInteraction() {
        return workflowInteraction;
    }
    public boolean isCardPresent() {
        return cardPresent;
    }
    public boolean isLanguageSwitchSupported(Locale locale) {
        return false;
    }
    public boolean isTypeProvidedByAccessory() {
        return typeProvidedByAccessory;
    }
    public void post(AccessoryStateChangedBusEvent event) {
    }
    public void resetGlobalStateBeforeTransaction() {
    }
    public void resetModules() {
    }
    public void sendData(byte[] data) {
    }
    public void setIdleScreenText(String[] idleScreenText) {
        this.idleScreenText = idleScreenText;
    }
    public void setLocale(Locale locale) {
        this.locale = locale;
    }
    public void setProvider(Object provider) {
        this.provider = provider;
    }
    public void setType(AccessoryType accessoryType) {
        this.mAccessoryType = accessoryType;
    }
    public void setWhitelistAccessory(WhitelistAccessory whitelistAccessory) {
        this.whitelistAccessory = whitelistAccessory;
    }
    public void setWorkflowInteraction(WorkflowInteraction workflowInteraction) {
        this.workflowInteraction = workflowInteraction;
    }
    public void showIdleScreenTimerAfterCardRemoval(boolean yes) {
    }
}
