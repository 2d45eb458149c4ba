// GENERATED-STANDIN
// Stand-in for io.mpos.specs.emv.TagApplicationExpiryDateCartesBancaires of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.emv;

import io.mpos.specs.bertlv.PrimitiveTlv;

public class TagApplicationExpiryDateCartesBancaires {
    public static Object wrap(PrimitiveTlv p0) {
        return null;
    }
}
