// Stands in for the payment-hub SDK's ServerDateUtils (com.lordevia.ezcorelib), which is not in the sources;
// ServerDateUtils2 holds the parsing side.
package com.lordevia.ezcorelib.eezee.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates as the server reads them: "yyyy-MM-dd'T'HH:mm:ss" with the device's offset
 * ("+01:00"), which ServerDateUtils2.parseServerDate and parseServerDate2 read back. A null date
 * gives null.
 */
public class ServerDateUtils {

    public static String serverDate(Date date) {
        return format(date, "yyyy-MM-dd'T'HH:mm:ssXXX");
    }

    public static String getServerDateFormat(Date date) {
        return format(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static String getServerDateFormatNoTime(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    private static String format(Date date, String pattern) {
        if (date == null) return null;
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
