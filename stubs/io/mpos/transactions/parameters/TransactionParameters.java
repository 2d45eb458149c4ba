// Stand-in for io.mpos.transactions.parameters.TransactionParameters of the card-payment SDK core (not in the sources): what a charge or refund is made of, and its builder.
package io.mpos.transactions.parameters;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper.SignatureType;
import io.mpos.transaction.workflow.Workflow;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import java.math.BigDecimal;

/**
 * Builder fills one DefaultTransactionParameters: charge and refund also set the type and the POS
 * workflow, a refund gets no amount unless amountAndCurrency is called, and build returns a copy,
 * so later calls don't change it.
 */
public interface TransactionParameters {
    BigDecimal getAmount();
    Object getApplicationFee();
    Currency getCurrency();
    String getCustomIdentifier();
    BigDecimal getIncludedTipAmount();
    Object getMetadata();
    Type getParametersType();
    String getReferencedTransactionIdentifier();
    PaymentDetailsScheme getScheme();
    Object getStatementDescriptor();
    String getSubject();
    TransactionType getType();
    TransactionWorkflowType getWorkflow();
    boolean isAutoCapture();
    boolean isTipAdjustable();

    /** Builds the parameters of a charge or of a refund of an earlier transaction. */
    public static class Builder {
        private final DefaultTransactionParameters parameters = new DefaultTransactionParameters();

        public Builder charge(BigDecimal amount, Currency currency) {
            parameters.parametersType = Type.CHARGE;
            parameters.type = TransactionType.CHARGE;
            parameters.amount = amount;
            parameters.currency = currency;
            parameters.workflow = TransactionWorkflowType.POS;
            return this;
        }

        public Builder refund(String transactionIdentifier) {
            parameters.parametersType = Type.REFUND;
            parameters.type = TransactionType.REFUND;
            parameters.referencedTransactionIdentifier = transactionIdentifier;
            parameters.workflow = TransactionWorkflowType.POS;
            return this;
        }

        public Builder amountAndCurrency(BigDecimal amount, Currency currency) {
            parameters.amount = amount;
            parameters.currency = currency;
            return this;
        }

        public Builder subject(String subject) {
            parameters.subject = subject;
            return this;
        }

        public Builder customIdentifier(String customIdentifier) {
            parameters.customIdentifier = customIdentifier;
            return this;
        }

        public Builder tipAdjustable(boolean tipAdjustable) {
            parameters.tipAdjustable = tipAdjustable;
            return this;
        }

        public Builder workflow(TransactionWorkflowType workflow) {
            parameters.workflow = workflow;
            return this;
        }

        public TransactionParameters build() {
            return new DefaultTransactionParameters(parameters);
        }
    }

    public enum Type {
        CHARGE, REFUND, CAPTURE, TIP_ADJUST, ACTIVATION, CASHOUT, BALANCE_INQUIRY;
    }
}
