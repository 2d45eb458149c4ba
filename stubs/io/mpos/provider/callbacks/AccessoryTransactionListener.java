// Stand-in for io.mpos.provider.callbacks.AccessoryTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.transactions.Transaction;

public class AccessoryTransactionListener {
    public void failure(MposError error) {
    }
    public void success(Transaction transaction, AdditionalAccessoryCapabilities capabilities) {
    }
}
