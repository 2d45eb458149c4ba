// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.TransactionFlags of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;


public class TransactionFlags {

    public enum ApprovalType {
        ONLINE, OFFLINE;
    }

    public enum TransactionGeneration {
        REPLACEMENT;
    }
}
