// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class CardProcessingAbortTransactionListener {
    public void failure(PaymentAccessory p0, Transaction p1, MposError p2) {
    }
    public void success(PaymentAccessory p0, Transaction p1) {
    }
}
