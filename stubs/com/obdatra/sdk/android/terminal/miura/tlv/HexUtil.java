// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): bytes as upper-case hex.
package com.obdatra.sdk.android.terminal.miura.tlv;

public final class HexUtil {
    private HexUtil() {}

    public static String bytesToHexStrings(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
