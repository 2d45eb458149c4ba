// Stand-in for io.mpos.transactions.offline.SubmittedTransaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.offline;


public class SubmittedTransaction {
    private String identifier;
    protected SubmittedTransaction(String identifier) {
        this.identifier = identifier;
    }
    protected SubmittedTransaction() {
    }
    public String getIdentifier() {
        return identifier;
    }
}
