// GENERATED-STANDIN
// Stand-in for io.mpos.shared.provider.InternalEventQueue of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.provider;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AbstractAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.parameters.TransactionParameters;
import java.util.List;

public class InternalEventQueue {
    public Object onAccessoryCancelConnectFailure(Object p0, Object p1) {
        return null;
    }
    public void onAccessoryCancelConnectSuccess(Accessory p0) {
    }
    public void onAccessoryCheckUpdateFailure(Accessory p0, MposError p1) {
    }
    public void onAccessoryCheckUpdateSuccess(Accessory p0, AccessoryUpdateRequirement p1) {
    }
    public void onAccessoryConnectFailure(MposError p0) {
    }
    public void onAccessoryConnectSuccess(AbstractAccessory p0) {
    }
    public Object onAccessoryDisconnectFailure(Accessory p0, Object p1) {
        return null;
    }
    public void onAccessoryDisconnectSuccess(Accessory p0) {
    }
    public void onAccessoryProvisionFailure(PaymentAccessory p0, MposError p1) {
    }
    public void onAccessoryProvisionSuccess(PaymentAccessory p0) {
    }
    public void onAccessoryUpdateFailure(Accessory p0, MposError p1) {
    }
    public void onAccessoryUpdateSuccess(Accessory p0) {
    }
    public Object onCaptureTransactionApproved(TransactionParameters p0, Transaction p1) {
        return null;
    }
    public Object onCaptureTransactionFailure(TransactionParameters p0, MposError p1) {
        return null;
    }
    public void onCustomerReceiptSendFailure(String p0, MposError p1) {
    }
    public void onCustomerReceiptSendSuccess(String p0) {
    }
    public Object onQueryTransactionsFailure(FilterParameters p0, boolean p1, int p2, int p3, MposError p4) {
        return null;
    }
    public Object onQueryTransactionsSuccess(FilterParameters p0, boolean p1, int p2, int p3, List<Transaction> p4) {
        return null;
    }
    public void onRefundTransactionApproved(Transaction p0) {
    }
    public void onRefundTransactionDeclined(Transaction p0) {
    }
    public void onRefundTransactionFailure(TransactionParameters p0, MposError p1, Object p2) {
    }
    public Object onTipAdjustTransactionApproved(TransactionParameters p0, Transaction p1) {
        return null;
    }
    public Object onTipAdjustTransactionFailure(TransactionParameters p0, MposError p1) {
        return null;
    }
    public void onTransactionAbortFailure(MposError p0) {
    }
    public void onTransactionAbortFailure(Transaction p0, MposError p1) {
    }
    public void onTransactionAbortSuccess() {
    }
    public void onTransactionAbortSuccess(Transaction p0) {
    }
    public void onTransactionAborted(Transaction p0) {
    }
    public Object onTransactionActionRequired(Transaction p0, TransactionAction p1, TransactionActionSupport p2) {
        return null;
    }
    public void onTransactionApproved(Transaction p0) {
    }
    public void onTransactionDeclined(Transaction p0) {
    }
    public void onTransactionFailure(Transaction p0, MposError p1) {
    }
    public Object onTransactionLookupWithSessionIdentifierFailure(String p0, MposError p1) {
        return null;
    }
    public Object onTransactionLookupWithSessionIdentifierSuccess(String p0, Transaction p1) {
        return null;
    }
    public Object onTransactionLookupWithTransactionIdentifierFailure(String p0, MposError p1) {
        return null;
    }
    public Object onTransactionLookupWithTransactionIdentifierSuccess(String p0, Transaction p1) {
        return null;
    }
    public void onTransactionRegisterFailure(MposError p0) {
    }
    public void onTransactionRegisterSuccess(Transaction p0) {
    }
}
