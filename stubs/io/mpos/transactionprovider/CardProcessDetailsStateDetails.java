// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.CardProcessDetailsStateDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public enum CardProcessDetailsStateDetails {
    FAILED;
}
