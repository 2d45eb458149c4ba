// GENERATED-STANDIN
// Stand-in for io.mpos.process.details.TransactionHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.details;

import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class TransactionHelper {
    public static void apply(Transaction p0) {
    }
    public static boolean isApplicable(TransactionParameters p0) {
        return false;
    }
}
