// Stand-in for io.mpos.process.details.TransactionHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.details;

import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class TransactionHelper {
    public static void apply(Transaction transaction) {
    }
    public static boolean isApplicable(TransactionParameters parameters) {
        return false;
    }
}
