package com.torvidor.rangedatepicker;

/**
 * Marks where a day sits relative to a selected range of dates.
 */
public enum RangeState {
    NONE,
    FIRST,
    /** Between the first and last dates. */
    MIDDLE,
    LAST
}
