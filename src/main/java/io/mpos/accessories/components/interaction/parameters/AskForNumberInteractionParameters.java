package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.InteractionPrompt;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;

/**
 * Settings for a numeric keypad prompt, created only through Builder. Boxed fields that were never
 * configured stay null.
 */
public class AskForNumberInteractionParameters {
    private BigDecimal mAmount;
    private InteractionPrompt mAuxiliaryInteractionPrompt;
    private Currency mCurrency;
    private BigDecimal mDefaultNumber;
    /**
     * Boxed so that null can mean "not configured". numberFormat always sets both digit counts
     * together.
     */
    private Integer mFractionDigits;
    private Integer mIntegerDigits;
    private InteractionPrompt mInteractionPrompt;
    /**
     * Byte limits each digit bound to the range -128..127.
     */
    private Byte mMaximumNumberOfDigits;
    private Byte mMinimumNumberOfDigits;
    private boolean mShowIdleScreen;
    private boolean mAutoConfirm;
    private int[] mPromptIndexes;

    private AskForNumberInteractionParameters() {
    }

    private AskForNumberInteractionParameters(Builder builder) {
        mInteractionPrompt = builder.interactionPrompt;
        mAuxiliaryInteractionPrompt = builder.auxiliaryInteractionPrompt;
        mIntegerDigits = builder.integerDigits;
        mFractionDigits = builder.fractionDigits;
        mDefaultNumber = builder.defaultNumber;
        mAutoConfirm = builder.autoConfirm;
        mAmount = builder.amount;
        mCurrency = builder.currency;
        mShowIdleScreen = builder.showIdleScreen;
        // The array is shared with the builder and not copied.
        mPromptIndexes = builder.promptIndexes;
        mMaximumNumberOfDigits = builder.maximumNumberOfDigits;
        mMinimumNumberOfDigits = builder.minimumNumberOfDigits;
    }

    /** Gets the amount to be displayed if required.
     * @return the amount to be displayed if required.
     */
    public BigDecimal getAmount() {
        return mAmount;
    }

    public InteractionPrompt getAuxiliaryInteractionPrompt() {
        return mAuxiliaryInteractionPrompt;
    }

    /** Gets the currency that is to be displayed if required.
     * @return the currency that is to be displayed if required.
     */
    public Currency getCurrency() {
        return mCurrency;
    }

    /** Gets the default number to be displayed, if preferred.
     * @return the default number to be displayed.
     */
    public BigDecimal getDefaultNumber() {
        return mDefaultNumber;
    }

    /** Gets the number of digits after the decimal separator.
     * @return the number of digits after the decimal separator.
     */
    public Integer getFractionDigits() {
        return mFractionDigits;
    }

    /** Gets the number of digits before the decimal separator.
     * @return the number of digits before the decimal separator.
     */
    public Integer getIntegerDigits() {
        return mIntegerDigits;
    }

    /** Gets the number entry instruction as shown to the customer.
     * @return the number entry instruction as shown to the customer.
     */
    public InteractionPrompt getInteractionPrompt() {
        return mInteractionPrompt;
    }

    /** Gets the maximum number of digits the number may have.
     * @return the maximum number of digits.
     */
    public Byte getMaximumNumberOfDigits() {
        return mMaximumNumberOfDigits;
    }

    /** Gets the minimum number of digits the number must have.
     * @return the minimum number of digits.
     */
    public Byte getMinimumNumberOfDigits() {
        return mMinimumNumberOfDigits;
    }

    public int[] getPromptIndexes() {
        return mPromptIndexes;
    }

    /** Checks whether the number interaction is confirmed automatically.
     * @return true if confirmed automatically, else false
     */
    public boolean isAutoConfirm() {
        return mAutoConfirm;
    }

    /** Checks whether an amount and currency are used to display the amount the customer is about to pay.
     * @return true if used, else false
     */
    public boolean isDisplayAmount() {
        // Both values must be non-null. The builder's currency starts as Currency.UNKNOWN, so in
        // practice the amount decides this, unless displayAmountOnTop was given a null currency.
        return mAmount != null && mCurrency != null;
    }

    /** Checks whether the idle screen is to be shown during interaction.
     * @return true if shown, else false.
     */
    public boolean isShowIdleScreen() {
        return mShowIdleScreen;
    }

