// Stand-in for io.mpos.specs.emv.TagDedicatedFileName of the card-payment SDK core (not in the sources): the EMV data object 84.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagDedicatedFileName {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("84");
    private final PrimitiveTlv tlv;
    private TagDedicatedFileName(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagDedicatedFileName wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagDedicatedFileName(tlv) : null;
    }
    private static String trimPadding(String digits) {
        int end = digits.length();
        while (end > 0 && digits.charAt(end - 1) == 'F') {
            end--;
        }
        return digits.substring(0, end);
    }
    public String getValueAsString() {
        return tlv.getValueAsHex();
    }
}
