// Stand-in for the missing part of the range date picker library (com.torvidor.rangedatepicker): one day
// cell of CalendarPickerView. Its child views come from a DayViewAdapter; its state (selectable, in the
// shown month, today, and where it sits in the selected range) shows as its background colour.
package com.torvidor.rangedatepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CalendarCellView extends FrameLayout {
    private boolean isSelectable;
    private boolean isCurrentMonth;
    private boolean isToday;
    private RangeState rangeState = RangeState.NONE;
    private TextView dayOfMonthTextView;
    private TextView subTitleTextView;

    public CalendarCellView(Context context) {
        this(context, null);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectable(boolean isSelectable) {
        this.isSelectable = isSelectable;
        setEnabled(isSelectable);
        refresh();
    }

    public void setCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
        refresh();
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
        refresh();
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
        setSelected(rangeState != RangeState.NONE);
        refresh();
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isToday() {
        return isToday;
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public void setDayOfMonthTextView(TextView textView) {
        dayOfMonthTextView = textView;
    }

    public TextView getDayOfMonthTextView() {
        if (dayOfMonthTextView == null) {
            throw new IllegalStateException("You have to setDayOfMonthTextView in your custom DayViewAdapter.");
        }
        return dayOfMonthTextView;
    }

    public void setSubTitleTextView(TextView textView) {
        subTitleTextView = textView;
    }

    public TextView getSubTitleTextView() {
        return subTitleTextView;
    }

    /**
     * This stub shows the cell's state as fixed background and text colours. The library's cell
     * instead publishes these flags as custom drawable states, so the app's selector resources
     * decide how each state looks.
     */
    private void refresh() {
        int background;
        if (rangeState == RangeState.FIRST || rangeState == RangeState.LAST) {
            background = Color.rgb(0x1E, 0x88, 0xE5);
        } else if (rangeState == RangeState.MIDDLE) {
            background = Color.rgb(0x90, 0xCA, 0xF9);
        } else if (isToday) {
            background = Color.rgb(0xFF, 0xF5, 0x9D);
        } else {
            background = Color.TRANSPARENT;
        }
        setBackgroundColor(background);
        if (dayOfMonthTextView != null) {
            dayOfMonthTextView.setTextColor(!isCurrentMonth ? Color.TRANSPARENT : isSelectable ? Color.BLACK : Color.LTGRAY);
        }
    }
}
