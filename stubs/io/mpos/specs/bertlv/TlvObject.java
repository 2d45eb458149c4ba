// Stand-in for io.mpos.specs.bertlv.TlvObject of the card-payment SDK core (not in the sources): one BER-TLV data object.
package io.mpos.specs.bertlv;

import io.mpos.specs.helper.ByteHelper;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class TlvObject {
    protected final byte[] tagBytes;
    protected final byte[] valueBytes;
    protected TlvObject(byte[] tagBytes, byte[] valueBytes) {
        this.tagBytes = tagBytes;
        this.valueBytes = valueBytes != null ? valueBytes : new byte[0];
    }
    /** Reads the first data object of the bytes. */
    public static TlvObject deserialize(byte[] data) {
        TlvObject[] objects = TLVHelper.deserializeFlatTlvObjects(data);
        return objects.length > 0 ? objects[0] : null;
    }
    public byte[] getTagBytes() {
        return tagBytes;
    }
    public byte[] getValueBytes() {
        return valueBytes;
    }
    public String getValueAsString() {
        return new String(valueBytes, StandardCharsets.ISO_8859_1);
    }
    public String getValueAsHex() {
        return ByteHelper.toHexShortString(valueBytes);
    }
    /** The tag as bytes or as hex text. */
    public boolean hasThisTag(Object tag) {
        byte[] bytes = tag instanceof String ? ByteHelper.fromHexString((String) tag) : (byte[]) tag;
        return Arrays.equals(tagBytes, bytes);
    }
    public byte[] serialize() {
        int length = valueBytes.length;
        byte[] lengthBytes = length < 0x80 ? new byte[]{(byte) length}
                : length < 0x100 ? new byte[]{(byte) 0x81, (byte) length}
                : new byte[]{(byte) 0x82, (byte) (length >> 8), (byte) length};
        byte[] out = new byte[tagBytes.length + lengthBytes.length + length];
        System.arraycopy(tagBytes, 0, out, 0, tagBytes.length);
        System.arraycopy(lengthBytes, 0, out, tagBytes.length, lengthBytes.length);
        System.arraycopy(valueBytes, 0, out, tagBytes.length + lengthBytes.length, length);
        return out;
    }
}
