// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.AbstractAccountProcessor of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors;

import io.mpos.shared.processors.listener.AccountProcessorLoginListener;
import io.mpos.shared.processors.listener.AccountProcessorPasswordResetRequestListener;

public class AbstractAccountProcessor {
    public void login(String p0, String p1, String p2, AccountProcessorLoginListener p3) {
    }
    public void requestPasswordReset(String p0, String p1, AccountProcessorPasswordResetRequestListener p2) {
    }
}
