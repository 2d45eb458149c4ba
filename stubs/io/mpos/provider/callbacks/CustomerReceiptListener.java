// Stand-in for io.mpos.provider.callbacks.CustomerReceiptListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;

public class CustomerReceiptListener {
    public void failure(String transactionIdentifier, MposError error) {
    }
    public void success(String transactionIdentifier) {
    }
}
