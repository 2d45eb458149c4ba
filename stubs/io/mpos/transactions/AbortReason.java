// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.AbortReason of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum AbortReason {
    MERCHANT_ABORTED, ACCESSORY_NOT_WHITELISTED, ACCESSORY_ERROR;
}
