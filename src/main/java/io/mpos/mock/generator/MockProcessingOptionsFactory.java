/*
 * Builds the processing options container that the mock uses, from a MockConfiguration.
 * createContainer reads all the configuration values up front and maps the gateway features
 * through mapFeature. It then stores the workflow behaviors and writes an allowed-or-blocked
 * default for each payment details source. After that it reads the stored behaviors back to decide
 * whether to set no-CVM limits on the magnetic stripe sources and whether to attach a fixed set of
 * AID constraints. Those two checks depend on the behaviors already being in the container, so
 * they must stay after addAccessoryBehaviors.
 */
package io.mpos.mock.generator;

import io.mpos.internal.aid.AidConstraints;
import io.mpos.mock.MockConfiguration;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public class MockProcessingOptionsFactory {

    /**
     * Only OFFLINE_TRANSACTIONS and READ_LOYALTY_CARD have a translation. Every other gateway
     * feature yields null, and createContainer skips null, so a new configuration feature does
     * nothing until a case is added here.
     */
    private ProcessingOptions.Feature mapFeature(final MockConfiguration.GatewayFeature feature) {
        switch (feature) {
            case OFFLINE_TRANSACTIONS:
                return ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING;
            case READ_LOYALTY_CARD:
                return ProcessingOptions.Feature.READ_LOYALTY_CARD;
            default:
                return null;
        }
    }

    /**
     * Adds one default entry for each PaymentDetailsSource constant. A source in the allowed set
     * gets ALLOWED and any other source gets BLOCKED, so an empty set blocks every source,
     * including UNKNOWN.
     */
    private void addDefaultProcessingOptions(final ProcessingOptionsContainer processingOptionsContainer, final EnumSet<PaymentDetailsSource> gatewayProcessingOptionsAllowedSources) {
        for (PaymentDetailsSource source : PaymentDetailsSource.values()) {
            final ProcessingOptions defaultPOForSource = new ProcessingOptions();
                defaultPOForSource.setStatus(gatewayProcessingOptionsAllowedSources.contains(source) ?
                        ProcessingOptions.Status.ALLOWED : ProcessingOptions.Status.BLOCKED);

            processingOptionsContainer.addDefaultProcessingOptions(source, defaultPOForSource);
        }
    }

    public ProcessingOptionsContainer createContainer(final MockConfiguration mockConfiguration) {
        final EnumSet<MockConfiguration.GatewayFeature> supportedGatewayFeatures = mockConfiguration.getSupportedGatewayFeatures();
        final EnumSet<PaymentDetailsSource> gatewayProcessingOptionsAllowedSources = mockConfiguration.getGatewayProcessingOptionsAllowedSources();
        final EnumSet<ProcessingOptions.Behavior> processingWorkflowBehaviors = mockConfiguration.getProcessingWorkflowBehaviors();
        final BigDecimal noCvmLimit = mockConfiguration.getNoCvmLimit();
        final PaymentDetailsScheme paymentDetailsScheme = mockConfiguration.getPaymentDetailsScheme();
        final MockConfiguration.PaymentAccessorySource paymentAccessorySource = mockConfiguration.getPaymentAccessorySource();

        final ProcessingOptionsContainer processingOptionsContainer = new ProcessingOptionsContainer();

        //add gateway features
        for (MockConfiguration.GatewayFeature feature : supportedGatewayFeatures) {
            final ProcessingOptions.Feature featureToAdd = mapFeature(feature);
            // Drops features that mapFeature could not translate, so unmapped configuration
            // entries are ignored instead of being stored as null.
            if (featureToAdd != null) {
                processingOptionsContainer.addFeature(featureToAdd);
            }
        }

        //add accessory behaviours
        processingOptionsContainer.addAccessoryBehaviors(processingWorkflowBehaviors);

        //add gateway processing options
        this.addDefaultProcessingOptions(processingOptionsContainer, gatewayProcessingOptionsAllowedSources);

        //Add US MagStripe CVM limit for merchant deciding
        if ((processingOptionsContainer.getAccessoryBehaviors().contains(ProcessingOptions.Behavior.US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT)) && (paymentAccessorySource == MockConfiguration.PaymentAccessorySource.MAGSTRIPE)) {
            // Runs only when the merchant credit/debit selection behavior is stored and the
            // accessory source is MAGSTRIPE. Both the swipe options and the fallback options for
            // the configured scheme get the same limit; for example, a configured limit of 25
            // applies to both.
            processingOptionsContainer.getProcessingOptions(paymentDetailsScheme, PaymentDetailsSource.MAGNETIC_STRIPE).setNoCvmLimit(noCvmLimit);
            processingOptionsContainer.getProcessingOptions(paymentDetailsScheme, PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK).setNoCvmLimit(noCvmLimit);
        }

        // Fixed constraints are attached only when PREFERRED_AID_SELECTION is among the stored
        // behaviors. The AID strings and the numbers paired with them are passed to
        // AidConstraintRule exactly as written.
        if (processingOptionsContainer.getAccessoryBehaviors().contains(ProcessingOptions.Behavior.PREFERRED_AID_SELECTION)) {
            // Add AID constraints
            List<AidConstraints.AidConstraintRule> primaryAIDs = Arrays.asList(
                    new AidConstraints.AidConstraintRule("A0000000031010", 5),
                    new AidConstraints.AidConstraintRule("A0000000041010", 5));
            List<AidConstraints.AidConstraintRule> secondaryAIDs = Arrays.asList(
                    new AidConstraints.AidConstraintRule("A0000000032010", 1),
                    new AidConstraints.AidConstraintRule("A0000000043060", 2));

            AidConstraints aidConstraints = new AidConstraints(primaryAIDs, secondaryAIDs);
            processingOptionsContainer.setAidConstraints(aidConstraints);
        }
        return processingOptionsContainer;
    }
}
