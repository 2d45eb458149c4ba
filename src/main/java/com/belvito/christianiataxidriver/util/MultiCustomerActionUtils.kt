/*
 * Drives the per-customer actions of a shared tour: reached, pick-up, drop-off, no-show and the
 * wait started after the call named in customerAfterNissyCallingWaitStarted. Most of them build a
 * tour log for one customer, then either store it when offline or send it through BookingManager
 * and store it again on success. The companion holds state shared by all instances: the LiveData
 * and the single observer used to wait for the taxi meter to report TAXI_HIRED, and helpers that
 * recompute grouping flags on the stored booking offer. In the meter flow, pick-up and no-show may
 * first go through showDialogToStartTourOnMeter, which calls them again once the meter is hired.
 * Results reach the screen through MultiCustomerActionsCallbacks and EventBus posts.
 */
package com.belvito.christianiataxidriver.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.enums.TourEventsEnum
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.BookingManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum
import com.belvito.christianiataxidriver.taximeter.models.TaxiMeterStatusChange
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.TripStatusEnum
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerActionOccurredEventBusModel
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerStateEnum
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionsCallbacks
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import org.greenrobot.eventbus.EventBus

/**
 * Needs a Context that can host dialogs, because customerNoShow and showCallNissyDialog inflate
 * layouts and build AlertDialogs from it. The meter wait uses HomeActivity.homeActivity instead,
 * and error messages use AppUtils.getRunningActivity().
 */
