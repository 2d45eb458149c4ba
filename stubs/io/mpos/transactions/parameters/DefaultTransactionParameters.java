// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.parameters.DefaultTransactionParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.parameters;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper.SignatureType;
import io.mpos.transaction.workflow.Workflow;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters.Type;
import java.math.BigDecimal;

public class DefaultTransactionParameters implements TransactionParameters {
    public DefaultTransactionParameters(TransactionParameters p0) {
    }
    protected DefaultTransactionParameters() {
    }
    public BigDecimal getAmount() {
        return null;
    }
    public Object getApplicationFee() {
        return null;
    }
    public Currency getCurrency() {
        return null;
    }
    public String getCustomIdentifier() {
        return null;
    }
    public BigDecimal getIncludedTipAmount() {
        return null;
    }
    public Object getMetadata() {
        return null;
    }
    public Object getParametersType() {
        return null;
    }
    public String getReferencedTransactionIdentifier() {
        return null;
    }
    public PaymentDetailsScheme getScheme() {
        return null;
    }
    public Object getStatementDescriptor() {
        return null;
    }
    public Object getSubject() {
        return null;
    }
    public SignatureType getType() {
        return null;
    }
    public TransactionWorkflowType getWorkflow() {
        return null;
    }
    public boolean isAutoCapture() {
        return false;
    }
    public boolean isTipAdjustable() {
        return false;
    }
}
