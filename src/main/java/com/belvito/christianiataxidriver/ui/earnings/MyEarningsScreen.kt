/*
 * Shows the driver's profile details and earnings figures for a chosen date range. onViewCreated
 * fills the profile header, wires the refresh, date-range and retry controls, then requests
 * today's earnings. callApi stores the range in startDate and endDate, switches to the loading
 * state and sends the request through ProfileManager. Its response callback either fills the
 * statistics or shows the retry message. Swipe-to-refresh and retry read the stored range, so they
 * repeat the last request. The view-state helpers all clear every state group through makeAllGone
 * before showing their own.
 */
package com.belvito.christianiataxidriver.ui.earnings

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.ProfileManager
import com.belvito.christianiataxidriver.models.requestModels.EarningRequestModel
import com.belvito.christianiataxidriver.models.responseModels.MyEarningsResponse
import com.belvito.christianiataxidriver.ui.dialogs.IDialogEvents
import com.belvito.christianiataxidriver.ui.dialogs.dateRangePicker.DateRangePickerFragment
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.umiridesdriver.ui.dialog.dateRangePicker.DatesSelectedCallback
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParseException
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToLong

class MyEarningsScreen : BaseFragment(R.layout.driver_profile) {

    /**
     * Read once when the fragment is created and used only for the header fields; callApi reads
     * the stored driver again for each request.
     */
    val driver = PrefsUtil.getDriverObject()

    /**
     * Holds the last requested range in DateTimeUtil's format, not the df label format. It is null
     * until the first callApi and is reused by refresh and retry.
     */
    private var endDate: String? = null
    private var startDate: String? = null
    private val pattern = "dd/MM/yyyy"
    /**
     * Formats only the visible range label; request dates come from DateTimeUtil.getDate instead.
     */
    val df: SimpleDateFormat = SimpleDateFormat(this.pattern)

