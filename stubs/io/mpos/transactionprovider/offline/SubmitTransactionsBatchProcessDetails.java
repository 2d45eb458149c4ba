// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider.offline;


public interface SubmitTransactionsBatchProcessDetails {
}
