// Stand-in for io.mpos.shared.helper.Helper of the card-payment SDK core (not in the sources): small helpers (random identifiers,
// Base64, membership of an enum value in a list).
package io.mpos.shared.helper;

import java.util.Base64;
import java.util.UUID;

public class Helper {
    public static String createRandomUUID() {
        return UUID.randomUUID().toString();
    }
    public static byte[] decodeBase64AsBytes(String encoded) {
        // The SDK's constants may lack their padding; the MIME decoder reads them as far as they go.
        return Base64.getMimeDecoder().decode(encoded);
    }
    @SafeVarargs
    public static <E> boolean isInEnum(E value, E... candidates) {
        for (E candidate : candidates) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }
}
