// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.DefaultProviderComponentListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;

public class DefaultProviderComponentListener {
    private String code;
    private Object details;
    private Transaction transaction;
    public String getCode() {
        return code;
    }
    public Object getDetails() {
        return details;
    }
    public void onDisplayUpdate(String[] p0, DisplayUpdateType p1, DisplayUpdateSupport p2) {
    }
    public void onTransactionStateChange(Transaction p0, TransactionState p1, boolean p2) {
    }
    public void setTransaction(Transaction p0) {
        this.transaction = p0;
    }
    public void updateState(TransactionProcessDetailsState p0, TransactionProcessDetailsStateDetails p1) {
    }
    public void updateStateDetailsWithStrings(Object p0, String[] p1) {
    }
}
