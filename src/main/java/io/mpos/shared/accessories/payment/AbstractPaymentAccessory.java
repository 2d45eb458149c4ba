/*
 * Base class for payment accessories. It holds the functional modules that subclasses assign
 * (display, security, status, system, card processing, interaction and log) and forwards display
 * requests to the display module. It also keeps the accessory state, the feature and requirement
 * sets, encryption details, whitelist entry, update requirement, configuration and idle-screen
 * text. propagateAccessoryState stores a new state and then announces it on the shared event bus.
 * Subclasses supply the three update checks and must fill in displayModule before the display and
 * idle-text methods run, since those use it without a null check.
 */
package io.mpos.shared.accessories.payment;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.accessories.payment.listener.PaymentAccessoryDisplayActionListener;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.accessories.DefaultAccessoryUpdateRequirement;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.EncryptionKeyInjectionStrategy;
import io.mpos.shared.accessories.PaymentAccessoryRequirement;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.AbstractDisplayModule;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.AbstractLogModule;
import io.mpos.shared.accessories.modules.AbstractSecurityModule;
import io.mpos.shared.accessories.modules.AbstractStatusModule;
import io.mpos.shared.accessories.modules.AbstractSystemModule;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.AccessoryStateChangedBusEvent;
import io.mpos.shared.helper.Log;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.shared.workflows.accessory.ConfigurationItem;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public abstract class AbstractPaymentAccessory extends AbstractAccessory implements PaymentAccessory {

    /**
     * The constructors here set none of the modules. displayIdleScreen, both displayText methods
     * and the null-text path of setIdleScreenText dereference displayModule.
     */
    public AbstractDisplayModule displayModule;
    public AbstractSecurityModule securityModule;
    public AbstractStatusModule statusModule;
    public AbstractSystemModule systemModule;
    protected AbstractCardProcessingModule cardProcessingModule;
    protected AbstractInteractionModule interactionModule;
    protected AbstractLogModule logModule;

    /**
     * Starts as UNKNOWN. setAccessoryState changes it without notice, while
     * propagateAccessoryState also posts a bus event.
     */
    protected AccessoryState mState;

    protected DefaultAccessoryUpdateRequirement mUpdateRequirement;


    protected WhitelistAccessory mWhitelistAccessory;
    private WorkflowInteraction mWorkflowInteraction;


    /**
     * Stores the given set by reference, so later changes the caller makes to it show through
     * here.
     */
    public void setCurrentConfiguration(Set<ConfigurationItem> mCurrentConfiguration) {
        this.mCurrentConfiguration = mCurrentConfiguration;
    }

    protected Set<ConfigurationItem> mCurrentConfiguration;

    /**
     * Both sets start out holding only the NONE marker, not empty. They are public and the getters
     * return the same instances, so a change made through any holder is seen by every reader,
     * including the display-update support.
     */
    public EnumSet<PaymentAccessoryFeatures> mPaymentAccessoryFeatures = EnumSet.of(PaymentAccessoryFeatures.NONE);
    public EnumSet<PaymentAccessoryRequirement> mPaymentAccessoryRequirements = EnumSet.of(PaymentAccessoryRequirement.NONE);

    public EncryptionKeyInjectionStrategy getEncryptionKeyInjectionStrategy() {
        return mEncryptionKeyInjectionStrategy;
    }

    /**
     * Set to NOT_SUPPORTED by both constructors.
     */
    protected EncryptionKeyInjectionStrategy mEncryptionKeyInjectionStrategy;
    public EncryptionDetails mEncryptionDetails;
    protected String[] mIdleScreenText;

    /**
     * Both constructors set the same three defaults; any new default has to go into both, or
     * accessories built with a locale will start out differently.
     */
    protected AbstractPaymentAccessory(CommunicationModule accessoryCommunicationModule) {
        super(accessoryCommunicationModule);

        mEncryptionKeyInjectionStrategy = EncryptionKeyInjectionStrategy.NOT_SUPPORTED;
        mState = AccessoryState.UNKNOWN;
        mEncryptionDetails = new EncryptionDetails();
    }

    /**
     * The locale goes to the superclass; getLocale later supplies it when localized idle text is
     * built.
     */
    protected AbstractPaymentAccessory(CommunicationModule accessoryCommunicationModule, Locale locale) {
        super(accessoryCommunicationModule, locale);

        mEncryptionKeyInjectionStrategy = EncryptionKeyInjectionStrategy.NOT_SUPPORTED;
        mState = AccessoryState.UNKNOWN;
        mEncryptionDetails = new EncryptionDetails();
    }

    /**
     * Public flag that isCardPresent returns; it is false until other code sets it.
     */
    public boolean mCardPresent = false;
    protected boolean mShowIdleScreenTimerAfterCardRemoval;
    protected boolean mTypeProvidedByAccessory = false;

    /**
     * Factory that creates an accessory around a given communication module.
     */
    public interface Builder {
        AbstractPaymentAccessory build(CommunicationModule accessoryCommunicationModule);
    }

    @Override
    public boolean isLanguageSwitchSupported(Locale locale) { return false; }

    public void setEncryptionDetails(EncryptionDetails encryptionDetails) {
        this.mEncryptionDetails = encryptionDetails;
    }

    public EncryptionDetails getEncryptionDetails() {
        return mEncryptionDetails;
    }

    public void setUpdateRequirement(DefaultAccessoryUpdateRequirement updateRequirement) {
        this.mUpdateRequirement = updateRequirement;
    }

    @Override
    public void setWhitelistAccessory(WhitelistAccessory whitelistAccessory) {
        this.mWhitelistAccessory = whitelistAccessory;
    }

    @Override
    public WhitelistAccessory getWhitelistAccessory() {
        return mWhitelistAccessory;
    }

    public DefaultAccessoryUpdateRequirement getUpdateRequirement() {
        return mUpdateRequirement;
    }

    public boolean amountConfirmationRequired() {
        // True only when the requirement set holds AMOUNT_CONFIRMATION; the default set {NONE}
        // gives false.
        return getPaymentAccessoryRequirements().contains(PaymentAccessoryRequirement.AMOUNT_CONFIRMATION);
    }

    @Override
    public boolean isCardPresent() { return mCardPresent; }

    @Override
    public AbstractInteractionModule getInteractionModule() {
        return interactionModule;
    }

    @Override
    public AbstractSecurityModule getSecurityModule() {
        return securityModule;
    }

    @Override
    public AbstractStatusModule getStatusModule() {
        return statusModule;
    }

    @Override
    public AbstractSystemModule getSystemModule() {
        return systemModule;
    }

    @Override
    public AbstractCardProcessingModule getCardProcessingModule() { return cardProcessingModule; }

    @Override
    public AbstractDisplayModule getDisplayModule() {
        return displayModule;
    }

    @Override
    public AbstractLogModule getLogModule() {
        return logModule;
    }

    @Override
    public EnumSet<PaymentAccessoryFeatures> getPaymentAccessoryFeatures() {
        return mPaymentAccessoryFeatures;
    }

    public EnumSet<PaymentAccessoryRequirement> getPaymentAccessoryRequirements() {
        return mPaymentAccessoryRequirements;
    }

    @Override
    public void displayIdleScreen(final PaymentAccessoryDisplayActionListener listener) {
        // Wraps the caller's listener: the module's success and failure callbacks carry the
        // accessory, and they become success() and failure(error) calls on the listener, each
        // logged. The listener is called without a null check, so it must be non-null.
        displayModule.displayIdleScreen(new DisplayIdleScreenListener() {
            @Override
            public void success(Accessory result) {
                Log.d("AbstractAccessory", "Displayed idle screen successfully");
                listener.success();
            }

            @Override
            public void failure(Accessory accessory, MposError mposError) {
                Log.d("AbstractAccessory", "Failed to display idle screen");
                listener.failure(mposError);
            }
        });
    }

    @Override
    public AccessoryState getState() {
        return mState;
    }

    public void setAccessoryState(AccessoryState state) {
        this.mState = state;
    }

    public abstract boolean softwareUpdateRequired(WhitelistAccessory whitelistAccessory);

    public abstract boolean firmwareUpdateRequired(WhitelistAccessory whitelistAccessory);

    public abstract boolean configurationUpdateRequired(WhitelistAccessory whitelistAccessory);


    /**
     * Creates a new set on every call holding firmware, software and configuration, so a caller
     * can change its copy without affecting others.
     */
    public EnumSet<AccessoryUpdateRequirementComponent> getComponentsToUpdate() {
        return EnumSet.of(AccessoryUpdateRequirementComponent.FIRMWARE,
                AccessoryUpdateRequirementComponent.SOFTWARE,
                AccessoryUpdateRequirementComponent.CONFIGURATION);
    }

    @Override
    public AccessoryParameters getAccessoryParameters() {
        // The parameters come from the communication module given to the constructor.
        return mCommunicationModule.getAccessoryParameters();
    }

    /**
     * The state is stored before the event is posted, so subscribers that call getState() while
     * handling the event already see the new value.
     */
    public void propagateAccessoryState(AccessoryState accessoryState) {
        setAccessoryState(accessoryState);

        BusProvider.getInstance().post(new AccessoryStateChangedBusEvent(this, accessoryState));
    }

    @Override
    public void setWorkflowInteraction(WorkflowInteraction workflowInteraction) {
        mWorkflowInteraction = workflowInteraction;
    }

    @Override
    public WorkflowInteraction getWorkflowInteraction() {
        return mWorkflowInteraction;
    }

    @Override
    public void showIdleScreenTimerAfterCardRemoval(boolean yes) {
        this.mShowIdleScreenTimerAfterCardRemoval = yes;
    }

    @Override
    public void setIdleScreenText(String[] text) {
        // Passes keepAlive as false, so a null array loads the plain IDLE prompt.
        setIdleScreenText(text, false);
    }

    @Override
    public void setType(AccessoryType accessoryType) {
        this.mAccessoryType = accessoryType;
    }

    /**
     * A non-null array is stored by reference as given; null makes the method build a localized
     * prompt instead.
     */
    public void setIdleScreenText(String[] text, boolean keepAlive) {
        if (text != null) {
            mIdleScreenText = text;
        } else {
            // keepAlive picks IDLE_KEEP_ALIVE over IDLE. The prompt uses the accessory's locale
            // and is centred to the display module's line width, so displayModule must already be
            // set.
            LocalizationPrompt prompt = keepAlive ? LocalizationPrompt.IDLE_KEEP_ALIVE : LocalizationPrompt.IDLE;

            LocalizationPromptParameters parameters = new LocalizationPromptParameters.Builder(prompt)
                    .locale(getLocale())
                    .lineWidth(getDisplayModule().getLineWidth())
                    .build();

            mIdleScreenText = LocalizationServer.getInstance().getCenteredLocalizationArray(parameters);
        }

    }

    @Override
    public String[] getIdleScreenText() {
        return mIdleScreenText;
    }

    @Override
    public void displayText(DisplayHtmlData displayHtmlData, GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
        // Only the text lines of the DisplayHtmlData reach the display module; this method uses
        // nothing else it holds.
        displayModule.displayText(displayHtmlData.getText(), listener);
    }

    @Override
    public void displayText(String[] text, GenericOperationSuccessFailureListener<Accessory, String[]> listener) {
        displayModule.displayText(text, listener);
    }

    /**
     * Empty hook for subclasses that need to reset global state before each transaction; the base
     * class keeps none.
     */
    public void resetGlobalStateBeforeTransaction() {
        // do nothing
    }


    @Override
    public boolean isTypeProvidedByAccessory() {
        // False unless a subclass sets mTypeProvidedByAccessory; setType does not change this
        // flag.
        return mTypeProvidedByAccessory;
    }
}
