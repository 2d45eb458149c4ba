// Stand-in for io.mpos.transactions.parameters.DefaultTransactionParameters of the card-payment SDK core (not in the sources): the values of a charge or refund.
package io.mpos.transactions.parameters;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper.SignatureType;
import io.mpos.transaction.workflow.Workflow;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import java.math.BigDecimal;

/**
 * TransactionParameters.Builder writes these package-private fields directly; the copy constructor
 * reads every getter, which is how build takes a snapshot, and the protected constructor leaves
 * each field at its Java default.
 */
public class DefaultTransactionParameters implements TransactionParameters {
    BigDecimal amount;
    Object applicationFee;
    boolean autoCapture;
    Currency currency;
    String customIdentifier;
    BigDecimal includedTipAmount;
    Object metadata;
    Type parametersType;
    String referencedTransactionIdentifier;
    PaymentDetailsScheme scheme;
    Object statementDescriptor;
    String subject;
    boolean tipAdjustable;
    TransactionType type;
    TransactionWorkflowType workflow;
    public DefaultTransactionParameters(TransactionParameters parameters) {
        amount = parameters.getAmount();
        applicationFee = parameters.getApplicationFee();
        autoCapture = parameters.isAutoCapture();
        currency = parameters.getCurrency();
        customIdentifier = parameters.getCustomIdentifier();
        includedTipAmount = parameters.getIncludedTipAmount();
        metadata = parameters.getMetadata();
        parametersType = parameters.getParametersType();
        referencedTransactionIdentifier = parameters.getReferencedTransactionIdentifier();
        scheme = parameters.getScheme();
        statementDescriptor = parameters.getStatementDescriptor();
        subject = parameters.getSubject();
        tipAdjustable = parameters.isTipAdjustable();
        type = parameters.getType();
        workflow = parameters.getWorkflow();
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
    public Type getParametersType() {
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
