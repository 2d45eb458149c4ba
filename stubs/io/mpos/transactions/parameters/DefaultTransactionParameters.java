// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.parameters.DefaultTransactionParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.parameters;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper.SignatureType;
import io.mpos.transaction.workflow.Workflow;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import java.math.BigDecimal;

public class DefaultTransactionParameters implements TransactionParameters {
    private BigDecimal amount;
    private Object applicationFee;
    private boolean autoCapture;
    private Currency currency;
    private String customIdentifier;
    private BigDecimal includedTipAmount;
    private Object metadata;
    private Object parametersType;
    private String referencedTransactionIdentifier;
    private PaymentDetailsScheme scheme;
    private Object statementDescriptor;
    private String subject;
    private boolean tipAdjustable;
    private TransactionType type;
    private TransactionWorkflowType workflow;
    public DefaultTransactionParameters(TransactionParameters p0) {
    }
    protected DefaultTransactionParameters() {
    }
    public BigDecimal getAmount() {
        return amount;
    }
    public Object getApplicationFee() {
        return applicationFee;
    }
    public Currency getCurrency() {
        return currency;
    }
    public String getCustomIdentifier() {
        return customIdentifier;
    }
    public BigDecimal getIncludedTipAmount() {
        return includedTipAmount;
    }
    public Object getMetadata() {
        return metadata;
    }
    public Object getParametersType() {
        return parametersType;
    }
    public String getReferencedTransactionIdentifier() {
        return referencedTransactionIdentifier;
    }
    public PaymentDetailsScheme getScheme() {
        return scheme;
    }
    public Object getStatementDescriptor() {
        return statementDescriptor;
    }
    public String getSubject() {
        return subject;
    }
    public TransactionType getType() {
        return type;
    }
    public TransactionWorkflowType getWorkflow() {
        return workflow;
    }
    public boolean isAutoCapture() {
        return autoCapture;
    }
    public boolean isTipAdjustable() {
        return tipAdjustable;
    }
}
