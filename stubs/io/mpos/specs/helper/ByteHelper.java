// GENERATED-STANDIN
// Stand-in for io.mpos.specs.helper.ByteHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.helper;


public class ByteHelper {
    public static byte[] fromHexString(String p0) {
        return null;
    }
    public static String toHexShortString(Object p0) {
        return null;
    }
    public static Object toHexString(String p0) {
        return null;
    }
}
