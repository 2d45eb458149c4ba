// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.TipAdjustStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum TipAdjustStatus {
    ADJUSTED, ADJUSTABLE, NOT_ADJUSTABLE;
}
