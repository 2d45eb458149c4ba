// Stand-in for io.mpos.specs.emv.TagApplicationPrimaryAccountNumber of the card-payment SDK core (not in the sources): the EMV data object 5A.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagApplicationPrimaryAccountNumber {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("5A");
    private final PrimitiveTlv tlv;
    private TagApplicationPrimaryAccountNumber(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagApplicationPrimaryAccountNumber wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagApplicationPrimaryAccountNumber(tlv) : null;
    }
    private static String trimPadding(String digits) {
        int end = digits.length();
        while (end > 0 && digits.charAt(end - 1) == 'F') {
            end--;
        }
        return digits.substring(0, end);
    }
    public String getValueAsString() {
        return trimPadding(tlv.getValueAsHex());
    }
}
