// Stand-in for io.mpos.shared.processors.listener.AccountProcessorPasswordResetRequestListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.listener;

import io.mpos.errors.MposError;

public class AccountProcessorPasswordResetRequestListener {
    public void failure(MposError error) {
    }
    public void success() {
    }
}
