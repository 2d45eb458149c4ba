// Stand-in for io.mpos.specs.helper.EnDecodeHelper of the card-payment SDK core (not in the sources): bytes to hex text and back.
package io.mpos.specs.helper;

public class EnDecodeHelper {
    public static String fromHex(byte[] p0) {
        return ByteHelper.toHexShortString(p0);
    }
    public static byte[] toHex(String p0) {
        return ByteHelper.fromHexString(p0);
    }
}
