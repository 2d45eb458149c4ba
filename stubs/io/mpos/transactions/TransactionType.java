// Stand-in for io.mpos.transactions.TransactionType of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum TransactionType {
    ACTIVATION, BALANCE_INQUIRY, CHARGE, CASHOUT, PREAUTHORIZE, REFUND;
}
