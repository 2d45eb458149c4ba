// Stand-in for io.mpos.transactions.TransactionStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum TransactionStatus {
    UNKNOWN, ABORTED, INCONCLUSIVE, APPROVED, ACCEPTED, ERROR, DECLINED, PENDING, INITIALIZED;
    public boolean isFinal() {
        return this == APPROVED || this == DECLINED || this == ABORTED || this == ERROR;
    }
}
