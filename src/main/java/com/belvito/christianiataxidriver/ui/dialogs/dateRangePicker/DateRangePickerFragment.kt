/*
 * Shows a calendar for picking a date range that runs from the driver's first shift to one day
 * from now. Ok reads the calendar's selection, passes its first and last dates to the
 * DatesSelectedCallback, then closes. Cancel just closes. Both callbacks are set through the
 * setters below, and every dismissal, by button or otherwise, is reported to IDialogEvents.
 */
package com.belvito.christianiataxidriver.ui.dialogs.dateRangePicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.dialogs.IDialogEvents
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.umiridesdriver.ui.dialog.dateRangePicker.DatesSelectedCallback
import com.torvidor.rangedatepicker.CalendarPickerView
import org.joda.time.DateTime
import java.util.Date

class DateRangePickerFragment : GeneralDialog() {
    var iDatesSelectedCallback: DatesSelectedCallback? = null
    var iDialogEvents: IDialogEvents? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_date_range_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Despite its name, this is 86400000 ms (24 hours) after now and is the last selectable
        // date. The calendar also scrolls here, so it opens at the end of the range.
        val nextYear = Date(System.currentTimeMillis() + 86400000)
        var firstShiftDate = PrefsUtil.getDriverObject()?.driverInfo?.let {
            // The part after "T" is cut off and the date part is parsed by Joda. The second
            // DateTime branch runs only when firstShiftDate is null. With no driver object or
            // driver info, a fixed date from the deprecated Date constructor is used.
            it.firstShiftDate?.split("T")?.get(0)?.let{s-> DateTime(s) } ?: DateTime(it.firstShiftDate) }?.toDate()?: Date(119, 6, 1)

        view.findViewById<CalendarPickerView>(R.id.calendar_view).init(firstShiftDate, nextYear)
                .inMode(CalendarPickerView.SelectionMode.RANGE)

        view.findViewById<CalendarPickerView>(R.id.calendar_view).scrollToDate(nextYear);

        view.findViewById<TextView>(R.id.tvOkay).setOnClickListener(object : ClickListener("", getDialogName(), TapStreamEnums.DialogDateRangePickerFragment.BTN_OKAY_DATE_RANGE_SELECTED.name) {
            override fun onClickCallback(v: View) {
                // Inside the listener, this is the ClickListener, so the fragment's view is
                // reached through the qualified this. The !! expects the view to still exist when
                // the button is tapped.
                val selectedDates = this@DateRangePickerFragment.view!!.findViewById<CalendarPickerView>(R.id.calendar_view).selectedDates
                // An empty selection skips the callback, but the dialog still closes.
                if (selectedDates.isNotEmpty()) {
                    iDatesSelectedCallback?.onDatesRangeSelected(selectedDates[0], selectedDates.last())
                }
                dismiss()
            }
        })
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener(object : ClickListener("", getDialogName(), TapStreamEnums.DialogDateRangePickerFragment.BTN_CANCEL_DIALOG_DATE_RANGE_PICKER.name) {
            override fun onClickCallback(v: View) {
                dismiss()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal for every way the dialog closes, including the dismiss
        // calls from Ok and Cancel.
        iDialogEvents?.onDismiss()
    }

    fun setOnDateRangeSelectedCallback(callback: DatesSelectedCallback?) {
        this.iDatesSelectedCallback = callback
    }
    fun setOnDismissListener(callback: IDialogEvents?) {
        this.iDialogEvents = callback
    }

}
