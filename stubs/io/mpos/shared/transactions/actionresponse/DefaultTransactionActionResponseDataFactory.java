// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.actionresponse.DefaultTransactionActionResponseDataFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions.actionresponse;

import io.mpos.transactions.actionresponse.TransactionActionResponseFactory;

public class DefaultTransactionActionResponseDataFactory extends TransactionActionResponseFactory {
}
