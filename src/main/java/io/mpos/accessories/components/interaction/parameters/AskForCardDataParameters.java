package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.CardDataPrompt;

import java.util.Arrays;

/**
 * Values are fixed when the Builder builds the instance; there are no setters.
 */
public class AskForCardDataParameters {

    private CardDataPrompt[] cardDataPrompts;
    /**
     * Determines if the idle screen should be shown before asking for card data information.
     */
    private boolean showIdleScreen;



    private AskForCardDataParameters(Builder builder) {
        this.cardDataPrompts = builder.cardDataPrompts;
        this.showIdleScreen = builder.showIdleScreen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AskForCardDataParameters)) return false;

        AskForCardDataParameters that = (AskForCardDataParameters) o;

        if (showIdleScreen != that.showIdleScreen) return false;
        // Arrays.equals compares the prompts element by element and in order. Two null arrays also
        // compare equal.
        return Arrays.equals(cardDataPrompts, that.cardDataPrompts);

    }

    public CardDataPrompt[] getCardDataPrompts() {
        return cardDataPrompts;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: Arrays.hashCode hashes the array contents, and a null array
        // hashes to 0.
        int result = Arrays.hashCode(cardDataPrompts);
        result = 31 * result + (showIdleScreen ? 1 : 0);
        return result;
    }

    public boolean isShowIdleScreen() {
        return showIdleScreen;
    }

    @Override
    public String toString() {
        return "AskForCardDataParameters{" +
                "cardDataPrompts=" + Arrays.toString(cardDataPrompts) +
                ", showIdleScreen=" + showIdleScreen +
                '}';
    }

    /**
     * Builder
     */
    public static class Builder {
        /**
         * Defaults to false, so the idle screen is shown only if showIdleScreen() is called.
         */
        private boolean showIdleScreen;

        private CardDataPrompt[] cardDataPrompts;

        /** Creates a new instance of the {@link AskForCardDataParameters.Builder} class containing the
         * prompts to be used when asking for card data.
         */
        public Builder(CardDataPrompt... cardDataPrompts) {
            // The array is stored as given, without a copy, and null is accepted.
            this.cardDataPrompts = cardDataPrompts;
        }

        /** Builds the parameters for a card data interaction.
         * @return the built parameters of the card data interaction
         */
        public AskForCardDataParameters build() {
            return new AskForCardDataParameters(this);
        }

        /** Call this if you want to show the idle screen before asking for card data.
         * @return the builder for further configuration.
         */
        public Builder showIdleScreen() {
            this.showIdleScreen = true;
            return this;
        }
    }
}
