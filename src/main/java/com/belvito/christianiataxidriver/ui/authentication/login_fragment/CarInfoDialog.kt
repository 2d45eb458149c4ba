/*
 * Shows a cancelable dialog listing the car setup stored in the saved app config: taxi number,
 * payment SDK type, meter type and serial, payment terminal serial and printer serial.
 * onCreateView inflates the layout and prepares the dialog window, and onViewCreated then fills in
 * the text views. When the meter flow is SIMPLE_IN_DEVICE_GPS_METER_FLOW, the meter and printer
 * rows are hidden.
 */
package com.belvito.christianiataxidriver.ui.authentication.login_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.enums.TaxiMeterFlowEnum
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.util.PrefsUtil

class CarInfoDialog : GeneralDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.dialog_car_info, container, false)
        this.dialog?.window?.setBackgroundDrawableResource(R.drawable.cash_info_back)
        // Window features have to be requested before the dialog's content is set, so this call
        // belongs in onCreateView and not in onViewCreated.
        this.dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true
        this.dialog?.setCanceledOnTouchOutside(true)
        this.dialog?.setCancelable(true)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config is read each time the view is created, so reopening the dialog shows the
        // current saved values.
        val config = PrefsUtil.getAppConfig()
        this.view?.findViewById<TextView>(R.id.tvTaxiNumber)?.text = config.taxiNumber
        this.view?.findViewById<TextView>(R.id.tvPaymentSdkType)?.text = config.getSdkTypeName()
        this.view?.findViewById<TextView>(R.id.tvMeterType)?.text = config.getTaxiMeterFlowTypeName()
        this.view?.findViewById<TextView>(R.id.tvMeterSerialNo)?.text = config.meterSerialNo
        this.view?.findViewById<TextView>(R.id.tvPaymentTerminalSN)?.text = config.paymentTerminalSerialNo
        this.view?.findViewById<TextView>(R.id.tvPrinterSN)?.text = config.printerSerialNo
        // In the in-device GPS flow this hides the meter type, meter serial and printer serial
        // values, together with the three views that have numbered ids. The taxi number, payment
        // SDK and terminal serial stay visible.
        if (config.getTaxiMeterFlowEnum() == TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW) {
            this.view?.findViewById<TextView>(R.id.tvMeterType)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.textView17)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.textView20)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.tvMeterSerialNo)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.textView23)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.tvPrinterSN)?.visibility = View.GONE
        }
    }
}
