// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryProcessDetailsState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public enum AccessoryProcessDetailsState {
    COMPLETED, ABORTED, FAILED;
}
