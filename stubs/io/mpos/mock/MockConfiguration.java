// GENERATED-STANDIN
// Stand-in for io.mpos.mock.MockConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock;

import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.mock.defaults.AccessoryConnectionBehavior;
import io.mpos.mock.defaults.AlternativePaymentApprovalBehavior;
import io.mpos.mock.defaults.AskForCardDataWithParametersBehavior;
import io.mpos.mock.defaults.AskForConfirmationInteractionComponentBehavior;
import io.mpos.mock.defaults.AskForNumberInteractionComponentBehavior;
import io.mpos.mock.defaults.BarcodeScannerBehavior;
import io.mpos.mock.defaults.DccLookupBehavior;
import io.mpos.mock.defaults.DccSelectionBehavior;
import io.mpos.mock.defaults.GatewayBehavior;
import io.mpos.mock.defaults.GatewayOptions;
import io.mpos.mock.defaults.GatewayProvisioningBehavior;
import io.mpos.mock.defaults.OfflineConfigurationBehavior;
import io.mpos.mock.defaults.PaymentAccessoryBehavior;
import io.mpos.mock.defaults.PaymentAccessoryOptions;
import io.mpos.mock.defaults.PaymentAccessorySource;
import io.mpos.mock.defaults.PrinterAccessoryComponentBehavior;
import io.mpos.mock.defaults.ReadCardBehavior;
import io.mpos.mock.defaults.SubmitTransactionsBatchBehavior;
import io.mpos.mock.defaults.SynchronizeConfigurationBehavior;
import io.mpos.mock.defaults.TippingAccessoryComponentBehavior;
import io.mpos.mock.defaults.VerificationResultsBehavior;
import io.mpos.mock.defaults.WhitelistBehavior;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.transactions.TransactionWorkflowType;
import java.math.BigDecimal;
import java.util.EnumSet;

