// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.TransactionAction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum TransactionAction {
    CREDIT_DEBIT_SELECTION, DCC_SELECTION, CUSTOMER_IDENTIFICATION, CUSTOMER_SIGNATURE, APPLICATION_SELECTION;
}
