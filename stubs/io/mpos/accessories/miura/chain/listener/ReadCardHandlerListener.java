// Stand-in for io.mpos.accessories.miura.chain.listener.ReadCardHandlerListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.CardDetails;

public class ReadCardHandlerListener {
    public void onComplete(CardDetails cardDetails) {
    }
    public void onFailure(MposError error) {
    }
}
