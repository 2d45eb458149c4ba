// Stand-in for io.mpos.shared.localization.LocalizationPromptParameters of the card-payment SDK core (not in the sources): what to
// localize: a prompt (or text key), its arguments, the line width and locale of the display, the transaction's sub prompt.
package io.mpos.shared.localization;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.Locale;

public class LocalizationPromptParameters {
    private LocalizationPrompt prompt;
    private String key;
    private String[] arguments = new String[0];
    private int lineWidth;
    private Locale locale;
    private TransactionType transactionType;
    private TransactionWorkflowType workflowType;
    public static Builder createFromTransaction(DefaultTransaction p0, LocalizationPrompt p1) {
        Builder builder = new Builder(p1);
        if (p0 != null) {
            builder.subPromptFromTransactionTypeAndWorkflowType(p0.getType(), p0.getWorkflow());
            if (p0.getAccessory() instanceof PaymentAccessory) {
                builder.initFromPaymentAccessory((PaymentAccessory) p0.getAccessory());
            }
        }
        return builder;
    }
    public LocalizationPrompt getPrompt() {
        return prompt;
    }
    public String getKey() {
        return key;
    }
    public String[] getArguments() {
        return arguments;
    }
    public int getLineWidth() {
        return lineWidth;
    }
    public Locale getLocale() {
        return locale;
    }
    public TransactionType getTransactionType() {
        return transactionType;
    }
    public TransactionWorkflowType getWorkflowType() {
        return workflowType;
    }

    public static class Builder {
        private final LocalizationPromptParameters parameters = new LocalizationPromptParameters();
        public Builder(LocalizationPrompt p0) {
            parameters.prompt = p0;
        }
        public Builder(String p0) {
            parameters.key = p0;
        }
        public Builder arguments(String... p0) {
            parameters.arguments = p0 != null ? p0 : new String[0];
            return this;
        }
        public LocalizationPromptParameters build() {
            return parameters;
        }
        public Builder initFromPaymentAccessory(PaymentAccessory p0) {
            if (p0 != null) {
                parameters.locale = p0.getLocale();
            }
            return this;
        }
        public Builder lineWidth(int p0) {
            parameters.lineWidth = p0;
            return this;
        }
        public Builder locale(Locale p0) {
            parameters.locale = p0;
            return this;
        }
        public Builder subPromptFromTransactionTypeAndWorkflowType(TransactionType p0, TransactionWorkflowType p1) {
            parameters.transactionType = p0;
            parameters.workflowType = p1;
            return this;
        }
    }
}