public interface MockConfiguration {
    AccessoryConnectionBehavior getAccessoryConnectionBehavior();
    AlternativePaymentApprovalBehavior getAlternativePaymentApprovalBehavior();
    AskForCardDataWithParametersBehavior getAskForCardDataWithParametersBehavior();
    AskForConfirmationInteractionComponentBehavior getAskForConfirmationInteractionComponentBehavior();
    AskForNumberInteractionComponentBehavior getAskForNumberInteractionComponentBehavior();
    BarcodeScannerBehavior getBarcodeScannerBehavior();
    DccLookupBehavior getDccLookupBehavior();
    DccSelectionBehavior getDccSelectionBehavior();
    long getDelayLong();
    long getDelayShort();
    GatewayBehavior getGatewayBehavior();
    EnumSet<GatewayOptions> getGatewayOptions();
    EnumSet<PaymentDetailsSource> getGatewayProcessingOptionsAllowedSources();
    MockConfiguration.GatewayProvisioningBehavior getGatewayProvisioningBehavior();
    BigDecimal getNoCvmLimit();
    OfflineConfigurationBehavior getOfflineConfigurationBehavior();
    PaymentAccessoryBehavior getPaymentAccessoryBehavior();
    EnumSet getPaymentAccessoryExtraFeatures();
    EnumSet<PaymentAccessoryOptions> getPaymentAccessoryOptions();
    PaymentAccessorySource getPaymentAccessorySource();
    PaymentDetailsScheme getPaymentDetailsScheme();
    PrinterAccessoryComponentBehavior getPrinterAccessoryComponentBehavior();
    EnumSet<ProcessingOptions.Behavior> getProcessingWorkflowBehaviors();
    ReadCardBehavior getReadCardBehaviour();
    SubmitTransactionsBatchBehavior getSubmitTransactionBehavior();
    EnumSet<AccessoryComponentType> getSupportedAccessoryComponentTypes();
    EnumSet getSupportedGatewayFeatures();
    SynchronizeConfigurationBehavior getSynchronizeConfigurationBehavior();
    TippingAccessoryComponentBehavior getTippingAccessoryComponentBehavior();
    MockConfiguration.AccessoryUpdateBehavior getUpdateBehavior();
    EnumSet<AccessoryUpdateRequirementComponent> getUpdateRequirementComponents();
    VerificationResultsBehavior getVerificationResultsBehavior();
    WhitelistBehavior getWhitelistBehavior();
    TransactionWorkflowType getWorkflowTypeForSessionLookups();
    void resetToDefaults();
    void setAccessoryConnectionBehavior(MockConfiguration.AccessoryConnectionBehavior p0);
    void setAlternativePaymentApprovalBehavior(AlternativePaymentApprovalBehavior p0);
    void setAskForCardDataWithParametersBehavior(AskForCardDataWithParametersBehavior p0);
    void setAskForConfirmationInteractionComponentBehavior(MockConfiguration.AskForConfirmationInteractionComponentBehavior p0);
    void setAskForNumberInteractionComponentBehavior(MockConfiguration.AskForNumberInteractionComponentBehavior p0);
    void setBarcodeScannerBehavior(BarcodeScannerBehavior p0);
    void setDccLookupBehavior(DccLookupBehavior p0);
    void setDccSelectionBehavior(DccSelectionBehavior p0);
    void setDelayLong(long p0);
    void setDelayShort(long p0);
    void setGatewayBehavior(MockConfiguration.GatewayBehavior p0);
    void setGatewayOptions(EnumSet<GatewayOptions> p0);
    void setGatewayProcessingOptionsAllowedSources(EnumSet<PaymentDetailsSource> p0);
    void setGatewayProvisioningBehavior(GatewayProvisioningBehavior p0);
    void setNoCvmLimit(BigDecimal p0);
    void setOfflineConfigurationBehavior(OfflineConfigurationBehavior p0);
    void setPaymentAccessoryBehavior(MockConfiguration.PaymentAccessoryBehavior p0);
    default void setPaymentAccessoryExtraFeatures(EnumSet p0) {
    }
    void setPaymentAccessoryOptions(EnumSet<PaymentAccessoryOptions> p0);
    void setPaymentAccessorySource(PaymentAccessorySource p0);
    void setPaymentDetailsScheme(PaymentDetailsScheme p0);
    void setPrinterAccessoryComponentBehavior(MockConfiguration.PrinterAccessoryComponentBehavior p0);
    void setProcessingWorkflowBehaviors(EnumSet<ProcessingOptions.Behavior> p0);
    void setReadCardBehavior(MockConfiguration.ReadCardBehavior p0);
    void setSubmitTransactionsBatchBehavior(SubmitTransactionsBatchBehavior p0);
    void setSupportedAccessoryComponentTypes(EnumSet<AccessoryComponentType> p0);
    default void setSupportedGatewayFeatures(EnumSet p0) {
    }
    void setSynchronizeConfigurationBehavior(MockConfiguration.SynchronizeConfigurationBehavior p0);
    void setTippingAccessoryComponentBehavior(MockConfiguration.TippingAccessoryComponentBehavior p0);
    void setUpdateBehavior(MockConfiguration.AccessoryUpdateBehavior p0);
    void setUpdateRequirementComponents(EnumSet<AccessoryUpdateRequirementComponent> p0);
    void setVerificationResultsBehavior(VerificationResultsBehavior p0);
    void setWhitelistBehavior(WhitelistBehavior p0);
    void setWorkflowTypeForSessionLookups(TransactionWorkflowType p0);

    public static class AccessoryConnectionBehavior {
    }

    public enum AccessoryUpdateBehavior {
        NO_UPDATE;
    }

    public static class AskForConfirmationInteractionComponentBehavior {
    }

    public static class AskForNumberInteractionComponentBehavior {
    }

    public enum GatewayBehavior {
        ERROR_DURING_LOOKUP;
    }

    public enum GatewayFeature {
        ;
    }

    public enum GatewayOptions {
        DCC_SUPPORTED;
    }

    public enum GatewayProvisioningBehavior {
        SUCCESS;
    }

    public enum OfflineConfigurationBehavior {
        PRESENT;
    }

    public enum PaymentAccessoryBehavior {
        ABORT, DECLINE_OFFLINE, ERROR, DECLINE_ONLINE;
    }

    public enum PaymentAccessoryExtraFeature {
        ;
    }

    public enum PaymentAccessoryOptions {
        ONLINE_PIN, PIN_BYPASS, PIN_ASK_OK, PIN_WRONG, PIN_LAST_TRY, PIN_RETRY, ASK_SIGNATURE;
    }

    public enum PaymentAccessorySource {
        MAGSTRIPE, ICC, ICC_WITH_MULTIPLE_APPS;
    }

    public static class PrinterAccessoryComponentBehavior {
    }

    public static class ReadCardBehavior {
    }

    public static class SubmitTransactionsBatchBehavior {
    }

    public static class SynchronizeConfigurationBehavior {
    }

    public static class TippingAccessoryComponentBehavior {
    }

    public enum WhitelistBehavior {
        INCLUDE_CONNECTED;
    }
}
