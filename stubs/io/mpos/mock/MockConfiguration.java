// Stand-in for io.mpos.mock.MockConfiguration of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock;

import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.components.AccessoryComponentType;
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
    EnumSet<PaymentAccessoryExtraFeature> getPaymentAccessoryExtraFeatures();
    EnumSet<PaymentAccessoryOptions> getPaymentAccessoryOptions();
    PaymentAccessorySource getPaymentAccessorySource();
    PaymentDetailsScheme getPaymentDetailsScheme();
    PrinterAccessoryComponentBehavior getPrinterAccessoryComponentBehavior();
    EnumSet<ProcessingOptions.Behavior> getProcessingWorkflowBehaviors();
    ReadCardBehavior getReadCardBehaviour();
    SubmitTransactionsBatchBehavior getSubmitTransactionBehavior();
    EnumSet<AccessoryComponentType> getSupportedAccessoryComponentTypes();
    EnumSet<GatewayFeature> getSupportedGatewayFeatures();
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
    default void setPaymentAccessoryExtraFeatures(EnumSet<PaymentAccessoryExtraFeature> p0) {
    }
    void setPaymentAccessoryOptions(EnumSet<PaymentAccessoryOptions> p0);
    void setPaymentAccessorySource(PaymentAccessorySource p0);
    void setPaymentDetailsScheme(PaymentDetailsScheme p0);
    void setPrinterAccessoryComponentBehavior(MockConfiguration.PrinterAccessoryComponentBehavior p0);
    void setProcessingWorkflowBehaviors(EnumSet<ProcessingOptions.Behavior> p0);
    void setReadCardBehavior(MockConfiguration.ReadCardBehavior p0);
    void setSubmitTransactionsBatchBehavior(SubmitTransactionsBatchBehavior p0);
    void setSupportedAccessoryComponentTypes(EnumSet<AccessoryComponentType> p0);
    default void setSupportedGatewayFeatures(EnumSet<GatewayFeature> p0) {
    }
    void setSynchronizeConfigurationBehavior(MockConfiguration.SynchronizeConfigurationBehavior p0);
    void setTippingAccessoryComponentBehavior(MockConfiguration.TippingAccessoryComponentBehavior p0);
    void setUpdateBehavior(MockConfiguration.AccessoryUpdateBehavior p0);
    void setUpdateRequirementComponents(EnumSet<AccessoryUpdateRequirementComponent> p0);
    void setVerificationResultsBehavior(VerificationResultsBehavior p0);
    void setWhitelistBehavior(WhitelistBehavior p0);
    void setWorkflowTypeForSessionLookups(TransactionWorkflowType p0);
    String toString();

    public enum AccessoryConnectionBehavior {
        SUCCESS;
    }

    public enum AccessoryUpdateBehavior {
        NO_UPDATE;
    }

    public enum AlternativePaymentApprovalBehavior {
        OFFLINE;
    }

    public enum AskForCardDataWithParametersBehavior {
        SUCCESS;
    }

    public enum AskForConfirmationInteractionComponentBehavior {
        OK_PRESSED;
    }

    public enum AskForNumberInteractionComponentBehavior {
        SUCCESS;
    }

    public enum BarcodeScannerBehavior {
        SUCCESSFUL_SINGLE_SCAN;
    }

    public enum DccLookupBehavior {
        NOT_SUCCESSFUL, SUCCESSFUL;
    }

    public enum DccSelectionBehavior {
        ORIGINAL_SELECTED;
    }

    public enum GatewayBehavior {
        ERROR_DURING_LOOKUP, ERROR_DURING_LOOKUP_TRANSACTION_ERROR, APPROVE_PARTIALLY, DECLINE, APPROVE_EARLY, DECLINE_FORBIDDEN_APPLICATION, APPROVE, DECLINE_VERIFICATION_FAILED, ERROR_DURING_EXECUTE, ERROR_DURING_FINALIZE_OR_VOID, INCONCLUSIVE_DURING_FINALIZE_OR_VOID;
    }

    public enum GatewayFeature {
        OFFLINE_TRANSACTIONS, READ_LOYALTY_CARD;
    }

    public enum GatewayOptions {
        DCC_SUPPORTED, NONE, REQUIRE_IDENTIFICATION;
    }

    public enum GatewayProvisioningBehavior {
        SUCCESS;
    }

    public enum OfflineConfigurationBehavior {
        PRESENT;
    }

    public enum PaymentAccessoryBehavior {
        ABORT, DECLINE_OFFLINE, ERROR, DECLINE_ONLINE, APPROVE;
    }

    public enum PaymentAccessoryExtraFeature {
        ;
    }

    public enum PaymentAccessoryOptions {
        ONLINE_PIN, PIN_BYPASS, PIN_ASK_OK, PIN_WRONG, PIN_LAST_TRY, PIN_RETRY, ASK_SIGNATURE, NONE;
    }

    public enum PaymentAccessorySource {
        MAGSTRIPE, ICC, ICC_WITH_MULTIPLE_APPS;
    }

    public enum PrinterAccessoryComponentBehavior {
        NORMAL, EMPTY_PAPER, COVER_OPEN, SUCCESS;
    }

    public enum ReadCardBehavior {
        CARD_SWIPED;
    }

    public enum SubmitTransactionsBatchBehavior {
        SUCCESS;
    }

    public enum SynchronizeConfigurationBehavior {
        SUCCESS;
    }

    public enum TippingAccessoryComponentBehavior {
        ENTERED, NO_TIP, ERROR;
    }

    public enum VerificationResultsBehavior {
        NO_DATA_MATCHES, ALL_MATCH;
    }

    public enum WhitelistBehavior {
        INCLUDE_CONNECTED;
    }
}
