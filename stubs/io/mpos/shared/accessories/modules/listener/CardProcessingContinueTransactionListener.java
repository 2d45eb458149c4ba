// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;

public class CardProcessingContinueTransactionListener {
    public Object continueTransactionWithDccSelection(DefaultTransaction p0, CardProcessingContinueTransactionListener p1) {
        return null;
    }
    public void failure(PaymentAccessory p0, Transaction p1, MposError p2) {
    }
    public void success(PaymentAccessory p0, Transaction p1) {
    }
}
