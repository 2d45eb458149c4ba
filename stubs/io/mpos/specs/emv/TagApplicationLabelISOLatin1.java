// Stand-in for io.mpos.specs.emv.TagApplicationLabelISOLatin1 of the card-payment SDK core (not in the sources): the EMV data object 50.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagApplicationLabelISOLatin1 {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("50");
    private final PrimitiveTlv tlv;
    private TagApplicationLabelISOLatin1(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagApplicationLabelISOLatin1 wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagApplicationLabelISOLatin1(tlv) : null;
    }
    private static String trimPadding(String digits) {
        int end = digits.length();
        while (end > 0 && digits.charAt(end - 1) == 'F') {
            end--;
        }
        return digits.substring(0, end);
    }
    public String getValueAsString() {
        return tlv.getValueAsString();
    }
}
