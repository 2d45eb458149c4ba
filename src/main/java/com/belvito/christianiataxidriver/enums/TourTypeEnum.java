package com.belvito.christianiataxidriver.enums;

public enum TourTypeEnum {
    /**
     * The lone semicolon declares an enum with no constants, so it has no values.
     */
    ;
}
