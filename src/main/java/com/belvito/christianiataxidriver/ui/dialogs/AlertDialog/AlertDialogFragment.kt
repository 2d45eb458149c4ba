/*
 * Shows a custom alert dialog whose message, title, button labels and cancel behaviour come from
 * an ArgsModelAlertDialogCustom. getInstance stores the model as JSON in the fragment arguments
 * and keeps the callback on the instance. onCreateView inflates the layout, parses the JSON into
 * args and applies the cancel settings. onViewCreated then fills the views from args and wires the
 * buttons.
 */
package com.belvito.christianiataxidriver.ui.dialogs.AlertDialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.widgets.InfoDialogCallback
import com.google.gson.Gson

class AlertDialogFragment : GeneralDialog() {
    var args: ArgsModelAlertDialogCustom? = null
    /**
     * Kept only on this instance and not in arguments, so a fragment the system recreates has no
     * callback until setCallBack is called again.
     */
    private var callback: InfoDialogCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.alert_dialog_custom,
            container, false
        )
        // Gson returns null for an empty string, so when no arguments are set, args is null and
        // every later read falls back to its default.
        args = Gson().fromJson(arguments?.getString(ARGS_KEY, "") ?: "",
        ArgsModelAlertDialogCustom::class.java
        )

        dialog?.window?.setBackgroundDrawableResource(R.drawable.cash_info_back)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // With no args the dialog stays cancellable, both by back press and by touching outside
        // it.
        isCancelable = args?.isCancelable ?: true
        dialog?.setCanceledOnTouchOutside(args?.isCancelable ?: true)
        dialog?.setCancelable(args?.isCancelable ?: true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvMessage).text = (args?.msg ?: "") + "   "
        requireView().findViewById<TextView>(R.id.tvTitle).text = (args?.title ?: "") + "   "
        requireView().findViewById<TextView>(R.id.btnPositive).text = (args?.
        positiveBtnText ?: getString(R.string.ok_text)) + "   "
        requireView().findViewById<TextView>(R.id.btnNegative).text = (args?.
        negativeBtnText ?: getString(R.string.cancel)) + "   "
        requireView().findViewById<TextView>(R.id.tvMessage).movementMethod =
            ScrollingMovementMethod()
        // Dismissal is requested before the callback runs; dismissAllowingStateLoss does not throw
        // if the activity state was already saved.
        requireView().findViewById<TextView>(R.id.btnPositive).setOnClickListener {
            this.dismissAllowingStateLoss()
            callback?.onPositiveButtonClicked()
        }
        requireView().findViewById<TextView>(R.id.btnNegative).setOnClickListener {
            this.dismissAllowingStateLoss()
            callback?.onNegativeClicked()
        }
        // A button whose text in args is null is removed from the layout, so a model with both
        // texts null shows no buttons.
        if (args?.positiveBtnText == null)
            requireView().findViewById<TextView>(R.id.btnPositive).visibility = View.GONE
         if (args?.negativeBtnText == null)
            requireView().findViewById<TextView>(R.id.btnNegative).visibility = View.GONE
    }

    fun setCallBack(callback: InfoDialogCallback?) {
        this.callback = callback
    }

    companion object {
        private const val ARGS_KEY = "ARGS_KEY"
        /**
         * Serializes the model into the arguments bundle, which onCreateView later parses back.
         */
        fun getInstance(
            argsAlertDialogCustom: ArgsModelAlertDialogCustom,
            callback: InfoDialogCallback?,
        ) = AlertDialogFragment().apply {
            val gson = Gson()
            arguments = Bundle().apply { putString(ARGS_KEY, gson.toJson(argsAlertDialogCustom)) }
            setCallBack(callback)
        }
    }
}
