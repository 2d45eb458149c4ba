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
    void setAccessoryConnectionBehavior(MockConfiguration.AccessoryConnectionBehavior accessoryConnectionBehavior);
    void setAlternativePaymentApprovalBehavior(AlternativePaymentApprovalBehavior alternativePaymentApprovalBehavior);
    void setAskForCardDataWithParametersBehavior(AskForCardDataWithParametersBehavior askForCardDataWithParametersBehavior);
    void setAskForConfirmationInteractionComponentBehavior(MockConfiguration.AskForConfirmationInteractionComponentBehavior askForConfirmationInteractionComponentBehavior);
    void setAskForNumberInteractionComponentBehavior(MockConfiguration.AskForNumberInteractionComponentBehavior askForNumberInteractionComponentBehavior);
    void setBarcodeScannerBehavior(BarcodeScannerBehavior barcodeScannerBehavior);
    void setDccLookupBehavior(DccLookupBehavior dccLookupBehavior);
    void setDccSelectionBehavior(DccSelectionBehavior dccSelectionBehavior);
    void setDelayLong(long delayLong);
    void setDelayShort(long delayShort);
    void setGatewayBehavior(MockConfiguration.GatewayBehavior gatewayBehavior);
    void setGatewayOptions(EnumSet<GatewayOptions> gatewayOptions);
    void setGatewayProcessingOptionsAllowedSources(EnumSet<PaymentDetailsSource> gatewayProcessingOptionsAllowedSources);
    void setGatewayProvisioningBehavior(GatewayProvisioningBehavior gatewayProvisioningBehavior);
    void setNoCvmLimit(BigDecimal noCvmLimit);
    void setOfflineConfigurationBehavior(OfflineConfigurationBehavior offlineConfigurationBehavior);
    void setPaymentAccessoryBehavior(MockConfiguration.PaymentAccessoryBehavior paymentAccessoryBehavior);
    default void setPaymentAccessoryExtraFeatures(EnumSet<PaymentAccessoryExtraFeature> paymentAccessoryExtraFeatures) {
    }
    void setPaymentAccessoryOptions(EnumSet<PaymentAccessoryOptions> paymentAccessoryOptions);
    void setPaymentAccessorySource(PaymentAccessorySource paymentAccessorySource);
    void setPaymentDetailsScheme(PaymentDetailsScheme paymentDetailsScheme);
    void setPrinterAccessoryComponentBehavior(MockConfiguration.PrinterAccessoryComponentBehavior printerAccessoryComponentBehavior);
    void setProcessingWorkflowBehaviors(EnumSet<ProcessingOptions.Behavior> processingWorkflowBehaviors);
    void setReadCardBehavior(MockConfiguration.ReadCardBehavior readCardBehavior);
    void setSubmitTransactionsBatchBehavior(SubmitTransactionsBatchBehavior submitTransactionsBatchBehavior);
    void setSupportedAccessoryComponentTypes(EnumSet<AccessoryComponentType> supportedAccessoryComponentTypes);
    default void setSupportedGatewayFeatures(EnumSet<GatewayFeature> supportedGatewayFeatures) {
    }
    void setSynchronizeConfigurationBehavior(MockConfiguration.SynchronizeConfigurationBehavior synchronizeConfigurationBehavior);
    void setTippingAccessoryComponentBehavior(MockConfiguration.TippingAccessoryComponentBehavior tippingAccessoryComponentBehavior);
    void setUpdateBehavior(MockConfiguration.AccessoryUpdateBehavior updateBehavior);
    void setUpdateRequirementComponents(EnumSet<AccessoryUpdateRequirementComponent> updateRequirementComponents);
    void setVerificationResultsBehavior(VerificationResultsBehavior verificationResultsBehavior);
    void setWhitelistBehavior(WhitelistBehavior whitelistBehavior);
    void setWorkflowTypeForSessionLookups(TransactionWorkflowType workflowTypeForSessionLookups);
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
