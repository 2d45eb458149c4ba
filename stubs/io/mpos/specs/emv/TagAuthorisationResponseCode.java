// Stand-in for io.mpos.specs.emv.TagAuthorisationResponseCode of the card-payment SDK core (not in the sources): the EMV data object 8A.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagAuthorisationResponseCode {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("8A");
    private final PrimitiveTlv tlv;
    private TagAuthorisationResponseCode(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagAuthorisationResponseCode wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagAuthorisationResponseCode(tlv) : null;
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
