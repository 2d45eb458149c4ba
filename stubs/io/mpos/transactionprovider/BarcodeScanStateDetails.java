// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.BarcodeScanStateDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public enum BarcodeScanStateDetails {
    CONNECTING_TO_ACCESSORY, CONNECTING_TO_ACCESSORY_WAITING_FOR_READER, WAITING_FOR_SCAN, COMPLETED, ABORTED, FAILED;
}
