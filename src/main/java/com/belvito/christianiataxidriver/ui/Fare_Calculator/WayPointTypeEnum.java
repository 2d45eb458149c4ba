/*
 * Three row kinds, each carrying a fixed int (1, 2, 3) that the adapter returns as its
 * RecyclerView view type.
 */
package com.belvito.christianiataxidriver.ui.Fare_Calculator;

public enum WayPointTypeEnum {
    WAY_POINT_PICK_ADDRESS(1),
    WAY_POINT_DROP_ADDRESS(2),
    WAY_POINT_STOP(3);

    public final int value;

    public int getValue() {
        return value;
    }

    WayPointTypeEnum(int i) {
        value = i;
    }
}
