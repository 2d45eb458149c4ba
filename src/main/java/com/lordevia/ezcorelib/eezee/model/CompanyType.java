/*
 * Company categories with their numeric codes: GOLF is 1 and OTHER is 2.
 */
package com.lordevia.ezcorelib.eezee.model;

public enum CompanyType {
    GOLF(1),
    OTHER(2);

    private int val;

    CompanyType(int value) {
        val = value;
    }

    public int getValue() {
        return val;
    }
}
