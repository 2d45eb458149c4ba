// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): finds a tag in a decoded TLV tree.
package com.obdatra.sdk.android.terminal.miura;

import com.obdatra.sdk.android.terminal.miura.tlv.Description;
import com.obdatra.sdk.android.terminal.miura.tlv.TLVObject;
import java.util.List;

public final class CommandUtil {
    private CommandUtil() {}

    /** The first object with this tag, searching depth first through constructed objects; null if none. */
    public static TLVObject firstMatch(List<TLVObject> tlv, Description description) {
        if (tlv == null) return null;
        for (TLVObject o : tlv) {
            if (o.getTag() == description) return o;
            TLVObject inner = firstMatch(o.getChildren(), description);
            if (inner != null) return inner;
        }
        return null;
    }
}
