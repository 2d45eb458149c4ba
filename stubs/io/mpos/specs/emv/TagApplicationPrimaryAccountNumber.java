// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagApplicationPrimaryAccountNumber of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

public enum TagApplicationPrimaryAccountNumber {
    TAG_BYTES;
    private String valueAsString;
    public String getValueAsString() {
        return valueAsString;
    }
    public static TagApplicationPrimaryAccountNumber wrap(PrimitiveTlv p0) {
        return null;
    }
}
