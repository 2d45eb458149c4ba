// Stand-in for io.mpos.mock.defaults.MockConfigurationProvider of the card-payment SDK core (not in the sources): the mock mode's
// settings (how the mock accessory and mock gateway behave), with defaults for an approved chip payment and no delays.
package io.mpos.mock.defaults;

import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.mock.MockConfiguration;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.transactions.TransactionWorkflowType;
import java.math.BigDecimal;
import java.util.EnumSet;

public class MockConfigurationProvider implements MockConfiguration {
    /** Amount of the mock transactions the gateway hands back on lookups. */
    public static BigDecimal amount = new BigDecimal("12.34");
    private static final MockConfigurationProvider CONFIGURATION = new MockConfigurationProvider();
    private AccessoryConnectionBehavior accessoryConnectionBehavior;
    private AlternativePaymentApprovalBehavior alternativePaymentApprovalBehavior;
    private AskForCardDataWithParametersBehavior askForCardDataWithParametersBehavior;
    private AskForConfirmationInteractionComponentBehavior askForConfirmationInteractionComponentBehavior;
    private AskForNumberInteractionComponentBehavior askForNumberInteractionComponentBehavior;
    private BarcodeScannerBehavior barcodeScannerBehavior;
    private DccLookupBehavior dccLookupBehavior;
    private DccSelectionBehavior dccSelectionBehavior;
    private long delayLong;
    private long delayShort;
    private GatewayBehavior gatewayBehavior;
    private EnumSet<GatewayOptions> gatewayOptions;
    private EnumSet<PaymentDetailsSource> gatewayProcessingOptionsAllowedSources;
    private GatewayProvisioningBehavior gatewayProvisioningBehavior;
    private BigDecimal noCvmLimit;
    private OfflineConfigurationBehavior offlineConfigurationBehavior;
    private PaymentAccessoryBehavior paymentAccessoryBehavior;
    private EnumSet<PaymentAccessoryExtraFeature> paymentAccessoryExtraFeatures;
    private EnumSet<PaymentAccessoryOptions> paymentAccessoryOptions;
    private PaymentAccessorySource paymentAccessorySource;
    private PaymentDetailsScheme paymentDetailsScheme;
    private PrinterAccessoryComponentBehavior printerAccessoryComponentBehavior;
    private EnumSet<ProcessingOptions.Behavior> processingWorkflowBehaviors;
    private ReadCardBehavior readCardBehaviour;
    private SubmitTransactionsBatchBehavior submitTransactionBehavior;
    private EnumSet<AccessoryComponentType> supportedAccessoryComponentTypes;
    private EnumSet<GatewayFeature> supportedGatewayFeatures;
    private SynchronizeConfigurationBehavior synchronizeConfigurationBehavior;
    private TippingAccessoryComponentBehavior tippingAccessoryComponentBehavior;
    private AccessoryUpdateBehavior updateBehavior;
    private EnumSet<AccessoryUpdateRequirementComponent> updateRequirementComponents;
    private VerificationResultsBehavior verificationResultsBehavior;
    private WhitelistBehavior whitelistBehavior;
    private TransactionWorkflowType workflowTypeForSessionLookups;
    public MockConfigurationProvider() {
        resetToDefaults();
    }
    public static MockConfiguration getConfiguration() {
        return CONFIGURATION;
    }
    /** A fresh configuration whose mock transactions carry the amount 12.34. */
    public static MockConfiguration TRIGGER_AMOUNT_12_34() {
        amount = new BigDecimal("12.34");
        return new MockConfigurationProvider();
    }
    @Override
    public void resetToDefaults() {
        accessoryConnectionBehavior = AccessoryConnectionBehavior.SUCCESS;
        alternativePaymentApprovalBehavior = AlternativePaymentApprovalBehavior.OFFLINE;
        askForCardDataWithParametersBehavior = AskForCardDataWithParametersBehavior.SUCCESS;
        askForConfirmationInteractionComponentBehavior = AskForConfirmationInteractionComponentBehavior.OK_PRESSED;
        askForNumberInteractionComponentBehavior = AskForNumberInteractionComponentBehavior.SUCCESS;
        barcodeScannerBehavior = BarcodeScannerBehavior.SUCCESSFUL_SINGLE_SCAN;
        dccLookupBehavior = DccLookupBehavior.NOT_SUCCESSFUL;
        dccSelectionBehavior = DccSelectionBehavior.ORIGINAL_SELECTED;
        delayLong = 0L;
        delayShort = 0L;
        gatewayBehavior = GatewayBehavior.APPROVE;
        gatewayOptions = EnumSet.noneOf(GatewayOptions.class);
        gatewayProcessingOptionsAllowedSources = EnumSet.allOf(PaymentDetailsSource.class);
        gatewayProvisioningBehavior = GatewayProvisioningBehavior.SUCCESS;
        noCvmLimit = new BigDecimal("25.00");
        offlineConfigurationBehavior = OfflineConfigurationBehavior.PRESENT;
        paymentAccessoryBehavior = PaymentAccessoryBehavior.APPROVE;
        paymentAccessoryExtraFeatures = EnumSet.noneOf(PaymentAccessoryExtraFeature.class);
        paymentAccessoryOptions = EnumSet.noneOf(PaymentAccessoryOptions.class);
        paymentAccessorySource = PaymentAccessorySource.ICC;
        paymentDetailsScheme = PaymentDetailsScheme.VISA;
        printerAccessoryComponentBehavior = PrinterAccessoryComponentBehavior.SUCCESS;
        processingWorkflowBehaviors = EnumSet.noneOf(ProcessingOptions.Behavior.class);
        readCardBehaviour = ReadCardBehavior.CARD_SWIPED;
        submitTransactionBehavior = SubmitTransactionsBatchBehavior.SUCCESS;
        supportedAccessoryComponentTypes = EnumSet.noneOf(AccessoryComponentType.class);
        supportedGatewayFeatures = EnumSet.noneOf(GatewayFeature.class);
        synchronizeConfigurationBehavior = SynchronizeConfigurationBehavior.SUCCESS;
        tippingAccessoryComponentBehavior = TippingAccessoryComponentBehavior.ENTERED;
        updateBehavior = AccessoryUpdateBehavior.NO_UPDATE;
        updateRequirementComponents = EnumSet.noneOf(AccessoryUpdateRequirementComponent.class);
        verificationResultsBehavior = VerificationResultsBehavior.NO_DATA_MATCHES;
        whitelistBehavior = WhitelistBehavior.INCLUDE_CONNECTED;
        workflowTypeForSessionLookups = null;
    }
    public AccessoryConnectionBehavior getAccessoryConnectionBehavior() {
        return accessoryConnectionBehavior;
    }
    public AlternativePaymentApprovalBehavior getAlternativePaymentApprovalBehavior() {
        return alternativePaymentApprovalBehavior;
    }
    public AskForCardDataWithParametersBehavior getAskForCardDataWithParametersBehavior() {
        return askForCardDataWithParametersBehavior;
    }
    public AskForConfirmationInteractionComponentBehavior getAskForConfirmationInteractionComponentBehavior() {
        return askForConfirmationInteractionComponentBehavior;
    }
    public AskForNumberInteractionComponentBehavior getAskForNumberInteractionComponentBehavior() {
        return askForNumberInteractionComponentBehavior;
    }
    public BarcodeScannerBehavior getBarcodeScannerBehavior() {
        return barcodeScannerBehavior;
    }
    public DccLookupBehavior getDccLookupBehavior() {
        return dccLookupBehavior;
    }
    public DccSelectionBehavior getDccSelectionBehavior() {
        return dccSelectionBehavior;
    }
    public long getDelayLong() {
        return delayLong;
    }
    public long getDelayShort() {
        return delayShort;
    }
    public GatewayBehavior getGatewayBehavior() {
        return gatewayBehavior;
    }
    public EnumSet<GatewayOptions> getGatewayOptions() {
        return gatewayOptions;
    }
    public EnumSet<PaymentDetailsSource> getGatewayProcessingOptionsAllowedSources() {
        return gatewayProcessingOptionsAllowedSources;
    }
    public GatewayProvisioningBehavior getGatewayProvisioningBehavior() {
        return gatewayProvisioningBehavior;
    }
    public BigDecimal getNoCvmLimit() {
        return noCvmLimit;
    }
    public OfflineConfigurationBehavior getOfflineConfigurationBehavior() {
        return offlineConfigurationBehavior;
    }
    public PaymentAccessoryBehavior getPaymentAccessoryBehavior() {
        return paymentAccessoryBehavior;
    }
    public EnumSet<PaymentAccessoryExtraFeature> getPaymentAccessoryExtraFeatures() {
        return paymentAccessoryExtraFeatures;
    }
    public EnumSet<PaymentAccessoryOptions> getPaymentAccessoryOptions() {
        return paymentAccessoryOptions;
    }
    public PaymentAccessorySource getPaymentAccessorySource() {
        return paymentAccessorySource;
    }
    public PaymentDetailsScheme getPaymentDetailsScheme() {
        return paymentDetailsScheme;
    }
    public PrinterAccessoryComponentBehavior getPrinterAccessoryComponentBehavior() {
        return printerAccessoryComponentBehavior;
    }
    public EnumSet<ProcessingOptions.Behavior> getProcessingWorkflowBehaviors() {
        return processingWorkflowBehaviors;
    }
    public ReadCardBehavior getReadCardBehaviour() {
        return readCardBehaviour;
    }
    public SubmitTransactionsBatchBehavior getSubmitTransactionBehavior() {
        return submitTransactionBehavior;
    }
    public EnumSet<AccessoryComponentType> getSupportedAccessoryComponentTypes() {
        return supportedAccessoryComponentTypes;
    }
    public EnumSet<GatewayFeature> getSupportedGatewayFeatures() {
        return supportedGatewayFeatures;
    }
    public SynchronizeConfigurationBehavior getSynchronizeConfigurationBehavior() {
        return synchronizeConfigurationBehavior;
    }
    public TippingAccessoryComponentBehavior getTippingAccessoryComponentBehavior() {
        return tippingAccessoryComponentBehavior;
    }
    public AccessoryUpdateBehavior getUpdateBehavior() {
        return updateBehavior;
    }
    public EnumSet<AccessoryUpdateRequirementComponent> getUpdateRequirementComponents() {
        return updateRequirementComponents;
    }
    public VerificationResultsBehavior getVerificationResultsBehavior() {
        return verificationResultsBehavior;
    }
    public WhitelistBehavior getWhitelistBehavior() {
        return whitelistBehavior;
    }
    public TransactionWorkflowType getWorkflowTypeForSessionLookups() {
        return workflowTypeForSessionLookups;
    }
    public void setAccessoryConnectionBehavior(AccessoryConnectionBehavior accessoryConnectionBehavior) {
        this.accessoryConnectionBehavior = accessoryConnectionBehavior;
    }
    public void setAlternativePaymentApprovalBehavior(AlternativePaymentApprovalBehavior alternativePaymentApprovalBehavior) {
        this.alternativePaymentApprovalBehavior = alternativePaymentApprovalBehavior;
    }
    public void setAskForCardDataWithParametersBehavior(AskForCardDataWithParametersBehavior askForCardDataWithParametersBehavior) {
        this.askForCardDataWithParametersBehavior = askForCardDataWithParametersBehavior;
    }
    public void setAskForConfirmationInteractionComponentBehavior(AskForConfirmationInteractionComponentBehavior askForConfirmationInteractionComponentBehavior) {
        this.askForConfirmationInteractionComponentBehavior = askForConfirmationInteractionComponentBehavior;
    }
    public void setAskForNumberInteractionComponentBehavior(AskForNumberInteractionComponentBehavior askForNumberInteractionComponentBehavior) {
        this.askForNumberInteractionComponentBehavior = askForNumberInteractionComponentBehavior;
    }
    public void setBarcodeScannerBehavior(BarcodeScannerBehavior barcodeScannerBehavior) {
        this.barcodeScannerBehavior = barcodeScannerBehavior;
    }
    public void setDccLookupBehavior(DccLookupBehavior dccLookupBehavior) {
        this.dccLookupBehavior = dccLookupBehavior;
    }
    public void setDccSelectionBehavior(DccSelectionBehavior dccSelectionBehavior) {
        this.dccSelectionBehavior = dccSelectionBehavior;
    }
    public void setDelayLong(long delayLong) {
        this.delayLong = delayLong;
    }
    public void setDelayShort(long delayShort) {
        this.delayShort = delayShort;
    }
    public void setGatewayBehavior(GatewayBehavior gatewayBehavior) {
        this.gatewayBehavior = gatewayBehavior;
    }
    public void setGatewayOptions(EnumSet<GatewayOptions> gatewayOptions) {
        this.gatewayOptions = gatewayOptions;
    }
    public void setGatewayProcessingOptionsAllowedSources(EnumSet<PaymentDetailsSource> gatewayProcessingOptionsAllowedSources) {
        this.gatewayProcessingOptionsAllowedSources = gatewayProcessingOptionsAllowedSources;
    }
    public void setGatewayProvisioningBehavior(GatewayProvisioningBehavior gatewayProvisioningBehavior) {
        this.gatewayProvisioningBehavior = gatewayProvisioningBehavior;
    }
    public void setNoCvmLimit(BigDecimal noCvmLimit) {
        this.noCvmLimit = noCvmLimit;
    }
    public void setOfflineConfigurationBehavior(OfflineConfigurationBehavior offlineConfigurationBehavior) {
        this.offlineConfigurationBehavior = offlineConfigurationBehavior;
    }
    public void setPaymentAccessoryBehavior(PaymentAccessoryBehavior paymentAccessoryBehavior) {
        this.paymentAccessoryBehavior = paymentAccessoryBehavior;
    }
    public void setPaymentAccessoryExtraFeatures(EnumSet<PaymentAccessoryExtraFeature> paymentAccessoryExtraFeatures) {
        this.paymentAccessoryExtraFeatures = paymentAccessoryExtraFeatures;
    }
    public void setPaymentAccessoryOptions(EnumSet<PaymentAccessoryOptions> paymentAccessoryOptions) {
        this.paymentAccessoryOptions = paymentAccessoryOptions;
    }
    public void setPaymentAccessorySource(PaymentAccessorySource paymentAccessorySource) {
        this.paymentAccessorySource = paymentAccessorySource;
    }
    public void setPaymentDetailsScheme(PaymentDetailsScheme paymentDetailsScheme) {
        this.paymentDetailsScheme = paymentDetailsScheme;
    }
    public void setPrinterAccessoryComponentBehavior(PrinterAccessoryComponentBehavior printerAccessoryComponentBehavior) {
        this.printerAccessoryComponentBehavior = printerAccessoryComponentBehavior;
    }
    public void setProcessingWorkflowBehaviors(EnumSet<ProcessingOptions.Behavior> processingWorkflowBehaviors) {
        this.processingWorkflowBehaviors = processingWorkflowBehaviors;
    }
    public void setReadCardBehavior(ReadCardBehavior readCardBehavior) {
        this.readCardBehaviour = readCardBehavior;
    }
    public void setSubmitTransactionsBatchBehavior(SubmitTransactionsBatchBehavior submitTransactionsBatchBehavior) {
        this.submitTransactionBehavior = submitTransactionsBatchBehavior;
    }
    public void setSupportedAccessoryComponentTypes(EnumSet<AccessoryComponentType> supportedAccessoryComponentTypes) {
        this.supportedAccessoryComponentTypes = supportedAccessoryComponentTypes;
    }
    public void setSupportedGatewayFeatures(EnumSet<GatewayFeature> supportedGatewayFeatures) {
        this.supportedGatewayFeatures = supportedGatewayFeatures;
    }
    public void setSynchronizeConfigurationBehavior(SynchronizeConfigurationBehavior synchronizeConfigurationBehavior) {
        this.synchronizeConfigurationBehavior = synchronizeConfigurationBehavior;
    }
    public void setTippingAccessoryComponentBehavior(TippingAccessoryComponentBehavior tippingAccessoryComponentBehavior) {
        this.tippingAccessoryComponentBehavior = tippingAccessoryComponentBehavior;
    }
    public void setUpdateBehavior(AccessoryUpdateBehavior updateBehavior) {
        this.updateBehavior = updateBehavior;
    }
    public void setUpdateRequirementComponents(EnumSet<AccessoryUpdateRequirementComponent> updateRequirementComponents) {
        this.updateRequirementComponents = updateRequirementComponents;
    }
    public void setVerificationResultsBehavior(VerificationResultsBehavior verificationResultsBehavior) {
        this.verificationResultsBehavior = verificationResultsBehavior;
    }
    public void setWhitelistBehavior(WhitelistBehavior whitelistBehavior) {
        this.whitelistBehavior = whitelistBehavior;
    }
    public void setWorkflowTypeForSessionLookups(TransactionWorkflowType workflowTypeForSessionLookups) {
        this.workflowTypeForSessionLookups = workflowTypeForSessionLookups;
    }
    @Override
    public String toString() {
        return "MockConfiguration{gateway=" + gatewayBehavior + ", accessory=" + paymentAccessoryBehavior + ", source=" + paymentAccessorySource + "}";
    }
}
