/*
 * Binds an array of shift reports to RecyclerView rows showing duration, start time, fare and
 * shift number, with a shift that has no end time highlighted. Tapping a row opens that shift's
 * receipt through the redirections callback, and the row's tours button opens the shift's tours.
 * Child views are looked up by id on every bind, since the view holder keeps no references to
 * them.
 */
package com.belvito.christianiataxidriver.ui.shift_reports

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.models.ShiftReportsModel
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.CurrencyUtil

/**
 * The context supplies strings and colours for binding, and shifts is only read by position here.
 */
class ShiftReportsAdapter(
    val context: Context,
    val redirections: HomeActivityRedirections,
    val shifts: Array<ShiftReportsModel>
) : RecyclerView.Adapter<ShiftReportsAdapter.CustomViewHolder>() {

    override fun getItemCount(): Int {
        return shifts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listview_shift_reports_new, parent, false)
        return CustomViewHolder(view)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val shift = shifts[position]
        val shiftStartTime = shift.shiftStartTime
        val shiftEndTime = shift.shiftEndTime
        // Duration needs both ends, so a shift without an end time, which is also the one
        // highlighted as active below, shows "----".
        if (shiftStartTime != null && shiftEndTime != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_sr_duration).text = "${
                context.getString(R.string.duration)
            }: ${
                DateTimeUtil.getTimeDifferenceFromDate(
                    shiftStartTime,
                    shiftEndTime
                )
            }"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_sr_duration).text = "----"
        }

        val shiftTime = shift.shiftTime
        // Without a shift time the field is set to empty text, so a recycled row does not keep an
        // earlier time.
        if (shiftTime != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_pick_time).text =
                DateTimeUtil.getDateTimeFormattedForAppLocal(shiftTime)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_pick_time).text = ""
        }

        val fare = shift.fare
        if (fare == null) {
            holder.itemView.findViewById<TextView>(R.id.tv_sr_fare).text =
                "0 ${CurrencyUtil.currency}"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_sr_fare).text =
                "${fare.toDouble()} ${CurrencyUtil.currency}"
        }

        val tacNo: Int = shift.vehicleShiftId
        holder.itemView.findViewById<TextView>(R.id.tv_pick_zone).text = "#$tacNo"

        // active shift color
        if (shift.shiftEndTime == null) {
            // Both branches set the background and all four typefaces because row views are
            // recycled; setting them only for open shifts would leave bold text and the active
            // colour on finished shifts later bound to the same view.
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.active_shift_color
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tv_sr_duration)
                .setTypeface(null, Typeface.BOLD)
            holder.itemView.findViewById<TextView>(R.id.tv_pick_time)
                .setTypeface(null, Typeface.BOLD)
            holder.itemView.findViewById<TextView>(R.id.tv_sr_fare)
                .setTypeface(null, Typeface.BOLD)
            holder.itemView.findViewById<TextView>(R.id.tv_pick_zone)
                .setTypeface(null, Typeface.BOLD)
        } else {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.cardBGColor
                )
            )
            holder.itemView.findViewById<TextView>(R.id.tv_sr_duration)
                .setTypeface(null, Typeface.NORMAL)
            holder.itemView.findViewById<TextView>(R.id.tv_pick_time)
                .setTypeface(null, Typeface.NORMAL)
            holder.itemView.findViewById<TextView>(R.id.tv_sr_fare)
                .setTypeface(null, Typeface.NORMAL)
            holder.itemView.findViewById<TextView>(R.id.tv_pick_zone)
                .setTypeface(null, Typeface.NORMAL)
        }

        // A new listener is set on each bind so that a click uses the shift currently bound to
        // this row rather than one bound earlier.
        holder.itemView.setOnClickListener(object :
            ClickListener(
                "",
                TapStreamEnums.screenNameShiftReportAdapter,
                TapStreamEnums.ShiftReportsAdapter.SHIFT_ITEM_CLICKED_RECEIPT_WILL_OPEN.name
            ) {
            override fun onClickCallback(v: View?) {
                // In night mode the receipt URL adds colour parameters matching the 1d2939
                // background the web view fragment uses; the title joins the shift label and
                // vehicleShiftId with a hyphen.
                redirections?.redirectToWebView(
                    DetailWebViewFragmentArgsModel(
                        webViewUrl = if (AppUtils.isNightMode()) "${BuildUtils.getBaseUrl()}ShiftReport/ShiftReportReceipt?TrackingCode=${shift.trackingcode}&backgroundColor=1d2939&textcolor=B5B5B5&separatorColor=B5B5B5" else "${BuildUtils.getBaseUrl()}ShiftReport/ShiftReportReceipt?TrackingCode=${shift.trackingcode}",
                        title = "${context.getString(R.string.shift_text)}-${shift.vehicleShiftId}"
                    )
                )
            }
        })

        // The label is the tours string followed by the count converted with toInt, in
        // parentheses.
        holder.itemView.findViewById<TextView>(R.id.btn_sr_tours).text =
            "${
                context.getString(R.string.tours)
            } (${
                shift.tours.toInt()
            })"

        holder.itemView.findViewById<TextView>(R.id.btn_sr_tours).setOnClickListener(object :
            ClickListener(
                "",
                TapStreamEnums.screenNameShiftReportAdapter,
                TapStreamEnums.ShiftReportsAdapter.SHIFT_REPORT_ADAPTER_TOURS_BTN_CLICKED.name
            ) {
            override fun onClickCallback(v: View?) {
                // Both id and vehicleShiftId are asserted non-null, so the tours button expects
                // shifts that have these set.
                redirections?.redirectToTours(
                    TourFragmentArgsModel(
                        shift.id!!,
                        shift.vehicleShiftId!!
                    )
                )
            }
        })

    }

    /**
     * Holds only the row view; binding looks up child views from itemView each time.
     */
    inner class CustomViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    }

}
