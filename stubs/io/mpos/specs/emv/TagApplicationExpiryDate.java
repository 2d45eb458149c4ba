// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagApplicationExpiryDate of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

public enum TagApplicationExpiryDate {
    TAG_BYTES;
    private String expiryDate;
    public String getExpiryDate() {
        return expiryDate;
    }
    public static TagApplicationExpiryDate wrap(PrimitiveTlv p0) {
        return null;
    }
}
