// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public enum AccessoryProcessDetailsStateDetails {
    DISCONNECTING_FROM_ACCESSORY, FAILED, COMPLETED, INITIALIZED, CHECKING_FOR_UPDATE, UPDATING_ACCESSORY, PROVISIONING_ACCESSORY, ABORTED, CONNECTING_TO_ACCESSORY, CONNECTING_TO_ACCESSORY_RETRYING;
}
