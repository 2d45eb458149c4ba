// GENERATED-STANDIN
// Stand-in for io.mpos.specs.helper.EnDecodeHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.helper;


public class EnDecodeHelper {
    public static Object fromHex(byte[] p0) {
        return null;
    }
    public static Object toHex(String p0) {
        return null;
    }
}
