package com.belvito.christianiataxidriver.enums;

/**
 * Description: This class is an enum and includes all types of points
 **/
public enum PointType {
    PICK_UP (1),
    WAY_POINT (2),
    DIVERSION (3),
    DROP_OFF (4);

    /**
     * Codes run 1 to 4 in declaration order, one higher than ordinal().
     */
    public int value;

    PointType(int value){
        this.value = value;
    }
}
