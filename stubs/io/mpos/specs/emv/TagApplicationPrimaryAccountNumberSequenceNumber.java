// Stand-in for io.mpos.specs.emv.TagApplicationPrimaryAccountNumberSequenceNumber of the card-payment SDK core (not in the sources): the EMV data object 5F34.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagApplicationPrimaryAccountNumberSequenceNumber {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("5F34");
    private final PrimitiveTlv tlv;
    private TagApplicationPrimaryAccountNumberSequenceNumber(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagApplicationPrimaryAccountNumberSequenceNumber wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagApplicationPrimaryAccountNumberSequenceNumber(tlv) : null;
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
