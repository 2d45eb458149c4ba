// Stand-in for io.mpos.specs.bertlv.PrimitiveTlv of the card-payment SDK core (not in the sources): a data object holding a value,
// not other objects.
package io.mpos.specs.bertlv;

import io.mpos.specs.helper.ByteHelper;

public class PrimitiveTlv extends TlvObject {
    public PrimitiveTlv(byte[] tag, byte[] value) {
        super(tag, value);
    }
    public PrimitiveTlv(String tagHex, byte[] value) {
        super(ByteHelper.fromHexString(tagHex), value);
    }
    public byte[] getValue() {
        return valueBytes;
    }
}
