/*
 * Shows a non-cancelable alert for a tour event, picking its image, title, message and OK button
 * from an integer dialog type kept in the fragment arguments. getInstance stores the type.
 * onCreateView inflates the layout and locks the window so that only code or the OK button can
 * close it. onViewCreated reads the type back and fills the views. When the dialog closes,
 * onDismiss passes the event to the IDialogEvents listener, set either on the property or through
 * setDialogEventsCallback.
 */
package com.belvito.christianiataxidriver.ui.dialogs.tour

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.dialogs.IDialogEvents
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.PrefsUtil

class TourAlertDialog : GeneralDialog() {

    /**
     * Listener told when the dialog is dismissed; while it is null, nobody is notified.
     */
    var iDialogEvents: IDialogEvents? = null

    companion object {
        private const val TOUR_ID_BUNDLE_KEY = "dialogType"

        /**
         * A null type leaves the arguments unset, so onViewCreated reads -1 and falls through to
         * the tour-forwarded content in its final branch.
         */
        fun getInstance(dialogType: Int?): TourAlertDialog {
            val frag = TourAlertDialog()
            dialogType?.let { type ->
                val args = Bundle()
                args.putInt(TOUR_ID_BUNDLE_KEY, type)
                frag.arguments = args
            }
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.tour_alert_dialog, container, false)

        // Replaces the default window frame with the rounded background drawable that
        // ShareTrackLinkFragment also uses.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.cash_info_back)

        // The no-title feature is requested here, before the dialog window gets its content.
        // isCancelable is the DialogFragment flag that it applies to its dialog, so it is cleared
        // as well as the dialog's own flags, and back presses and outside taps do nothing.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            isCancelable = false
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments and a missing key both fall back to -1.
        val dialogType = arguments?.getInt(TOUR_ID_BUNDLE_KEY, -1) ?: -1
        // Start-tour and tour-forwarded alerts hide the OK button, so only the caller can close
        // them; the other three types show the button and close on tap.
        if (dialogType == Constant.TourAlertDialog.START_TOUR.code) {
            requireView().findViewById<ImageView>(R.id.imgAlert)
                .setImageResource(R.drawable.caution)
            requireView().findViewById<TextView>(R.id.dialogTitle).text =
                getString(R.string.start_tour_text)
            requireView().findViewById<TextView>(R.id.dialogContent).text =
                getString(R.string.meter_start_tour_content)
            requireView().findViewById<TextView>(R.id.btnOkToCancel).visibility = View.GONE
        } else if (dialogType == Constant.TourAlertDialog.MAX_PRICE_ABOUT_TO_REACH.code) {
            requireView().findViewById<ImageView>(R.id.imgAlert)
                .setImageResource(R.drawable.caution)
            requireView().findViewById<ImageView>(R.id.imgAlert).setColorFilter(Color.RED)
            requireView().findViewById<TextView>(R.id.dialogTitle).text =
                getString(R.string.max_price_about_to_reach)
            // The string's placeholder is filled with the currency and the offered booking's fixed
            // price, joined by a space; Kotlin renders a null currency or price as the text
            // "null".
            requireView().findViewById<TextView>(R.id.dialogContent).text =
                getString(
                    R.string.max_price_about_to_reach_msg,
                    PrefsUtil.getDriverObject().config?.currency.toString() + " " + PrefsUtil.getBookingOffered()?.fixedPrice
                )
            requireView().findViewById<TextView>(R.id.btnOkToCancel).visibility = View.VISIBLE
            // dismissAllowingStateLoss lets the tap close the dialog even after the host's state
            // has been saved.
            requireView().findViewById<TextView>(R.id.btnOkToCancel)
                .setOnClickListener { dismissAllowingStateLoss() }
        } else if (dialogType == Constant.TourAlertDialog.MAX_PRICE_CROSSED.code) {
            // A crossed limit uses the info icon, without the red tint used for the about-to-reach
            // warning.
            requireView().findViewById<ImageView>(R.id.imgAlert)
                .setImageResource(R.drawable.ic_baseline_info_24)
            requireView().findViewById<TextView>(R.id.dialogTitle).text =
                getString(R.string.max_price_reached)
            requireView().findViewById<TextView>(R.id.dialogContent).text =
                getString(
                    R.string.max_price_reached_msg,
                    PrefsUtil.getDriverObject().config?.currency.toString() + " " + PrefsUtil.getBookingOffered()?.fixedPrice
                )
            requireView().findViewById<TextView>(R.id.btnOkToCancel).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnOkToCancel)
                .setOnClickListener { dismissAllowingStateLoss() }

        } else if (dialogType == Constant.TourAlertDialog.NO_INTERNET_SERVICE.code) {
            requireView().findViewById<ImageView>(R.id.imgAlert)
                .setImageResource(R.drawable.caution)
            requireView().findViewById<TextView>(R.id.dialogTitle).text =
                getString(R.string.albaren_internet_error_title)
            requireView().findViewById<TextView>(R.id.dialogContent).text =
                getString(R.string.albaren_internet_error_detail)
            requireView().findViewById<TextView>(R.id.btnOkToCancel).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btnOkToCancel)
                .setOnClickListener { dismissAllowingStateLoss() }
        } else {
            // Any type not matched above, including the -1 fallback, gets the tour-forwarded
            // content.
            requireView().findViewById<ImageView>(R.id.imgAlert)
                .setImageResource(R.drawable.caution)
            requireView().findViewById<TextView>(R.id.dialogTitle).text =
                getString(R.string.tour_forwarded)
            requireView().findViewById<TextView>(R.id.dialogContent).text =
                getString(R.string.meter_forward_tour_content)
            requireView().findViewById<TextView>(R.id.btnOkToCancel).visibility = View.GONE
        }

    }

    /**
     * Runs after the base class has handled the dismissal, whether it came from the OK button or
     * from the caller.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        iDialogEvents?.onDismiss()

    }

    /**
     * Same effect as assigning iDialogEvents directly.
     */
    fun setDialogEventsCallback(iDialogEvents: IDialogEvents?) {
        this.iDialogEvents = iDialogEvents
    }
}
