// Stand-in for io.mpos.specs.helper.ByteHelper of the card-payment SDK core (not in the sources): hex conversions.
package io.mpos.specs.helper;

public class ByteHelper {
    public static byte[] fromHexString(String hexString) {
        if (hexString == null) {
            return null;
        }
        String hex = hexString.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
    /** The int's bytes, big-endian, without leading zero bytes. */
    public static byte[] intToStrippedByteArray(int value) {
        int length = 4;
        while (length > 1 && ((value >>> (8 * (length - 1))) & 0xff) == 0) {
            length--;
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >>> (8 * (length - 1 - i)));
        }
        return bytes;
    }
    /** Upper-case hex digits of the bytes, no separators. */
    public static String toHexShortString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02X", b & 0xff));
        }
        return out.toString();
    }
    /** Hex of bytes (spaced) or of a number. */
    public static String toHexString(Object value) {
        if (value instanceof byte[]) {
            StringBuilder out = new StringBuilder();
            for (byte b : (byte[]) value) {
                if (out.length() > 0) {
                    out.append(' ');
                }
                out.append(String.format("%02X", b & 0xff));
            }
            return out.toString();
        }
        if (value instanceof Number) {
            return Long.toHexString(((Number) value).longValue()).toUpperCase();
        }
        return String.valueOf(value);
    }
}
