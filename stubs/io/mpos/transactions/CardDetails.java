// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.CardDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public class CardDetails {
}
