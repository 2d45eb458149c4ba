// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.TransactionStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum TransactionStatus {
    ABORTED, INCONCLUSIVE, APPROVED, ACCEPTED, ERROR, DECLINED, PENDING, INITIALIZED;
    private boolean finalValue;
    public boolean isFinal() {
        return finalValue;
    }
}
