// GENERATED-STANDIN
// Stand-in for io.mpos.specs.bertlv.PrimitiveTlv of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.bertlv;

import io.mpos.specs.emv.TagTransactionStatusInformation;

public class PrimitiveTlv {
    private String value;
    public PrimitiveTlv(String p0, byte[] p1) {
        this.value = p0;
    }
    protected PrimitiveTlv() {
    }
    public String getValue() {
        return value;
    }
    public boolean hasThisTag(Object p0) {
        return false;
    }
}
