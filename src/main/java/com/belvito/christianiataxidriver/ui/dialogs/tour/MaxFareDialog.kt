/*
 * Shows a short cancellable alert whose text is chosen by an integer type from its arguments: a
 * warning that the fixed booking price is about to be reached, a notice that it was crossed, or a
 * printer halted message. Price alerts show the driver's currency and the offered booking's fixed
 * price in bold and close themselves after three seconds. Every dismissal, whether by timer, tap
 * or back press, reaches onDismiss and is forwarded to the optional IDialogEvents callback, which
 * must be set before the dialog closes to be notified.
 */
package com.belvito.christianiataxidriver.ui.dialogs.tour

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.dialogs.IDialogEvents
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.PrefsUtil

class MaxFareDialog : GeneralDialog() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        val rootView: View = inflater.inflate(com.belvito.christianiataxidriver.R.layout.max_fare_dialog, container, false)
        dialog?.apply {
            // Replaces the window's default background with the app drawable.
            window?.setBackgroundDrawableResource(com.belvito.christianiataxidriver.R.drawable.cash_info_back)
        }
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
            isCancelable = true
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or a missing key yield -1; a type that matches no branch keeps the
        // layout's title text and, not being the printer code, still closes after three seconds.
        val type = arguments?.getInt(TOUR_ID_BUNDLE_KEY, -1) ?: -1
        if (type == Constant.TourAlertDialog.MAX_PRICE_ABOUT_TO_REACH.code) {
            // toLong drops any fraction, so a fixed price of 49.9 shows as 49 inside the bold tag,
            // for example "CUR. 49" with the configured currency.
            view.findViewById<TextView>(R.id.dialogTitle).setText(HtmlCompat.fromHtml(getString(R.string.max_price_about_to_reach, "<b>" + PrefsUtil.getDriverObject().config?.currency + ". " + PrefsUtil.getBookingOffered()?.fixedPrice?.toLong() + "</b>"), HtmlCompat.FROM_HTML_MODE_LEGACY))
        } else if (type == Constant.TourAlertDialog.MAX_PRICE_CROSSED.code) {
            view.findViewById<TextView>(R.id.dialogTitle).setText(HtmlCompat.fromHtml(getString(R.string.max_price_reached, "<b>" + PrefsUtil.getDriverObject().config?.currency + ". " + PrefsUtil.getBookingOffered()?.fixedPrice?.toLong() + "</b>"), HtmlCompat.FROM_HTML_MODE_LEGACY))
        } else if (type == Constant.TourAlertDialog.PRINTER_HALTED_ERROR.code) {
            view.findViewById<TextView>(R.id.dialogTitle).setText(getString(R.string.printer_halted_msg))
        }

        // Price alerts close themselves after three seconds; the printer error stays open
        if (Constant.TourAlertDialog.PRINTER_HALTED_ERROR.code != type) {

            // Handler() uses the current thread's looper, here the main thread; if the fragment
            // has detached by the time it fires, activity is null and nothing is dismissed.
            Handler().postDelayed(Runnable {

                try {
                    activity?.runOnUiThread {

                        dialog?.dismiss()
                    }
                } catch (e: Exception) {
                }

            }, 3000)
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Forwards every dismissal, including the timed one, to the callback if one was set.
        iDialogEvents?.onDismiss()
    }

    /**
     * Same effect as assigning iDialogEvents directly.
     */
    fun setDialogEventsCallback(iDialogEvents: IDialogEvents?) {
        this.iDialogEvents = iDialogEvents
    }

    var iDialogEvents: IDialogEvents? = null

    companion object {
        /**
         * Bundle key holding the alert type, not a tour id.
         */
        private const val TOUR_ID_BUNDLE_KEY = "dialogType"
        fun getInstance(dialogType: Int?): MaxFareDialog {
            val maxFareDialog = MaxFareDialog()
            // A null dialogType leaves arguments unset, which onViewCreated reads as -1.
            dialogType?.run {
                val bundle = Bundle()
                bundle.putInt(TOUR_ID_BUNDLE_KEY, this)
                maxFareDialog.arguments = bundle
            }
            return maxFareDialog
        }
    }

}
