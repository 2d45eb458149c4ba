/*
 * Holds the switchable behaviour of a simulated payment stack as plain fields: card reader,
 * gateway, accessory components, DCC lookup and timing. The getters read these fields, and they
 * change through setters or through presets chosen from the transaction amount. One shared object
 * is built when the class loads and is returned by both getInstance and getSharedInstance; the
 * public constructor can still make more, each starting from resetToDefaults. applyAmountPreset
 * maps an exact amount to a private preset method, and each preset first calls
 * resetScenarioToDefaults and then changes a few fields, so one preset replaces the last instead
 * of adding to it. Amounts with no preset fall back to copyFrom on the shared object, and
 * applyGiftcardBehavior can replace the chosen preset for three gift card operation types.
 */
package io.mpos.mock.defaults;

import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.mock.MockConfiguration;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.EnumSet;

/**
 * State lives in ordinary mutable fields and sets, so a change made through one holder of the
 * shared instance is seen by every other holder of it.
 */
public class DefaultMockConfiguration implements MockConfiguration {

    public static final BigDecimal AMOUNT_12_34 = new BigDecimal("12.34");
    /**
     * Apart from selecting its own preset, this amount and AMOUNT_73_55 are the only two that
     * applyGiftcardBehavior leaves untouched, so a gift card charge at 9.99 keeps the abort
     * preset.
     */
    public static final BigDecimal AMOUNT_9_99 = new BigDecimal("9.99"); // payment accessory aborts, magstripe card
    public static final BigDecimal AMOUNT_20_45 = new BigDecimal("20.45"); // gateway approves partially
    public static final BigDecimal AMOUNT_73_55 = new BigDecimal("73.55"); // gateway declines, magstripe card
    public static final BigDecimal AMOUNT_73_66 = new BigDecimal("73.66"); // gateway declines, full EMV refund workflow
    public static final BigDecimal AMOUNT_73_77 = new BigDecimal("73.77"); // gateway declines with forbidden application
    public static final BigDecimal AMOUNT_80_23 = new BigDecimal("80.23"); // DCC supported, DCC lookup successful
    public static final BigDecimal AMOUNT_102_79 = new BigDecimal("102.79"); // gateway approves early
    /**
     * This is the only amount that applyAmountPreset matches with compareTo, so 106, 106.0 and
     * 106.00 all select the scenario defaults.
     */
    public static final BigDecimal AMOUNT_106 = new BigDecimal("106"); // scenario defaults
    /**
     * The amounts from here on are matched with BigDecimal.equals, which also compares scale: new
     * BigDecimal("107.10") is not equal to 107.1, so it selects no preset and takes the copyFrom
     * branch.
     */
    public static final BigDecimal AMOUNT_107_1 = new BigDecimal("107.1"); // ask for PIN, press OK
    public static final BigDecimal AMOUNT_108_2 = new BigDecimal("108.2"); // ask for signature
    public static final BigDecimal AMOUNT_109_3 = new BigDecimal("109.3"); // payment accessory declines transaction offline
    public static final BigDecimal AMOUNT_110_4 = new BigDecimal("110.4"); // payment accessory declines transaction online
    public static final BigDecimal AMOUNT_111_5 = new BigDecimal("111.5"); // payment accessory aborts the transaction
    public static final BigDecimal AMOUNT_112_6 = new BigDecimal("112.6"); // payment accessory asks for PIN, then aborts
    public static final BigDecimal AMOUNT_113_73 = new BigDecimal("113.73"); // ICC with multiple apps
    public static final BigDecimal AMOUNT_114_99 = new BigDecimal("114.99"); // gateway decline
    public static final BigDecimal AMOUNT_114_98 = new BigDecimal("114.98"); // gateway decline 'verification failed', no data matches
    /**
     * The literal has scale 1, so an amount written as 115 or 115.00 does not select this preset
     * under equals.
     */
    public static final BigDecimal AMOUNT_115_0 = new BigDecimal("115.0"); // gateway error during finalize or void
    public static final BigDecimal AMOUNT_116_55 = new BigDecimal("116.55"); // Mastercard requiring identification
    public static final BigDecimal AMOUNT_117_7 = new BigDecimal("117.7"); // Inconclusive result during finalize or void
    public static final BigDecimal AMOUNT_114_62 = new BigDecimal("114.62"); // gateway approves early, magstripe card
    public static final BigDecimal AMOUNT_119_1 = new BigDecimal("119.1"); // gateway error during execute

    /**
     * Created once in the static block below and never reassigned by this class; applyAmountPreset
     * also reads it as the source for its fallback branch.
     */
    private static DefaultMockConfiguration instance;

    static {
        // Runs at class initialisation, so both static accessors return this object from the first
        // call on, and it starts in the resetToDefaults state.
        instance = new DefaultMockConfiguration();
    }

    /**
     * From here to workflowTypeForSessionLookups, most fields are restored by
     * resetScenarioToDefaults on every preset; the exceptions are noted where they are declared.
     */
    private MockConfiguration.PaymentAccessoryBehavior paymentAccessoryBehavior;
    /**
     * The NONE member stands for "no option" instead of an empty set: the resets and
     * setPaymentAccessoryOptions(null) all store a set holding just NONE.
     */
    private EnumSet<MockConfiguration.PaymentAccessoryOptions> paymentAccessoryOptions;
    /**
     * Set only by resetToDefaults and its setter; neither resetScenarioToDefaults nor copyFrom
     * touches it, so presets keep whatever value it had.
     */
    private EnumSet<MockConfiguration.PaymentAccessoryExtraFeature> paymentAccessoryExtraFeatures;
    private MockConfiguration.PaymentAccessorySource paymentAccessorySource;
    
