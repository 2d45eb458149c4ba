// Stand-in for io.mpos.specs.emv.TagIssuerCodeTableIndex of the card-payment SDK core (not in the sources): the EMV data object 9F11.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagIssuerCodeTableIndex {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("9F11");
    private final PrimitiveTlv tlv;
    private TagIssuerCodeTableIndex(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagIssuerCodeTableIndex wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagIssuerCodeTableIndex(tlv) : null;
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
