// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.DccStatusDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum DccStatusDetails {
    APPLIED;
}
