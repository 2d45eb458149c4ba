// Stand-in for io.mpos.accessories.components.interaction.GenericInteractionComponentListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;

import io.mpos.errors.MposError;

public interface GenericInteractionComponentListener {
    default void failure(MposError error) {
    }
    void success();
}
