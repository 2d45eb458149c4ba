// Stand-in for io.mpos.shared.transactions.DefaultRefundDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.transactions.RefundDetailsProcess;
import io.mpos.transactions.RefundDetailsStatus;
import java.util.ArrayList;
import java.util.EnumSet;

public class DefaultRefundDetails {
    private EnumSet<RefundDetailsProcess> refundDetailsProcesses;
    private RefundDetailsStatus refundDetailsStatus;
    private ArrayList<Object> refundTransactions;
    public void setRefundDetailsProcesses(EnumSet<RefundDetailsProcess> refundDetailsProcesses) {
        this.refundDetailsProcesses = refundDetailsProcesses;
    }
    public void setRefundDetailsStatus(RefundDetailsStatus refundDetailsStatus) {
        this.refundDetailsStatus = refundDetailsStatus;
    }
    public void setRefundTransactions(ArrayList<Object> refundTransactions) {
        this.refundTransactions = refundTransactions;
    }
}
