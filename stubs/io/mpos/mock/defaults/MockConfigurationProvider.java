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
    public void setAccessoryConnectionBehavior(AccessoryConnectionBehavior p0) {
        this.accessoryConnectionBehavior = p0;
    }
    public void setAlternativePaymentApprovalBehavior(AlternativePaymentApprovalBehavior p0) {
        this.alternativePaymentApprovalBehavior = p0;
    }
    public void setAskForCardDataWithParametersBehavior(AskForCardDataWithParametersBehavior p0) {
        this.askForCardDataWithParametersBehavior = p0;
    }
    public void setAskForConfirmationInteractionComponentBehavior(AskForConfirmationInteractionComponentBehavior p0) {
        this.askForConfirmationInteractionComponentBehavior = p0;
    }
    public void setAskForNumberInteractionComponentBehavior(AskForNumberInteractionComponentBehavior p0) {
        this.askForNumberInteractionComponentBehavior = p0;
    }
    public void setBarcodeScannerBehavior(BarcodeScannerBehavior p0) {
        this.barcodeScannerBehavior = p0;
    }
    public void setDccLookupBehavior(DccLookupBehavior p0) {
        this.dccLookupBehavior = p0;
    }
    public void setDccSelectionBehavior(DccSelectionBehavior p0) {
        this.dccSelectionBehavior = p0;
    }
    public void setDelayLong(long p0) {
        this.delayLong = p0;
    }
    public void setDelayShort(long p0) {
        this.delayShort = p0;
    }
    public void setGatewayBehavior(GatewayBehavior p0) {
        this.gatewayBehavior = p0;
    }
    public void setGatewayOptions(EnumSet<GatewayOptions> p0) {
        this.gatewayOptions = p0;
    }
    public void setGatewayProcessingOptionsAllowedSources(EnumSet<PaymentDetailsSource> p0) {
        this.gatewayProcessingOptionsAllowedSources = p0;
    }
    public void setGatewayProvisioningBehavior(GatewayProvisioningBehavior p0) {
        this.gatewayProvisioningBehavior = p0;
    }
    public void setNoCvmLimit(BigDecimal p0) {
        this.noCvmLimit = p0;
    }
    public void setOfflineConfigurationBehavior(OfflineConfigurationBehavior p0) {
        this.offlineConfigurationBehavior = p0;
    }
    public void setPaymentAccessoryBehavior(PaymentAccessoryBehavior p0) {
        this.paymentAccessoryBehavior = p0;
    }
    public void setPaymentAccessoryExtraFeatures(EnumSet<PaymentAccessoryExtraFeature> p0) {
        this.paymentAccessoryExtraFeatures = p0;
    }
    public void setPaymentAccessoryOptions(EnumSet<PaymentAccessoryOptions> p0) {
        this.paymentAccessoryOptions = p0;
    }
    public void setPaymentAccessorySource(PaymentAccessorySource p0) {
        this.paymentAccessorySource = p0;
    }
    public void setPaymentDetailsScheme(PaymentDetailsScheme p0) {
        this.paymentDetailsScheme = p0;
    }
    public void setPrinterAccessoryComponentBehavior(PrinterAccessoryComponentBehavior p0) {
        this.printerAccessoryComponentBehavior = p0;
    }
    public void setProcessingWorkflowBehaviors(EnumSet<ProcessingOptions.Behavior> p0) {
        this.processingWorkflowBehaviors = p0;
    }
    public void setReadCardBehavior(ReadCardBehavior p0) {
        this.readCardBehaviour = p0;
    }
    public void setSubmitTransactionsBatchBehavior(SubmitTransactionsBatchBehavior p0) {
        this.submitTransactionBehavior = p0;
    }
    public void setSupportedAccessoryComponentTypes(EnumSet<AccessoryComponentType> p0) {
        this.supportedAccessoryComponentTypes = p0;
    }
    public void setSupportedGatewayFeatures(EnumSet<GatewayFeature> p0) {
        this.supportedGatewayFeatures = p0;
    }
    public void setSynchronizeConfigurationBehavior(SynchronizeConfigurationBehavior p0) {
        this.synchronizeConfigurationBehavior = p0;
    }
    public void setTippingAccessoryComponentBehavior(TippingAccessoryComponentBehavior p0) {
        this.tippingAccessoryComponentBehavior = p0;
    }
    public void setUpdateBehavior(AccessoryUpdateBehavior p0) {
        this.updateBehavior = p0;
    }
    public void setUpdateRequirementComponents(EnumSet<AccessoryUpdateRequirementComponent> p0) {
        this.updateRequirementComponents = p0;
    }
    public void setVerificationResultsBehavior(VerificationResultsBehavior p0) {
        this.verificationResultsBehavior = p0;
    }
    public void setWhitelistBehavior(WhitelistBehavior p0) {
        this.whitelistBehavior = p0;
    }
    public void setWorkflowTypeForSessionLookups(TransactionWorkflowType p0) {
        this.workflowTypeForSessionLookups = p0;
    }
    @Override
    public String toString() {
        return "MockConfiguration{gateway=" + gatewayBehavior + ", accessory=" + paymentAccessoryBehavior + ", source=" + paymentAccessorySource + "}";
    }
}
