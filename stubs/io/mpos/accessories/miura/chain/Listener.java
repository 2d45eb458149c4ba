// Stand-in for io.mpos.accessories.miura.chain.Listener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.shared.errors.DefaultMposError;

public class Listener {
    public void onHandlerFailure(Object handler, DefaultMposError error) {
    }
    public void onHandlerSuccess(Object handler) {
    }
}
