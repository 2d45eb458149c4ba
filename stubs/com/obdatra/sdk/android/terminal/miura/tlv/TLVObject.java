// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): one tag-length-value object, primitive (bytes) or constructed (children).
package com.obdatra.sdk.android.terminal.miura.tlv;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TLVObject {
    private final Description tag;
    private final byte[] raw;
    private final List<TLVObject> children;

    public TLVObject(Description tag, byte[] raw) { this.tag = tag; this.raw = raw == null ? new byte[0] : raw; this.children = Collections.emptyList(); }

    public TLVObject(Description tag, List<TLVObject> children) {
        this.tag = tag; this.children = new ArrayList<>(children); this.raw = TLVParser.encode(this.children);
    }

    public TLVObject(Description tag, String text) { this(tag, text.getBytes(StandardCharsets.US_ASCII)); }

    public Description getTag() { return tag; }
    public byte[] getRaw() { return raw; }
    public byte[] getRawData() { return raw; }
    public List<TLVObject> getChildren() { return children; }

    /** Text tags read as text; others as upper-case hex. */
    public String getData() { return tag.text ? new String(raw, StandardCharsets.US_ASCII) : HexUtil.bytesToHexStrings(raw); }

    @Override public String toString() { return tag + (children.isEmpty() ? "=" + getData() : children.toString()); }
}
