/*
 * Shows the customers of a multi-customer tour as rows lettered A, B, C by position, with the
 * pickup address or, once picked, the drop-off address. A long press marks every not-yet-reached
 * customer with the same pickup address as reached in the stored booking offer and logs a manual
 * reach through ToursActionsUtil. Row styling depends on whether every customer is picked, every
 * customer is still at the pickup stage, or the states are mixed. customerActionOccurred reloads
 * the rows from the stored offer. Both it and the long press end in dataSetChanged, which posts an
 * EventBus event instead of notifying this adapter directly.
 */
package com.belvito.christianiataxidriver.ui.trip_start

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.CustomerStateEnum
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferChangedEventBusArgsModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils

import org.greenrobot.eventbus.EventBus

/**
 * The list passed in is the same object that customerActionOccurred clears and refills, so any
 * holder of that reference sees the change.
 */
class MultiCustomersTourInfoAdapter(
    val context: Context,
    val list: ArrayList<CustomerDetailsItem>
) :
    RecyclerView.Adapter<MultiCustomersTourInfoAdapter.MultiCustomersTourInfoViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiCustomersTourInfoViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        return MultiCustomersTourInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.multi_custemers_list_in_tour_item,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size;
    }

    override fun onBindViewHolder(holder: MultiCustomersTourInfoViewHolder, position: Int) {
        val data = list[position]
        holder.populateView(data)
    }

    inner class MultiCustomersTourInfoViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Builds a TripLog from the stored tour id and last vehicle location and marks it as a
         * manual reach. Fields whose source is missing keep their TripLog defaults.
         */
        fun customerReached(customer: CustomerDetailsItem) {
            val tourId = PrefsUtil.getTourId()
            val vehicleLocation: VehicleLocation? = PrefsUtil.getVehicleLocation()
            val tripLog: TripLog = TripLog()

            // A stored tour id of 0 is taken as "no tour", so tourId is left unset.
            if (tourId != 0L) {
                tripLog.tourId = tourId.toInt()
            }
            if (vehicleLocation != null) {
                tripLog.vehLat = vehicleLocation.vehLat
                tripLog.vehLng = vehicleLocation.vehLong
                if (vehicleLocation.zoneId != null) {
                    tripLog.vehZoneId = vehicleLocation.zoneId
                }
            }
            // A customer without an id is logged with -1.
            tripLog.customerId = customer.customerId ?: -1L
            tripLog.isManualReach = true

            ToursActionsUtil.driverReached(tripLog)
        }

        fun populateView(customerDetailsItem: CustomerDetailsItem) {
            // The letter is offset from 'A' by the bound position, so position 0 gives 'A' and
            // position 2 gives 'C'.
            val intNumArr = 'A'.code.plus(adapterPosition)
            val tvAlphabeticOrderNumber: TextView = view.findViewById(R.id.tvAlphabeticOrderNumber)
            tvAlphabeticOrderNumber.text = intNumArr.toChar().toString()

            // A picked customer is already on board, so the row shows where they are going rather
            // than where they were collected.
            if (customerDetailsItem.customerStateEnum == CustomerStateEnum.PICKED)
                view.findViewById<TextView>(R.id.tvAddressMultiCustomerList).text =
                    customerDetailsItem.dropOffAddress
            else view.findViewById<TextView>(R.id.tvAddressMultiCustomerList).text =
                customerDetailsItem.pickUpAddress
            // The passenger count set here is replaced by numberOfCustomersAtDropOff further down
            // when every customer is picked.
            view.findViewById<TextView>(R.id.tvNumOfCustomersInTourStarted).text =
                customerDetailsItem.numberOfCustomers.toString()


            // The listener is set again on each bind, so it always refers to the item currently
            // shown in this recycled view.
            view.setOnLongClickListener {
                ClickListener.recordEvent(
                    "",
                    TapStreamEnums.multiCustomersTourInfoAdapterScreen,
                    TapStreamEnums.MultiCustomerTourInfoAdapter.LONG_CLICK_CUSTOMER_INFO_INVOKE_REACH_EXPLICIT.name
                )

                // Copies the stored customer list (the !! throws if it is null). Matching is by
                // pickup address, so several NOT_REACHED customers sharing one address are all
                // marked in a single press.
                val tempList = ArrayList(PrefsUtil.getBookingOffered().customerDetails!!)
                var isUpdated = false
                for ((index, cus) in tempList.withIndex()) {
                    if (customerDetailsItem.pickUpAddress == cus.pickUpAddress
                        && cus.customerStateEnum == CustomerStateEnum.NOT_REACHED
                    ) {
                        // The offer is read again before each save, and the REACHED state and
                        // timestamp are written at the loop index. This works because tempList
                        // keeps the stored list's order.
                        val tempOfferedModel = PrefsUtil.getBookingOffered()
                        tempOfferedModel.customerDetails?.get(index)?.customerStateEnum =
                            CustomerStateEnum.REACHED
                        tempOfferedModel.customerDetails?.get(index)?.isReachedTime =
                            System.currentTimeMillis()
                        PrefsUtil.saveBookingOffered(tempOfferedModel)
                        // The stored entry is passed, so the trip log uses that customer's id.
                        customerReached(cus)
                        isUpdated = true
                    }
                }
                // Nothing is shown or posted when no customer matched.
                if (isUpdated) {
                    DialogUtil.showDialog(
                        AppUtils.runningActivity!!, "Reached Explicitly", null, true, true, false, null
                    )
                    dataSetChanged()
                }

                // Returning false when nothing changed leaves the long press unconsumed.
                return@setOnLongClickListener isUpdated
            }


            // Picks one of three styles. Every background is set on each bind because a recycled
            // view would otherwise keep the previous row's check mark or border. For example,
            // states [PICKED, REACHED] fail both checks and fall to the mixed branch.
            if (isAllPicked()) {
                if (customerDetailsItem.customerStateEnum == CustomerStateEnum.PICKED) {
                    view.findViewById<TextView>(R.id.tvAlphabeticOrderNumber).background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.cricle_shap_red_border
                        )
                    view.findViewById<TextView>(R.id.tvNumOfCustomersInTourStarted).text =
                        customerDetailsItem.numberOfCustomersAtDropOff.toString()
                }
            } else if (isAllPickUps()) {
                // At the pickup stage a reached customer shows a check icon with no letter.
                if (customerDetailsItem.customerStateEnum == CustomerStateEnum.REACHED) {
                    view.findViewById<TextView>(R.id.tvAlphabeticOrderNumber).text =
                        ""
                    view.findViewById<TextView>(R.id.tvAlphabeticOrderNumber).background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.checked_cirlcle
                        )
                } else {
                    // The letter is written again because this view may have held a checked row
                    // with empty text.
                    view.findViewById<TextView>(R.id.tvAlphabeticOrderNumber).text =
                        intNumArr.toChar().toString()
                    view.findViewById<TextView>(R.id.tvAlphabeticOrderNumber).background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.background_resource_with_green_border
                        )
                }
            } else {
                if (customerDetailsItem.customerStateEnum == CustomerStateEnum.PICKED) {
                    view.findViewById<TextView>(R.id.tvAlphabeticOrderNumber).background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.cricle_shap_red_border
                        )
                } else {
                    view.findViewById<TextView>(R.id.tvAlphabeticOrderNumber).text =
                        intNumArr.toChar().toString()
                    view.findViewById<TextView>(R.id.tvAlphabeticOrderNumber).background =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.background_resource_with_green_border
                        )
                }
            }
        }
    }

    /**
     * Returns true only when every customer is PICKED, and also for an empty list.
     */
    private fun isAllPicked(): Boolean {
        var allPicked = true
        for (data in list) {
            if (data.customerStateEnum
                != CustomerStateEnum.PICKED
            ) {
                allPicked = false
            }
        }
        return allPicked
    }

    /**
     * Returns true when each customer is NOT_REACHED or REACHED, and also for an empty list.
     */
    private fun isAllPickUps(): Boolean {
        var allPickUps = true
        for (data in list) {
            if (data.customerStateEnum != CustomerStateEnum.NOT_REACHED
                && data.customerStateEnum != CustomerStateEnum.REACHED
            ) {
                allPickUps = false
            }
        }
        return allPickUps
    }

    /**
     * Rebuilds the rows in place from the stored booking offer and leaves out DROPPED customers.
     * The !! throws if the stored offer has no customer details.
     */
    fun customerActionOccurred() {
        val newList = ArrayList(PrefsUtil.getBookingOffered().customerDetails!!)
        list.clear() //list of customerDetailsItem
        for (customer in newList) {
            if (customer.customerStateEnum != CustomerStateEnum.DROPPED) {
                list.add(customer)
            }
        }
        dataSetChanged()
    }

    /**
     * Nothing here calls notifyDataSetChanged; the refresh is announced only as a
     * BookingOfferChangedEventBusArgsModel carrying true.
     */
    fun dataSetChanged() {
        EventBus.getDefault()
            .post(BookingOfferChangedEventBusArgsModel(true))
    }

}
