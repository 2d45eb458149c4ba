// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagApplicationExpiryDateCartesBancaires of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

public class TagApplicationExpiryDateCartesBancaires {
    private String extendedExpiryDate;
    public String getExtendedExpiryDate() {
        return extendedExpiryDate;
    }
    public static TagApplicationExpiryDateCartesBancaires wrap(PrimitiveTlv p0) {
        return null;
    }
}
