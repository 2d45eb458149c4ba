// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagTerminalVerificationResults of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

public class TagTerminalVerificationResults {
    public static String TAG_BYTES = null;
    private String value;
    private String valueAsString;
    public String getValue() {
        return value;
    }
    public String getValueAsString() {
        return valueAsString;
    }
    public static TagTerminalVerificationResults wrap(PrimitiveTlv p0) {
        return null;
    }
}
