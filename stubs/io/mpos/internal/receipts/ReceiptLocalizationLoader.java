// Stand-in for io.mpos.internal.receipts.ReceiptLocalizationLoader of the card-payment SDK core (not in the sources): the receipt
// texts for a locale (the SDK's bundled receipt assets are not in the tree, so the localization carries the locale only).
package io.mpos.internal.receipts;

import io.mpos.shared.helper.AssetsHandler;
import io.mpos.shared.receipt.ReceiptLocalization;
import java.util.Locale;

public class ReceiptLocalizationLoader {
    public ReceiptLocalizationLoader(AssetsHandler assetsHandler) {
    }
    public ReceiptLocalization load(Locale locale) {
        return new ReceiptLocalization(locale);
    }
}
