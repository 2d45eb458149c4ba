// Stand-in for io.mpos.shared.localization.LocalizationPromptParameters of the card-payment SDK core (not in the sources): what to
// localize: a prompt (or text key), its arguments, the line width and locale of the display, the transaction's sub prompt.
package io.mpos.shared.localization;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.Locale;

/**
 * The Builder fills one instance that build returns as is, so Builder calls made after build still
 * change it. createFromTransaction takes the type and workflow from a non-null transaction, and
 * takes the locale only when the transaction's accessory is a PaymentAccessory. Arguments start
 * empty, and passing null to the arguments method keeps them empty.
 */
public class LocalizationPromptParameters {
    private LocalizationPrompt prompt;
    private String key;
    private String[] arguments = new String[0];
    private int lineWidth;
    private Locale locale;
    private TransactionType transactionType;
    private TransactionWorkflowType workflowType;
    public static Builder createFromTransaction(DefaultTransaction transaction, LocalizationPrompt prompt) {
        Builder builder = new Builder(prompt);
        if (transaction != null) {
            builder.subPromptFromTransactionTypeAndWorkflowType(transaction.getType(), transaction.getWorkflow());
            if (transaction.getAccessory() instanceof PaymentAccessory) {
                builder.initFromPaymentAccessory((PaymentAccessory) transaction.getAccessory());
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
        public Builder(LocalizationPrompt prompt) {
            parameters.prompt = prompt;
        }
        public Builder(String key) {
            parameters.key = key;
        }
        public Builder arguments(String... arguments) {
            parameters.arguments = arguments != null ? arguments : new String[0];
            return this;
        }
        public LocalizationPromptParameters build() {
            return parameters;
        }
        public Builder initFromPaymentAccessory(PaymentAccessory accessory) {
            if (accessory != null) {
                parameters.locale = accessory.getLocale();
            }
            return this;
        }
        public Builder lineWidth(int lineWidth) {
            parameters.lineWidth = lineWidth;
            return this;
        }
        public Builder locale(Locale locale) {
            parameters.locale = locale;
            return this;
        }
        public Builder subPromptFromTransactionTypeAndWorkflowType(TransactionType transactionType, TransactionWorkflowType workflowType) {
            parameters.transactionType = transactionType;
            parameters.workflowType = workflowType;
            return this;
        }
    }
}
