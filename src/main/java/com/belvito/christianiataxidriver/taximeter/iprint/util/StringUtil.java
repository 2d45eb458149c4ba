package com.belvito.christianiataxidriver.taximeter.iprint.util;

/**
 * Text forms of raw meter/printer bytes for the logs.
 */
public class StringUtil {

    /** The bytes as space-separated two-digit hex, e.g. {2, 101, 3} gives "02 65 03"; "" for null. */
    public static String byteToString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) builder.append(' ');
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}
