// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationSuccessCancelUpgradeFailureListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.cardworkflow.UpgradeInfo;
import io.mpos.errors.MposError;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.transactions.DefaultTransaction;

public class GenericOperationSuccessCancelUpgradeFailureListener<T, U> {
    public void onOperationCancel(T p0) {
    }
    public void onOperationFailure(T p0, MposError p1) {
    }
    public void onOperationSuccess(T p0, U p1) {
    }
    public void onOperationUpgrade(T p0, UpgradeInfo p1) {
    }
}
