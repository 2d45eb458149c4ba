// Stand-in for io.mpos.specs.emv.TagApplicationExpiryDate of the card-payment SDK core (not in the sources): the EMV data object 5F24.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagApplicationExpiryDate {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("5F24");
    private final PrimitiveTlv tlv;
    private TagApplicationExpiryDate(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagApplicationExpiryDate wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagApplicationExpiryDate(tlv) : null;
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
    public String getExpiryDate() {
        return getValueAsString();
    }
}
