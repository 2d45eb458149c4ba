// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.interaction.parameters.InteractionParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction.parameters;


public class InteractionParameters {

    public static class Builder {
    }
}
