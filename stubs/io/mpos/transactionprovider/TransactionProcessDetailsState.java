// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.TransactionProcessDetailsState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;


public enum TransactionProcessDetailsState {
    APPROVED, ACCEPTED, CREATED, INCONCLUSIVE, FAILED, ABORTED, PROCESSING, WAITING_FOR_CARD_PRESENTATION, WAITING_FOR_CARD_DATA_INPUT, WAITING_FOR_ADDRESS_INPUT, WAITING_FOR_VERIFICATION_DATA_CONFIRMATION, WAITING_FOR_CARD_REMOVAL, DECLINED, CONNECTING_TO_ACCESSORY, PREPARING, WAITING_FOR_SCAN, INITIALIZING_TRANSACTION;
}
