// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagCardholderName of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

public enum TagCardholderName {
    TAG_BYTES;
    private String valueAsString;
    public String getValueAsString() {
        return valueAsString;
    }
    public static TagCardholderName wrap(PrimitiveTlv p0) {
        return null;
    }
}
