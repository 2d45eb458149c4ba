/*
 * Collects a written reason for removing the amount charged above the booking's fixed price,
 * stores that reason and amount, and then notifies an optional IDiscountRemoved callback. Back
 * presses and outside taps cannot close it. Cancel closes it without saving, and OK saves only
 * when the reason field has text.
 */
package com.belvito.christianiataxidriver.ui.dialogs.tour

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.models.DiscountRemoveReason
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.util.PrefsUtil

class RemoveDiscountDialog : GeneralDialog() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        val rootView: View = inflater.inflate(R.layout.remove_discount_dialog, container, false)
        dialog?.apply {
            window?.setBackgroundDrawableResource(R.drawable.cash_info_back)
        }
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            isCancelable = false
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // dismissAllowingStateLoss avoids an exception if the tap arrives after the activity
            // saved its state.
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.btnOk).setOnClickListener {
            val text = view.findViewById<EditText>(R.id.etDiscountRemovingReason).text.toString()
            // Only an empty field is rejected; a reason of spaces passes because the check is
            // isEmpty, not isBlank.
            if (text.isEmpty()){
                Toast.makeText(context,"Enter some description please....",Toast.LENGTH_LONG).show()
            }else{
                val model = DiscountRemoveReason()
                model.reason = text
                val tourInfo = PrefsUtil.getPrefTourInfo()
                // Removed amount is the metered price above the fixed price
                val totalAmount = tourInfo?.METER_PRICE_WITH_OUT_EXTRAS ?: 0.0
                val bookingObject = PrefsUtil.getBookingOffered().fixedPrice?.toDouble() ?: 0.0
                // For example, a metered price of 120.0 against a fixed price of 100 stores 20.0;
                // a metered price below the fixed price stores a negative amount, and any missing
                // value counts as 0.0.
                model.amount =  totalAmount - bookingObject
                // Stored before the callback runs, so the listener can already read the saved
                // reason and amount.
                PrefsUtil.setMaxPriceAdditionalRemovedAmount(model)
                callback?.onDiscountRemoved()
                dismissAllowingStateLoss()
            }

        }
    }

    /**
     * If no callback is set, OK still stores the reason and closes the dialog without notifying
     * anyone.
     */
    var callback: IDiscountRemoved? = null

    fun setCallbackInterface(callback: IDiscountRemoved?) {
        this.callback = callback
    }

}
