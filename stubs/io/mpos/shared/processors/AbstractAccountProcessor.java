// Stand-in for io.mpos.shared.processors.AbstractAccountProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors;

import io.mpos.shared.processors.listener.AccountProcessorLoginListener;
import io.mpos.shared.processors.listener.AccountProcessorPasswordResetRequestListener;

public class AbstractAccountProcessor {
    public void login(String applicationIdentifier, String username, String password, AccountProcessorLoginListener listener) {
    }
    public void requestPasswordReset(String applicationIdentifier, String username, AccountProcessorPasswordResetRequestListener listener) {
    }
}
