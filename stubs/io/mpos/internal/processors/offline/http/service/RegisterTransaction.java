// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processors.offline.http.service.RegisterTransaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.localization.ResultCallback;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class RegisterTransaction {
    public RegisterTransaction(TransactionParameters p0, Object p1, ResultCallback<Transaction> p2) {
    }
    protected RegisterTransaction() {
    }
    public Object execute() {
        return null;
    }
}