    // prevents opening the calendar more than one time
    var showCalendar = true





    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.profileEmail)?.text = driver?.email ?: "----"
        view.findViewById<TextView>(R.id.profileTel)?.text =
            driver?.driverInfo?.phoneNumber ?: "----"
        view.findViewById<TextView>(R.id.profileRating)?.text =
            "" + (driver?.driverInfo?.rating ?: 0)

        view.findViewById<ImageView>(R.id.backArrow)?.setOnClickListener(object :ClickListener("",screenName, TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name){
            override fun onClickCallback(v: View?) {
                // Does nothing if rightPanelRedirection is null.
                rightPanelRedirection?.returnBackFromProfileScreen()
            }
        })
        val s = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshEarnings)
        // Only colours the refresh spinner; the screen shows its own loading view, and callApi
        // stops this spinner.
        s?.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.colorPrimary))

        setClickListeners()

        // The first range starts and ends on the current day, for both the label and the request.
        val date = Date(System.currentTimeMillis())
        requireView().findViewById<TextView>(R.id.tvDateRange).text =
            df.format(date).toString() + " - " + df.format(date).toString()
        callApi(DateTimeUtil.getDate(date), DateTimeUtil.getDate(date))
    }



    private fun setClickListeners() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshEarnings)
            ?.setOnRefreshListener { callApi(startDate, endDate) }


        requireView().findViewById<TextView>(R.id.tvDateRange).setOnClickListener(object :ClickListener("",screenName, TapStreamEnums.EarningScreen.DATE_RANGE_SELECTION_BTN_CLICKED.name){
            override fun onClickCallback(v: View?) {
                // The flag is cleared before the picker opens, so further taps return early until
                // the picker's dismiss callback sets it back to true.
                if (!showCalendar)
                    return
                showCalendar = false
                val cropImageFragment = DateRangePickerFragment()
                val fragmentManager = activity?.supportFragmentManager!!
                cropImageFragment.show(fragmentManager, "tag")
                cropImageFragment.setOnDismissListener(object : IDialogEvents {
                    override fun onDismiss() {
                        showCalendar=true
                    }

                })
                cropImageFragment.setOnDateRangeSelectedCallback(object : DatesSelectedCallback {
                    // These parameters shadow the fields of the same name. The label is built with
                    // df, and callApi then stores the DateTimeUtil strings in the fields.
                    override fun onDatesRangeSelected(startDate: Date, endDate: Date) {
                        requireView().findViewById<TextView>(R.id.tvDateRange).text =
                            df.format(startDate).toString() + " - " + df.format(endDate).toString()
                        callApi(DateTimeUtil.getDate(startDate), DateTimeUtil.getDate(endDate))
                    }

                })
            }

        })
        requireView().findViewById<Button>(R.id.btnRetry).setOnClickListener(object :ClickListener("this button is appeared to user when there is an error in loading data, and clicking it refreshes data",screenName, TapStreamEnums.EarningScreen.BTN_RETRY_EARNINGS_SCREEN.name){
            override fun onClickCallback(v: View?) {
                // Repeats the last requested range rather than resetting it to today.
                callApi(startDate,endDate)
            }
        })
    }

    internal fun callApi(startDate: String?, endDate: String?) {
        // A null argument falls back to the current day, so the stored range is never null after
        // this call.
        this.startDate = startDate ?: DateTimeUtil.getDate(Date(System.currentTimeMillis()))
        this.endDate = endDate ?: DateTimeUtil.getDate(Date(System.currentTimeMillis()))

        // Reads the stored driver again, so the request carries the current driverId, which may be
        // null.
        val driver = PrefsUtil.getDriverObject()
        val earningRequestModel = EarningRequestModel(driver?.driverId, this.startDate,this.endDate)
        val iRestResponse: IRestResponse = object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header?>?, responseBody: ByteArray?) {
                // A null body or a detached fragment returns without changing the view, so the
                // loading state stays on screen.
                if (responseBody == null || !isAdded) return
                val response = String(responseBody, Charset.forName("UTF-8"))
                if (response.isEmpty()) {
                    showRetry(getString(R.string.something_went_wrong))
                } else {
                    // Malformed JSON raises JsonParseException and becomes null, which leads to
                    // the same retry message as an empty body.
                    val myEarningsResponse = try {
                            Gson().fromJson(response, MyEarningsResponse::class.java)
                    } catch (e: JsonParseException) { null }
                    if (myEarningsResponse == null)
                        showRetry(getString(R.string.something_went_wrong))
                    else {
                        // Switches to the data view first, then fills each field, using dashes for
                        // missing values.
                        showData()
                        view?.findViewById<TextView>(R.id.tvIncome)?.text =
                                myEarningsResponse.income ?: getString(R.string.dashes)
                        view?.findViewById<TextView>(R.id.tvAcceptanceRate)?.text =
                                if (myEarningsResponse.acceptanceRate != null) "${myEarningsResponse.acceptanceRate.roundToLong()} %"
                                else getString(R.string.dashes)
                        view?.findViewById<TextView>(R.id.tvOnlineTime)?.text =
                                myEarningsResponse.onlineTime ?: getString(R.string.dashes)
                        view?.findViewById<TextView>(R.id.tvCompletedTours)?.text =
                                myEarningsResponse.completedTrips?.toString() ?: getString(R.string.dashes)
                        view?.findViewById<TextView>(R.id.tvBreakTime)?.text =
                                myEarningsResponse.breakTime ?: "0"
                        view?.findViewById<TextView>(R.id.tvRejectedTrips)?.text =
                                myEarningsResponse.rejectedTrips?.toString() ?: getString(R.string.dashes)
                        view?.findViewById<TextView>(R.id.tvWastedTrips)?.text =
                                myEarningsResponse.wastedTrips?.toString() ?: getString(R.string.dashes)
                    }
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header?>?, responseBody: ByteArray?, error: Throwable?) {
                try{
                    // The retry message is shown only while the fragment is visible, and any
                    // exception from updating the view is ignored.
                    if (isVisible)
                        showRetry(getString(R.string.something_went_wrong))
                }catch (e:Exception){
                }
            }


        }
        // Stops the swipe spinner at once because progress is shown by the loading view instead.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshEarnings)?.isRefreshing = false
        // The loading state is set before the request, so the callback's showData or showRetry
        // replaces it.
        showLoading()
        ProfileManager().getEarningsByDate(earningRequestModel, iRestResponse)

    }




    private fun showLoading() {
        makeAllGone()
        view?.findViewById<ConstraintLayout>(R.id.loadingViews)?.visibility = View.VISIBLE
        // Glide is bound to the application instance rather than the fragment and loads the loader
        // drawable into the loading image.
        val bar = Glide.with(DriverApplication.getInstance())
                .load(R.drawable.loader)
        bar.into(requireView().findViewById<ImageView>(R.id.ivLoadingImage))
    }
    private fun showData() {
        makeAllGone()
        view?.findViewById<ScrollView>(R.id.svMyEarnings)?.visibility = View.VISIBLE
    }

    /**
     * Shows both the error text and the retry button, which calls callApi again with the stored
     * range.
     */
    private fun showRetry(errorText: String) {
        makeAllGone()
        view?.findViewById<TextView>(R.id.tvMessageError)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvMessageError)?.text = errorText
        view?.findViewById<Button>(R.id.btnRetry)?.visibility = View.VISIBLE
    }

    /**
     * Each show helper calls this first, so only its own state group stays visible.
     */
    private fun makeAllGone() {
        view?.findViewById<ConstraintLayout>(R.id.loadingViews)?.visibility = View.GONE
        view?.findViewById<ScrollView>(R.id.svMyEarnings)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tvMessageError)?.visibility = View.GONE
        view?.findViewById<Button>(R.id.btnRetry)?.visibility = View.GONE
    }




    companion object {
        /**
         * Takes no arguments; the fragment reads its driver and dates itself.
         */
        fun newInstance(): MyEarningsScreen {
            return MyEarningsScreen()
        }
    }

}
