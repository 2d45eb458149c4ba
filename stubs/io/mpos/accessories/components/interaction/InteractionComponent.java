// Stand-in for io.mpos.accessories.components.interaction.InteractionComponent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;

import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters;
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters;

public class InteractionComponent {
    private boolean busy;
    public void abort() {
    }
    public Object askForCardDataWithParameters(AskForCardDataParameters parameters, AskForCardDataListener listener) {
        return null;
    }
    public void askForConfirmation(AskForConfirmationInteractionParameters parameters, Object listener) {
    }
    public void askForNumber(Object parameters, Object listener) {
    }
    public void displayIdleScreen(Object listener) {
    }
    public void displayText(String[] lines, Object listener) {
    }
    public boolean isBusy() {
        return busy;
    }
}
