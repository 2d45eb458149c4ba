// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.card.CardComponent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.card;

import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.card.parameters.ReadCardParameters;

public interface CardComponent {
    void abort();
    AccessoryComponentType getType();
    boolean isBusy();
    void readCard(ReadCardParameters p0, ReadCardListener p1);
}
