// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public interface AccessoryProcess {
    boolean canBeAborted();
    default boolean requestAbort() {
        return false;
    }
}