    private MockConfiguration.GatewayBehavior gatewayBehavior;
    /**
     * Like the extra features, the provisioning behaviour and the allowed sources below survive
     * presets and copyFrom, and only resetToDefaults or a setter changes them.
     */
    private MockConfiguration.GatewayProvisioningBehavior gatewayProvisioningBehavior;
    private EnumSet<MockConfiguration.GatewayOptions> gatewayOptions;
    private EnumSet<PaymentDetailsSource> gatewayProcessingOptionsAllowedSources;
    
    private MockConfiguration.AccessoryUpdateBehavior accessoryUpdateBehavior;
    private MockConfiguration.AccessoryConnectionBehavior accessoryConnectionBehavior;
    /**
     * Holds null after resetToDefaults but an empty set after resetScenarioToDefaults, so its
     * value after construction differs from its value after any preset.
     */
    private EnumSet<AccessoryUpdateRequirementComponent> updateRequirementComponents;
    private WhitelistBehavior whitelistBehavior;
    
    private MockConfiguration.PrinterAccessoryComponentBehavior printerAccessoryComponentBehavior;
    private MockConfiguration.TippingAccessoryComponentBehavior tippingAccessoryComponentBehavior;
    private MockConfiguration.AskForConfirmationInteractionComponentBehavior askForConfirmationBehavior;
    private MockConfiguration.AskForNumberInteractionComponentBehavior askForNumberBehavior;
    private MockConfiguration.ReadCardBehavior readCardBehavior;
    private MockConfiguration.SubmitTransactionsBatchBehavior submitTransactionsBatchBehavior;
    private MockConfiguration.SynchronizeConfigurationBehavior synchronizeConfigurationBehavior;
    private OfflineConfigurationBehavior offlineConfigurationBehavior;
    
    private EnumSet<AccessoryComponentType> supportedAccessoryComponentTypes;
    private EnumSet<MockConfiguration.GatewayFeature> supportedGatewayFeatures;
    private EnumSet<ProcessingOptions.Behavior> processingWorkflowBehaviors;

    /**
     * Not restored by resetScenarioToDefaults and not copied by copyFrom; only resetToDefaults
     * sets it, to OFFLINE.
     */
    private AlternativePaymentApprovalBehavior alternativePaymentApprovalBehavior;
    private TransactionWorkflowType workflowTypeForSessionLookups;
    private PaymentDetailsScheme paymentDetailsScheme;
    /**
     * Both resets set this to BigDecimal.ZERO; it changes only through setNoCvmLimit or copyFrom.
     */
    private BigDecimal noCvmLimit;
    private DccSelectionBehavior dccSelectionBehavior;
    private DccLookupBehavior dccLookupBehavior;

    /**
     * Set to NO_DATA_MATCHES by the 114.98 preset and not restored by resetScenarioToDefaults, so
     * it stays that way through later presets until resetToDefaults or
     * setVerificationResultsBehavior changes it.
     */
    private VerificationResultsBehavior verificationResultsBehavior;

    /**
     * The two delays start at 500 and 700 after resetToDefaults; presets and copyFrom leave them
     * alone, so a change made through the setters holds across every amount.
     */
    private long delayShort;
    private long delayLong;

    /**
     * resetToDefaults sets this to false and the class has no setter for it; its getter below
     * reads it.
     */
    private boolean accessoryGetsStuckDuringDisplay;
    private BarcodeScannerBehavior barcodeScannerBehavior;
    private AskForCardDataWithParametersBehavior askForCardDataWithParametersBehavior;

    /**
     * Each new object starts with the full default state; resetToDefaults covers fields that
     * resetScenarioToDefaults skips, so constructing this way differs from applying the 106
     * preset.
     */
    public DefaultMockConfiguration() {

        resetToDefaults();
    }

    /**
     * Selected by 20.45: the scenario defaults with the gateway answering APPROVE_PARTIALLY.
     */
    private void applyGatewayApprovePartially() {
        resetScenarioToDefaults();
        this.gatewayBehavior = GatewayBehavior.APPROVE_PARTIALLY;
    }

    /**
     * Returns the single object built in the static block, which is the same one getSharedInstance
     * returns.
     */
    public static MockConfiguration getInstance() {
        return instance;
    }

    /**
     * Copies scenario fields from other onto this object. When this is the shared instance itself,
     * which is the case for the fallback in applyAmountPreset, every assignment is a
     * self-assignment, so the previous scenario stays. For example, after 114.99 followed by 50.00
     * the gateway still declines, and only supportedGatewayFeatures changes.
     */
    private void copyFrom(DefaultMockConfiguration other) {

        this.paymentAccessoryBehavior = other.paymentAccessoryBehavior;
        // Sets are assigned by reference here and below, so after the copy both objects hold the
        // same EnumSet instances and a later add on one shows up in the other.
        this.paymentAccessoryOptions = other.paymentAccessoryOptions;
        this.paymentAccessorySource = other.paymentAccessorySource;
        this.paymentDetailsScheme = other.paymentDetailsScheme;

        this.gatewayBehavior = other.gatewayBehavior;
        this.gatewayOptions = other.gatewayOptions;

        this.accessoryUpdateBehavior = other.accessoryUpdateBehavior;
        this.accessoryConnectionBehavior = other.accessoryConnectionBehavior;
        this.updateRequirementComponents = other.updateRequirementComponents;

        this.tippingAccessoryComponentBehavior = other.tippingAccessoryComponentBehavior;
        this.printerAccessoryComponentBehavior = other.printerAccessoryComponentBehavior;
        this.askForConfirmationBehavior = other.askForConfirmationBehavior;
        this.askForNumberBehavior = other.askForNumberBehavior;
        this.readCardBehavior = other.readCardBehavior;
        this.submitTransactionsBatchBehavior = other.submitTransactionsBatchBehavior;
        this.synchronizeConfigurationBehavior = other.synchronizeConfigurationBehavior;

        this.offlineConfigurationBehavior = other.offlineConfigurationBehavior;
        this.supportedAccessoryComponentTypes = other.supportedAccessoryComponentTypes;

        this.whitelistBehavior = other.whitelistBehavior;
        // Unlike the other lines, this ignores other and always sets every GatewayFeature.
        this.supportedGatewayFeatures = EnumSet.allOf(MockConfiguration.GatewayFeature.class);
        this.processingWorkflowBehaviors = other.processingWorkflowBehaviors;
        this.noCvmLimit = other.noCvmLimit;
        this.dccLookupBehavior = other.dccLookupBehavior;
        this.dccSelectionBehavior = other.dccSelectionBehavior;
        this.barcodeScannerBehavior = other.barcodeScannerBehavior;
        this.workflowTypeForSessionLookups = other.workflowTypeForSessionLookups;

    }

