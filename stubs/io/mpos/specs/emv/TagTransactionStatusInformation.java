// Stand-in for io.mpos.specs.emv.TagTransactionStatusInformation of the card-payment SDK core (not in the sources): the EMV data object 9B.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagTransactionStatusInformation {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("9B");
    private final PrimitiveTlv tlv;
    private TagTransactionStatusInformation(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagTransactionStatusInformation wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagTransactionStatusInformation(tlv) : null;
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
