// Stand-in for io.mpos.specs.emv.TagTerminalVerificationResults of the card-payment SDK core (not in the sources): the EMV data object 95.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagTerminalVerificationResults {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("95");
    private final PrimitiveTlv tlv;
    private TagTerminalVerificationResults(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagTerminalVerificationResults wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagTerminalVerificationResults(tlv) : null;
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
    /** The five TVR bytes as hex. */
    public String getValue() {
        return getValueAsString();
    }
}