    /**
     * Same object as getInstance; either accessor can be used.
     */
    public static MockConfiguration getSharedInstance() {
        return instance;
    }

    /**
     * Selected by 73.66: an ICC decline from the gateway with the full EMV refund workflow
     * enabled.
     */
    private void presetGatewayDeclineWithFullEmvRefund() {
        resetScenarioToDefaults();
        // The add works on the fresh empty set that resetScenarioToDefaults just created, so the
        // result is exactly one behaviour, and a set passed in earlier through
        // setProcessingWorkflowBehaviors is not modified.
        this.processingWorkflowBehaviors.add(ProcessingOptions.Behavior.FULL_EMV_REFUND_WORKFLOW);
        this.gatewayBehavior = MockConfiguration.GatewayBehavior.DECLINE;
    }

    /**
     * Selected by 114.62: the magstripe setup with an early gateway approval.
     */
    private void presetGatewayApproveEarlyWithMagstripe() {
        resetScenarioToDefaults();
        // Must come after resetScenarioToDefaults, since the reset would otherwise put the source
        // back to ICC and the scheme back to VISA.
        applyMagstripeDefaults();
        this.gatewayBehavior = GatewayBehavior.APPROVE_EARLY;
    }

    /**
     * Used only by applyGiftcardBehavior: it resets the scenario, applies the magstripe defaults,
     * and sets APPROVE_EARLY unless gatewayBehavior is DECLINE at the check.
     */
    private void presetGatewayApproveEarlyUnlessDeclined() {
        resetScenarioToDefaults();
        applyMagstripeDefaults();
        if (!GatewayBehavior.DECLINE.equals(gatewayBehavior)) {
            this.gatewayBehavior = GatewayBehavior.APPROVE_EARLY;
        }
    }

    /**
     * Selected by 73.55: the magstripe setup with a gateway decline.
     */
    private void presetGatewayDeclineMagstripe() {
        resetScenarioToDefaults();
        applyMagstripeDefaults();
        this.gatewayBehavior = GatewayBehavior.DECLINE;
    }

    /**
     * Selected by 73.77: ICC defaults with the gateway declining because of the card application.
     */
    private void presetGatewayDeclineForbiddenApplication() {
        resetScenarioToDefaults();
        this.gatewayBehavior = GatewayBehavior.DECLINE_FORBIDDEN_APPLICATION;
    }

    /**
     * Selected by 9.99: the magstripe setup with the reader aborting the transaction.
     */
    private void presetPaymentAccessoryAbortMagstripe() {
        resetScenarioToDefaults();
        applyMagstripeDefaults();
        this.paymentAccessoryBehavior = PaymentAccessoryBehavior.ABORT;
    }
    
    /**
     * Only overwrites four fields and does not reset anything, so callers run it right after
     * resetScenarioToDefaults. Values set earlier by other means, such as gatewayBehavior, pass
     * through unchanged.
     */
    private void applyMagstripeDefaults() {
        this.paymentDetailsScheme = PaymentDetailsScheme.VALUE_LINK;
        this.paymentAccessorySource = PaymentAccessorySource.MAGSTRIPE;
        this.gatewayOptions = EnumSet.of(GatewayOptions.NONE);
        // Replaces the workflow set with a new two-member set instead of adding to it, so any
        // behaviour added before this call is dropped.
        this.processingWorkflowBehaviors = EnumSet.of(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT, ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_SHOPPER);
    }

