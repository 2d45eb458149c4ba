/*
 * Buyer registration states with their numeric codes 0 to 3.
 */
package com.lordevia.ezcorelib.eezee.model;

public enum BuyerRegistrationStatusCode {
    NOT_REGISTERED(0),
    BUYER_REGISTERED(1),
    BUYER_INVITED(2),
    MERCHANT_REGISTERED(3);

    private int value;

    BuyerRegistrationStatusCode(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the constants one by one; any code outside 0 to 3 returns null rather than a default.
     */
    public static BuyerRegistrationStatusCode fromId(int val) {
        for ( BuyerRegistrationStatusCode c : values() ) {
            if ( c.getValue() == val )
                return c;
        }

        return null;
    }
}
