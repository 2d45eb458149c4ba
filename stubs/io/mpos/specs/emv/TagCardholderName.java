// Stand-in for io.mpos.specs.emv.TagCardholderName of the card-payment SDK core (not in the sources): the EMV data object 5F20.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagCardholderName {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("5F20");
    private final PrimitiveTlv tlv;
    private TagCardholderName(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagCardholderName wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagCardholderName(tlv) : null;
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