    /**
     * Restores the fields that presets change, giving each preset a known base. It leaves out
     * extra features, provisioning, allowed sources, alternative payment approval, verification
     * results, delays, the stuck flag and card-data behaviour, and it sets
     * updateRequirementComponents to an empty set where resetToDefaults uses null.
     */
    private void resetScenarioToDefaults() {
        this.paymentAccessoryBehavior = PaymentAccessoryBehavior.APPROVE;
        this.paymentAccessoryOptions = EnumSet.of(PaymentAccessoryOptions.NONE);
        this.paymentAccessorySource = PaymentAccessorySource.ICC;
        this.paymentDetailsScheme = PaymentDetailsScheme.VISA;

        this.gatewayBehavior = MockConfiguration.GatewayBehavior.APPROVE;
        this.gatewayOptions = EnumSet.of(GatewayOptions.NONE);

        this.accessoryUpdateBehavior = MockConfiguration.AccessoryUpdateBehavior.NO_UPDATE;
        this.accessoryConnectionBehavior = MockConfiguration.AccessoryConnectionBehavior.SUCCESS;
        this.updateRequirementComponents = EnumSet.noneOf(AccessoryUpdateRequirementComponent.class);
        this.tippingAccessoryComponentBehavior = MockConfiguration.TippingAccessoryComponentBehavior.ENTERED;
        this.printerAccessoryComponentBehavior = MockConfiguration.PrinterAccessoryComponentBehavior.NORMAL;
        this.askForConfirmationBehavior = MockConfiguration.AskForConfirmationInteractionComponentBehavior.OK_PRESSED;
        this.askForNumberBehavior = MockConfiguration.AskForNumberInteractionComponentBehavior.SUCCESS;
        this.readCardBehavior = MockConfiguration.ReadCardBehavior.CARD_SWIPED;
        this.submitTransactionsBatchBehavior = MockConfiguration.SubmitTransactionsBatchBehavior.SUCCESS;
        this.synchronizeConfigurationBehavior = MockConfiguration.SynchronizeConfigurationBehavior.SUCCESS;
        this.offlineConfigurationBehavior = MockConfiguration.OfflineConfigurationBehavior.PRESENT;

        this.supportedAccessoryComponentTypes = EnumSet.allOf(AccessoryComponentType.class);

        this.whitelistBehavior = MockConfiguration.WhitelistBehavior.INCLUDE_CONNECTED;
        this.supportedGatewayFeatures = EnumSet.allOf(MockConfiguration.GatewayFeature.class);

        // A new set on every call, which lets presetGatewayDeclineWithFullEmvRefund add to it
        // without touching a set stored earlier.
        this.processingWorkflowBehaviors = EnumSet.noneOf(ProcessingOptions.Behavior.class);
        this.noCvmLimit = BigDecimal.ZERO;
        this.dccSelectionBehavior = DccSelectionBehavior.ORIGINAL_SELECTED;
        this.dccLookupBehavior = DccLookupBehavior.NOT_SUCCESSFUL;
        this.barcodeScannerBehavior = BarcodeScannerBehavior.SUCCESSFUL_SINGLE_SCAN;

        this.workflowTypeForSessionLookups = TransactionWorkflowType.POS;

    }

    /**
     * Selected by 107.1: the reader asks for a PIN and OK is pressed; every other field is at the
     * scenario defaults.
     */
    private void presetPinAskOk() {
        resetScenarioToDefaults();
        this.paymentAccessoryOptions = EnumSet.of(PaymentAccessoryOptions.PIN_ASK_OK);
    }

    /**
     * Selected by 108.2: the reader asks for a signature.
     */
    private void presetAskSignature() {
        resetScenarioToDefaults();
        this.paymentAccessoryOptions = EnumSet.of(PaymentAccessoryOptions.ASK_SIGNATURE);
    }

    /**
     * Selected by 109.3: the reader declines the transaction offline.
     */
    private void presetPaymentAccessoryDeclineOffline() {
        resetScenarioToDefaults();
        this.paymentAccessoryBehavior = PaymentAccessoryBehavior.DECLINE_OFFLINE;
    }

    /**
     * Selected by 110.4: the reader declines the transaction online.
     */
    private void presetPaymentAccessoryDeclineOnline() {
        resetScenarioToDefaults();
        this.paymentAccessoryBehavior = PaymentAccessoryBehavior.DECLINE_ONLINE;
    }

    /**
     * Selected by 111.5: an ICC read that the reader aborts, unlike the 9.99 preset, which also
     * switches to magstripe.
     */
    private void presetPaymentAccessoryAbort() {
        resetScenarioToDefaults();
        this.paymentAccessoryBehavior = PaymentAccessoryBehavior.ABORT;
    }

    /**
     * Selected by 112.6: sets both the PIN prompt option and the ABORT behaviour, so the abort
     * follows the PIN step.
     */
    private void presetPinAskOkAndAbort() {
        resetScenarioToDefaults();
        this.paymentAccessoryOptions = EnumSet.of(PaymentAccessoryOptions.PIN_ASK_OK);
        this.paymentAccessoryBehavior = PaymentAccessoryBehavior.ABORT;
    }

    /**
     * Selected by 113.73: an ICC source that presents several applications.
     */
    private void presetIccWithMultipleApps() {
        resetScenarioToDefaults();
        this.paymentAccessorySource = PaymentAccessorySource.ICC_WITH_MULTIPLE_APPS;
    }

    /**
     * Selected by 114.99: a plain gateway decline on the ICC defaults.
     */
    private void presetGatewayDecline() {
        resetScenarioToDefaults();
        this.gatewayBehavior = GatewayBehavior.DECLINE;
    }

    /**
     * Selected by 114.98: the gateway declines for failed verification.
     */
    private void presetGatewayDeclineVerificationFailed() {
        resetScenarioToDefaults();
        this.gatewayBehavior = GatewayBehavior.DECLINE_VERIFICATION_FAILED;
        // resetScenarioToDefaults does not restore this field, so NO_DATA_MATCHES stays in place
        // after this preset until something resets it explicitly.
        this.verificationResultsBehavior = VerificationResultsBehavior.NO_DATA_MATCHES;
    }

    /**
     * Selected by 119.1: the gateway fails while executing.
     */
    private void presetGatewayErrorDuringExecute() {
        resetScenarioToDefaults();
        this.gatewayBehavior = GatewayBehavior.ERROR_DURING_EXECUTE;
    }

    /**
     * Selected by 115.0 with scale 1: the gateway fails during finalize or void.
     */
    private void presetGatewayErrorDuringFinalizeOrVoid() {
        resetScenarioToDefaults();
        this.gatewayBehavior = GatewayBehavior.ERROR_DURING_FINALIZE_OR_VOID;
    }

    /**
     * Selected by 116.55: a Mastercard scheme with a gateway that demands identification.
     */
    private void presetMastercardRequireIdentification() {
        resetScenarioToDefaults();
        this.paymentDetailsScheme = PaymentDetailsScheme.MASTERCARD;
        // Replaces the NONE marker with a single option, so the set never holds both NONE and
        // REQUIRE_IDENTIFICATION.
        this.gatewayOptions = EnumSet.of(GatewayOptions.REQUIRE_IDENTIFICATION);
    }

