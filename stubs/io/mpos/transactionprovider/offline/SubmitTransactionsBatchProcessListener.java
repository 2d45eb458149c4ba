// Stand-in for io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessListener of the card-payment SDK core (not in the
// sources): told when an offline batch submission ends.
package io.mpos.transactionprovider.offline;

public interface SubmitTransactionsBatchProcessListener {
    void onCompleted(SubmitTransactionsBatchProcessDetails details);
}
