/*
 * Default cell builder: it adds a bottom-aligned subtitle and a day-of-month view, each themed by
 * its own style, and then registers both with the cell.
 */
package com.torvidor.rangedatepicker;

import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultDayViewAdapter implements DayViewAdapter {

    @Override public void makeCellView(CalendarCellView parent) {
        TextView subTitleView = new TextView(new ContextThemeWrapper(parent.getContext(), R.style.CalendarCell_SubTitle));
        subTitleView.setDuplicateParentStateEnabled(true); // Make this view drawable state duplicate its parent CalendarCellView.
        subTitleView.setGravity(Gravity.BOTTOM);
        // The subtitle is added first, so it comes before the date in the cell's child order.
        parent.addView(subTitleView);

        TextView dayOfMonthTextView = new TextView(new ContextThemeWrapper(parent.getContext(), R.style.CalendarCell_CalendarDate));
        dayOfMonthTextView.setDuplicateParentStateEnabled(true); // Make this view drawable state duplicate its parent CalendarCellView.
        parent.addView(dayOfMonthTextView);

        // Adding the views as children only displays them; these calls give the cell its
        // references to both views.
        parent.setDayOfMonthTextView(dayOfMonthTextView);
        parent.setSubTitleTextView(subTitleView);
    }
}
