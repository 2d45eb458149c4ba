// Stand-in for io.mpos.transactionprovider.CardProcess of the card-payment SDK core (not in the sources): a running card read,
// which hands over the card it read once it has completed.
package io.mpos.transactionprovider;

import io.mpos.transactions.CardDetails;

public abstract class CardProcess {
    /** The card read, or null while none was read. */
    public abstract CardDetails getCardDetails();
}
