// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.DefaultTransactionStatusDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.transactions.TransactionStatusDetailsCodes;

public class DefaultTransactionStatusDetails {
    private String code;
    public DefaultTransactionStatusDetails(TransactionStatusDetailsCodes p0, String p1, String p2) {
    }
    protected DefaultTransactionStatusDetails() {
    }
    public String getCode() {
        return code;
    }
    public void setCode(TransactionStatusDetailsCodes p0) {
    }
}