    /**
     * Selected by 117.7: the gateway gives an inconclusive result during finalize or void.
     */
    private void presetGatewayInconclusiveDuringFinalizeOrVoid() {
        resetScenarioToDefaults();
        this.gatewayBehavior = GatewayBehavior.INCONCLUSIVE_DURING_FINALIZE_OR_VOID;
    }

    /**
     * Selected by 102.79: an early gateway approval on the ICC defaults.
     */
    private void presetGatewayApproveEarly() {
        resetScenarioToDefaults();
        this.gatewayBehavior = GatewayBehavior.APPROVE_EARLY;
    }

    /**
     * Selected by 80.23: the gateway offers DCC and the lookup succeeds; dccSelectionBehavior
     * stays ORIGINAL_SELECTED from the reset.
     */
    private void presetDccSupported() {
        resetScenarioToDefaults();
        this.gatewayOptions = EnumSet.of(GatewayOptions.DCC_SUPPORTED);
        this.dccLookupBehavior = DccLookupBehavior.SUCCESSFUL;
    }

    // Gift card operations approve early unless the amount selects one of the gift card decline/abort presets
    public void applyGiftcardBehavior(String type, BigDecimal amount) {
        // The type must equal one of these three strings exactly; any other type, including null,
        // leaves the configuration unchanged.
        if(Arrays.asList("mock.giftcard.balance_inquiry", "mock.giftcard.charge", "mock.giftcard.cashout").contains(type)) {
            // List.contains uses BigDecimal.equals, so 73.550 does not count as 73.55. Otherwise
            // the call resets the scenario and replaces any preset applyAmountPreset chose; a
            // charge at 114.99 ends up with an early approval on the magstripe setup instead of a
            // decline.
            if(!Arrays.asList(AMOUNT_73_55, AMOUNT_9_99).contains(amount)) {
                presetGatewayApproveEarlyUnlessDeclined();
            }
        }
    }

    // Selects the mock scenario from the transaction amount
    public void applyAmountPreset(BigDecimal amount) {
        // A null amount returns before any branch runs, so the current scenario stays as it is and
        // copyFrom is not reached.
        if (amount == null) {
            return;
        }
        // Each branch below calls a preset that starts with resetScenarioToDefaults, so the
        // outcome depends only on the amount and the fields that reset skips, not on the previous
        // preset.
        if (amount.compareTo(AMOUNT_106) == 0) {
            resetScenarioToDefaults();
        } else if (amount.equals(AMOUNT_107_1)) {
            presetPinAskOk();
        } else if (amount.equals(AMOUNT_108_2)) {
            presetAskSignature();
        } else if (amount.equals(AMOUNT_109_3)) {
            presetPaymentAccessoryDeclineOffline();
        } else if (amount.equals(AMOUNT_110_4)) {
            presetPaymentAccessoryDeclineOnline();
        } else if (amount.equals(AMOUNT_73_55)) {
            presetGatewayDeclineMagstripe();
        } else if (amount.equals(AMOUNT_73_77)) {
            presetGatewayDeclineForbiddenApplication();
        } else if (amount.equals(AMOUNT_73_66)) {
            presetGatewayDeclineWithFullEmvRefund();
        } else if (amount.equals(AMOUNT_111_5)) {
            presetPaymentAccessoryAbort();
        } else if (amount.equals(AMOUNT_9_99)) {
            presetPaymentAccessoryAbortMagstripe();
        } else if (amount.equals(AMOUNT_112_6)) {
            presetPinAskOkAndAbort();
        } else if (amount.equals(AMOUNT_113_73)) {
            presetIccWithMultipleApps();
        } else if (amount.equals(AMOUNT_114_99)) {
            presetGatewayDecline();
        } else if (amount.equals(AMOUNT_114_98)) {
            presetGatewayDeclineVerificationFailed();
        } else if (amount.equals(AMOUNT_119_1)) {
            presetGatewayErrorDuringExecute();
        } else if (amount.equals(AMOUNT_115_0)) {
            presetGatewayErrorDuringFinalizeOrVoid();
        } else if (amount.equals(AMOUNT_116_55)) {
            presetMastercardRequireIdentification();
        } else if (amount.equals(AMOUNT_114_62)) {
            presetGatewayApproveEarlyWithMagstripe();
        } else if (amount.equals(AMOUNT_117_7)) {
            presetGatewayInconclusiveDuringFinalizeOrVoid();
        } else if (amount.equals(AMOUNT_102_79)) {
            presetGatewayApproveEarly();
        } else if (amount.equals(AMOUNT_80_23)) {
            presetDccSupported();
        } else if (amount.equals(AMOUNT_20_45)) {
            applyGatewayApprovePartially();
        } else {
            // Any other amount copies from the shared instance. On the shared instance this keeps
            // its current scenario, apart from supportedGatewayFeatures; on a separately
            // constructed object it takes the shared object's scenario fields.
            copyFrom(instance);
        }
    }

    /**
     * Not part of the interface overrides here; it only exposes the flag that resetToDefaults sets
     * to false.
     */
    public boolean isAccessoryGetsStuckDuringDisplay() {
        return accessoryGetsStuckDuringDisplay;
    }

    @Override
    public AccessoryConnectionBehavior getAccessoryConnectionBehavior() {
        return accessoryConnectionBehavior;
    }

    @Override
    public AlternativePaymentApprovalBehavior getAlternativePaymentApprovalBehavior() {
        return alternativePaymentApprovalBehavior;
    }

    @Override
    public AskForCardDataWithParametersBehavior getAskForCardDataWithParametersBehavior() {
        return askForCardDataWithParametersBehavior;
    }

    @Override
    public AskForConfirmationInteractionComponentBehavior getAskForConfirmationInteractionComponentBehavior() {
        return askForConfirmationBehavior;
    }

    @Override
    public AskForNumberInteractionComponentBehavior getAskForNumberInteractionComponentBehavior() {
        return askForNumberBehavior;
    }

