package com.torvidor.rangedatepicker;

import java.util.Date;

/**
 * Lets callers adjust each day's cell view for its date.
 */
public interface CalendarCellDecorator {
    /** Decorate the day's cell view. */
    void decorate(CalendarCellView cellView, Date date);
}
