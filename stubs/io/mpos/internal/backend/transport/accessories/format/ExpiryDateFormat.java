// Stand-in for io.mpos.internal.backend.transport.accessories.format.ExpiryDateFormat of the card-payment SDK core (not in the
// sources): card expiry dates as the backend writes them (yyyy-MM-dd).
package io.mpos.internal.backend.transport.accessories.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExpiryDateFormat {
    public Date parse(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
    }
}
