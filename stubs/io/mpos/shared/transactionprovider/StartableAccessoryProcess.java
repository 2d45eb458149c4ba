// Stand-in for io.mpos.shared.transactionprovider.StartableAccessoryProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactionprovider;

import io.mpos.provider.listener.AccessoryProvisionListener;
import io.mpos.provider.listener.AccessoryUpdateListener;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public interface StartableAccessoryProcess extends AccessoryProcess {
    default void addAccessoryProvisionListener(AccessoryProvisionListener listener) {
    }
    default void addAccessoryUpdateListener(AccessoryUpdateListener listener) {
    }
    default Object asArray(Object p0) {
        return null;
    }
    boolean canBeAborted();
    AccessoryProcessDetails getDetails();
    default void removeAccessoryUpdateListener(AccessoryUpdateListener listener) {
    }
    boolean requestAbort();
    void start();
}
