/*
 * Shows a full-screen offer for a booking with several customers that the user cannot cancel, and
 * lets the driver accept or refuse it before a countdown ends. getInstance stores the offer as
 * JSON in the arguments. onViewCreated parses it back, reports that the offer was shown, saves it
 * to PrefsUtil, lists the customers and starts a looping tone whose timer drives the progress bar
 * and the seconds label. Accept, refuse and timeout each dismiss the dialog, stop the tone, set
 * BroadcastedToursAdapter.isBroadcastTripFree to true and send a status update. The companion flag
 * isBookingOfferShown is set when the view is created and cleared in onDestroy.
 */
package com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.BroadcastedToursAdapter
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.BroadCastEventBusModel
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.util.BookingOfferedStatusUpdateUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.Constant.StatusCodes
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.MultiCustomerActionUtils
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.media.ImediaPlayingCallback
import com.belvito.christianiataxidriver.util.media.MediaUtil
import com.google.gson.Gson

import hk.ids.gws.android.sclick.SClick

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class MultiCustomerOfferFragment : GeneralDialog() {

    /**
     * Parsed from the arguments JSON in onViewCreated and stays null when no arguments were given.
     * The shown-report falls back to id -1 when it is null, and the timeout update falls back to a
     * default BookingOfferModel.
     */
    private var argsModel: BookingOfferModel? = null
    var mediaUtil: MediaUtil? = null
    /**
     * NotResponding until a button sets Accept or Reject; the timeout path passes NotResponding
     * directly instead of reading this.
     */
    private var bookingAction = StatusCodes.NotResponding

    companion object {
        private const val BOOKING_MODEL_BUNDLE_KEY = "bookingModel"
        /**
         * Public static flag, set in onCreateView and onViewCreated and cleared only in onDestroy.
         */
        var isBookingOfferShown = false
        /**
         * argsModel is typed Any, but onViewCreated parses the JSON as BookingOfferModel, so its
         * field names must match that class. With null, no arguments are set and argsModel stays
         * null.
         */
        fun getInstance(argsModel: Any?): MultiCustomerOfferFragment {
            val fragment = MultiCustomerOfferFragment()
            if (argsModel != null) {
                val bundle = Bundle()
                bundle.putString(
                    BOOKING_MODEL_BUNDLE_KEY,
                    Gson().toJson(argsModel)
                )
                fragment.arguments = bundle
            }
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isBookingOfferShown = true

        val view = inflater.inflate(R.layout.layout_booking_offered_multi_customer, container, false)
        // These window changes apply only when the dialog already exists; requestFeature has to
        // run before any content is added to the window.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        }
        // The fragment-level flag keeps back press from dismissing the offer, so it closes through
        // accept, refuse or timeout.
        isCancelable = false
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isBookingOfferShown = true
        // An empty string is skipped just like a missing key, which leaves argsModel null.
        arguments?.getString(BOOKING_MODEL_BUNDLE_KEY)?.let {
            if (it.isNotEmpty())
                argsModel = Gson().fromJson(it, BookingOfferModel::class.java)
        }
        BookingOfferedStatusUpdateUtil.bookingOfferShown(
            argsModel?.bookingOfferId ?: -1
        )
        view.findViewById<TextView>(R.id.tvNumOfPassengersMulti).text =
            (argsModel?.numOfPassenger ?: 0).toString()
        // populateRV also stores argsModel in PrefsUtil, and accept and refuse later update or
        // remove that stored copy.
        populateRV()
        val pbBooking = view.findViewById<ProgressBar>(R.id.pbBookingMulti)

        // The bar's max is the pick time in seconds, matching the whole seconds set on each tick:
        // 30 gives a full bar that drains to 0. A stored driver object with a config is required,
        // because the !! throws without one.
        pbBooking.max = PrefsUtil.getDriverObject()!!.config!!.offerPickTime
        addClicks()

        // Shows the full pick time until the first tick arrives.
        view.findViewById<TextView>(R.id.tvSecondsRemaining).text =
            PrefsUtil.getDriverObject()!!.config!!.offerPickTime.toString()

        playSound()
    }


    @SuppressLint("SetTextI18n")
    private fun playSound() {
        mediaUtil = MediaUtil.init(
            requireContext(),
            R.raw.vip_tone
        )
        mediaUtil?.isLooping(true)
        // offerPickTime is in seconds and setDuration takes milliseconds, so 30 becomes 30000.
        mediaUtil?.setDuration(
            PrefsUtil.getDriverObject()?.config?.offerPickTime?.toLong()!! * 1000
        )
        mediaUtil?.setCallback(object :
            ImediaPlayingCallback {
            @SuppressLint("SetTextI18n")
            override fun onDurationRemaining(millisUntilFinished: Long) {
                // Integer division truncates, so 12999 ms shows as 12 on both the bar and the
                // label.
                val secondTillFinished = (millisUntilFinished / 1000).toInt()
                // view is null once the view is destroyed, so the safe calls skip ticks that
                // arrive late.
                view?.findViewById<ProgressBar>(R.id.pbBookingMulti)?.progress =
                    secondTillFinished
                view?.findViewById<TextView>(R.id.tvSecondsRemaining)?.text =
                    secondTillFinished.toString()
                Timber.e("isBookingOfferShown: duration remaining: $secondTillFinished")
            }

            @SuppressLint("SetTextI18n")
            override fun onDurationEnded() {
                // Timeout path: marks the driver as not responding, clears the stored offer,
                // closes the dialog, stops the tone and posts BroadCastEventBusModel(-1) to
                // EventBus subscribers.
                BroadcastedToursAdapter.isBroadcastTripFree = true
                BookingOfferedStatusUpdateUtil.updateBookingOfferedStatus(
                    argsModel ?: BookingOfferModel(),
                    StatusCodes.NotResponding
                )
                PrefsUtil.removeBookingOffered()
                // dismissAllowingStateLoss is used because the timer can fire after the activity
                // has saved its state, where a plain dismiss would throw.
                this@MultiCustomerOfferFragment.dismissAllowingStateLoss()
                mediaUtil?.stopNotification()
                EventBus.getDefault().post(BroadCastEventBusModel(-1))
            }

            override fun onMediaPlayBackCompleted() {

            }

            override fun onMediaPlayBackStarted() {

            }
        })
        mediaUtil?.start()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so the full-screen size applies to the window of the dialog being shown.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isCancelable = false
        dialog?.setCancelable(false)
    }

    /**
     * Must run after onCreateView, because it dereferences view with !!. Both handlers check for a
     * network connection and then for a repeated tap before acting, and each ClickListener gets
     * dialogName and a TapStreamEnums name.
     */
    fun addClicks() {

        view!!.findViewById<ConstraintLayout>(R.id.btnAcceptMulti).setOnClickListener(object :
            ClickListener(
                "",
                dialogName,
                TapStreamEnums.DialogMultipleCustomerBookingOffer.BTN_DRIVER_CLICKED_ACCEPT_MULTI.name
            ) {
            override fun onClickCallback(v: View?) {
                // Without a connection the driver sees only a no-internet dialog; the offer stays
                // open and the countdown keeps running.
                if (!ConnectivityUtil.isConnected()) {
                    DialogUtil.showDialog(
                        AppUtils.getRunningActivity()!!,
                        "No Internet Connection",
                        null,
                        true,
                        true,
                        false,
                        null
                    )
                    return
                }
                // SClick.check uses a tag shared by both buttons and returns false for taps it
                // treats as repeats, which are ignored here.
                if (!SClick.check("sclick:button-click")) {
                    return
                }
                bookingAction = StatusCodes.Accept
                offerAccepted()
            }
        })

        view!!.findViewById<Button>(R.id.btn_refuse).setOnClickListener(object : ClickListener(
            "",
            dialogName,
            TapStreamEnums.DialogMultipleCustomerBookingOffer.BTN_DRIVER_CLICKED_REFUSE_MULTI.name
        ) {
            override fun onClickCallback(v: View?) {
                if (!ConnectivityUtil.isConnected()) {
                    DialogUtil.showDialog(
                        AppUtils.getRunningActivity()!!,
                        "No Internet Connection",
                        null,
                        true,
                        true,
                        false,
                        null
                    )
                    return
                }
                if (!SClick.check("sclick:button-click")) {
                    return
                }
                bookingAction = StatusCodes.Reject
                offerRejected()
            }
        })
    }

    /**
     * Unlike refuse and timeout, which remove the stored offer, this marks the model accepted and
     * saves it again. The Accept status update is sent last.
     */
    private fun offerAccepted() {
        this.dismissAllowingStateLoss()
        BroadcastedToursAdapter.isBroadcastTripFree = true
        mediaUtil?.stopNotification()
        argsModel?.isOfferAccepted = true
        PrefsUtil.saveBookingOffered(
            argsModel
        )
        BookingOfferedStatusUpdateUtil.updateBookingOfferedStatus(
            argsModel,
            StatusCodes.Accept
        )
    }

    /**
     * Same steps as offerAccepted, except that it removes the stored offer and reports Reject.
     */
    private fun offerRejected() {
        this.dismissAllowingStateLoss()
        BroadcastedToursAdapter.isBroadcastTripFree = true
        mediaUtil?.stopNotification()
        PrefsUtil.removeBookingOffered()
        BookingOfferedStatusUpdateUtil.updateBookingOfferedStatus(
            argsModel,
            StatusCodes.Reject
        )
    }

    /**
     * The offer is saved first and then read back from PrefsUtil after
     * MultiCustomerActionUtils.updateDistinctInBooking, so the list reflects whatever that call
     * stored.
     */
    private fun populateRV() {
        PrefsUtil.saveBookingOffered(
            argsModel
        )
        MultiCustomerActionUtils.updateDistinctInBooking()
        // Only customers with a distinct pick-up are listed
        val customers = PrefsUtil.getBookingOffered().customerDetails?.filter { it.isDisntinctPickUp == true }
        // With a null list or no customer flagged for a distinct pick-up, the RecyclerView gets no
        // adapter and stays empty.
        if ((customers?.size ?: 0) < 1)
            return
        val adapter = MultiCustomerOfferRVAdapter(requireContext(), customers!!)
        view!!.findViewById<RecyclerView>(R.id.rvCustomersList).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rvCustomersList).adapter = adapter
    }

    /**
     * Resets the shared flags and stops the tone however the dialog is destroyed, including when
     * accept, refuse or timeout never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        BroadcastedToursAdapter.isBroadcastTripFree = true
        isBookingOfferShown = false
        mediaUtil?.stopNotification()
    }
}