class MultiCustomerActionUtils(val context:Context) {
    companion object{
        /**
         * Holds at most one observer on alberenTourStarted at a time. showDialogToStartTourOnMeter
         * removes the previous one before registering a new one, and the observer removes itself
         * and resets this field to null once TAXI_HIRED arrives.
         */
        var observer:Observer<TaxiMeterStatusChange?>?=null

        /**
         * Returns true if any customer is in WAITING_AFTER_15_MINUTES. It scans the whole list and
         * returns false for an empty list.
         */
        fun isWaiting(list:ArrayList<CustomerDetailsItem>):Boolean{
            var isWaiting = false
            list.forEach {
                if(it.customerStateEnum==CustomerStateEnum.WAITING_AFTER_15_MINUTES){
                    isWaiting = true
                }
            }
            return isWaiting
        }
        /**
         * Carries taxi meter statuses while a tour start is awaited; only TAXI_HIRED acts on it,
         * and its value is reset to null before and after each wait.
         */
        val alberenTourStarted = MutableLiveData<TaxiMeterStatusChange>()

        // Marks customers sharing a pick-up address and counts them on the first of them
        fun updateDistinctInBooking(){
            // Flags and counts are first reset on the loaded object. The working copy taken below
            // holds the same item references, so the loop starts from these reset values.
            val bookingOffered = PrefsUtil.getBookingOffered()
            for(i in 0..(bookingOffered?.customerDetails ?: arrayListOf()).size-1){
                bookingOffered?.customerDetails?.get(i)?.checkForDistinctPickUp = false
                bookingOffered?.customerDetails?.get(i)?.checkForDistinctPickUp = false
                bookingOffered?.customerDetails?.get(i)?.numberOfCustomers = 1
            }
            val customers = bookingOffered?.customerDetails ?: arrayListOf()
            val customerDetails = ArrayList(customers)

            // With no customers there is nothing to group, and the drop-off pass is skipped as
            // well.
            if(customerDetails.size==0)return
            for(i in 0 ..customerDetails.size-1){
                val customer = customerDetails[i]
                // Addresses are compared against a fresh list read from preferences; only
                // pickUpAddress is used from it.
                val customersInternal =
                    PrefsUtil.getBookingOffered()?.customerDetails ?: arrayListOf()
                val customerDetailsInternal = ArrayList(customersInternal)
                // A customer already absorbed into an earlier customer's group keeps its count of
                // 1 and is skipped. Trace with pick-ups A, B, A: at i=0 customers 0 and 2 are
                // flagged and the count becomes 2; at i=1 customer 1 flags itself and finds no
                // match, so its count stays 1; i=2 is skipped. The counts end as 2, 1, 1.
                val isMatchedBefore = customer.checkForDistinctPickUp
                for(j in 0 ..customerDetailsInternal.size-1){
                    val customerInternal = customerDetailsInternal[j]
                    // Because j starts at i, each unmatched customer always flags itself, so after
                    // the pass every checkForDistinctPickUp is true.
                    if(j>=i && !isMatchedBefore){
                        customerDetails[i].checkForDistinctPickUp = true
                        if(customer.pickUpAddress==customerInternal.pickUpAddress && j!=i){
                            customerDetails[i].checkForDistinctPickUp = true
                            customerDetails[i].checkForDistinctPickUp = true
                            customerDetails[j].checkForDistinctPickUp = true
                            customerDetails[i].numberOfCustomers = customerDetails[i].numberOfCustomers+1
                        }
                    }
                }
                // Each pass is saved and the list is reloaded from preferences. That round trip is
                // how flags set here on later customers reach isMatchedBefore when those customers
                // get their own turn.
                bookingOffered?.customerDetails?.clear()
                bookingOffered?.customerDetails?.addAll(customerDetails)
                PrefsUtil.saveBookingOffered(bookingOffered)

                customerDetails.clear()
                val newCustomers =
                    PrefsUtil.getBookingOffered().customerDetails ?: arrayListOf()
                customerDetails.addAll(newCustomers)

            }
            // Runs only after all pick-up groups are saved, since the drop-off pass reloads the
            // booking from preferences.
            updateDistinctInBookingForDropOff()
        }

        // Marks customers sharing a drop-off address and counts them on the first of them
        private fun updateDistinctInBookingForDropOff(){
            val bookingOffered = PrefsUtil.getBookingOffered()
            val customerDetailsDropOff = ArrayList(bookingOffered?.customerDetails ?: arrayListOf())
            if(customerDetailsDropOff.size==0)return

            // The reset runs after the working copy was taken; both share item references, so the
            // copy sees the reset values.
            for(i in 0..(bookingOffered?.customerDetails ?: arrayListOf()).size-1){
                bookingOffered?.customerDetails?.get(i)?.checkForDistinctDropOff = false
                bookingOffered?.customerDetails?.get(i)?.checkForDistinctDropOff = false
                bookingOffered?.customerDetails?.get(i)?.numberOfCustomersAtDropOff = 1
            }
            for(i in 0 ..customerDetailsDropOff.size-1){
                val customer = customerDetailsDropOff[i]
                val customersInternalDropOff =
                    PrefsUtil.getBookingOffered()?.customerDetails ?: arrayListOf()
                val customerDetailsInternalDropOff = ArrayList(customersInternalDropOff)
                val isMatchedBeforeDropOff = customer.checkForDistinctDropOff
                for(j in 0 ..customerDetailsInternalDropOff.size-1){
                    val customerInternalDropOff = customerDetailsInternalDropOff[j]
                    // Here j must be strictly greater than i, so a customer only flags itself when
                    // a later customer exists. With drop-offs X, Y, customer 0 is flagged and
                    // customer 1 stays false. With X, Y, X, all three are flagged and the counts
                    // are 2, 1, 1.
                    if(j>i  && !isMatchedBeforeDropOff ){
                        customerDetailsDropOff[i].checkForDistinctDropOff = true
                        if(customer.dropOffAddress==customerInternalDropOff.dropOffAddress){
                            customerDetailsDropOff[i].checkForDistinctDropOff = true
                            customerDetailsDropOff[j].checkForDistinctDropOff = true
                            customerDetailsDropOff[i].checkForDistinctDropOff = true
                            customerDetailsDropOff[i].numberOfCustomersAtDropOff = customerDetailsDropOff[i].numberOfCustomersAtDropOff+1
                        }
                    }
                }


                // Saved and reloaded after each customer, as in the pick-up pass, so later
                // customers see earlier matches.
                bookingOffered?.customerDetails?.clear()
                bookingOffered?.customerDetails?.addAll(customerDetailsDropOff)
                PrefsUtil.saveBookingOffered(bookingOffered)

                customerDetailsDropOff.clear()
                val newCustomersDropOff = PrefsUtil.getBookingOffered().customerDetails ?: arrayListOf()
                customerDetailsDropOff.addAll(newCustomersDropOff)
            }
        }

    }

