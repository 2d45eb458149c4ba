// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryDisconnectListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.shared.errors.DefaultMposError;

public class AccessoryDisconnectListener {
    public void onCompleted(Object p0) {
    }
}
