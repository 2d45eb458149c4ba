// Stand-in for io.mpos.accessories.components.card.CardComponent of the card-payment SDK core (not in the sources): the card
// reader part of an accessory.
package io.mpos.accessories.components.card;

import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.card.parameters.ReadCardParameters;

public interface CardComponent extends AccessoryComponent {
    void abort();
    AccessoryComponentType getType();
    boolean isBusy();
    void readCard(ReadCardParameters parameters, ReadCardListener listener);
}
