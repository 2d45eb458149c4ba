/*
 * Shows a full-screen dialog that cannot be cancelled and offers one customer's booking to the
 * driver, with a looping tone and a countdown, and reports whether the driver accepts, rejects or
 * does not respond. getInstance stores the offer as JSON in the arguments. onViewCreated decodes
 * it, fills in the zone, pickup and optional drop-off text, requests an ETA, wires both buttons
 * and starts the tone. MediaUtil's countdown ticks update the progress bar and the seconds label,
 * and when the countdown ends the offer is reported as NotResponding and the dialog closes. The
 * companion flag isBookingOfferShown is shared by all instances so that only one offer dialog
 * appears at a time, and onDestroy reads bookingAction to decide whether the stored offer is
 * removed.
 */
package com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.single_customer_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.belvito.christianiataxidriver.DistanceAPICallback
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.BroadcastedToursAdapter
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.BroadCastEventBusModel
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.BookingOfferedStatusUpdateUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.Constant.StatusCodes
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.media.ImediaPlayingCallback
import com.belvito.christianiataxidriver.util.media.MediaUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import hk.ids.gws.android.sclick.SClick

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SingleCustomerBookingOfferFragment : GeneralDialog() {

    /**
     * Created in playSound and stopped on accept, reject, timeout and onDestroy; it stays null
     * until playSound runs.
     */
    var mediaUtil: MediaUtil? = null

    /**
     * Decoded from the arguments in onViewCreated. It stays null when getInstance got no model, so
     * the button handlers then report a null model, while the timeout reports an empty
     * BookingOfferModel instead.
     */
    private var argsModel: BookingOfferModel? = null


    /**
     * Only the first entry of the offer's customer list is used by this dialog.
     */
    private var customerDetails: CustomerDetailsItem? = null

    /**
     * Records which button the driver pressed. If it is still NotResponding in onDestroy, the
     * offer timed out or was closed some other way, so the stored offer is removed.
     */
    private var bookingAction: StatusCodes = StatusCodes.NotResponding

    companion object {
        private const val BOOKING_MODEL_BUNDLE_KEY = "bookingModel"
        /**
         * Shared by every instance: showStateLoss and onCreateView set it, and onDestroy clears
         * it.
         */
        var isBookingOfferShown = false
        /**
         * With a null model no arguments bundle is attached, so onViewCreated reads an empty
         * string and skips decoding.
         */
        fun getInstance(argsModel: Any?): SingleCustomerBookingOfferFragment {
            val fragment = SingleCustomerBookingOfferFragment()
            argsModel?.let {
                val bundle = Bundle()
                bundle.putString(BOOKING_MODEL_BUNDLE_KEY, Gson().toJson(it))
                fragment.arguments = bundle
            }
            return fragment
        }

        fun showBookingOfferDialog(
            offerDialog: SingleCustomerBookingOfferFragment,
            supportFragmentManager: FragmentManager?,
            tag: String?
        ) {
            // isBookingOfferShown is set once the dialog is added and cleared in onDestroy, so only
            // one offer dialog is shown at a time. If showing throws, the stored offer is dropped so
            // it does not linger.
            if (!isBookingOfferShown && (supportFragmentManager != null)) {
                try {
                    offerDialog.showStateLoss(supportFragmentManager, tag)
                } catch (e: Exception) {
                    PrefsUtil.removeBookingOffered()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The flag is set again here, so it is also true when the dialog was added without going
        // through showStateLoss.
        return inflater.inflate(R.layout.layout_booking_offered, container, false).also {
            isBookingOfferShown = true
            (dialog?.window)?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestFeature has to run before the dialog content is set, which is why it sits
                // here and not in a later callback.
                it.requestFeature(Window.FEATURE_NO_TITLE)
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)
                // The fragment is also made non-cancellable, so back presses and outside taps do
                // not close it. The offer ends only through a button or the timeout, and onStart
                // applies this again.
                this@SingleCustomerBookingOfferFragment.isCancelable = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.getString(BOOKING_MODEL_BUNDLE_KEY) ?: "").run {
            if (this.isNotEmpty()) {
                argsModel = Gson().fromJson(this, BookingOfferModel::class.java)
                customerDetails = argsModel?.customerDetails?.get(0)
            }
        }

        // Reports that the offer was shown, using -1 as the id when no model was decoded.
        BookingOfferedStatusUpdateUtil.bookingOfferShown(argsModel?.bookingOfferId ?: -1)

        // The zone text is "name id", so a zone named North with id 3 shows as "North 3". Without
        // a zone id the label shows dashes.
        if (argsModel?.customerDetails?.get(0)?.zoneId != null) {
            view?.findViewById<TextView>(R.id.tv_zone)?.run {
                this.text = "${argsModel?.customerDetails?.get(0)?.zoneName} ${
                    argsModel?.customerDetails?.get(0)?.zoneId
                }"
            }
        } else {
            view?.findViewById<TextView>(R.id.tv_zone)?.run {
                this.text = "------"
            }
        }

        view.findViewById<TextView>(R.id.tv_from_address)?.run {
            this.text = customerDetails?.pickUpAddress ?: "------"

        }

        // The drop-off address is shown only when the driver config allows it before pickup;
        // otherwise its whole container is hidden.
        if (PrefsUtil.getDriverObject().config.dropAddressBeforePickingCustomer) {
            view.findViewById<TextView>(R.id.tv_to_address)?.run {
                this.text = customerDetails?.dropOffAddress ?: "------"

            }

            view.findViewById<LinearLayout>(R.id.dropAddressContainer)?.visibility =
                View.VISIBLE
        } else {
            view.findViewById<LinearLayout>(R.id.dropAddressContainer)?.visibility =
                View.GONE
        }

        // Asks for the route from the current location to the pickup point. A missing pickup
        // coordinate falls back to 0.0.
        PlacesUtil.updateEtaForDispatching(
            CurrentLocationUtil.getCurrentLatLng(),
            LatLng(customerDetails?.pickUpLat ?: 0.0, customerDetails?.pickUpLng ?: 0.0),
            object : DistanceAPICallback {
                override fun onSuccess(response: String) {
                    try {
                        val jsonObject = JSONObject(response)
                        // Reads the duration text from routes[0].legs[0].duration, and any missing
                        // key throws into the catch below.
                        val duration = jsonObject.getJSONArray("routes")
                            .getJSONObject(0).getJSONArray("legs")
                            .getJSONObject(0).getJSONObject("duration")
                            .getString("text")
                        // Keep only the number of minutes from the duration text
                        val newVal = duration.replace(" mins", "").replace(" min", "")
                        // Looked up through the fragment's view, so a reply that arrives after the
                        // view is gone changes nothing. For example, "12 mins" becomes "ETA: 12 "
                        // followed by the minutes string.
                        this@SingleCustomerBookingOfferFragment.view?.findViewById<TextView>(R.id.tv_eta)?.run {
                            this.text = "ETA: $newVal ${getString(R.string.minutes)}"
                        }
                    } catch (ex: Exception) {
                        // A response that cannot be parsed is only logged, and the ETA label keeps
                        // its layout text.
                        ErrorLogUtil.logException(ex)
                        ErrorLogUtil.logError(
                            "Exception: PlacesUtil Line number 174",
                            ex.toString(),
                            ex
                        )
                    }
                }

                // Failures are ignored, so the ETA label keeps its layout text.
                override fun onFailure(failure: String?) {

                }
            })

        view.findViewById<ProgressBar>(R.id.progressBooking)?.run {
            // The maximum is in seconds, matching the whole seconds that onDurationRemaining
            // writes into progress.
            this.max = PrefsUtil.getDriverObject().config.offerPickTime
        }
        view.findViewById<Button>(R.id.btn_refuse)?.run {
            setOnClickListener(object : ClickListener(
                "",
                dialogName,
                TapStreamEnums.DialogSingleCustomerBookingOffer.BTN_DRIVER_CLICKED_REFUSE.name
            ) {
                override fun onClickCallback(v: View?) {
                    // When offline, a dialog is shown and the offer stays open with the countdown
                    // still running.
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

                    // Both buttons pass the same tag to SClick.check, so a tap on reject and a tap
                    // on accept are gated by the same check.
                    if (!SClick.check("sclick:button-click"))
                        return

                    offerRejected()
                }
            })
        }
        view.findViewById<ConstraintLayout>(R.id.btn_accept)?.setOnClickListener(object :
            ClickListener(
                "",
                dialogName,
                TapStreamEnums.DialogSingleCustomerBookingOffer.BTN_DRIVER_CLICKED_ACCEPT.name
            ) {
            override fun onClickCallback(v: View?) {
                if (!ConnectivityUtil.isConnected()) {
                    DialogUtil.showDialog(
                        AppUtils.getRunningActivity()!!, "No Internet Connection",
                        null, true, true, false, null
                    )
                    return
                }

                if (!SClick.check("sclick:button-click"))
                    return

                offerAccepted()
            }
        })
        // Shows the full pick time until the first countdown tick replaces it.
        view.findViewById<TextView>(R.id.tvSecondsRemaining)?.run {
            this.text = PrefsUtil.getDriverObject().config.offerPickTime.toString()
        }

        // Started last, so the tone and countdown begin only after the view is filled and the
        // buttons are wired.
        playSound()
    }


    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window is stretched to full screen here, once the dialog has been created, so
            // the transparent background covers the screen.
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        this.isCancelable = false
        dialog?.setCancelable(false)
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("StateLoss", "onDestroyView Called")
    }

    /**
     * Runs after any kind of dismissal and frees the broadcast flag and the single-dialog flag.
     * After an accept, the offer saved with isOfferAccepted stays stored; after a reject,
     * offerRejected has already removed it.
     */
    override fun onDestroy() {
        super.onDestroy()
        BroadcastedToursAdapter.isBroadcastTripFree = true
        isBookingOfferShown = false
        if (bookingAction == StatusCodes.NotResponding) {
            mediaUtil?.stopNotification()
            PrefsUtil.removeBookingOffered()
        } else {
            mediaUtil?.stopNotification()
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state. An IllegalStateException is only logged and leaves the flag unchanged, while other
     * exceptions reach the catch in showBookingOfferDialog.
     */
    fun showStateLoss(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
            isBookingOfferShown = true
        } catch (e: IllegalStateException) {
            Log.d("StateLoss", "Exception", e)
        }
    }

    private fun playSound() {
        // The tone loops and is cut off after offerPickTime seconds; a config value of 30 gives
        // 30000 ms.
        mediaUtil = MediaUtil.init(requireContext(), R.raw.vip_tone)
        mediaUtil?.isLooping(true)
        mediaUtil?.setDuration(
            PrefsUtil.getDriverObject().config.offerPickTime * 1000L)
        mediaUtil?.setCallback(object : ImediaPlayingCallback {
            override fun onMediaPlayBackStarted() {
            }

            override fun onMediaPlayBackCompleted() {}
            // Timeout path: it reports NotResponding, closes the dialog, stops the tone and posts
            // a BroadCastEventBusModel with -1. bookingAction is still NotResponding here, so
            // onDestroy also removes the stored offer.
            override fun onDurationEnded() {
                BroadcastedToursAdapter.isBroadcastTripFree = true
                BookingOfferedStatusUpdateUtil.updateBookingOfferedStatus(
                    argsModel ?: BookingOfferModel(),
                    StatusCodes.NotResponding
                )
                try {
                    dismissAllowingStateLoss()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                mediaUtil?.stopNotification()
                EventBus.getDefault().post(BroadCastEventBusModel(-1))
            }

            override fun onDurationRemaining(duration: Long) {
                // The remaining time arrives in milliseconds and integer division drops the
                // fraction, so 14999 ms shows as 14.
                val value = (duration / 1000).toInt()
                view?.findViewById<ProgressBar>(R.id.progressBooking)?.run {
                    this.progress = value
                }
                view?.findViewById<TextView>(R.id.tvSecondsRemaining)?.run {
                    this.text = value.toString()
                }
            }
        })
        mediaUtil?.start()
    }

    /**
     * The dismissal is committed as a transaction and onDestroy runs afterwards, so it already
     * sees Reject and leaves the stored offer alone here, because it is removed below.
     */
    private fun offerRejected() {
        this.dismissAllowingStateLoss()
        bookingAction = StatusCodes.Reject
        BroadcastedToursAdapter.isBroadcastTripFree = true
        mediaUtil?.stopNotification()
        PrefsUtil.removeBookingOffered()
        BookingOfferedStatusUpdateUtil.updateBookingOfferedStatus(
            argsModel,
            StatusCodes.Reject
        )
    }

    /**
     * Marks the offer as accepted and saves it. Because bookingAction is Accept, onDestroy keeps
     * this saved copy instead of removing it.
     */
    private fun offerAccepted() {
        this.dismissAllowingStateLoss()
        BroadcastedToursAdapter.isBroadcastTripFree = true
        bookingAction = StatusCodes.Accept
        mediaUtil?.stopNotification()
        argsModel?.isOfferAccepted = true
        PrefsUtil.saveBookingOffered(argsModel)
        BookingOfferedStatusUpdateUtil.updateBookingOfferedStatus(
            argsModel,
            StatusCodes.Accept
        )
    }
}
