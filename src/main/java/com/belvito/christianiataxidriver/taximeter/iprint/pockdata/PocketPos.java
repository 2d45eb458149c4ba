package com.belvito.christianiataxidriver.taximeter.iprint.pockdata;

/**
 * Byte helpers for building meter/printer frames.
 */
public class PocketPos {

    /** first followed by second; a null part counts as empty. */
    public static byte[] concatByteArray(byte[] first, byte[] second) {
        byte[] a = first == null ? new byte[0] : first;
        byte[] b = second == null ? new byte[0] : second;
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
