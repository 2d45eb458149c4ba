// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.actionsupport.TransactionActionSupportFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.actionsupport;


public class TransactionActionSupportFactory {
}
