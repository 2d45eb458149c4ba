// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.QueryTransactionsListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;


public class QueryTransactionsListener {
}
