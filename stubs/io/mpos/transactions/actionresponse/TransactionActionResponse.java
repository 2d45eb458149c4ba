// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.actionresponse.TransactionActionResponse of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.actionresponse;


public class TransactionActionResponse {
}
