// Stand-in for io.mpos.accessories.payment.listener.PaymentAccessoryDisplayActionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.payment.listener;

import io.mpos.errors.MposError;

public class PaymentAccessoryDisplayActionListener {
    public void failure(MposError error) {
    }
    public void success() {
    }
}
