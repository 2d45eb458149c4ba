/*
 * Shows a driver's shift reports for a date range, starting with the last seven days, and lets the
 * driver pick another range in a dialog. onViewCreated creates the shared calendar and ViewModel,
 * requests the default week through setShiftReportModel and getShiftReports, then wires the
 * clicks. getShiftReports attaches one observer to the ViewModel's response. Every later callApi
 * from the dialog's button in getShifts therefore redraws the same list without observing again.
 * The two date pickers share myCalendar, and the top label mirrors whichever range was last
 * requested or offered.
 */
package com.belvito.christianiataxidriver.ui.shift_reports

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.ShiftReport
import com.belvito.christianiataxidriver.models.ShiftReportsModel
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.shift_reports.view_models.ShiftReportViewModel
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import hk.ids.gws.android.sclick.SClick
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ShiftReportsFragment : BaseFragment(R.layout.layout_shiftreports) {
    /**
     * Must be set through setRedirectionCallback before a non-empty list loads or back is tapped,
     * because the adapter creation and the back handler dereference it with !!.
     */
    var redirections: HomeActivityRedirections? = null
    /**
     * Screen name reported by the click listeners inside the range dialog, apart from the
     * fragment's own screenName.
     */
    val dialogScreenName = "RangeSelectionShiftReportDialog"
    /**
     * Its response LiveData outlives the view, so getShiftReports can skip the call when a value
     * is already held.
     */
    var model: ShiftReportViewModel? = null
    /**
     * Shared by both date pickers, so each picker opens at the date last chosen in either one,
     * starting from the time onViewCreated ran.
     */
    lateinit var myCalendar: Calendar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myCalendar = Calendar.getInstance()
        // Scoped to this fragment, so the same ViewModel and its cached response survive
        // recreation of the view.
        model = ViewModelProvider(this)[ShiftReportViewModel::class.java]
        // The default request and observer are set up first, and addClicks needs the view to exist
        // because it uses requireView.
        setShiftReportModel(view)
        addClicks()
    }

    fun setRedirectionCallback(callback: HomeActivityRedirections?) {
        redirections = callback
    }

    /**
     * Builds the default request with today as the end date and seven days back as the start. The
     * request dates are MM/dd/yyyy, while the label uses dd.MM.yy.
     */
    fun setShiftReportModel(view: View) {
        val shiftReports = ShiftReport()
        val driver = PrefsUtil.getDriverObject()
        // Throws if the stored driver has no id, and nothing here catches it.
        shiftReports.driverId = driver.driverId!!
        shiftReports.vehicleId = driver.vehicleId
        val toDay = SimpleDateFormat(
            "dd.MM.yy",
        ).format(Date())
        val endDate = SimpleDateFormat(
            "MM/dd/yyyy",
        ).format(Date())//get date
        shiftReports.endDate = endDate

        val cal = Calendar.getInstance()
        // Calendar.add rolls back across month and year boundaries, so a date early in January
        // lands in December of the previous year.
        cal.add(Calendar.DAY_OF_YEAR, -7) //go back one week

        val start = cal.time
        val fromDay = SimpleDateFormat("dd.MM.yy").format(start)
        val startDate = SimpleDateFormat("MM/dd/yyyy").format(start)
        shiftReports.startDate = startDate // set shift report start date

        //set date to text
        val date: TextView = view.findViewById<View>(R.id.sr_from_to) as TextView
        // Written without spaces around the dash, unlike the dialog paths, which use " - ".
        date.text = "$fromDay-$toDay"
        getShiftReports(shiftReports)
    }

    /**
     * Registers the observer that renders every response; getShifts only triggers new calls and
     * relies on it. The first call is skipped when the retained ViewModel already holds a
     * response.
     */
    fun getShiftReports(shiftReports: ShiftReport) {
//       calling api and getting data
        if (model?.response?.value == null) model?.callApi(shiftReports)

        //getting data
        model?.response?.observe(viewLifecycleOwner) { data ->
            try {
                // The response is raw bytes decoded as UTF-8. A null value throws here and lands
                // in the catch, so nothing is redrawn.
                val fileData = String(
                    data!!,
                    Charset.forName("UTF-8"),
                )
                val gson = Gson()
                // asJsonArray throws when the body is not a JSON array, and that failure is also
                // only logged.
                val json = gson.fromJson(fileData, JsonElement::class.java).asJsonArray
                //listShiftReports
                val list: Array<ShiftReportsModel> = CommonUtil.getArrayFromJson(
                    gson,
                    json,
                    Array<ShiftReportsModel>::class.java,
                ) as Array<ShiftReportsModel>
                // An empty array clears the adapter and shows the empty-state image, so a range
                // with no shifts does not leave the previous range's rows on screen.
                if (list.isNotEmpty()) {
                    // A new layout manager and adapter are built on every non-empty response
                    // instead of updating the existing ones.
                    view?.findViewById<RecyclerView>(R.id.shiftReportsRecycler)
                        ?.run { layoutManager = LinearLayoutManager(activity) }
                    // Throws if the fragment has no context or redirections was never set.
                    val adapter = ShiftReportsAdapter(context!!, redirections!!, list)
                    view?.findViewById<RecyclerView>(R.id.shiftReportsRecycler)
                        ?.run { setAdapter(adapter) }
                    view?.findViewById<ImageView>(R.id.sr_layout_empty)
                        ?.run { visibility = View.GONE }
                } else {
                    view?.findViewById<RecyclerView>(R.id.shiftReportsRecycler)
                        ?.run { setAdapter(null) }
                    view?.findViewById<ImageView>(R.id.sr_layout_empty)
                        ?.run { visibility = View.VISIBLE }
                }
            } catch (e: Exception) {
                ErrorLogUtil.logError(
                    "Exception: HomeActivity Line 1741",
                    e.toString(),
                    e,
                )
            }
        }
    }

    /**
     * Wires the range label to open the picker dialog and the back arrow to leave the screen.
     */
    fun addClicks() {
        requireView().findViewById<View>(R.id.sr_from_to)
            .setOnClickListener(object : ClickListener(
                "",
                screenName,
                TapStreamEnums.ShiftReportFragment.SHIFT_REPORT_FROM_TO_DATE_RANGE_CLICKED.name,
            ) {
                override fun onClickCallback(v: View) {
                    // Posting defers building the dialog until the current click has been handled.
                    Handler().post {
                        val dialog = Dialog(context!!)
                        dialog.setTitle(R.string.date_range_text)
                        dialog.setContentView(R.layout.datetime_dialog_layout)
                        val tvfromDate = dialog.findViewById<TextView>(R.id.tv_fromDate)
                        val tvtoDate = dialog.findViewById<TextView>(R.id.tv_toDate)
                        val btnShiftList: Button = dialog.findViewById(R.id.btnGetShifts)
                        val toDay = SimpleDateFormat(
                            "dd.MM.yy",
                        ).format(Date())
                        tvtoDate.text = toDay
                        //to get last week date
                        val cal = Calendar.getInstance()
                        cal.add(Calendar.DAY_OF_YEAR, -7) // 7 previously


                        val startDay = cal.time
                        val fromDay = SimpleDateFormat("dd.MM.yy").format(startDay)
                        // The dialog always opens with the last-week range, whatever range was
                        // chosen before.
                        tvfromDate.text = fromDay

                        dialog.show()
                        // Attaches the pickers to the dialog's fields; both write into the shared
                        // myCalendar.
                        getFromDate(tvfromDate)
                        getToDate(tvtoDate)
                        //is date range should be displayed then set text to textview
                        val date: TextView =
                            requireView().findViewById<View>(R.id.sr_from_to) as TextView
                        val previousRange = date.text
                        // The label is overwritten before any choice is made, so cancelling
                        // restores the saved text. Dismissing through the button does not fire
                        // this listener, and getShifts rewrites the label instead.
                        dialog.setOnCancelListener { date.text = previousRange }
                        date.text = "$fromDay - $toDay"
                        // Only wires the OK button; the request is made when it is tapped.
                        getShifts(btnShiftList, tvfromDate, tvtoDate, dialog)
                    }
                }
            })

        requireView().findViewById<View>(R.id.btnBackArrowTourActions)
            .setOnClickListener(object : ClickListener(
                "",
                screenName,
                TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name,
            ) {
                override fun onClickCallback(v: View) {
                    // Throws if setRedirectionCallback was not given a non-null callback.
                    redirections!!.returnBackFromShiftReports()
                }
            })
    }

    /**
     * Attaches a picker to the from field. The chosen date is shown in dd.MM.yy, the format that
     * getShifts later splits.
     */
    fun getFromDate(tvfromDate: TextView) {
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            val myFormat = "dd.MM.yy"
            val sdf = SimpleDateFormat(myFormat)
            tvfromDate.setTextColor(Color.BLACK)
            tvfromDate.text = sdf.format(myCalendar.time)
        }
        tvfromDate.setOnClickListener(object : ClickListener(
            "",
            dialogScreenName,
            TapStreamEnums.DialogSelectDateShiftReport.SELECT_FROM_DATE_IN_SHIFT_REPORT_DATE_RANGE.name,
        ) {
            override fun onClickCallback(v: View) {
                // Opens at myCalendar's date, not at the date shown in the field.
                DatePickerDialog(
                    context!!,
                    date,
                    myCalendar[Calendar.YEAR],
                    myCalendar[Calendar.MONTH],
                    myCalendar[Calendar.DAY_OF_MONTH],
                ).show()
            }
        })
    }

    /**
     * Same as getFromDate, but for the end field, and it uses the same calendar.
     */
    fun getToDate(tvtoDate: TextView) {
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            val myFormat = "dd.MM.yy"
            val sdf = SimpleDateFormat(myFormat)
            tvtoDate.setTextColor(Color.BLACK)
            tvtoDate.text = sdf.format(myCalendar.time)
        }
        tvtoDate.setOnClickListener(object : ClickListener(
            "",
            dialogScreenName,
            TapStreamEnums.DialogSelectDateShiftReport.SELECT_TO_DATE_IN_SHIFT_REPORT_DATE_RANGE.name,
        ) {
            override fun onClickCallback(v: View) {
                DatePickerDialog(context!!, date,
                    myCalendar[Calendar.YEAR],
                    myCalendar[Calendar.MONTH],
                    myCalendar[Calendar.DAY_OF_MONTH]).show()
            }
        })
    }

    /**
     * Wires the dialog's OK button to turn both fields into MM/dd/yyyy dates, update the label and
     * request reports for that range.
     */
    fun getShifts(btnShiftReports: Button, tvfromDate: TextView, tvtoDate: TextView, dialog: Dialog) {
        btnShiftReports.setOnClickListener(object : ClickListener(
            "",
            dialogScreenName,
            TapStreamEnums.DialogSelectDateShiftReport.OK_BTN_FETCH_SHIFT_REPORT_AS_PER_SELECTED_DATE.name,
        ) {
            // These are kept on the listener object, so they hold the last parsed values across
            // taps.
            var start = ""
            var end = ""
            override fun onClickCallback(v: View) {

                /***
                 * The "hk.ids.gws.android.sclick.SClick" library is used so that tapping the
                 * button several times runs the click action only once.
                 */
                if (!SClick.check("sclick:button-click")) {
                    return
                }

                // Dismiss rather than cancel, so the cancel listener set in addClicks does not
                // restore the old label.
                dialog.dismiss()
                val shiftReports = ShiftReport()
                val driver = PrefsUtil.getDriverObject()
                shiftReports.driverId = driver.driverId!!
                shiftReports.vehicleId = driver.vehicleId
                if (tvfromDate.text.toString() != null || tvfromDate.text.toString() != "") {
                    // Dots become slashes so that one split handles the dd.MM.yy text.
                    start = tvfromDate.text.toString().replace('.', '/')
                }
                if (tvtoDate.text.toString() != null || tvtoDate.text.toString() != "") {
                    end = tvtoDate.text.toString().replace('.', '/')
                }

                // Each array is expected to be [day, month, two-digit year]. Fewer than three
                // parts throws an index error that nothing here catches.
                val date1 = start.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val date2 = end.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                // Puts the month before the day as MM/dd/yy, parses it and formats it with a
                // four-digit year. SimpleDateFormat places a two-digit year within 80 years before
                // and 20 years after the present.
                shiftReports.startDate = SimpleDateFormat("MM/dd/yyyy").format(SimpleDateFormat("MM/dd/yy").parse(date1[1] + "/" + date1[0] + "/" + date1[2])) // set shift report start date
                shiftReports.endDate = SimpleDateFormat("MM/dd/yyyy").format(SimpleDateFormat("MM/dd/yy").parse(date2[1] + "/" + date2[0] + "/" + date2[2])) // set shift report end date

                //set date to text
                val date: TextView =
                    requireView().findViewById<View>(R.id.sr_from_to) as TextView
                // Built from the dialog text, so the label shows the chosen range in dd.MM.yy with
                // spaces around the dash.
                date.text = tvfromDate.text.toString() + " - " + tvtoDate.text
                // Posts to the same LiveData that getShiftReports observes, which then redraws the
                // list or shows the empty image.
                model?.callApi(shiftReports)
            }
        })
    }
}
