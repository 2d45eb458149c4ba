// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.DefaultTransactionVerificationResults of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.transactions.TransactionVerificationResults;

public class DefaultTransactionVerificationResults implements TransactionVerificationResults {
    private Object combinedMotoResult;
    public Object getCombinedMotoResult() {
        return combinedMotoResult;
    }
}
