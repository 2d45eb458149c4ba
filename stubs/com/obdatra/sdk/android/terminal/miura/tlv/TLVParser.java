// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): BER-TLV encoding and decoding.
package com.obdatra.sdk.android.terminal.miura.tlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TLVParser {
    private TLVParser() {}

    public static List<TLVObject> decode(byte[] bytes) {
        List<TLVObject> out = new ArrayList<>();
        if (bytes == null) return out;
        int i = 0;
        while (i < bytes.length) {
            int first = bytes[i++] & 0xFF;
            int tag = first;
            if ((first & 0x1F) == 0x1F) {
                int b;
                do { b = bytes[i++] & 0xFF; tag = (tag << 8) | b; } while ((b & 0x80) != 0);
            }
            int len = bytes[i++] & 0xFF;
            if (len > 0x80) {
                int n = len & 0x7F; len = 0;
                for (int k = 0; k < n; k++) len = (len << 8) | (bytes[i++] & 0xFF);
            }
            byte[] value = Arrays.copyOfRange(bytes, i, i + len);
            i += len;
            Description d = Description.of(tag);
            out.add((first & 0x20) != 0 ? new TLVObject(d, decode(value)) : new TLVObject(d, value));
        }
        return out;
    }

    public static byte[] encode(List<TLVObject> objects) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (TLVObject o : objects) {
            int tag = o.getTag().tag;
            if (tag > 0xFFFF) out.write(tag >> 16);
            if (tag > 0xFF) out.write((tag >> 8) & 0xFF);
            out.write(tag & 0xFF);
            byte[] v = o.getRaw();
            if (v.length > 0xFF) { out.write(0x82); out.write(v.length >> 8); out.write(v.length & 0xFF); }
            else if (v.length > 0x7F) { out.write(0x81); out.write(v.length); }
            else out.write(v.length);
            out.write(v, 0, v.length);
        }
        return out.toByteArray();
    }
}
