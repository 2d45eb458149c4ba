// Stand-in for io.mpos.accessories.components.card.ReadCardListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.card;

import io.mpos.errors.MposError;
import io.mpos.transactions.CardDetails;

public class ReadCardListener {
    public void aborted() {
    }
    public void failure(Object error) {
    }
    public void success(CardDetails cardDetails) {
    }
}
