/*
 * Callback for a card data request, with separate methods for abort, failure and the read card
 * data.
 */
package io.mpos.accessories.components.interaction;

import io.mpos.errors.MposError;

public interface AskForCardDataListener {
    void aborted(AbortReason reason);

    void failure(MposError error);

    void success(CardData cardData);
}
