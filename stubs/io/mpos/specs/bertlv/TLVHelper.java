// GENERATED-STANDIN
// Stand-in for io.mpos.specs.bertlv.TLVHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.specs.bertlv;

import io.mpos.specs.emv.TagIssuerCountryCode;
import java.util.List;

public class TLVHelper {
    public static Object deserializeFlatTlvObjects(byte[] p0) {
        return null;
    }
    public static Object findFirstItemInArray(String p0, Object p1) {
        return null;
    }
    public static PrimitiveTlv findFirstPrimitiveItemInArray(Object p0, Object p1) {
        return null;
    }
    public static Object getExtendedWithTlvObject(Object p0, PrimitiveTlv p1) {
        return null;
    }
    public static boolean isTlvNotNullAndContainsValue(PrimitiveTlv p0) {
        return false;
    }
    public static TlvObject[] stripAllTagsWithClass(List<TlvObject> p0, byte p1) {
        return null;
    }
}
