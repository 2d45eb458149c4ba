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
    /**
     * This stub ignores the type argument, so getType stays null unless setType is called; the SDK
     * class records the transaction type it is given.
     */
    public DefaultTransaction(BigDecimal amount, Currency currency, Type type) {
        this.amount = amount;
        this.currency = currency;
    }
    public DefaultTransaction(BigDecimal amount, Currency currency, SignatureType signatureType) {
        this.amount = amount;
        this.currency = currency;
    }
    public DefaultTransaction(BigDecimal amount, Currency currency, TransactionType type) {
        this.amount = amount;
        this.currency = currency;
        this.type = type;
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
    public static TransactionWorkflowType getWorkflowOrNull(Transaction transaction) {
        return transaction instanceof DefaultTransaction ? ((DefaultTransaction) transaction).getWorkflow() : null;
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
    public void mergeWithTransaction(Transaction transaction) {
        if (transaction != null && transaction != this) {
            status = transaction.getStatus();
            statusDetails = transaction.getStatusDetails();
        }
    }
    /** Takes the new state and tells the provider the transaction runs on. */
    public void propagateStateChange(TransactionState state) {
        this.state = state;
        if (provider instanceof io.mpos.shared.provider.AbstractProvider) {
            ((io.mpos.shared.provider.AbstractProvider) provider).post(new io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent(this, state, canBeAborted()));
        }
    }
    public void setAccessory(Object accessory) {
        this.accessory = (Accessory) accessory;
    }
    public void setAmount(Object amount) {
        this.amount = (BigDecimal) amount;
    }
    public void setApprovalType(ApprovalType approvalType) {
        this.approvalType = approvalType;
    }
    public void setAutoCapture(boolean autoCapture) {
        this.autoCapture = autoCapture;
    }
    public void setCreatedTimeZone(Object createdTimeZone) {
        this.createdTimeZone = createdTimeZone;
    }
    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }
    public void setCurrency(Object currency) {
        this.currency = (Currency) currency;
    }
    public void setCustomIdentifier(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }
    public void setCustomerReceipt(Receipt customerReceipt) {
        this.customerReceipt = customerReceipt;
    }
    public void setDccDetails(DefaultDccDetails dccDetails) {
        this.dccDetails = dccDetails;
    }
    public void setDetails(DefaultTransactionDetails details) {
        this.details = details;
    }
    public void setError(Object error) {
        this.error = (MposError) error;
    }
    public void setGiftCardDetails(DefaultGiftCardDetails giftCardDetails) {
        this.giftCardDetails = giftCardDetails;
    }
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
    public void setMerchantReceipt(Receipt merchantReceipt) {
        this.merchantReceipt = merchantReceipt;
    }
    public void setMode(TransactionMode mode) {
        this.mode = mode;
    }
    public void setOverwriteTypeToRefund(boolean overwriteTypeToRefund) {
        this.overwriteTypeToRefund = overwriteTypeToRefund;
    }
    public void setPaymentDetails(Object paymentDetails) {
        this.paymentDetails = (DefaultPaymentDetails) paymentDetails;
    }
    public void setProvider(Object provider) {
        this.provider = provider;
    }
    public String getReferencedTransactionIdentifier() {
        return referencedTransactionIdentifier;
    }
    public void setReferencedTransactionIdentifier(String referencedTransactionIdentifier) {
        this.referencedTransactionIdentifier = referencedTransactionIdentifier;
    }
    public void setRefundDetails(DefaultRefundDetails refundDetails) {
        this.refundDetails = refundDetails;
    }
    public void setSessionIdentifier(String sessionIdentifier) {
        this.sessionIdentifier = sessionIdentifier;
    }
    public void setState(TransactionState state) {
        this.state = state;
    }
    public void setStatementDescriptor(Object statementDescriptor) {
        this.statementDescriptor = statementDescriptor;
    }
    public void setStatus(Object status) {
        this.status = (TransactionStatus) status;
    }
    public void setStatusDetails(DefaultTransactionStatusDetails statusDetails) {
        this.statusDetails = statusDetails;
    }
    public void setSubject(Object subject) {
        this.subject = subject != null ? String.valueOf(subject) : null;
    }
    public void setTransactionGeneration(TransactionGeneration transactionGeneration) {
        this.transactionGeneration = transactionGeneration;
    }
    public void setType(TransactionType type) {
        this.type = type;
    }
    public void setUnableToGoOnline(boolean unableToGoOnline) {
        this.unableToGoOnline = unableToGoOnline;
    }
    public void setVerificationResults(Object verificationResults) {
        this.verificationResults = (TransactionVerificationResults) verificationResults;
    }
    public void setWorkflow(Object workflow) {
        this.workflow = (TransactionWorkflowType) workflow;
    }
    public void setWorkflowAbort(Object workflowAbort) {
        this.workflowAbort = (Abortable) workflowAbort;
    }
    public void setWorkflowInteraction(Object workflowInteraction) {
        this.workflowInteraction = (WorkflowInteraction) workflowInteraction;
    }
}
