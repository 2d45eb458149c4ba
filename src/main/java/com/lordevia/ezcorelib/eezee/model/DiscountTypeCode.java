/*
 * Discount kinds with their numeric codes.
 */
package com.lordevia.ezcorelib.eezee.model;

public enum DiscountTypeCode {
    SPECIAL_OFFER(1),
    MEMBERSHIP(2);

    private int value;

    DiscountTypeCode(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code other than 1 or 2.
     */
    public static DiscountTypeCode fromId(int val) {
        for ( DiscountTypeCode c : values() ) {
            if ( c.getValue() == val )
                return c;
        }

        return null;
    }
}
