// Stand-in for io.mpos.accessories.components.interaction.AskForConfirmationListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.interaction;

import io.mpos.errors.MposError;

public interface AskForConfirmationListener {
    void aborted();
    void failure(MposError error);
    void success(ConfirmationKey confirmationKey);
}
