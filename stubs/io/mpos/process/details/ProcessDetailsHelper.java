// Stand-in for io.mpos.process.details.ProcessDetailsHelper of the card-payment SDK core (not in the sources): the transaction type
// and the information lines a process reports for its transaction parameters.
package io.mpos.process.details;

import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

public class ProcessDetailsHelper {
    public static TransactionType createInformation(TransactionParameters p0) {
        return getTransactionType(p0);
    }
    public static TransactionType fromParameters(TransactionParameters p0) {
        return getTransactionType(p0);
    }
    public static TransactionType getTransactionType(TransactionParameters p0) {
        return p0 != null ? p0.getType() : null;
    }
    public static String[] informationFor(TransactionParameters p0) {
        TransactionType type = getTransactionType(p0);
        return new String[]{type != null ? type.name() : "", ""};
    }
}
