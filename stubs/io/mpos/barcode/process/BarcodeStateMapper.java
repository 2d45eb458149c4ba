// Stand-in for io.mpos.barcode.process.BarcodeStateMapper of the card-payment SDK core (not in the sources): the prompt shown for a
// barcode scan state.
package io.mpos.barcode.process;

import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactionprovider.BarcodeScanStateDetails;

public class BarcodeStateMapper {
    public static LocalizationPrompt toPrompt(BarcodeScanStateDetails state) {
        if (state == null) {
            return LocalizationPrompt.NONE;
        }
        for (LocalizationPrompt prompt : LocalizationPrompt.values()) {
            if (prompt.name().equals(state.name())) {
                return prompt;
            }
        }
        return LocalizationPrompt.BARCODE_SCANNER_ACTIVE;
    }
}
