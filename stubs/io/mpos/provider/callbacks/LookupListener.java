// Stand-in for io.mpos.provider.callbacks.LookupListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.transactions.Transaction;

public class LookupListener {
    public void failure(String identifier, MposError error) {
    }
    public void success(String identifier, Transaction transaction, AdditionalAccessoryCapabilities capabilities) {
    }
}
