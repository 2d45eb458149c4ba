// GENERATED-STANDIN
// Stand-in for io.mpos.shared.localization.LocalizationPromptParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.localization;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.Locale;

public class LocalizationPromptParameters {
    public static Object createFromTransaction(DefaultTransaction p0, LocalizationPrompt p1) {
        return null;
    }

    public static class Builder {
        public Builder(LocalizationPrompt p0) {
        }
        public Builder(String p0) {
        }
        protected Builder() {
        }
        public Builder arguments(String[] p0) {
            return null;
        }
        public LocalizationPromptParameters build() {
            return null;
        }
        public Builder initFromPaymentAccessory(PaymentAccessory p0) {
            return null;
        }
        public Builder lineWidth(int p0) {
            return null;
        }
        public Builder locale(Locale p0) {
            return null;
        }
        public Builder subPromptFromTransactionTypeAndWorkflowType(TransactionType p0, TransactionWorkflowType p1) {
            return null;
        }
    }
}
