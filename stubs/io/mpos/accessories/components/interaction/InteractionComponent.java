// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.interaction.InteractionComponent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;

import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters;
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters;

public class InteractionComponent {
    private boolean busy;
    public void abort() {
    }
    public Object askForCardDataWithParameters(AskForCardDataParameters p0, AskForCardDataListener p1) {
        return null;
    }
    public void askForConfirmation(AskForConfirmationInteractionParameters p0, Object p1) {
    }
    public void askForNumber(Object p0, Object p1) {
    }
    public void displayIdleScreen(Object p0) {
    }
    public void displayText(String[] p0, Object p1) {
    }
    public boolean isBusy() {
        return busy;
    }
}
