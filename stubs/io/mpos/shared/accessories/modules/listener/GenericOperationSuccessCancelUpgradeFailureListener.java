// Stand-in for io.mpos.shared.accessories.modules.listener.GenericOperationSuccessCancelUpgradeFailureListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.cardworkflow.UpgradeInfo;
import io.mpos.errors.MposError;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.transactions.DefaultTransaction;

public class GenericOperationSuccessCancelUpgradeFailureListener<T, U> {
    public void onOperationCancel(T source) {
    }
    public void onOperationFailure(T source, MposError error) {
    }
    public void onOperationSuccess(T source, U result) {
    }
    public void onOperationUpgrade(T source, UpgradeInfo upgradeInfo) {
    }
}
