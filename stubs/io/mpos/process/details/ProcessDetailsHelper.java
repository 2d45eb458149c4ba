// Stand-in for io.mpos.process.details.ProcessDetailsHelper of the card-payment SDK core (not in the sources): the transaction type
// and the information lines a process reports for its transaction parameters.
package io.mpos.process.details;

import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

public class ProcessDetailsHelper {
    public static TransactionType createInformation(TransactionParameters parameters) {
        return getTransactionType(parameters);
    }
    public static TransactionType fromParameters(TransactionParameters parameters) {
        return getTransactionType(parameters);
    }
    public static TransactionType getTransactionType(TransactionParameters parameters) {
        return parameters != null ? parameters.getType() : null;
    }
    public static String[] informationFor(TransactionParameters parameters) {
        TransactionType type = getTransactionType(parameters);
        return new String[]{type != null ? type.name() : "", ""};
    }
}
