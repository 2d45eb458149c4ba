/*
 * Renders the customers of an assigned tour, one row each with name, pick-up and drop-off
 * addresses, optional descriptions and times, and a phone tooltip. When the tour held by
 * AssignedTourDetailFragment.parent is multi-customer, each row also gets a letter badge. The
 * letter is chosen on the item's first bind and stored in its actionDialogIndex, so later rebinds
 * keep the same letter. The adapter-wide distinctLocationIndex counts the letters handed out.
 * getTime trims the stored times to the text shown.
 */
package com.belvito.christianiataxidriver.adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.ui.assgined_tours.AssignedTourDetailFragment
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.tooltip.Tooltip

class AssignedTourDetailAdapter(val context: Context, val customerDetailsList: ArrayList<CustomerDetailsItem>) : RecyclerView.Adapter<AssignedTourDetailAdapter.CustomViewHolder>() {

    /** ___ & ___ & _ V A R I A B L E  -  D E C L A R A T I O N ___ & ___ & _  */
    var distinctLocationIndex = 0

    /** ___ & ___ & _ F U N C T I O N A L - M E T H O D S ___ & ___ & _  */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val customView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_customer_list_action_dialog, parent, false)
        return CustomViewHolder(customView)
    }

    override fun getItemCount(): Int {
        return customerDetailsList.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(customerDetailsList[position], position)
    }

    inner class CustomViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /** ___ & ___ & _ F U N C T I O N A L - M E T H O D S ___ & ___ & _  */
        fun bind(customer: CustomerDetailsItem?, position: Int) {

            // The no-show button and the llEgenandalParent block are always hidden in this list.
            view.findViewById<LinearLayout>(R.id.llEgenandalParent).visibility = View.GONE
            view.findViewById<Button>(R.id.btnNoShow).visibility = View.GONE
            view.findViewById<TextView>(R.id.tvCustomerName).text = customer?.customerName ?: "----"

            view.findViewById<TextView>(R.id.tvMultiCustomerPickAddress).text = customer?.pickUpAddress
            view.findViewById<TextView>(R.id.tvMultiCustomerDropAddress).text = customer?.dropOffAddress
            // A null or empty description hides the icon, title and text together. Otherwise all
            // three are made visible again, because a recycled row may still hold the hidden
            // state.
            if (customer?.pickupDescription.isNullOrEmpty()) {
                view.findViewById<ImageView>(R.id.ivInfoCustomerPick).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvInfoPick).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvInfoPickTitle).visibility = View.GONE
            } else {
                view.findViewById<ImageView>(R.id.ivInfoCustomerPick).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoPick).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoPickTitle).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoPick).text = customer!!.pickupDescription
            }
            if (customer?.dropDescription.isNullOrEmpty()) {
                view.findViewById<ImageView>(R.id.ivInfoCustomerDrop).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvInfoDrop).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvInfoDropTitle).visibility = View.GONE
            } else {
                view.findViewById<ImageView>(R.id.ivInfoCustomerDrop).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoDrop).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoDropTitle).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoDrop).text = customer!!.dropDescription
            }

            // A null pickTime hides the time view. A present one is shown through getTime, so
            // "09:30:00" appears as "09:30".
            customer?.pickTime?.let {
                view.findViewById<TextView>(R.id.tvMultiCustomerPickArrivalTime).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvMultiCustomerPickArrivalTime).text = getTime(it)
            } ?: kotlin.run {
                view.findViewById<TextView>(R.id.tvMultiCustomerPickArrivalTime).visibility = View.GONE
            }
            customer?.dropTime?.let {
                view.findViewById<TextView>(R.id.tvMutliCustomerDropLocationArrivalTime).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvMutliCustomerDropLocationArrivalTime).text = getTime(it)
            } ?: kotlin.run {
                view.findViewById<TextView>(R.id.tvMutliCustomerDropLocationArrivalTime).visibility = View.GONE
            }

            // Comparing with true makes a null parent, tour or flag count as not multi-customer.
            if (AssignedTourDetailFragment.parent?.assignedTourDetail?.isMultiCustomer == true) {

                view.findViewById<TextView>(R.id.tvCustomerRequisitionNo).text = "- ${customer?.requisitionNo ?: "----"}"

                // Distinct locations are labelled A, B, C... (65 is 'A')
                val index = distinctLocationIndex + 65
                // -1 marks an item that has no letter yet. Trace from a counter of 0: row 0 gets
                // 65 ('A') and the counter becomes 1, then row 1 gets 66 ('B') and the counter
                // becomes 2. Rebinding row 0 keeps 'A'. Letters follow the order rows are first
                // bound, not their positions. The list is read at adapterPosition rather than at
                // the position passed in.
                if (customerDetailsList[adapterPosition].actionDialogIndex == -1) customerDetailsList[adapterPosition].actionDialogIndex = index
                view.findViewById<TextView>(R.id.tvDistinctLocation).text = (customerDetailsList[adapterPosition].actionDialogIndex).toChar().toString()
                view.findViewById<TextView>(R.id.tvDistinctLocation).background = ContextCompat.getDrawable(context, R.drawable.background_resource_with_green_border)
                // The counter advances only when this bind has just stored the new letter. A
                // rebind compares the old letter with a larger index, so the counter stays put.
                if (customerDetailsList[adapterPosition].actionDialogIndex == index) distinctLocationIndex++

            } else {
                // Single-customer tours show neither the requisition number nor the letter badge.
                view.findViewById<TextView>(R.id.tvCustomerRequisitionNo).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvDistinctLocation).visibility = View.GONE
            }
            // The phone icon appears only for a non-blank number. The ClickListener is built with
            // a text holding the customer id, the customer name and the offered booking id, plus
            // the screen name and the CUSTOMER_PHONE_NUMBER_VIEWED event name.
            if (!customer?.customerPhone.isNullOrBlank()) {
                var tooltip: Tooltip? = null
                view.findViewById<ImageView>(R.id.ivCallCustomer).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.ivCallCustomer).setOnClickListener(object : ClickListener("customerId: ${customer?.customerId}, customerName: ${customer?.customerName}, BookingId: ${PrefsUtil.getBookingOffered()?.bookingId}", "AssignedTourDetailFragment",
                        TapStreamEnums.AssignedToursScreen.CUSTOMER_PHONE_NUMBER_VIEWED.name) {
                    override fun onClickCallback(v: View?) {
                        // Anchors a cancelable black tooltip above the tapped view, falling back
                        // to the icon when the view is null. The tooltip text is the customer's
                        // phone number.
                        tooltip = Tooltip.Builder(v ?: view.findViewById<ImageView>(R.id.ivCallCustomer))
                                .setText(if (customer?.customerPhone == null) "no Phone number" else customer?.customerPhone)
                                .setBackgroundColor(Color.BLACK).setTextColor(Color.WHITE).setCornerRadius(10f).setPadding(10f)
                                .setCancelable(true)
                                .setGravity(Gravity.TOP)
                                .show()
                    }
                })
            } else {
                view.findViewById<ImageView>(R.id.ivCallCustomer).visibility = View.GONE
            }
        }
    }


    // Joins all but the last ':' segment, e.g. "HH:mm:ss" becomes "HH:mm"
    fun getTime(time: String?): String {

        // A null time is shown as "00:00".
        if (time == null) return "00:00"

        val timeList = time.split(Regex(":"))
        // A string with no ':' comes back unchanged, for example "0930".
        if (timeList.size < 2) return time
        var formattedTime = ""
        // Drops the last segment and puts a colon only after the first. For example, "09:30:00"
        // gives "09" + ":" + "30" = "09:30", while "1:2:3:4" gives "1:23".
        for ((index, s) in timeList.withIndex()) {
            if (index < timeList.size - 1) formattedTime += s
            if (index == 0) formattedTime += ":"
        }
        return formattedTime
    }
}
