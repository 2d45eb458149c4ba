/*
 * Binds a fixed array of tour records into RecyclerView rows, each showing the start time, the
 * tour id, the duration and the payment type with the fare. onCreateViewHolder inflates one row
 * layout per holder. onBindViewHolder fills that row and sets both click handlers again on every
 * bind, so a reused holder always acts for its current position. Tapping the row opens the tour's
 * receipt page in a web view through the redirections callback. The row's button opens a dialog
 * for sending the receipt.
 */
package com.belvito.christianiataxidriver.ui.shift_reports

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.models.ShiftReportsToursModel
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.SendReceiptDialogFragment
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.CurrencyUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil

/**
 * The context is used for string and colour lookups. Because the tours array is passed in at
 * construction, getItemCount stays the same for the whole life of the adapter.
 */
class ToursAdapter(val context: HomeActivity, private val redirections: HomeActivityRedirections, val tours: Array<ShiftReportsToursModel>) : RecyclerView.Adapter<ToursAdapter.CustomViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listview_shift_reports_new, parent, false)
        return CustomViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tours.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val model = tours[position]
        // A missing start time leaves the time text empty instead of formatting a fallback value.
        val dateTime = if (model.tourStartTime != null) DateTimeUtil.getDateTimeFormattedForAppLocal(model.tourStartTime ?: "00:00") else ""
        (holder.view.findViewById<View>(R.id.tv_pick_time) as TextView).text = dateTime
        // The duration is computed only when both the start and end times are present. Otherwise
        // the row shows the duration label followed by five dashes.
        val hh_mm_ss = if (model.tourStartTime != null && model.tourEndTime != null) DateTimeUtil.getTimeDifferenceFromDate(model.tourStartTime
                ?: "00:00", model.tourEndTime ?: "00:00") else "-----"
        // The zone text is written on every bind. With a null id the row shows "#-1".
        (holder.view.findViewById<View>(R.id.tv_pick_zone) as TextView).text = "#" + if (model.id != null) model.id else "-1"
        (holder.view.findViewById<View>(R.id.tv_sr_duration) as TextView).text = context.getString(R.string.duration) + ": " + hh_mm_ss
        (holder.view.findViewById<View>(R.id.tv_sr_fare) as TextView).text = model.paymentType.toString() + "      " + (if (model.fare == null) "0" else model.fare) + " " + CurrencyUtil.currency
        // The first row is highlighted
        if (position == 0) {
            // Both branches set the background and all four typefaces because holders are
            // recycled. Without the else branch, a view that was first bound at position 0 would
            // stay highlighted and bold when reused for a later row.
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.active_shift_color))
            (holder.view.findViewById<View>(R.id.tv_pick_time) as TextView).setTypeface(null, Typeface.BOLD)
            (holder.view.findViewById<View>(R.id.tv_pick_zone) as TextView).setTypeface(null, Typeface.BOLD)
            (holder.view.findViewById<View>(R.id.tv_sr_duration) as TextView).setTypeface(null, Typeface.BOLD)
            (holder.view.findViewById<View>(R.id.tv_sr_fare) as TextView).setTypeface(null, Typeface.BOLD)
        } else {
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.cardBGColor))
            (holder.view.findViewById<View>(R.id.tv_pick_time) as TextView).setTypeface(null, Typeface.NORMAL)
            (holder.view.findViewById<View>(R.id.tv_pick_zone) as TextView).setTypeface(null, Typeface.NORMAL)
            (holder.view.findViewById<View>(R.id.tv_sr_duration) as TextView).setTypeface(null, Typeface.NORMAL)
            (holder.view.findViewById<View>(R.id.tv_sr_fare) as TextView).setTypeface(null, Typeface.NORMAL)
        }
        // Each bind replaces the listener, and the new listener captures this position's model, so
        // a tap always opens the receipts of the tour currently shown.
        holder.view.setOnClickListener(object : ClickListener("", TapStreamEnums.screenNameToursReportAdapter, TapStreamEnums.ToursReportAdapter.TOUR_ITEM_CLICKED_RECEIPT_WILL_OPEN.name) {
            override fun onClickCallback(v: View) {
                // Plain string concatenation is used here, so a null tracking code becomes the
                // text "null" in the query.
                val path = BuildUtils.baseUrl + "ShiftReport/TourReportAllReceipts?trackingcode=" + model.trackingcode
                val title = context.getString(R.string.tour_text) + "-" + model.id
                // The URL starts as the plain receipt path and only gains the colour query
                // parameters when night mode is on.
                var url = path
                // Dark colours for the receipt page in night mode
                if (AppUtils.isNightMode()) {
                    url = "$path&backgroundColor=1d2939&textcolor=B5B5B5&separatorColor=B5B5B5"
                }
                redirections.redirectToWebView(DetailWebViewFragmentArgsModel(url, title))
            }
        })
        (holder.view.findViewById<View>(R.id.btn_sr_tours) as TextView).text = context.getString(if (TaxiMeterUtil.isAlberenMeterFlow) R.string.send_print_receipt else R.string.send_receipt)
        (holder.view.findViewById<View>(R.id.btn_sr_tours) as TextView).setOnClickListener(object : ClickListener("", TapStreamEnums.screenNameToursReportAdapter, TapStreamEnums.ToursReportAdapter.SEND_RECEIPT_IN_TOURS_LIST_CLICKED.name) {
            override fun onClickCallback(v: View) {
                // A null receipt list is replaced by an empty ArrayList. The id is converted to
                // Int for the dialog.
                val sendReceiptDialogFragment = SendReceiptDialogFragment.getInstance(model.id!!.toInt(), model.listOfReceiptsResponseModels ?: ArrayList())
                // The dialog is shown on whatever activity is currently running, not on the
                // adapter's context.
                DialogUtil.showFragmentDialog(AppUtils.getRunningActivity()!! as AppCompatActivity, sendReceiptDialogFragment)
            }
        })
    }

    /**
     * The holder keeps only the root view, so every child view is looked up with findViewById on
     * each bind.
     */
    inner class CustomViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
