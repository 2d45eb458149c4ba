// GENERATED-STANDIN
// Stand-in for io.mpos.process.details.ProcessDetailsHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.details;

import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

public class ProcessDetailsHelper {
    public static Object createInformation(TransactionParameters p0) {
        return null;
    }
    public static TransactionType fromParameters(TransactionParameters p0) {
        return null;
    }
    public static TransactionType getTransactionType(TransactionParameters p0) {
        return null;
    }
    public static Object informationFor(TransactionParameters p0) {
        return null;
    }
}
