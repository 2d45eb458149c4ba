// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.interaction.CardData of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;


public interface CardData {
    Object getKsn();
    Object getMaskedPan();
    Object getSred();
}
