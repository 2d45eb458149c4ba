// Stand-in for io.mpos.transactions.DccLookupStatus of the card-payment SDK core (not in the sources): no value is named by its callers.
package io.mpos.transactions;

public enum DccLookupStatus {
}
