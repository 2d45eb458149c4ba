// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagAuthorisationResponseCode of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

public enum TagAuthorisationResponseCode {
    TAG_BYTES;
    private String valueAsString;
    public String getValueAsString() {
        return valueAsString;
    }
    public static TagAuthorisationResponseCode wrap(PrimitiveTlv p0) {
        return null;
    }
}
