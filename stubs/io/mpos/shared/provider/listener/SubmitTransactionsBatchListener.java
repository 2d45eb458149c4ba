// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.listener.SubmitTransactionsBatchListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider.listener;


public interface SubmitTransactionsBatchListener {
}
