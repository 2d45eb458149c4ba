// Stand-in for io.mpos.specs.helper.EnDecodeHelper of the card-payment SDK core (not in the sources): bytes to hex text and back.
package io.mpos.specs.helper;

public class EnDecodeHelper {
    public static String fromHex(byte[] data) {
        return ByteHelper.toHexShortString(data);
    }
    public static byte[] toHex(String hexString) {
        return ByteHelper.fromHexString(hexString);
    }
}