    @Override
    public BarcodeScannerBehavior getBarcodeScannerBehavior() {
        return barcodeScannerBehavior;
    }

    @Override
    public DccLookupBehavior getDccLookupBehavior() {
        return dccLookupBehavior;
    }

    @Override
    public DccSelectionBehavior getDccSelectionBehavior() {
        return dccSelectionBehavior;
    }

    @Override
    public long getDelayLong() {
        return delayLong;
    }

    @Override
    public long getDelayShort() {
        return delayShort;
    }

    @Override
    public GatewayBehavior getGatewayBehavior() {
        return gatewayBehavior;
    }

    @Override
    public EnumSet<GatewayOptions> getGatewayOptions() {
        // Returns the stored set itself, so a caller that adds to it changes this configuration
        // directly.
        return gatewayOptions;
    }

    @Override
    public EnumSet<PaymentDetailsSource> getGatewayProcessingOptionsAllowedSources() {
        return gatewayProcessingOptionsAllowedSources;
    }

    @Override
    public MockConfiguration.GatewayProvisioningBehavior getGatewayProvisioningBehavior() {
        return gatewayProvisioningBehavior;
    }

    @Override
    public BigDecimal getNoCvmLimit() {
        return noCvmLimit;
    }

    @Override
    public OfflineConfigurationBehavior getOfflineConfigurationBehavior() {
        return offlineConfigurationBehavior;
    }

    @Override
    public PaymentAccessoryBehavior getPaymentAccessoryBehavior() {
        return paymentAccessoryBehavior;
    }

    @Override
    public EnumSet<PaymentAccessoryExtraFeature> getPaymentAccessoryExtraFeatures() {
        return paymentAccessoryExtraFeatures;
    }

    @Override
    public EnumSet<PaymentAccessoryOptions> getPaymentAccessoryOptions() {
        return paymentAccessoryOptions;
    }

    @Override
    public PaymentAccessorySource getPaymentAccessorySource() {
        return paymentAccessorySource;
    }

    @Override
    public PaymentDetailsScheme getPaymentDetailsScheme() {
        return paymentDetailsScheme;
    }

    @Override
    public PrinterAccessoryComponentBehavior getPrinterAccessoryComponentBehavior() {
        return printerAccessoryComponentBehavior;
    }

    @Override
    public EnumSet<ProcessingOptions.Behavior> getProcessingWorkflowBehaviors() {
        // Returns the live set; after presets it is the new set made by resetScenarioToDefaults or
        // applyMagstripeDefaults, not one passed in earlier.
        return processingWorkflowBehaviors;
    }

    @Override
    public ReadCardBehavior getReadCardBehaviour() {
        return readCardBehavior;
    }

    @Override
    public SubmitTransactionsBatchBehavior getSubmitTransactionBehavior() {
        return submitTransactionsBatchBehavior;
    }

    @Override
    public EnumSet<AccessoryComponentType> getSupportedAccessoryComponentTypes() {
        return supportedAccessoryComponentTypes;
    }

    @Override
    public EnumSet<GatewayFeature> getSupportedGatewayFeatures() {
        return supportedGatewayFeatures;
    }

    @Override
    public SynchronizeConfigurationBehavior getSynchronizeConfigurationBehavior() {
        return synchronizeConfigurationBehavior;
    }

    @Override
    public TippingAccessoryComponentBehavior getTippingAccessoryComponentBehavior() {
        return tippingAccessoryComponentBehavior;
    }

    @Override
    public MockConfiguration.AccessoryUpdateBehavior getUpdateBehavior() {
        return accessoryUpdateBehavior;
    }

    @Override
    public EnumSet<AccessoryUpdateRequirementComponent> getUpdateRequirementComponents() {
        return updateRequirementComponents;
    }

    @Override
    public VerificationResultsBehavior getVerificationResultsBehavior() {
        return verificationResultsBehavior;
    }

    @Override
    public WhitelistBehavior getWhitelistBehavior() {
        return whitelistBehavior;
    }

    @Override
    public TransactionWorkflowType getWorkflowTypeForSessionLookups() {
        return workflowTypeForSessionLookups;
    }

