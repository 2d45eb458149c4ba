// Stand-in for io.mpos.specs.emv.TagTrack2EquivalentData of the card-payment SDK core (not in the sources): the EMV data object 57.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.helper.ByteHelper;

public class TagTrack2EquivalentData {
    public static final byte[] TAG_BYTES = ByteHelper.fromHexString("57");
    private final PrimitiveTlv tlv;
    private TagTrack2EquivalentData(PrimitiveTlv tlv) {
        this.tlv = tlv;
    }
    public static TagTrack2EquivalentData wrap(PrimitiveTlv tlv) {
        return tlv != null ? new TagTrack2EquivalentData(tlv) : null;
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
