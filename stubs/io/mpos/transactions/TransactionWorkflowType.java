// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.TransactionWorkflowType of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum TransactionWorkflowType {
    GIFT_CARD, ALTERNATIVE_PAYMENT_METHOD, POS, MOTO;
}
