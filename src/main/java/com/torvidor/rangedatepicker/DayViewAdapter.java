/*
 * Lets callers fill a calendar day cell with their own child views.
 */
package com.torvidor.rangedatepicker;

public interface DayViewAdapter {
    void makeCellView(CalendarCellView parent);
}
