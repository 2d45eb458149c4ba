// GENERATED-STANDIN
// Stand-in for io.mpos.transactions.parameters.TransactionParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactions.parameters;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper.SignatureType;
import io.mpos.transaction.workflow.Workflow;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import java.math.BigDecimal;

public interface TransactionParameters {
    BigDecimal getAmount();
    Object getApplicationFee();
    Currency getCurrency();
    String getCustomIdentifier();
    BigDecimal getIncludedTipAmount();
    Object getMetadata();
    Object getParametersType();
    String getReferencedTransactionIdentifier();
    PaymentDetailsScheme getScheme();
    Object getStatementDescriptor();
    String getSubject();
    TransactionType getType();
    TransactionWorkflowType getWorkflow();
    boolean isAutoCapture();
    boolean isTipAdjustable();

    public static class Builder {
    }

    public enum Type {
        CHARGE, REFUND;

        public static class CHARGE {
        }

        public static class REFUND {
        }
    }
}
