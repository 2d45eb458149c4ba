// Stand-in for io.mpos.shared.transactions.DefaultTransactionStatusDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.transactions.TransactionStatusDetailsCodes;

public class DefaultTransactionStatusDetails {
    private TransactionStatusDetailsCodes code;
    public DefaultTransactionStatusDetails(TransactionStatusDetailsCodes code, String p1, String p2) {
        this.code = code;
    }
    protected DefaultTransactionStatusDetails() {
    }
    public TransactionStatusDetailsCodes getCode() {
        return code;
    }
    public void setCode(TransactionStatusDetailsCodes code) {
        this.code = code;
    }
}
