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
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionVerificationResults;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import io.mpos.transactions.receipts.Receipt;
import java.math.BigDecimal;

public class DefaultTransaction implements Transaction {
    private Accessory accessory;
    private BigDecimal amount;
    private ApprovalType approvalType;
    private boolean autoCapture;
    private Object createdTimeZone;
    private long createdTimestamp;
    private Currency currency;
    private String customIdentifier;
    private boolean customerIdentificationRequired;
    private Receipt customerReceipt;
    private DefaultDccDetails dccDetails = DefaultDccDetails.fromSupportedSchemes(java.util.EnumSet.noneOf(io.mpos.paymentdetails.PaymentDetailsScheme.class));
    private DefaultTransactionDetails details;
    private MposError error;
    private DefaultGiftCardDetails giftCardDetails;
    private String identifier;
    private Receipt merchantReceipt;
    private TransactionMode mode;
    private boolean onlineAuthorized;
    private boolean overwriteTypeToRefund;
    private DefaultPaymentDetails paymentDetails;
    private DefaultTransaction previousTransaction;
    private Object provider;
    private ReceiptDetails receiptDetails;
    private String referencedTransactionIdentifier;
    private DefaultRefundDetails refundDetails;
    private String sessionIdentifier;
    private TransactionState state;
    private Object statementDescriptor;
    private TransactionStatus status;
    private DefaultTransactionStatusDetails statusDetails = new DefaultTransactionStatusDetails(TransactionStatusDetailsCodes.NONE, null, null);
    private String subject;
    private TransactionGeneration transactionGeneration;
    private boolean transactionLookedUp;
    private TransactionType type;
    private boolean unableToGoOnline;
    private TransactionVerificationResults verificationResults;
    private TransactionWorkflowType workflow;
    private Abortable workflowAbort;
    private WorkflowInteraction workflowInteraction;
    public DefaultTransaction(BigDecimal p0, Currency p1, Type p2) {
        this.amount = p0;
        this.currency = p1;
    }
    public DefaultTransaction(BigDecimal p0, Currency p1, SignatureType p2) {
        this.amount = p0;
        this.currency = p1;
    }
    public DefaultTransaction(BigDecimal p0, Currency p1, TransactionType p2) {
        this.amount = p0;
        this.currency = p1;
        this.type = p2;
    }
    protected DefaultTransaction() {
    }
    public boolean canBeAborted() {
        return false;
    }
    @SuppressWarnings("unchecked")
    public <T extends Accessory> T getAccessory() {
        return (T) accessory;
    }
    public BigDecimal getAmount() {
        return amount;
    }
    public ApprovalType getApprovalType() {
        return approvalType;
    }
    public long getCreatedTimestamp() {
        return createdTimestamp;
    }
    public Currency getCurrency() {
        return currency;
    }
    public DefaultDccDetails getDccDetails() {
        return dccDetails;
    }
    public DefaultTransactionDetails getDetails() {
        return details;
    }
    public String getCustomIdentifier() {
        return customIdentifier;
    }
    public MposError getError() {
        return error;
    }
    public DefaultGiftCardDetails getGiftCardDetails() {
        return giftCardDetails;
    }
    public String getIdentifier() {
        return identifier;
    }
    public TransactionMode getMode() {
        return mode;
    }
    public DefaultPaymentDetails getPaymentDetails() {
        return paymentDetails;
    }
    public DefaultTransaction getPreviousTransaction() {
        return previousTransaction;
    }
    public ReceiptDetails getReceiptDetails() {
        return receiptDetails;
    }
    public String getSessionIdentifier() {
        return sessionIdentifier;
    }
    public TransactionState getState() {
        return state;
    }
    public TransactionStatus getStatus() {
        return status;
    }
    public DefaultTransactionStatusDetails getStatusDetails() {
        return statusDetails;
    }
    public String getSubject() {
        return subject;
    }
    public TransactionGeneration getTransactionGeneration() {
        return transactionGeneration;
    }
    public TransactionType getType() {
        return type;
    }
    public TransactionVerificationResults getVerificationResults() {
        return verificationResults;
    }
    public TransactionWorkflowType getWorkflow() {
        return workflow;
    }
    public Abortable getWorkflowAbort() {
        return workflowAbort;
    }
    public WorkflowInteraction getWorkflowInteraction() {
        return workflowInteraction;
    }
    public static TransactionWorkflowType getWorkflowOrNull(Transaction p0) {
        return p0 instanceof DefaultTransaction ? ((DefaultTransaction) p0).getWorkflow() : null;
    }
    public boolean isAutoCapture() {
        return autoCapture;
    }
    public boolean isCustomerIdentificationRequired() {
        return customerIdentificationRequired;
    }
    public boolean isOnlineAuthorized() {
        return onlineAuthorized;
    }
    public boolean isTransactionLookedUp() {
        return transactionLookedUp;
    }
    public boolean isUnableToGoOnline() {
        return unableToGoOnline;
    }
    /** Takes over the outcome the backend answered with. */
    public void mergeWithTransaction(Transaction p0) {
        if (p0 != null && p0 != this) {
            status = p0.getStatus();
            statusDetails = p0.getStatusDetails();
        }
    }
    /** Takes the new state and tells the provider the transaction runs on. */
    public void propagateStateChange(TransactionState p0) {
        this.state = p0;
        if (provider instanceof io.mpos.shared.provider.AbstractProvider) {
            ((io.mpos.shared.provider.AbstractProvider) provider).post(new io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent(this, p0, canBeAborted()));
        }
    }
    public void setAccessory(Object p0) {
        this.accessory = (Accessory) p0;
    }
    public void setAmount(Object p0) {
        this.amount = (BigDecimal) p0;
    }
    public void setApprovalType(ApprovalType p0) {
        this.approvalType = p0;
    }
    public void setAutoCapture(boolean p0) {
        this.autoCapture = p0;
    }
    public void setCreatedTimeZone(Object p0) {
        this.createdTimeZone = p0;
    }
    public void setCreatedTimestamp(long p0) {
        this.createdTimestamp = p0;
    }
    public void setCurrency(Object p0) {
        this.currency = (Currency) p0;
    }
    public void setCustomIdentifier(String p0) {
        this.customIdentifier = p0;
    }
    public void setCustomerReceipt(Receipt p0) {
        this.customerReceipt = p0;
    }
    public void setDccDetails(DefaultDccDetails p0) {
        this.dccDetails = p0;
    }
    public void setDetails(DefaultTransactionDetails p0) {
        this.details = p0;
    }
    public void setError(Object p0) {
        this.error = (MposError) p0;
    }
    public void setGiftCardDetails(DefaultGiftCardDetails p0) {
        this.giftCardDetails = p0;
    }
    public void setIdentifier(String p0) {
        this.identifier = p0;
    }
    public void setMerchantReceipt(Receipt p0) {
        this.merchantReceipt = p0;
    }
    public void setMode(TransactionMode p0) {
        this.mode = p0;
    }
    public void setOverwriteTypeToRefund(boolean p0) {
        this.overwriteTypeToRefund = p0;
    }
    public void setPaymentDetails(Object p0) {
        this.paymentDetails = (DefaultPaymentDetails) p0;
    }
    public void setProvider(Object p0) {
        this.provider = p0;
    }
    public String getReferencedTransactionIdentifier() {
        return referencedTransactionIdentifier;
    }
    public void setReferencedTransactionIdentifier(String p0) {
        this.referencedTransactionIdentifier = p0;
    }
    public void setRefundDetails(DefaultRefundDetails p0) {
        this.refundDetails = p0;
    }
    public void setSessionIdentifier(String p0) {
        this.sessionIdentifier = p0;
    }
    public void setState(TransactionState p0) {
        this.state = p0;
    }
    public void setStatementDescriptor(Object p0) {
        this.statementDescriptor = p0;
    }
    public void setStatus(Object p0) {
        this.status = (TransactionStatus) p0;
    }
    public void setStatusDetails(DefaultTransactionStatusDetails p0) {
        this.statusDetails = p0;
    }
    public void setSubject(Object p0) {
        this.subject = p0 != null ? String.valueOf(p0) : null;
    }
    public void setTransactionGeneration(TransactionGeneration p0) {
        this.transactionGeneration = p0;
    }
    public void setType(TransactionType p0) {
        this.type = p0;
    }
    public void setUnableToGoOnline(boolean p0) {
        this.unableToGoOnline = p0;
    }
    public void setVerificationResults(Object p0) {
        this.verificationResults = (TransactionVerificationResults) p0;
    }
    public void setWorkflow(Object p0) {
        this.workflow = (TransactionWorkflowType) p0;
    }
    public void setWorkflowAbort(Object p0) {
        this.workflowAbort = (Abortable) p0;
    }
    public void setWorkflowInteraction(Object p0) {
        this.workflowInteraction = (WorkflowInteraction) p0;
    }
}
