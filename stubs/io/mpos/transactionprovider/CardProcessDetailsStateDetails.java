// Stand-in for io.mpos.transactionprovider.CardProcessDetailsStateDetails of the card-payment SDK core (not in the sources): the
// steps of a card read (ProcessDetailsMapper maps each to the state of its name).
package io.mpos.transactionprovider;


public enum CardProcessDetailsStateDetails {
    CONNECTING_TO_ACCESSORY, WAITING_FOR_CARD, COMPLETED, ABORTED, FAILED;
}
