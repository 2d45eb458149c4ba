/*
 * Shows broadcast bookings as a RecyclerView list, with one row per Booking giving its pickup
 * zone, pickup time and a take-trip button. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder passes the list entry at that position to ViewHolder.bind, which fills the
 * row's views on every bind. A companion flag is shared by all instances and gates the take-trip
 * button, so only one tap reaches ToursActionsUtil.takeTrip until the flag is set true again. A
 * null list is shown as empty.
 */
package com.belvito.christianiataxidriver.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.Booking
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import java.text.ParseException
import java.util.ArrayList

class BroadcastedToursAdapter(var context: Context, var list: ArrayList<Booking>?) :
    RecyclerView.Adapter<BroadcastedToursAdapter.ViewHolder>() {

    companion object {
        /**
         * Lives in the companion, so one value is shared by every adapter instance and every row;
         * true means a take-trip tap may go ahead.
         */
        var isBroadcastTripFree = true
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(booking: Booking?, position: Int){

            itemView.findViewById<TextView>(R.id.tv_pick_zone)?.text = "${context.getString(R.string.pick_zone)}:"

            // A zone is shown only when its name is non-null and non-empty and its id is not 0,
            // e.g. id 12 with name "Nord" gives "12 Nord"; other bookings show "- - - -".
            if (booking?.PickZoneName != "" && booking?.PickZoneName != null && booking.PickZoneId != 0)
                itemView.findViewById<TextView>(R.id.tv_pick_zone)?.text = "${booking.PickZoneId} ${booking.PickZoneName}"

            else if (booking?.PickZoneName != "" && booking?.PickZoneName != null && booking.PickZoneId != 0) {

                if (booking.PickZoneName == "" || booking.PickZoneName == null && booking.PickZoneId != 0)
                    itemView.findViewById<TextView>(R.id.tv_pick_zone)?.setText(booking.PickZoneId)

            } else
                itemView.findViewById<TextView>(R.id.tv_pick_zone)?.text = "- - - -"


            // If formatting throws a ParseException, the row shows the placeholder instead of
            // crashing, and the exception is logged twice: once on its own and once as an error
            // with a message.
            try {

                itemView.findViewById<TextView>(R.id.tv_pick_time)?.text =
                    DateTimeUtil.getDateTimeFormattedForAppLocal(booking?.ScheduleDate ?: "")

            } catch (p: ParseException) {
                itemView.findViewById<TextView>(R.id.tv_pick_time)?.text = "- - - -"
                val errorMsg = "Exception: BroadCastTourAdapter Line 100"
                ErrorLogUtil.logException(p)
                ErrorLogUtil.logError(errorMsg, p.toString(), p)
            }

            // if user tour started then there will no action button of take trip
            if (PrefsUtil.getPrefTourInfo()?.isTripStarted == true) {
                itemView.findViewById<TextView>(R.id.btn_action)?.visibility = View.GONE

            }else {
                itemView.findViewById<TextView>(R.id.btn_action)?.visibility = View.VISIBLE
            }

            // A new listener is attached on every bind and replaces the one from the row's
            // previous booking, so a click acts on the booking captured here.
            itemView.findViewById<TextView>(R.id.btn_action)?.setOnClickListener(
                object : ClickListener(
                    "",
                    TapStreamEnums.broadcastedToursScreenName(),
                    TapStreamEnums.BroadcastedToursAdapter.TAKE_TRIP_FROM_BROADCASTED_LIST_BTN_CLICKED.name
                ) {
                    override fun onClickCallback(v: View?) {
                        // Checking and then clearing the shared flag drops repeat taps, including
                        // taps on other rows, while a take-trip request is pending; a null booking
                        // sends id 0.
                        if (!isBroadcastTripFree)
                            return

                        isBroadcastTripFree = false

                        ToursActionsUtil.takeTrip(booking?.BookingId ?: 0)
                    }
                })


            // Stores the pickup zone id on the button, or 0 when the booking is null.
            itemView.findViewById<TextView>(R.id.btn_action)?.tag = booking?.PickZoneId ?: 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val view: View =
            LayoutInflater.from(context).inflate(R.layout.listview_broadcasted_tours, viewGroup, false)

        return ViewHolder(view)
    }

    /**
     * The list is non-null here whenever getItemCount returned a positive size.
     */
    override fun onBindViewHolder(viewHolder: BroadcastedToursAdapter.ViewHolder, position: Int) {
        viewHolder.bind(list?.get(position), position)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
