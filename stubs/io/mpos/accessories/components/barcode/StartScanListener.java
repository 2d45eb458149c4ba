// Stand-in for io.mpos.accessories.components.barcode.StartScanListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.barcode;

import io.mpos.errors.MposError;
import java.util.Locale;

public class StartScanListener {
    private Locale locale;
    public void aborted() {
    }
    public void failure(MposError error) {
    }
    public Locale getLocale() {
        return locale;
    }
    public void ready() {
    }
    public void scan(BarcodeDetails barcodeDetails) {
    }
}
