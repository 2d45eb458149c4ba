// GENERATED-STANDIN
// Stand-in for io.mpos.specs.bertlv.TlvObject of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.bertlv;


public class TlvObject {
    private Object tagBytes;
    private String valueAsString;
    public static Object deserialize(byte[] p0) {
        return null;
    }
    public Object getTagBytes() {
        return tagBytes;
    }
    public String getValueAsString() {
        return valueAsString;
    }
}
