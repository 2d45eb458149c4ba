// GENERATED-STANDIN
// Stand-in for io.mpos.specs.bertlv.PrimitiveTlv of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.bertlv;

import io.mpos.specs.emv.TagTransactionStatusInformation;

public class PrimitiveTlv {
    public PrimitiveTlv(String p0, byte[] p1) {
    }
    protected PrimitiveTlv() {
    }
    public String getValue() {
        return null;
    }
    public boolean hasThisTag(Object p0) {
        return false;
    }
}
