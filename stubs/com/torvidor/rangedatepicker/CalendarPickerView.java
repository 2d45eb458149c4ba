// Stand-in for the missing part of the range date picker library (com.torvidor.rangedatepicker): a list of
// months from the first selectable date's month to the last one's, each a grid of day cells (weeks start on
// the locale's first day). In RANGE mode the first tap picks the start, a later tap the end, and a tap
// before the start or after a full range starts again; getSelectedDates gives every day from start to end.
package com.torvidor.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarPickerView extends ListView {
    public enum SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    private final List<Calendar> months = new ArrayList<>();
    private final List<Calendar> selected = new ArrayList<>();
    private final DayViewAdapter dayViewAdapter = defaultDayViewAdapter();
    private final MonthAdapter adapter = new MonthAdapter();
    private Calendar minDate;
    private Calendar maxDate;
    private SelectionMode selectionMode = SelectionMode.SINGLE;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerHeight(0);
    }

    /** The library's DefaultDayViewAdapter when it is in the build, else a cell with one date text. */
    private static DayViewAdapter defaultDayViewAdapter() {
        try {
            return (DayViewAdapter) Class.forName("com.torvidor.rangedatepicker.DefaultDayViewAdapter").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return parent -> {
                TextView day = new TextView(parent.getContext());
                day.setGravity(Gravity.CENTER);
                parent.addView(day);
                parent.setDayOfMonthTextView(day);
            };
        }
    }

    /** Days from minDate up to, not including, maxDate can be picked. */
    public FluentInitializer init(Date minDate, Date maxDate) {
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + ", " + maxDate);
        }
        this.minDate = dayOf(minDate);
        this.maxDate = dayOf(maxDate);
        selected.clear();
        months.clear();
        Calendar month = dayOf(minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lastSelectable = dayOf(maxDate);
        lastSelectable.add(Calendar.DAY_OF_MONTH, -1);
        while (!month.after(lastSelectable)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        setAdapter(adapter);
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    /** Shows the month of the date; false when that month is not in the list. */
    public boolean scrollToDate(Date date) {
        Calendar day = dayOf(date);
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == day.get(Calendar.YEAR) && month.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                setSelection(i);
                return true;
            }
        }
        return false;
    }

    /** The picked days in date order; in RANGE mode every day from the start to the end. */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (selectionMode == SelectionMode.RANGE && selected.size() == 2) {
            Calendar day = (Calendar) selected.get(0).clone();
            while (!day.after(selected.get(1))) {
                dates.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return dates;
        }
        List<Calendar> sorted = new ArrayList<>(selected);
        sorted.sort(Calendar::compareTo);
        for (Calendar day : sorted) dates.add(day.getTime());
        return dates;
    }

    /** Picks the date as a tap on its cell would; false when it can't be picked. */
    public boolean selectDate(Date date) {
        Calendar day = dayOf(date);
        // A date that can't be picked returns false here, and a picked date doesn't scroll the
        // list. The library's selectDate throws IllegalArgumentException for a date outside
        // minDate to maxDate, and scrolls to the picked date's month.
        if (!isSelectable(day)) return false;
        switch (selectionMode) {
            case SINGLE:
                selected.clear();
                selected.add(day);
                break;
            case MULTIPLE:
                if (!selected.remove(day)) selected.add(day);
                break;
            case RANGE:
                if (selected.size() == 1 && day.after(selected.get(0))) {
                    selected.add(day);
                } else {
                    selected.clear();
                    selected.add(day);
                }
                break;
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    private boolean isSelectable(Calendar day) {
        return minDate != null && !day.before(minDate) && day.before(maxDate);
    }

    private RangeState rangeStateOf(Calendar day) {
        if (selected.isEmpty()) return RangeState.NONE;
        if (selectionMode != SelectionMode.RANGE) return selected.contains(day) ? RangeState.FIRST : RangeState.NONE;
        Calendar first = selected.get(0);
        if (day.equals(first)) return RangeState.FIRST;
        if (selected.size() < 2) return RangeState.NONE;
        Calendar last = selected.get(1);
        if (day.equals(last)) return RangeState.LAST;
        return day.after(first) && day.before(last) ? RangeState.MIDDLE : RangeState.NONE;
    }

    private static Calendar dayOf(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout monthView = convertView instanceof LinearLayout ? (LinearLayout) convertView : newMonthView(parent.getContext());
            bindMonth(monthView, months.get(position));
            return monthView;
        }

        private LinearLayout newMonthView(Context context) {
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            monthView.addView(title);
            // Every month gets six week rows and no weekday-name header here. The library's month
            // view has a header row of weekday names and hides the week rows a month doesn't use.
            for (int week = 0; week < 6; week++) {
                LinearLayout row = new LinearLayout(context);
                for (int weekday = 0; weekday < 7; weekday++) {
                    CalendarCellView cell = new CalendarCellView(context);
                    dayViewAdapter.makeCellView(cell);
                    row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                monthView.addView(row);
            }
            return monthView;
        }

        private void bindMonth(LinearLayout monthView, Calendar month) {
            ((TextView) monthView.getChildAt(0)).setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
            Calendar day = (Calendar) month.clone();
            int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            day.add(Calendar.DAY_OF_MONTH, -offset);
            Calendar today = dayOf(new Date());
            for (int week = 0; week < 6; week++) {
                LinearLayout row = (LinearLayout) monthView.getChildAt(week + 1);
                for (int weekday = 0; weekday < 7; weekday++) {
                    CalendarCellView cell = (CalendarCellView) row.getChildAt(weekday);
                    Calendar cellDay = (Calendar) day.clone();
                    boolean inMonth = cellDay.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                    cell.getDayOfMonthTextView().setText(String.valueOf(cellDay.get(Calendar.DAY_OF_MONTH)));
                    cell.setCurrentMonth(inMonth);
                    cell.setSelectable(inMonth && isSelectable(cellDay));
                    cell.setToday(cellDay.equals(today));
                    cell.setRangeState(inMonth ? rangeStateOf(cellDay) : RangeState.NONE);
                    cell.setOnClickListener(inMonth ? v -> selectDate(cellDay.getTime()) : null);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
        }
    }
}
