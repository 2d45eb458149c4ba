// Stand-in for io.mpos.transactionprovider.AccessoryDisconnectListener of the card-payment SDK core (not in the sources): told when
// the connected accessory is disconnected (error null on success).
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

public interface AccessoryDisconnectListener {
    void onCompleted(MposError error);
}
