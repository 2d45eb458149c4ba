// Stand-in for io.mpos.specs.bertlv.TLVHelper of the card-payment SDK core (not in the sources): reading and searching lists of
// BER-TLV data objects.
package io.mpos.specs.bertlv;

import io.mpos.specs.helper.ByteHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TLVHelper {
    /** The data objects one after another in the bytes (constructed ones are not opened). */
    public static TlvObject[] deserializeFlatTlvObjects(byte[] data) {
        List<TlvObject> out = new ArrayList<>();
        int i = 0;
        while (data != null && i < data.length) {
            int tagStart = i;
            if ((data[i++] & 0x1f) == 0x1f) {
                while (i < data.length && (data[i] & 0x80) != 0) {
                    i++;
                }
                i++;
            }
            byte[] tag = Arrays.copyOfRange(data, tagStart, i);
            int length = data[i++] & 0xff;
            if (length > 0x80) {
                int count = length & 0x7f;
                length = 0;
                for (int k = 0; k < count; k++) {
                    length = (length << 8) | (data[i++] & 0xff);
                }
            }
            out.add(new PrimitiveTlv(tag, Arrays.copyOfRange(data, i, i + length)));
            i += length;
        }
        return out.toArray(new TlvObject[0]);
    }
    private static byte[] tagOf(Object tag) {
        return tag instanceof String ? ByteHelper.fromHexString((String) tag) : (byte[]) tag;
    }
    private static List<TlvObject> listOf(Object items) {
        if (items instanceof TlvObject[]) {
            return Arrays.asList((TlvObject[]) items);
        }
        if (items instanceof List) {
            List<TlvObject> out = new ArrayList<>();
            for (Object o : (List<?>) items) {
                out.add((TlvObject) o);
            }
            return out;
        }
        return new ArrayList<>();
    }
    public static TlvObject findFirstItemInArray(Object tag, Object items) {
        byte[] bytes = tagOf(tag);
        for (TlvObject item : listOf(items)) {
            if (item != null && Arrays.equals(item.getTagBytes(), bytes)) {
                return item;
            }
        }
        return null;
    }
    public static PrimitiveTlv findFirstPrimitiveItemInArray(Object tag, Object items) {
        TlvObject found = findFirstItemInArray(tag, items);
        return found instanceof PrimitiveTlv ? (PrimitiveTlv) found : null;
    }
    /** The items with the object added, replacing one with the same tag. */
    public static TlvObject[] getExtendedWithTlvObject(Object items, PrimitiveTlv tlv) {
        List<TlvObject> out = new ArrayList<>();
        for (TlvObject item : listOf(items)) {
            if (!Arrays.equals(item.getTagBytes(), tlv.getTagBytes())) {
                out.add(item);
            }
        }
        out.add(tlv);
        return out.toArray(new TlvObject[0]);
    }
    public static boolean isTlvNotNullAndContainsValue(PrimitiveTlv tlv) {
        return tlv != null && tlv.getValueBytes().length > 0;
    }
    /** The objects whose tag is not of the given class (the two top bits of the first tag byte). */
    public static TlvObject[] stripAllTagsWithClass(List<TlvObject> objects, byte tagClass) {
        List<TlvObject> out = new ArrayList<>();
        for (TlvObject item : objects) {
            if (((item.getTagBytes()[0] >> 6) & 0x3) != tagClass) {
                out.add(item);
            }
        }
        return out.toArray(new TlvObject[0]);
    }
}
