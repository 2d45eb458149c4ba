// Stand-in for io.mpos.magstripe.listener.AbortListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.magstripe.listener;

import io.mpos.errors.MposError;

public class AbortListener {
    public void failure(MposError error) {
    }
    public void success() {
    }
}
