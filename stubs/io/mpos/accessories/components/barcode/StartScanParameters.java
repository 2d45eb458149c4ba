// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.barcode.StartScanParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.barcode;

import io.mpos.accessories.components.interaction.CardDataPrompt;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import java.math.BigDecimal;
import java.util.Locale;

public class StartScanParameters {
    private Object scanMode;
    public Object getScanMode() {
        return scanMode;
    }

    public static class Builder {
        private String footerText;
        public Builder(LocalizationPrompt p0) {
        }
        public Builder(String p0) {
            this.footerText = p0;
        }
        public Builder(String[] p0) {
        }
        public Builder(CardDataPrompt p0, CardDataPrompt p1, CardDataPrompt p2) {
        }
        public Builder() {
        }
        public Object alternativePaymentMethod() {
            return null;
        }
        public Object arguments(String p0) {
            return null;
        }
        public Object askForConfirmation(String[] p0) {
            return null;
        }
        public String askForNumber(int[] p0) {
            return null;
        }
        public StartScanParameters build() {
            return null;
        }
        public Object charge(BigDecimal p0, String p1) {
            return null;
        }
        public Object initFromPaymentAccessory(Object p0) {
            return null;
        }
        public Object lineWidth(Object p0) {
            return null;
        }
        public Locale locale(Locale p0) {
            return null;
        }
        public void setFooterText(String p0) {
            this.footerText = p0;
        }
        public Object sslSocketFactory(Object p0, Object p1) {
            return null;
        }
        public Object subPromptFromTransactionTypeAndWorkflowType(TransactionType p0, Object p1) {
            return null;
        }
        public Object triggerType(BarcodeScanTriggerType p0) {
            return null;
        }
    }
}
