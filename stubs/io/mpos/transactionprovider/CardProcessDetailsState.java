// Stand-in for io.mpos.transactionprovider.CardProcessDetailsState of the card-payment SDK core (not in the sources): the states
// of a card read.
package io.mpos.transactionprovider;


public enum CardProcessDetailsState {
    CONNECTING_TO_ACCESSORY, WAITING_FOR_CARD, COMPLETED, ABORTED, FAILED;
}