    /**
     * Gives a full baseline: unlike resetScenarioToDefaults it also sets extra features,
     * provisioning, allowed sources, alternative payment approval, verification results, the
     * delays, the stuck flag and the card-data behaviour.
     */
    @Override
    public void resetToDefaults() {

        this.paymentAccessoryBehavior = PaymentAccessoryBehavior.APPROVE;
        this.paymentAccessoryOptions = EnumSet.of(PaymentAccessoryOptions.NONE);
        this.paymentAccessoryExtraFeatures = EnumSet.noneOf(PaymentAccessoryExtraFeature.class);
        this.paymentAccessorySource = PaymentAccessorySource.ICC;

        this.gatewayBehavior = MockConfiguration.GatewayBehavior.APPROVE;
        this.gatewayProvisioningBehavior = GatewayProvisioningBehavior.SUCCESS;
        this.gatewayOptions = EnumSet.of(GatewayOptions.NONE);
        this.gatewayProcessingOptionsAllowedSources = EnumSet.allOf(PaymentDetailsSource.class);

        this.accessoryUpdateBehavior = MockConfiguration.AccessoryUpdateBehavior.NO_UPDATE;
        this.accessoryConnectionBehavior = MockConfiguration.AccessoryConnectionBehavior.SUCCESS;
        this.whitelistBehavior = MockConfiguration.WhitelistBehavior.INCLUDE_CONNECTED;

        this.printerAccessoryComponentBehavior = MockConfiguration.PrinterAccessoryComponentBehavior.NORMAL;

        this.tippingAccessoryComponentBehavior = MockConfiguration.TippingAccessoryComponentBehavior.ENTERED;
        this.askForConfirmationBehavior = MockConfiguration.AskForConfirmationInteractionComponentBehavior.OK_PRESSED;
        this.askForNumberBehavior = MockConfiguration.AskForNumberInteractionComponentBehavior.SUCCESS;
        this.readCardBehavior = MockConfiguration.ReadCardBehavior.CARD_SWIPED;

        this.submitTransactionsBatchBehavior = MockConfiguration.SubmitTransactionsBatchBehavior.SUCCESS;

        this.synchronizeConfigurationBehavior = MockConfiguration.SynchronizeConfigurationBehavior.SUCCESS;

        this.offlineConfigurationBehavior = MockConfiguration.OfflineConfigurationBehavior.PRESENT;

        this.supportedAccessoryComponentTypes = EnumSet.allOf(AccessoryComponentType.class);
        this.supportedGatewayFeatures = EnumSet.allOf(MockConfiguration.GatewayFeature.class);

        this.processingWorkflowBehaviors = EnumSet.noneOf(ProcessingOptions.Behavior.class);

        this.alternativePaymentApprovalBehavior = AlternativePaymentApprovalBehavior.OFFLINE;
        this.workflowTypeForSessionLookups = TransactionWorkflowType.POS;

        this.paymentDetailsScheme = PaymentDetailsScheme.VISA;
        this.noCvmLimit = BigDecimal.ZERO;

        this.dccSelectionBehavior = DccSelectionBehavior.ORIGINAL_SELECTED;
        this.dccLookupBehavior = DccLookupBehavior.NOT_SUCCESSFUL;
        this.verificationResultsBehavior = VerificationResultsBehavior.ALL_MATCH;

        // Both delays are set only here and through their setters; no preset changes them.
        this.delayShort = 500;
        this.delayLong = 700;

        // Null here, not an empty set, so a caller reading getUpdateRequirementComponents right
        // after construction gets null until a preset or the setter runs.
        this.updateRequirementComponents = null;

        this.accessoryGetsStuckDuringDisplay = false;

        this.barcodeScannerBehavior = BarcodeScannerBehavior.SUCCESSFUL_SINGLE_SCAN;

        this.askForCardDataWithParametersBehavior = AskForCardDataWithParametersBehavior.SUCCESS;

    }

    @Override
    public void setAccessoryConnectionBehavior(
            MockConfiguration.AccessoryConnectionBehavior behavior) {
        this.accessoryConnectionBehavior = behavior;
    }

    @Override
    public void setAlternativePaymentApprovalBehavior(AlternativePaymentApprovalBehavior behavior) {
        this.alternativePaymentApprovalBehavior = behavior;
    }

    @Override
    public void setAskForCardDataWithParametersBehavior(AskForCardDataWithParametersBehavior behavior) {
        this.askForCardDataWithParametersBehavior = behavior;
    }

    @Override
    public void setAskForConfirmationInteractionComponentBehavior(
            MockConfiguration.AskForConfirmationInteractionComponentBehavior behavior) {
        this.askForConfirmationBehavior = behavior;
    }

    @Override
    public void setAskForNumberInteractionComponentBehavior(
            MockConfiguration.AskForNumberInteractionComponentBehavior behavior) {
        this.askForNumberBehavior = behavior;
    }

    @Override
    public void setBarcodeScannerBehavior(BarcodeScannerBehavior behavior) {
        this.barcodeScannerBehavior = behavior;
    }

    @Override
    public void setDccLookupBehavior(DccLookupBehavior behavior) {
        this.dccLookupBehavior = behavior;
    }

    @Override
    public void setDccSelectionBehavior(DccSelectionBehavior behavior) {
        this.dccSelectionBehavior = behavior;
    }

    @Override
    public void setDelayLong(long delay) {
        this.delayLong = delay;
    }

    @Override
    public void setDelayShort(long delay) {
        this.delayShort = delay;
    }

    @Override
    public void setGatewayBehavior(MockConfiguration.GatewayBehavior behavior) {
        this.gatewayBehavior = behavior;
    }

    @Override
    public void setGatewayOptions(EnumSet<GatewayOptions> options) {
        // Null becomes the NONE marker set; any non-null set, even an empty one, is stored as
        // given.
        this.gatewayOptions = (options == null) ? EnumSet.of(GatewayOptions.NONE) : options;
    }

    @Override
    public void setGatewayProcessingOptionsAllowedSources(EnumSet<PaymentDetailsSource> sources) {
        // Unlike the options setters, this stores null as given, and the next read of the getter
        // returns null.
        this.gatewayProcessingOptionsAllowedSources = sources;
    }

    @Override
    public void setGatewayProvisioningBehavior(GatewayProvisioningBehavior behavior) {
        this.gatewayProvisioningBehavior = behavior;
    }

    @Override
    public void setNoCvmLimit(BigDecimal noCvmLimit) {
        this.noCvmLimit = noCvmLimit;
    }

    @Override
    public void setOfflineConfigurationBehavior(OfflineConfigurationBehavior behavior) {
        this.offlineConfigurationBehavior = behavior;
    }

    @Override
    public void setPaymentAccessoryBehavior(MockConfiguration.PaymentAccessoryBehavior behavior) {
        this.paymentAccessoryBehavior = behavior;
    }

    @Override
    public void setPaymentAccessoryExtraFeatures(EnumSet<PaymentAccessoryExtraFeature> features) {
        this.paymentAccessoryExtraFeatures = features;
    }

    @Override
    public void setPaymentAccessoryOptions(EnumSet<PaymentAccessoryOptions> options) {
        // Same null handling as setGatewayOptions: null becomes a set holding just NONE.
        this.paymentAccessoryOptions = (options == null) ? EnumSet.of(PaymentAccessoryOptions.NONE)
                : options;
    }

    @Override
    public void setPaymentAccessorySource(PaymentAccessorySource source) {
        this.paymentAccessorySource = source;
    }

