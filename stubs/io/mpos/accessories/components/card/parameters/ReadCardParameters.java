// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.card.parameters.ReadCardParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.card.parameters;


public class ReadCardParameters {
    private boolean showIdleScreen;
    public boolean isShowIdleScreen() {
        return showIdleScreen;
    }
}
