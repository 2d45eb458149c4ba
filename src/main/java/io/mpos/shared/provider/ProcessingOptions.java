/*
 * A mutable settings record for card processing: whether use is allowed, whether fallback is
 * allowed and how many retries it needs, which CVM to apply, a no-CVM amount limit, and whether
 * co-branding is supported. The nested enums name the values these fields take, plus the behavior
 * and feature flags. ProcessingOptionsContainer keeps these objects per source and per
 * scheme-and-source pair, and reads them back when it answers allow, CVM and co-branding
 * questions.
 */
package io.mpos.shared.provider;

import java.math.BigDecimal;

public final class ProcessingOptions {
    protected Status mStatus;
    protected Status mFallbackStatus;
    protected int mFallbackRequiredRetries;
    protected CVM mCvm;
    protected BigDecimal mNoCvmLimit;
    protected boolean mCoBrandingSupported;

    /**
     * The defaults are fully permissive, with both statuses ALLOWED, zero retries, DEFAULT CVM, a
     * zero limit and co-branding on. These are the same values that createAllowedProcessingOptions
     * in the container sets again.
     */
    public ProcessingOptions() {
        this.mStatus = Status.ALLOWED;
        this.mFallbackStatus = Status.ALLOWED;
        this.mFallbackRequiredRetries = 0;
        this.mCvm = CVM.DEFAULT;
        this.mNoCvmLimit = BigDecimal.ZERO;
        this.mCoBrandingSupported = true;
    }

    /**
     * Arguments are stored as given with no checks, so a null status, CVM or limit is kept.
     */
    public ProcessingOptions(final Status status,
                             final Status fallbackStatus,
                             final int fallbackRequiredRetries,
                             final CVM cvm,
                             final BigDecimal noCvmLimit,
                             final boolean coBrandingSupported) {
        this.mStatus = status;
        this.mFallbackStatus = fallbackStatus;
        this.mFallbackRequiredRetries = fallbackRequiredRetries;
        this.mCvm = cvm;
        this.mNoCvmLimit = noCvmLimit;
        this.mCoBrandingSupported = coBrandingSupported;
    }

    /**
     * The container collects these in its accessoryBehaviors set. Its helper methods test only
     * US_EMV_REFUND_WORKFLOW, FULL_EMV_REFUND_WORKFLOW and the two US_MAGSTRIPE values.
     */
    public enum Behavior {
        NFC_ENABLE_REQUIRES_INTERACTION,
        NFC_DISABLE_USE_OF_INTERFACE_SWITCH_INSTEAD_OF_TRY_OTHER_CARD,
        QUICK_CHIP,
        US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_MERCHANT,
        US_MAGSTRIPE_REQUIRES_CREDIT_DEBIT_SELECTION_BY_SHOPPER,
        US_EMV_REFUND_WORKFLOW,
        PREFERRED_AID_SELECTION,
        VOID_ON_MAGSTRIPE_FALLBACK,
        VOID_ON_TRY_ANOTHER_CARD,
        UNABLE_TO_GO_ONLINE_AS_ARC_WHEN_ERROR,
        DISPLAY_OFFLINE_PIN_RESULT,
        DISPLAY_EXPIRED_CARD,
        DISPLAY_INVALID_STARTING_DATE,
        USE_SHOPPER_LANGUAGE_FOR_ACCESSORY_PROMPTS,
        PREFER_MERCHANT_LANGUAGE_FOR_ACCESSORY_PROMPTS,
        EXTENDED_MAGSTRIPE_SERVICE_CODE_BACKEND_CHECKS,
        OVERRIDE_DEFAULT_TERMINAL_PROMPTS,
        FULL_EMV_REFUND_WORKFLOW,
        FALLBACK_CVM_NONE,
        UNKNOWN
    }

    /**
     * The container stores these as flags and answers isFeatureEnabled by set membership.
     */
    public enum Feature {
        TIPPING,
        READ_LOYALTY_CARD,
        OFFLINE_TRANSACTION_PROCESSING,
        PIN_ENTRY_BYPASS,
        UNKNOWN
    }

    /**
     * The container's allow checks compare against ALLOWED only, so BLOCKED and UNKNOWN are both
     * treated as not allowed.
     */
    public enum Status {
        ALLOWED,
        BLOCKED,
        UNKNOWN
    }

    /**
     * shouldUseDefaultCvm returns true only for DEFAULT, so NONE, SIGNATURE, PIN and UNKNOWN all
     * count as non-default.
     */
    public enum CVM {
        NONE,
        SIGNATURE,
        PIN,
        DEFAULT,
        UNKNOWN
    }

    public boolean isCoBrandingSupported() {
        return mCoBrandingSupported;
    }

    public void setCoBrandingSupported(boolean coBrandingSupported) {
        mCoBrandingSupported = coBrandingSupported;
    }

    public CVM getCvm() {
        return mCvm;
    }

    public int getFallbackRequiredRetries() {
        return mFallbackRequiredRetries;
    }

    public Status getFallbackStatus() {
        return mFallbackStatus;
    }

    public BigDecimal getNoCvmLimit() {
        return mNoCvmLimit;
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is what makes the assignment
     * reach the field; the setters below follow the same pattern.
     */
    public void setCvm(final CVM mCvm) {
        this.mCvm = mCvm;
    }

    public void setFallbackRequiredRetries(final int mFallbackRequiredRetries) {
        this.mFallbackRequiredRetries = mFallbackRequiredRetries;
    }

    public void setFallbackStatus(final Status mFallbackStatus) {
        this.mFallbackStatus = mFallbackStatus;
    }

    public void setNoCvmLimit(final BigDecimal mNoCvmLimit) {
        this.mNoCvmLimit = mNoCvmLimit;
    }

    public void setStatus(final Status mStatus) {
        this.mStatus = mStatus;
    }
}
