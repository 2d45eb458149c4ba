// GENERATED-STANDIN
// Stand-in for io.mpos.shared.transactions.DefaultTransaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.transactions;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryType;
import io.mpos.errors.MposError;
import io.mpos.flow.Abortable;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper.SignatureType;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.shared.transactions.TransactionFlags.ApprovalType;
import io.mpos.shared.transactions.TransactionFlags.TransactionGeneration;
import io.mpos.shared.transactions.receipts.ReceiptDetails;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.transaction.workflow.Workflow;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DefaultTransactionDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import io.mpos.transactions.receipts.Receipt;
import java.math.BigDecimal;

public class DefaultTransaction implements Transaction {
    public DefaultTransaction(BigDecimal p0, Currency p1, Type p2) {
    }
    public DefaultTransaction(BigDecimal p0, Currency p1, SignatureType p2) {
    }
    protected DefaultTransaction() {
    }
    public boolean canBeAborted() {
        return false;
    }
    public Accessory getAccessory() {
        return null;
    }
    public BigDecimal getAmount() {
        return null;
    }
    public ApprovalType getApprovalType() {
        return null;
    }
    public Object getCreatedTimestamp() {
        return null;
    }
    public Currency getCurrency() {
        return null;
    }
    public Object getDccDetails() {
        return null;
    }
    public Object getDetails() {
        return null;
    }
    public Object getError() {
        return null;
    }
    public DefaultGiftCardDetails getGiftCardDetails() {
        return null;
    }
    public String getIdentifier() {
        return null;
    }
    public Object getMode() {
        return null;
    }
    public DefaultPaymentDetails getPaymentDetails() {
        return null;
    }
    public Object getPreviousTransaction() {
        return null;
    }
    public ReceiptDetails getReceiptDetails() {
        return null;
    }
    public String getSessionIdentifier() {
        return null;
    }
    public boolean getState() {
        return false;
    }
    public PinInformationStatus getStatus() {
        return null;
    }
    public Object getStatusDetails() {
        return null;
    }
    public Object getSubject() {
        return null;
    }
    public TransactionGeneration getTransactionGeneration() {
        return null;
    }
    public TransactionType getType() {
        return null;
    }
    public Object getVerificationResults() {
        return null;
    }
    public TransactionWorkflowType getWorkflow() {
        return null;
    }
    public Abortable getWorkflowAbort() {
        return null;
    }
    public WorkflowInteraction getWorkflowInteraction() {
        return null;
    }
    public static Object getWorkflowOrNull(Object p0) {
        return null;
    }
    public boolean isAutoCapture() {
        return false;
    }
    public boolean isCustomerIdentificationRequired() {
        return false;
    }
    public boolean isOnlineAuthorized() {
        return false;
    }
    public boolean isTransactionLookedUp() {
        return false;
    }
    public boolean isUnableToGoOnline() {
        return false;
    }
    public void mergeWithTransaction(Transaction p0) {
    }
    public void propagateStateChange(TransactionState p0) {
    }
    public void setAccessory(Object p0) {
    }
    public void setAmount(Object p0) {
    }
    public void setApprovalType(ApprovalType p0) {
    }
    public void setAutoCapture(boolean p0) {
    }
    public void setCreatedTimeZone(Object p0) {
    }
    public void setCreatedTimestamp(long p0) {
    }
    public void setCurrency(String p0) {
    }
    public void setCustomIdentifier(String p0) {
    }
    public void setCustomerReceipt(Receipt p0) {
    }
    public void setDccDetails(DefaultDccDetails p0) {
    }
    public void setDetails(DefaultTransactionDetails p0) {
    }
    public void setError(Object p0) {
    }
    public void setGiftCardDetails(DefaultGiftCardDetails p0) {
    }
    public void setIdentifier(String p0) {
    }
    public void setMerchantReceipt(Receipt p0) {
    }
    public void setMode(TransactionMode p0) {
    }
    public void setOverwriteTypeToRefund(boolean p0) {
    }
    public void setPaymentDetails(DefaultPaymentDetails p0) {
    }
    public void setProvider(Object p0) {
    }
    public void setReferencedTransactionIdentifier(String p0) {
    }
    public void setRefundDetails(DefaultRefundDetails p0) {
    }
    public void setSessionIdentifier(String p0) {
    }
    public void setState(TransactionState p0) {
    }
    public void setStatementDescriptor(Object p0) {
    }
    public void setStatus(Object p0) {
    }
    public void setStatusDetails(DefaultTransactionStatusDetails p0) {
    }
    public void setSubject(Object p0) {
    }
    public void setTransactionGeneration(TransactionGeneration p0) {
    }
    public void setType(TransactionType p0) {
    }
    public void setUnableToGoOnline(boolean p0) {
    }
    public void setVerificationResults(Object p0) {
    }
    public void setWorkflow(Object p0) {
    }
    public void setWorkflowAbort(Object p0) {
    }
    public void setWorkflowInteraction(Object p0) {
    }
}
