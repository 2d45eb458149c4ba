// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.RefundDetailsStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions;


public enum RefundDetailsStatus {
    REFUNDABLE_PARTIAL_AND_FULL, REFUNDABLE_FULL_ONLY;
}
