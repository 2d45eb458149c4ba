// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.ConfirmationKey;
import java.util.List;

public class AskForConfirmationInteractionParameters {
    public List<ConfirmationKey> getConfirmationKeys() {
        return null;
    }
    public String[] getPrompt() {
        return null;
    }
    public boolean isCenterText() {
        return false;
    }
    public boolean isShowIdleScreen() {
        return false;
    }

    public static class Builder {
    }
}
