// GENERATED-STANDIN
// Stand-in for io.mpos.process.AbstractTransactionProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.barcode.BarcodeScanMode;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.RefundTransactionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;

public class AbstractTransactionProcess {
    public DefaultTransaction DefaultTransaction;
    private Accessory accessory;
    private String code;
    private TransactionProcessDetails details;
    private PlatformToolkit platformToolkit;
    private Transaction transaction;
    private TransactionProcessListener transactionProcessListener;
    public void addProviderComponentListener(ProviderComponentListener p0) {
    }
    public void addTransactionListener(TransactionListener p0) {
    }
    public void addTransactionRefundListener(RefundTransactionListener p0) {
    }
    public void addTransactionVoidingListener(AbortTransactionListener p0) {
    }
    public boolean canBeAborted() {
        return false;
    }
    public Accessory getAccessory() {
        return accessory;
    }
    public String getCode() {
        return code;
    }
    public TransactionProcessDetails getDetails() {
        return details;
    }
    public PlatformToolkit getPlatformToolkit() {
        return platformToolkit;
    }
    public Transaction getTransaction() {
        return transaction;
    }
    public Object mode(BarcodeScanMode p0) {
        return null;
    }
    public void removeProviderComponentListener(ProviderComponentListener p0) {
    }
    public void removeTransactionListener(TransactionListener p0) {
    }
    public void removeTransactionProcessListener() {
    }
    public void removeTransactionRefundListener(RefundTransactionListener p0) {
    }
    public boolean requestAbort() {
        return false;
    }
    public void setTransactionProcessListener(TransactionProcessListener p0) {
        this.transactionProcessListener = p0;
    }
    public void start() {
    }
}
