// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryUpdateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.errors.ErrorType;
import io.mpos.transactions.TransactionType;

public class AccessoryUpdateListener {
    private ErrorType errorType;
    public ErrorType getErrorType() {
        return errorType;
    }
    public void onCompleted() {
    }
    public void onCompleted(AccessoryProcess p0, Accessory p1, AccessoryProcessDetails p2) {
    }
    public void onStatusChanged(AccessoryProcess p0, Accessory p1, AccessoryProcessDetails p2) {
    }
    public void updateState(TransactionProcessDetailsState p0, TransactionProcessDetailsStateDetails p1) {
    }
    public void updateStateForType(TransactionProcessDetailsStateDetails p0, TransactionType p1) {
    }
}
