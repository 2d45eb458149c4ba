// Stand-in for io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.ConfirmationKey;
import java.util.List;

public class AskForConfirmationInteractionParameters {
    private boolean centerText;
    private List<ConfirmationKey> confirmationKeys;
    private String[] prompt;
    private boolean showIdleScreen;
    public List<ConfirmationKey> getConfirmationKeys() {
        return confirmationKeys;
    }
    public String[] getPrompt() {
        return prompt;
    }
    public boolean isCenterText() {
        return centerText;
    }
    public boolean isShowIdleScreen() {
        return showIdleScreen;
    }

    public static class Builder {
        private final AskForConfirmationInteractionParameters parameters = new AskForConfirmationInteractionParameters();
        public Builder(String[] prompt) {
            parameters.prompt = prompt;
            parameters.centerText = true;
            parameters.confirmationKeys = new java.util.ArrayList<>();
        }
        public Builder showIdleScreen() {
            parameters.showIdleScreen = true;
            return this;
        }
        public Builder showIdleScreen(boolean showIdleScreen) {
            parameters.showIdleScreen = showIdleScreen;
            return this;
        }
        public AskForConfirmationInteractionParameters build() {
            return parameters;
        }
    }
}
