// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationSuccessCancelUpgradeFailureListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.cardworkflow.UpgradeInfo;
import io.mpos.errors.MposError;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.transactions.DefaultTransaction;

public class GenericOperationSuccessCancelUpgradeFailureListener<T, U> {
    public void onOperationCancel(DefaultTransaction p0) {
    }
    public void onOperationFailure(DefaultTransaction p0, MposError p1) {
    }
    public void onOperationSuccess(DefaultTransaction p0, DefaultPaymentDetails p1) {
    }
    public void onOperationUpgrade(DefaultTransaction p0, UpgradeInfo p1) {
    }
}
