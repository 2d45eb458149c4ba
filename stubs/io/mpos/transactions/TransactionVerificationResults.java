// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.TransactionVerificationResults of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;

import io.mpos.shared.transactions.DefaultTransactionVerificationResults;

public interface TransactionVerificationResults {
}
