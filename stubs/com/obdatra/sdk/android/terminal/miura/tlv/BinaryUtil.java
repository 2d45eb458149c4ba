// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): unsigned byte helper.
package com.obdatra.sdk.android.terminal.miura.tlv;

public final class BinaryUtil {
    private BinaryUtil() {}
    public static int ubyteToInt(byte b) { return b & 0xFF; }
}
