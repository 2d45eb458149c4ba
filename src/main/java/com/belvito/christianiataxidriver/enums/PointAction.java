package com.belvito.christianiataxidriver.enums;

/**
 * Description: This class is an enum and includes all the actions that can happen on a point
 **/
public enum PointAction {
    /**
     * Numeric codes run 1 to 3, while ordinal() would give 0 to 2.
     */
    POINT_ADDED(1),
    POINT_DELETED(2),
    POINT_UPDATED(3);

    /**
     * Package-private, so only code in this package can read the code.
     */
    int value;

    PointAction(int value) {
        this.value = value;
    }
}