    @Override
    public void setPaymentDetailsScheme(PaymentDetailsScheme scheme) {
        this.paymentDetailsScheme = scheme;
    }

    @Override
    public void setPrinterAccessoryComponentBehavior(
            MockConfiguration.PrinterAccessoryComponentBehavior behavior) {
        this.printerAccessoryComponentBehavior = behavior;
    }

    @Override
    public void setProcessingWorkflowBehaviors(EnumSet<ProcessingOptions.Behavior> behaviors) {
        // Stored by reference; presets that touch this field replace it with a new set instead of
        // changing the caller's set.
        this.processingWorkflowBehaviors = behaviors;
    }

    @Override
    public void setReadCardBehavior(MockConfiguration.ReadCardBehavior readCardBehavior) {
        this.readCardBehavior = readCardBehavior;
    }

    @Override
    public void setSubmitTransactionsBatchBehavior(SubmitTransactionsBatchBehavior behavior) {
        this.submitTransactionsBatchBehavior = behavior;
    }

    @Override
    public void setSupportedAccessoryComponentTypes(EnumSet<AccessoryComponentType> types) {
        this.supportedAccessoryComponentTypes = types;
    }

    @Override
    public void setSupportedGatewayFeatures(EnumSet<GatewayFeature> features) {
        // A preset or copyFrom later puts this back to every feature, so a narrowed set lasts only
        // until the next applyAmountPreset call on a non-null amount.
        this.supportedGatewayFeatures = features;

    }

    @Override
    public void setSynchronizeConfigurationBehavior(
            MockConfiguration.SynchronizeConfigurationBehavior behavior) {
        this.synchronizeConfigurationBehavior = behavior;
    }

    @Override
    public void setTippingAccessoryComponentBehavior(
            MockConfiguration.TippingAccessoryComponentBehavior behavior) {
        this.tippingAccessoryComponentBehavior = behavior;
    }

    @Override
    public void setUpdateBehavior(MockConfiguration.AccessoryUpdateBehavior behavior) {
        this.accessoryUpdateBehavior = behavior;
    }

    @Override
    public void setUpdateRequirementComponents(
            EnumSet<AccessoryUpdateRequirementComponent> updateRequirementComponents) {
        // Accepts null as well as a set; resetToDefaults uses null and resetScenarioToDefaults an
        // empty set.
        this.updateRequirementComponents = updateRequirementComponents;
    }

    @Override
    public void setVerificationResultsBehavior(VerificationResultsBehavior behavior) {
        this.verificationResultsBehavior = behavior;
    }

    @Override
    public void setWhitelistBehavior(WhitelistBehavior whitelistBehavior) {
        this.whitelistBehavior = whitelistBehavior;
    }

    @Override
    public void setWorkflowTypeForSessionLookups(TransactionWorkflowType workflowTypeForSessionLookups) {
        this.workflowTypeForSessionLookups = workflowTypeForSessionLookups;
    }

    @Override
    public String toString() {
        // Builds a single string of field names and current values; the sets print through
        // EnumSet.toString as bracketed member lists.
        return "DefaultMockConfiguration{" +
                "paymentAccessoryBehavior=" + paymentAccessoryBehavior +
                ", paymentAccessoryOptions=" + paymentAccessoryOptions +
                ", paymentAccessoryExtraFeatures=" + paymentAccessoryExtraFeatures +
                ", paymentAccessorySource=" + paymentAccessorySource +
                ", gatewayBehavior=" + gatewayBehavior +
                ", gatewayProvisioningBehavior=" + gatewayProvisioningBehavior +
                ", gatewayOptions=" + gatewayOptions +
                ", gatewayProcessingOptionsAllowedSources=" + gatewayProcessingOptionsAllowedSources +
                ", accessoryUpdateBehavior=" + accessoryUpdateBehavior +
                ", accessoryConnectionBehavior=" + accessoryConnectionBehavior +
                ", whitelistBehavior=" + whitelistBehavior +
                ", printerAccessoryComponentBehavior=" + printerAccessoryComponentBehavior +
                ", tippingAccessoryComponentBehavior=" + tippingAccessoryComponentBehavior +
                ", askForConfirmationBehavior=" + askForConfirmationBehavior +
                ", askForNumberBehavior=" + askForNumberBehavior +
                ", readCardBehavior=" + readCardBehavior +
                ", submitTransactionsBatchBehavior=" + submitTransactionsBatchBehavior +
                ", synchronizeConfigurationBehavior=" + synchronizeConfigurationBehavior +
                ", offlineConfigurationBehavior=" + offlineConfigurationBehavior +
                ", supportedAccessoryComponentTypes=" + supportedAccessoryComponentTypes +
                ", supportedGatewayFeatures=" + supportedGatewayFeatures +
                ", processingWorkflowBehaviors=" + processingWorkflowBehaviors +
                ", alternativePaymentApprovalBehavior=" + alternativePaymentApprovalBehavior +
                ", paymentDetailsScheme=" + paymentDetailsScheme +
                ", noCvmLimit=" + noCvmLimit +
                ", dccSelectionBehavior=" + dccSelectionBehavior +
                ", dccLookupBehavior=" + dccLookupBehavior +
                ", delayShort=" + delayShort +
                ", delayLong=" + delayLong +
                ", updateRequirementComponents=" + updateRequirementComponents +
                ", accessoryGetsStuckDuringDisplay=" + accessoryGetsStuckDuringDisplay +
                ", barcodeScannerBehavior=" + barcodeScannerBehavior +
                ", askForCardDataWithParametersBehavior=" + askForCardDataWithParametersBehavior +
                ", verificationResultsBehavior" + verificationResultsBehavior +
                ", workflowTypeForSessionLookups" + workflowTypeForSessionLookups +
                '}';
    }
}