    /**
     * Builder.
     */
    public static class Builder {
        BigDecimal amount;
        boolean autoConfirm;
        BigDecimal defaultNumber;
        Integer fractionDigits;
        Integer integerDigits;
        Byte maximumNumberOfDigits;
        Byte minimumNumberOfDigits;
        /**
         * Defaults to UNKNOWN rather than null, which keeps getCurrency non-null unless null is
         * passed explicitly.
         */
        Currency currency = Currency.UNKNOWN;
        InteractionPrompt interactionPrompt;
        InteractionPrompt auxiliaryInteractionPrompt;
        boolean showIdleScreen;
        /**
         * Set only by the int[] constructor. The prompt-based constructors leave it null.
         */
        int[] promptIndexes;

        /** Creates a new instance of the {@link AskForNumberInteractionParameters.Builder} class.
         */
        public Builder(InteractionPrompt interactionPrompt) {
            this.interactionPrompt = interactionPrompt;
            // The auxiliary prompt defaults to InteractionPrompt.EMPTY, not null. The idle screen
            // is on by default, unlike in AskForCardDataParameters.
            this.auxiliaryInteractionPrompt = InteractionPrompt.EMPTY;
            this.showIdleScreen = true;
        }

        /**
         * Same defaults as the single-prompt constructor, except that the auxiliary prompt is
         * taken as given (null included).
         */
        public Builder(InteractionPrompt interactionPrompt, InteractionPrompt auxiliaryInteractionPrompt) {
            this.interactionPrompt = interactionPrompt;
            this.auxiliaryInteractionPrompt = auxiliaryInteractionPrompt;
            this.showIdleScreen = true;
        }

        /**
         * Index-based variant. Both prompts stay null here, so both prompt getters return null on
         * the built parameters.
         */
        public Builder(int[] promptIndexes) {
            this.promptIndexes = promptIndexes;
            // Every constructor turns the idle screen on. Removing this line would change the
            // default to false for this variant only.
            this.showIdleScreen = true;
        }

        /** Configures whether or not the number interaction should be confirmed automatically.
         * @param autoConfirm true to confirm automatically.
         * @return the builder for further configuration.
         */
        public Builder autoConfirm(boolean autoConfirm) {
            // autoConfirm is false unless this is called.
            this.autoConfirm = autoConfirm;
            return this;
        }

        /** Builds the parameters for a number pad interaction.
         * @return the built parameters of the number pad interaction
         */
        public AskForNumberInteractionParameters build() {
            // Copies the builder's current values, so one builder can produce several instances.
            // Arrays are shared, not copied.
            return new AskForNumberInteractionParameters(this);
        }

        /** Configures a default number to be displayed during the interaction.
         * @return the builder for further configuration.
         */
        public Builder defaultNumber(BigDecimal defaultNumber) {
            this.defaultNumber = defaultNumber;
            return this;
        }

        /** Call this if you want to display the amount and the currency on the top of the number pad.
         * @param amount              the amount to be displayed
         * @param currency            the currency to be displayed
         * @return the builder for further configuration.
         */
        public Builder displayAmountOnTop(BigDecimal amount, Currency currency) {
            this.amount = amount;
            this.currency = currency;
            return this;
        }

        /** Configures the allowed minimum number of digits for the number.
         * @param minimumNumberOfDigits at least num digits must be entered.
         * @return the builder for further configuration.
         */
        public Builder minimumNumberOfDigits(Byte minimumNumberOfDigits) {
            // Stored without validation. A null argument leaves the minimum unset.
            this.minimumNumberOfDigits = minimumNumberOfDigits;
            return this;
        }

        /** Configures the allowed maximum number of digits for the number.
         * @param maximumNumberOfDigits the number must not exceed num digits.
         * @return the builder for further configuration.
         */
        public Builder maximumNumberOfDigits(Byte maximumNumberOfDigits) {
            // Stored without validation. A null argument leaves the maximum unset.
            this.maximumNumberOfDigits = maximumNumberOfDigits;
            return this;
        }


        /**
         * Sets both counts together, and autoboxing makes both getters non-null afterwards. For
         * example, (5, 2) describes values shaped like 12345.67.
         */
        public Builder numberFormat(int integerDigits, int fractionDigits) {
            this.integerDigits = integerDigits;
            this.fractionDigits = fractionDigits;
            return this;
        }

        /** Configures whether the idle screen is shown during the number pad interaction.
         * @return the builder for further configuration.
         */
        public Builder showIdleScreen(boolean showIdleScreen) {
            // Overrides the true default set by every constructor.
            this.showIdleScreen = showIdleScreen;
            return this;
        }

    }

}
