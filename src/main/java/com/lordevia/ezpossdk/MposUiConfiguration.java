/*
 * Holds settings for the payment UI: accessory parameters, a color scheme, summary-screen
 * features, the signature capture mode and accessory families, with chainable setters for some and
 * getters for others.
 */
package com.lordevia.ezpossdk;

import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;

import java.util.EnumSet;

class MposUiConfiguration {

    public enum SignatureCapture {
        ON_SCREEN,
        ON_RECEIPT
    }

    public enum SummaryFeature {
        SEND_RECEIPT_VIA_EMAIL,
        REFUND_TRANSACTION,
        SKIP_SUMMARY
    }

    /**
     * Stays null until setAccessoryParameters is called, so getAccessoryParameters may return
     * null.
     */
    private AccessoryParameters accessoryParameters = null;

    private ColorScheme customization = new ColorScheme();

    /**
     * Starts empty, so no summary feature is enabled by default.
     */
    private EnumSet<SummaryFeature> summaryFeatures = EnumSet.noneOf(SummaryFeature.class);

    private SignatureCapture signatureCapture = SignatureCapture.ON_SCREEN;

    /**
     * Both accessory families default to MOCK.
     */
    private AccessoryFamily accessoryFamily = AccessoryFamily.MOCK;
    private AccessoryFamily secondaryAccessoryFamily = AccessoryFamily.MOCK;

    /**
     * Returns this so calls can be chained, as in setAccessoryParameters(p).setSummaryFeatures(f).
     */
    public MposUiConfiguration setAccessoryParameters(AccessoryParameters accessoryParameters) {
        this.accessoryParameters = accessoryParameters;
        return this;
    }

    public AccessoryParameters getAccessoryParameters() {
        return accessoryParameters;
    }

    /**
     * Returns the held ColorScheme object itself, so changes made through it affect this
     * configuration.
     */
    public ColorScheme getCustomization() {
        return customization;
    }

    public SignatureCapture getSignatureCapture() {
        return signatureCapture;
    }

    /**
     * Stores the given set itself, not a copy, so later changes by the caller show here; null is
     * stored as is.
     */
    public MposUiConfiguration setSummaryFeatures(EnumSet<SummaryFeature> summaryFeatures) {
        this.summaryFeatures = summaryFeatures;
        return this;
    }

    public EnumSet<SummaryFeature> getSummaryFeatures() {
        return summaryFeatures;
    }

    public AccessoryFamily getAccessoryFamily() {
        return accessoryFamily;
    }

}
