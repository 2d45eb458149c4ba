/*
 * Stores processing options keyed by card source and by scheme, and resolves the options for any
 * scheme-and-source pair through a layered lookup. A scheme-and-source entry wins first, then a
 * source default, but only for allowed schemes. Otherwise one of two shared instances is returned:
 * approved for allowed schemes, blocked for the rest. The container also holds accessory behavior
 * flags, feature flags and AID constraints. Callers fill it through the add methods and then query
 * it; the maps and sets are handed out directly, so changes made through the getters alter the
 * container.
 */
package io.mpos.shared.provider;

import io.mpos.internal.aid.AidConstraints;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.helper.Log;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProcessingOptionsContainer {
    private static final String TAG = "ProcessingOptionsContainer";

    /**
     * Source defaults, consulted by getProcessingOptions only when the scheme is in
     * allowedSchemes.
     */
    private Map<PaymentDetailsSource, ProcessingOptions> sourceSpecificOptions;
    /**
     * Scheme, then source. An entry here takes priority over everything else, even for a scheme
     * removed from allowedSchemes.
     */
    private Map<PaymentDetailsScheme, Map<PaymentDetailsSource, ProcessingOptions>> sourceAndSchemeSpecificOptions;

    private EnumSet<ProcessingOptions.Behavior> accessoryBehaviors;
    private EnumSet<ProcessingOptions.Feature> features;

    /**
     * These two instances are shared and returned by getProcessingOptions without copying. Calling
     * a setter on a returned fallback therefore changes the result for every later lookup that
     * lands on it.
     */
    private final ProcessingOptions approvedOptions = createAllowedProcessingOptions();
    private final ProcessingOptions blockedOptions = createBlockedProcessingOptions();

    /**
     * Holds every enum constant, so the unsupported branch in isSchemeAllowed is reached only for
     * a null scheme, because EnumSet.contains(null) is false.
     */
    private final EnumSet<PaymentDetailsScheme> supportedSchemes = EnumSet.allOf(PaymentDetailsScheme.class);

    //All schemes are allowed by default, except those removed in the constructor
    private final EnumSet<PaymentDetailsScheme> allowedSchemes = EnumSet.allOf(PaymentDetailsScheme.class);
    private AidConstraints aidConstraints;

    public ProcessingOptionsContainer() {
        this.sourceSpecificOptions = new HashMap<>();
        this.sourceAndSchemeSpecificOptions = new HashMap<>();
        this.accessoryBehaviors = EnumSet.noneOf(ProcessingOptions.Behavior.class);
        this.features = EnumSet.noneOf(ProcessingOptions.Feature.class);
        // Without a scheme-specific entry, these three schemes resolve to blockedOptions even when
        // their source has a default.
        allowedSchemes.remove(PaymentDetailsScheme.GH_LINK);
        allowedSchemes.remove(PaymentDetailsScheme.UNION_PAY);
        allowedSchemes.remove(PaymentDetailsScheme.UNION_PAY_COMMON_DEBIT);
        this.aidConstraints = new AidConstraints();
    }

    private ProcessingOptions createAllowedProcessingOptions() {
        ProcessingOptions options = new ProcessingOptions();
        options.setStatus(ProcessingOptions.Status.ALLOWED);
        options.setFallbackStatus(ProcessingOptions.Status.ALLOWED);
        options.setFallbackRequiredRetries(0);
        options.setCvm(ProcessingOptions.CVM.DEFAULT);
        options.setNoCvmLimit(BigDecimal.ZERO);
        options.setCoBrandingSupported(true);
        return options;
    }

    private ProcessingOptions createBlockedProcessingOptions() {
        ProcessingOptions options = new ProcessingOptions();
        options.setStatus(ProcessingOptions.Status.BLOCKED);
        options.setFallbackStatus(ProcessingOptions.Status.BLOCKED);
        options.setFallbackRequiredRetries(0);
        options.setCvm(ProcessingOptions.CVM.DEFAULT);
        options.setNoCvmLimit(BigDecimal.ZERO);
        options.setCoBrandingSupported(true);
        return options;
    }

    public void addAccessoryBehavior(ProcessingOptions.Behavior behavior) {
        this.accessoryBehaviors.add(behavior);
    }

    public void addAccessoryBehaviors(Set<ProcessingOptions.Behavior> behaviors) {
        this.accessoryBehaviors.addAll(behaviors);
    }

    /**
     * Replaces any earlier default for the same source.
     */
    public void addDefaultProcessingOptions(PaymentDetailsSource source, ProcessingOptions processingOptions) {
        sourceSpecificOptions.put(source, processingOptions);
    }

    public void addFeature(ProcessingOptions.Feature feature) {
        this.features.add(feature);
    }

    /**
     * Creates the inner map the first time a scheme is seen. A repeat call with the same scheme
     * and source replaces the stored options.
     */
    public void addSchemeProcessingOptions(PaymentDetailsScheme scheme, PaymentDetailsSource source, ProcessingOptions processingOptions) {
        Map<PaymentDetailsSource, ProcessingOptions> sourceSpecificMap;

        if (!sourceAndSchemeSpecificOptions.containsKey(scheme)) {
            sourceSpecificMap = new HashMap<>();
            sourceAndSchemeSpecificOptions.put(scheme, sourceSpecificMap);
        } else {
            sourceSpecificMap = sourceAndSchemeSpecificOptions.get(scheme);
        }

        sourceSpecificMap.put(source, processingOptions);
    }

    public EnumSet<ProcessingOptions.Behavior> getAccessoryBehaviors() {
        return accessoryBehaviors;
    }

    public AidConstraints getAidConstraints() {
        return aidConstraints;
    }

    public EnumSet<ProcessingOptions.Feature> getFeatures() {
        return features;
    }

    /**
     * Example: UNION_PAY with an entry only for another source skips the first branch. If its
     * source has a default, it still fails the second branch because UNION_PAY is not in
     * allowedSchemes, and it falls to blockedOptions. The result is never null unless a stored
     * entry is null.
     */
    public ProcessingOptions getProcessingOptions(PaymentDetailsScheme scheme, PaymentDetailsSource source) {
        if (sourceAndSchemeSpecificOptions.containsKey(scheme) && sourceAndSchemeSpecificOptions.get(scheme).containsKey(source)) {
            return this.sourceAndSchemeSpecificOptions.get(scheme).get(source);
        } else if (sourceSpecificOptions.containsKey(source) && allowedSchemes.contains(scheme)){
            return this.sourceSpecificOptions.get(source);
        } else if (allowedSchemes.contains(scheme)) {
            return approvedOptions;
        } else{
            return blockedOptions;
        }
    }

    public Map<PaymentDetailsScheme, Map<PaymentDetailsSource, ProcessingOptions>> getSourceAndSchemeSpecificOptions() {
        return sourceAndSchemeSpecificOptions;
    }

    public Map<PaymentDetailsSource, ProcessingOptions> getSourceSpecificOptions() {
        return sourceSpecificOptions;
    }

    public boolean isCoBrandingSupported(PaymentDetailsScheme scheme, PaymentDetailsSource source) {
       return getProcessingOptions(scheme, source).isCoBrandingSupported();
    }

    public boolean isFeatureEnabled(ProcessingOptions.Feature feature) {
        return features.contains(feature);
    }

    /**
     * True for either refund behavior, whereas isUsEmvRefundEnabled accepts only the US one.
     */
    public boolean isQuickChipRefundEnabled() {
        return this.accessoryBehaviors.contains(ProcessingOptions.Behavior.US_EMV_REFUND_WORKFLOW)
                || this.accessoryBehaviors.contains(ProcessingOptions.Behavior.FULL_EMV_REFUND_WORKFLOW);
    }

    /**
     * Uses the same lookup as getProcessingOptions, so a scheme outside allowedSchemes with no
     * scheme-specific entry gets the BLOCKED fallback and returns false. Both outcomes are logged
     * with the reason.
     */
    public boolean isSchemeAllowed(PaymentDetailsScheme scheme, PaymentDetailsSource source) {
        String disallowedMessage;
        if (!supportedSchemes.contains(scheme)) {
            disallowedMessage = "The SDK currently does not support the respective scheme: " + scheme;
        } else if (getProcessingOptions(scheme, source).getStatus() == ProcessingOptions.Status.ALLOWED) {
            Log.t(TAG, "The scheme " + scheme + " using source " + source + " is supported");
            return true;
        } else {
            disallowedMessage = "The server has blocked the usage of scheme " + scheme + " for source " + source;
        }

        Log.t(TAG, disallowedMessage);
        return false;
    }

    /**
     * Ignores scheme-specific entries entirely. With no source default, the answer comes from
     * approvedOptions, which is true unless that shared instance has been changed.
     */
    public boolean isSourceAllowed(PaymentDetailsSource source) {
        if (sourceSpecificOptions.containsKey(source)) {
            ProcessingOptions options = sourceSpecificOptions.get(source);
            return ProcessingOptions.Status.ALLOWED.equals(options.getStatus());
        } else {
            return ProcessingOptions.Status.ALLOWED.equals(approvedOptions.getStatus());
        }
    }

    public boolean isUSMagstripeEnabled() {
        return this.accessoryBehaviors.contains(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT) ||
                this.accessoryBehaviors.contains(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_SHOPPER);
    }

    public boolean isUsEmvRefundEnabled() {
        return this.accessoryBehaviors.contains(ProcessingOptions.Behavior.US_EMV_REFUND_WORKFLOW);
    }

    public void setAidConstraints(final AidConstraints aidConstraints) {
        this.aidConstraints = aidConstraints;
    }

    /**
     * The blocked fallback also carries DEFAULT CVM, so a blocked scheme with no entries still
     * returns true here.
     */
    public boolean shouldUseDefaultCvm(PaymentDetailsScheme scheme, PaymentDetailsSource source) {
        if(getProcessingOptions(scheme, source).getCvm() != ProcessingOptions.CVM.DEFAULT) {
            Log.t(TAG, "The scheme " + scheme + " using source " + source + " should use non-default CVM");
            return false;
        }
        Log.t(TAG, "The scheme " + scheme + " using source " + source + " should use default CVM");
        return true;
    }

    /**
     * Counts schemes that have entries, not sources and not the total number of stored options.
     */
    public int size() {
        return sourceAndSchemeSpecificOptions.size();
    }

    @Override
    public String toString() {
        // Leaves out allowedSchemes, supportedSchemes and aidConstraints.
        return "ProcessingOptionsContainer{" +
                ", sourceSpecificOptions=" + sourceSpecificOptions +
                ", sourceAndSchemeSpecificOptions=" + sourceAndSchemeSpecificOptions +
                ", accessoryBehaviors=" + accessoryBehaviors +
                ", features=" + features +
                '}';
    }
}
