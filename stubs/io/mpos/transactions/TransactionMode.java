// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.TransactionMode of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum TransactionMode {
    OFFLINE, ONLINE;
}
