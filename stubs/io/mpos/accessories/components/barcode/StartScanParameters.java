// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.barcode.StartScanParameters of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.barcode;

import io.mpos.accessories.components.interaction.CardDataPrompt;
import io.mpos.shared.localization.LocalizationPrompt;
import java.math.BigDecimal;

public class StartScanParameters {
    public Object getScanMode() {
        return null;
    }

    public static class Builder {
        public Builder(LocalizationPrompt p0) {
        }
        public Builder(String p0) {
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
        public Object askForConfirmation(String[] p0) {
            return null;
        }
        public String askForNumber(int[] p0) {
            return null;
        }
        public Object build() {
            return null;
        }
        public Object charge(BigDecimal p0, String p1) {
            return null;
        }
        public void setFooterText(String p0) {
        }
        public Object sslSocketFactory(Object p0, Object p1) {
            return null;
        }
        public Object triggerType(BarcodeScanTriggerType p0) {
            return null;
        }
    }
}
