// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class CardProcessingAbortTransactionListener {
    public void failure(PaymentAccessory accessory, Transaction transaction, MposError error) {
    }
    public void success(PaymentAccessory accessory, Transaction transaction) {
    }
}
