// Stand-in for io.mpos.specs.emv.TagApplicationIdentifier of the card-payment SDK core (not in the sources): the EMV data object 4F.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagApplicationIdentifier {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("4F");
    private final PrimitiveTlv tlv;
    private TagApplicationIdentifier(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagApplicationIdentifier wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagApplicationIdentifier(tlv) : null;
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