    /**
     * Reports that the driver reached the given customer. Offline, the log is only stored. Online,
     * it is sent to the server and stored again, with the second argument true, once the request
     * succeeds. No callback or event is raised either way.
     */
    fun reached(customerDetailsItem: CustomerDetailsItem) {
        val tourLog = TourLogUtil.getTourLogForMultiCustomer(TripStatusEnum.Reached.ordinal)
        // A missing customer id is sent as 0.
        tourLog.customerId = customerDetailsItem.customerId ?: 0

        // Shown in onStart and hidden on both success and failure; the offline path never shows
        // it.
        val progressDialog = CommonUtil.getProgressDialog()
        if (!ConnectivityUtil.isNetworkAvailable()) {
            TourLogUtil.saveTourLog(tourLog)
        } else {
            BookingManager().reachTrip(tourLog, object : IRestResponse() {
                override fun onStart() {
                    progressDialog?.show()
                }

                override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        // A null body makes the !! throw inside the try, so the exception is
                        // logged and the log is not stored again.
                        val result = String(responseBody!!, Charset.forName("UTF-8"))
                        TourLogUtil.saveTourLog(tourLog, true)
                    } catch (ex: Exception) {
                        ErrorLogUtil.logException(ex)
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable?,
                ) {
                    // A failure only logs the error message and hides the progress dialog; the log
                    // is not stored on this path.
                    if (error != null) {
                        ErrorLogUtil.logException(Exception(error.message))
                    }
                    CommonUtil.hideProgressDialog(progressDialog)
                }
            })

        }
    }

    /**
     * Opens the meter dialog and waits for TAXI_HIRED on alberenTourStarted, then resumes the
     * interrupted action: customerPicked with isMeterCustomerPick true when isPick is set,
     * otherwise customerNoShow. DataSubscriber.isRequestedTourStart stays true for the whole wait.
     */
    fun showDialogToStartTourOnMeter(isPick:Boolean,callback: MultiCustomerActionsCallbacks,customer: CustomerDetailsItem){
        DialogUtil.showPtAlberenDialog(HomeActivity.homeActivity!!,DialogEnum.SHOW_DIALOG,true,null)
        // Cleared before observing because LiveData hands its current value to a newly active
        // observer at once. A stale TAXI_HIRED would otherwise resume the action immediately.
        alberenTourStarted.value = null
        DataSubscriber.isRequestedTourStart = true
        // Drops any observer left from an earlier unfinished wait, so that one status cannot
        // resume two actions.
        observer?.let { alberenTourStarted.removeObserver(it) }
        observer = Observer<TaxiMeterStatusChange?> {
            if(it?.taxiMeterStatusEnum==TaxiMeterStatusEnum.TAXI_HIRED){
                DataSubscriber.isRequestedTourStart = false
                // Removed before resuming, so later status changes do not repeat the pick-up or
                // no-show.
                alberenTourStarted.removeObserver(observer!!)
                observer = null
                alberenTourStarted.value = null
                // Dialog dismissed
                DialogUtil.showPtAlberenDialog(HomeActivity.homeActivity!!,DialogEnum.DISMISS_DIALOG,true,null)
                DataSubscriber.isStartingTour = false
                if(isPick) {
                    // Passing true skips the meter check at the top of customerPicked, which would
                    // otherwise reopen this dialog because no customer is picked yet.
                    customerPicked(callback, customer, true)
                }else{
                    // customerNoShow has no bypass flag. It re-checks the meter flow, the picked
                    // customers and DataSubscriber.latestStatusOfTaximeter itself before showing
                    // the code entry.
                    customerNoShow(callback,customer)
                }
            }
        }
        // Bound to HomeActivity's lifecycle, so statuses are delivered only while that activity is
        // at least started, and the observer is dropped when it is destroyed.
        alberenTourStarted.observe(HomeActivity.homeActivity!!, observer!!)
    }

    /**
     * Marks the customer as picked. In the meter flow, the first pick-up of a tour waits until the
     * meter is hired; isMeterCustomerPick is true only when called back from
     * showDialogToStartTourOnMeter.
     */
    fun customerPicked(callbacks: MultiCustomerActionsCallbacks,customer: CustomerDetailsItem,isMeterCustomerPick:Boolean) {
        if (!TourUtils.isAnyCustomerPickedInNissyTour() && !isMeterCustomerPick && TaxiMeterUtil.isAlberenMeterFlow()) {
            showDialogToStartTourOnMeter(true, callbacks, customer)
            return
        }
        val tourLog = TourLogUtil.getTourLogForMultiCustomer(TripStatusEnum.CustomerPicked.ordinal)
        tourLog.customerId = customer.customerId ?: 0
        // When the current position is known, it is reverse-geocoded into the log's pick address;
        // otherwise pickAddress keeps the value it was built with.
        val location = CurrentLocationUtil.currentLatLng
        if (location != null) {
            val address = PlacesUtil.getAddressFromLatLong(
                AppUtils.getRunningActivity()!!,
                location.latitude,
                location.longitude,
            )
            tourLog.pickAddress = address
        }
        val progressDialog = CommonUtil.getProgressDialog()
        // Offline only stores the log; callbacks.picked and the EventBus post happen only after a
        // successful server response.
        if (!ConnectivityUtil.isNetworkAvailable()) {
            TourLogUtil.saveTourLog(tourLog)
        } else {
            BookingManager().customerPickedTrip(tourLog, object : IRestResponse() {
                override fun onStart() {
                    progressDialog?.show()
                }

                override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        val result = String(responseBody!!, Charset.forName("UTF-8"))
                        // The body must be exactly true or false, ignoring case, and either value
                        // counts as accepted. Any other text shows an error and leaves the
                        // customer unpicked.
                        if (!result.equals("true", ignoreCase = true) && !result.equals("false", ignoreCase = true)) {
                            DialogUtil.showDialog(
                                AppUtils.getRunningActivity()!!,
                                "Customer Could not be picked, Error Occurred",
                                null,
                                true, true, false, null
                            )
                        } else {
                            callbacks.picked(customer)
                            TourLogUtil.saveTourLog(tourLog, true)

                            // Posts the pick to EventBus subscribers with the customer id, or -1
                            // when the id is missing.
                            EventBus.getDefault()
                                .post(
                                    CustomerActionOccurredEventBusModel(customer.customerId ?: -1,
                                        false, CustomerStateEnum.PICKED)
                                )
                        }
                    } catch (ex: Exception) {
                        ErrorLogUtil.logException(ex)
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable?,
                ) {
                    if (error != null) {
                        ErrorLogUtil.logException(Exception(error.message))
                    }
                    CommonUtil.hideProgressDialog(progressDialog)
                }
            })
        }
    }

    /**
     * Builds a Stop log for the customer and hands it to ToursActionsUtil.stopTour. Here a missing
     * id becomes -1, not the 0 used by the other actions.
     */
    fun dropCustomer(callbacks: MultiCustomerActionsCallbacks,customer: CustomerDetailsItem) {
        val tourLog = TourLogUtil.getTourLogForMultiCustomer(TripStatusEnum.Stop.ordinal)
        tourLog.customerId = customer.customerId?:-1

        ToursActionsUtil.stopTour(false, tourLog, customer.customerId,false)
    }

    /**
     * Records a no-show after the driver enters a code. In the meter flow, before any pick-up and
     * while the meter is not TAXI_HIRED, it first waits for the meter through
     * showDialogToStartTourOnMeter and returns.
     */
    fun customerNoShow(callbacks: MultiCustomerActionsCallbacks,customer: CustomerDetailsItem) {
        if(TaxiMeterUtil.isAlberenMeterFlow() && !TourUtils.isAnyCustomerPickedInNissyTour()){
            if(DataSubscriber.latestStatusOfTaximeter?.taxiMeterStatusEnum!=TaxiMeterStatusEnum.TAXI_HIRED) {
                showDialogToStartTourOnMeter(false, callbacks, customer)
                return
            }
        }
        val removeView = LayoutInflater.from(context).inflate(R.layout.no_show_code_entry_dialog, null)
        val alert = AlertDialog.Builder(context).setView(removeView).create()
        alert.show()

        // The code must be 1 to 4 characters long. Only the length is checked, so 12 and ab12 both
        // pass and 12345 is rejected.
        removeView.findViewById<Button>(R.id.btnOkayNoShowDialog).setOnClickListener { view ->
            if (removeView.findViewById<EditText>(R.id.etNoShowCode).text.length > 0) {
                if (removeView.findViewById<EditText>(R.id.etNoShowCode).text.toString().length <= 4) {

                    // Iterates a copy of the stored customers. For every entry with the same id,
                    // it reloads the booking, writes the code as freeCardNumber at that index and
                    // saves. If no id matches, nothing is stored, but the API is still called.
                    ArrayList(PrefsUtil.getBookingOffered().customerDetails).forEachIndexed { index, customerDetailsItem ->
                        if (customerDetailsItem.customerId == customer.customerId) {
                            val bookingOffered = PrefsUtil.getBookingOffered()
                            bookingOffered.customerDetails?.get(index)?.freeCardNumber =
                                removeView.findViewById<EditText>(R.id.etNoShowCode).text.toString()
                            PrefsUtil.saveBookingOffered(bookingOffered)
                        }

                    }

                    // The dialog is dismissed whether the request is sent or the log is only
                    // stored offline.
                    callNoShowApi(customer,callbacks)
                    alert.dismiss()
                } else {
                    DialogUtil.showDialog(
                        AppUtils.getRunningActivity()!!,
                        "No show code should not be more than 4 digits",
                        null,
                        true, true, false, null
                    )
                }
            } else {
                DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Please enter a valid No Show Code", null, true, true, false, null)
            }
        }
        removeView.findViewById<ImageView>(R.id.icCloseNowShowPopUp).setOnClickListener {
            alert.dismiss()
        }
        removeView.findViewById<TextView>(R.id.tvCustomerNameNoShowDialog).text = customer.customerName

    }

    /**
     * Reports that waiting began for the customer, using a CustomerPicked log with
     * BookingManager.customerWaitAfterNissyCalled. callbacks.afterNissyCallingWaitStarted runs
     * only after a successful response, never offline.
     */
    fun customerAfterNissyCallingWaitStarted(callbacks: MultiCustomerActionsCallbacks,customer: CustomerDetailsItem) {
        val tourLog = TourLogUtil.getTourLogForMultiCustomer(TripStatusEnum.CustomerPicked.ordinal)
        tourLog.customerId = customer.customerId ?: 0
        val progressDialog = CommonUtil.getProgressDialog()
        if (!ConnectivityUtil.isNetworkAvailable()) {
            TourLogUtil.saveTourLog(tourLog)
        } else {
            BookingManager().customerWaitAfterNissyCalled(tourLog, object : IRestResponse() {
                override fun onStart() {
                    progressDialog?.show()
                }

                override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        val result = String(responseBody!!, Charset.forName("UTF-8"))
                        callbacks.afterNissyCallingWaitStarted(customer)
                        TourLogUtil.saveTourLog(tourLog, true)
                    } catch (ex: Exception) {
                        ErrorLogUtil.logException(ex)
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable?,
                ) {
                    if (error != null) {
                        ErrorLogUtil.logException(Exception(error.message))
                    }
                    CommonUtil.hideProgressDialog(progressDialog)
                }
            })
        }
    }

    /**
     * Shows the given customers' names, each followed by a line separator. Back presses and
     * outside touches are ignored, so only the OK button closes the dialog; an empty list leaves
     * the text empty.
     */
    fun showCallNissyDialog(customers:List<CustomerDetailsItem>) {
        val removeView = LayoutInflater.from(context).inflate(R.layout.call_pt_for_customer_no_show_dialog, null)
        val alert = AlertDialog.Builder(context).setView(removeView).create()
        alert.setCanceledOnTouchOutside(false)
        alert.setCancelable(false)
        alert.show()
        removeView.findViewById<Button>(R.id.btnOkay).setOnClickListener { view ->
            alert.dismiss()
        }

        var customerNames = ""

        customers.forEach {
            customerNames = customerNames+it.customerName+System.lineSeparator()
        }

        removeView.findViewById<TextView>(R.id.tvCustomerName).text = customerNames

    }

    /**
     * Sends the no-show as a Stop log. On success it stores the log, saves end-trip arguments
     * built from the stored tour info, stops the tour through ToursActionsUtil and posts
     * TOUR_STOPPED. Offline it only stores the log, and the tour is not stopped here.
     */
    private fun callNoShowApi(customer: CustomerDetailsItem, callbacks: MultiCustomerActionsCallbacks) {
        val tourLog = TourLogUtil.getTourLogForMultiCustomer(TripStatusEnum.Stop.ordinal)
        tourLog.customerId = customer.customerId ?: 0
        val progressDialog = CommonUtil.getProgressDialog()
        if (!ConnectivityUtil.isNetworkAvailable()) {
            TourLogUtil.saveTourLog(tourLog)
        } else {
            BookingManager().customerNoShow(tourLog, object : IRestResponse() {
                override fun onStart() {
                    progressDialog?.show()
                }

                override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                    CommonUtil.hideProgressDialog(progressDialog)
                    try {
                        val result = String(responseBody!!, Charset.forName("UTF-8"))
                        TourLogUtil.saveTourLog(tourLog, true)

                        // If no tour info is stored, the ?. yields null and toString turns it into
                        // the text null, which becomes the price.
                        val tourPrice =
                            PrefsUtil.getPrefTourInfo()?.METER_PRICE.toString()
                        val distance: String =
                            TourStartedInfo.getDistanceInKm().toString()
                        // A missing tour info or currentTime makes the !! throw, and the catch
                        // logs it. The end-trip arguments, stopTour and TOUR_STOPPED are then all
                        // skipped.
                        val stopTime: String = PrefsUtil.getPrefTourInfo()?.currentTime!!

                        val endTripDialogArgsModel =
                            EndTripDialogArgsModel(tourPrice, distance, stopTime, customer.customerId, false, true, false)
                        PrefsUtil.saveEndTripDialogArgs(endTripDialogArgsModel)

                        ToursActionsUtil.stopTour(false, tourLog, customer.customerId,false)

                        // Posted last, after the end-trip arguments are saved, so a subscriber
                        // reacting to TOUR_STOPPED can read them from preferences.
                        EventBus.getDefault().post(TourEventsEnum.TOUR_STOPPED)

                    } catch (ex: Exception) {
                        ErrorLogUtil.logException(ex)
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    headers: Array<Header>?,
                    responseBody: ByteArray?,
                    error: Throwable?,
                ) {
                    if (error != null) {
                        ErrorLogUtil.logException(Exception(error.message))
                    }
                    CommonUtil.hideProgressDialog(progressDialog)
                }
            })
        }
    }

}
