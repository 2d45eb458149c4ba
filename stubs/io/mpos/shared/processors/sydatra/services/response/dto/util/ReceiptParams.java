// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.util.ReceiptParams of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto.util;


public class ReceiptParams {
    public ReceiptParams(String locale, String localeFallbackLanguage, String timeZoneId) {
    }
    protected ReceiptParams() {
    }
}
