// Stand-in for io.mpos.accessories.components.interaction.parameters.InteractionParameters of the card-payment SDK core (not in the sources): the members its callers use;
// its builder starts the confirmation and number-entry parameters.
package io.mpos.accessories.components.interaction.parameters;


public class InteractionParameters {

    /** Starts the parameters of a prompt: a confirmation of the given lines, or a number entry under the given prompt keys. */
    public static class Builder {
        public AskForConfirmationInteractionParameters.Builder askForConfirmation(String[] prompt) {
            return new AskForConfirmationInteractionParameters.Builder(prompt);
        }
        public AskForNumberInteractionParameters.Builder askForNumber(int[] promptIndexes) {
            return new AskForNumberInteractionParameters.Builder(promptIndexes);
        }
    }
}
