// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagApplicationPrimaryAccountNumberSequenceNumber of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

public enum TagApplicationPrimaryAccountNumberSequenceNumber {
    TAG_BYTES;
    private String valueAsString;
    public String getValueAsString() {
        return valueAsString;
    }
    public static TagApplicationPrimaryAccountNumberSequenceNumber wrap(PrimitiveTlv p0) {
        return null;
    }
}
