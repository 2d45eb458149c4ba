/*
 * Shows the stored booking offer's feature chips and a vertical list of its non-dropped customers,
 * then keeps that list current from EventBus events. onViewCreated reads the offer through
 * PrefsUtil, builds the adapter with this fragment as its DataChangeCallback and wires the back
 * arrow. The fragment stays registered on the default EventBus from onStart to onStop, and its
 * main-thread subscribers remove dropped customers from the saved offer, refresh changed customers
 * and reload the list. The companion flag isShowing records whether the screen is up.
 */
package com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseActivity
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferChangedEventBusArgsModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.adroitandroid.chipcloud.ChipCloud
import com.tooltip.Tooltip

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MultiCustomerActionDialogFragment : BaseFragment(R.layout.fragment_multi_customer_action_dialog),
    DataChangeCallback {

    /**
     * Built in onViewCreated; until then it is null, which is why every handler calls it through
     * ?.
     */
    var adapter: RVCustomersListAdapterActionModel? = null

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance: it is set in
         * onViewCreated and onResume and cleared in onStop.
         */
        var isShowing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isShowing = true

        val multiCustomersList = PrefsUtil.getBookingOffered()?.featuresList
        val driverMultiCustomersList = PrefsUtil.getBookingOffered()?.bookingDriverFeatures
        // These chips are added first, but whether the cloud is visible depends only on
        // bookingDriverFeatures below; with no driver features, the cloud is hidden along with
        // these chips.
        if (multiCustomersList != null && multiCustomersList.size > 0) {
            requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout)
                .addChips(multiCustomersList.toTypedArray())
        }
        if (driverMultiCustomersList != null && driverMultiCustomersList.size > 0) {
            requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvFeaturesLabel).visibility = View.VISIBLE
            requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout)
                .addChips(driverMultiCustomersList.toTypedArray())
        } else {
            requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvFeaturesLabel).visibility = View.GONE
        }

        // The initial list comes from getCustomersList, so DROPPED customers never get a row.
        adapter = RVCustomersListAdapterActionModel(requireContext(),
            getCustomersList(),
            this as DataChangeCallback)

        requireView().findViewById<RecyclerView>(R.id.rvCustomersListInActionDialog).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvCustomersListInActionDialog).adapter =
            adapter
        addClicks()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
    }

    override fun onStop() {
        super.onStop()
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        isShowing = false
    }

    /**
     * Setting a new layout manager and reattaching the same adapter makes the RecyclerView rebind
     * every row; the ?. calls skip this once the view is gone.
     */
    override fun dataChanged() {
        view?.findViewById<RecyclerView>(R.id.rvCustomersListInActionDialog)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rvCustomersListInActionDialog)?.adapter =
            adapter
    }

    override fun showToolTip(view: View, msg: String) {
        Tooltip.Builder(view)
            .setText(msg)
            .setCancelable(true)
            .setBackgroundColor(Color.BLACK)
            .setGravity(Gravity.TOP)
            .setCornerRadius(R.dimen.tool_tip_corner_radius)
            .setPadding(10.toFloat())
            .setTextSize(18.toFloat())
            .setTextColor(Color.WHITE)
            .show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customerActionOccurred(customerActionOccurredEventBusModel: CustomerActionOccurredEventBusModel) {
        // Ids below 1, such as the default -1, carry no customer and end the handler without a
        // refresh.
        if(customerActionOccurredEventBusModel.customerId < 1L){
            return
        }

        if(customerActionOccurredEventBusModel.isCustomerDropped) {
            // When no customers are saved there is nothing to remove, so only the list is
            // refreshed.
            if(PrefsUtil.getBookingOffered().customerDetails == null
                || PrefsUtil.getBookingOffered().customerDetails?.size == 0){
                adapter?.updateList()
                return
            }
            // i counts loop steps, so removeAt(i) removes the entry at the matching position in
            // the offer that is read again inside the loop.
            var i = 0
            PrefsUtil.getBookingOffered()?.customerDetails!!.forEach {
                if(it.customerId == customerActionOccurredEventBusModel.customerId){
                    val bookingOffer = PrefsUtil.getBookingOffered()
                    // The stored offer is saved without this customer, so later reads of
                    // customerDetails leave it out.
                    bookingOffer?.customerDetails?.removeAt(i)
                    PrefsUtil.saveBookingOffered(bookingOffer)
                    it.customerStateEnum = CustomerStateEnum.DROPPED

                    adapter?.deleteCustomer(it.customerId)
                }
                i++
            }
        }
        // This runs for every valid id, whether or not the customer was dropped.
        adapter?.updateList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomerReached(customerReachedEventBusModel: MultiCustomerReachedEventBusModel) {
        val customer = customerReachedEventBusModel.customer
        // Only reached events that carry a customer update the adapter.
        if(customerReachedEventBusModel.isReached && customer != null) {
            adapter?.customerChanged(customer)
            adapter?.itemCount
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bookingOfferedChanged(offerChangedEventBusArgsModel: BookingOfferChangedEventBusArgsModel) {
        // The list is reloaded only when the change flag is set and the stored offer is
        // multi-customer.
        if(offerChangedEventBusArgsModel.changed) {
            val bookingOffered = PrefsUtil.getBookingOffered()
            if(bookingOffered != null && bookingOffered.isMultiCustomer){
                adapter?.updateList()
            }
        }
    }

    /**
     * Returns an empty list when customerDetails is null; otherwise it copies every customer not
     * marked DROPPED.
     */
    private fun getCustomersList(): ArrayList<CustomerDetailsItem> {
        val customersList: ArrayList<CustomerDetailsItem> = arrayListOf()
        val allCustomers = PrefsUtil.getBookingOffered().customerDetails ?: return arrayListOf()
        allCustomers.forEach {
            if(it.customerStateEnum != CustomerStateEnum.DROPPED){
                customersList.add(it)
            }
        }
        return customersList
    }

    private fun addClicks() {
        //back arrow
        requireView().findViewById<ImageView>(R.id.btnBackArrowTourActions).setOnClickListener(
            object : ClickListener
                (
                "",
                screenName,
                TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name
            ) {
                override fun onClickCallback(v: View) {
                    // Pops the back stack of the hosting activity, leaving this screen;
                    // ClickListener also receives screenName and the BACK_ARROW_CLICKED name.
                    val support = activity as BaseActivity?
                    support!!.supportFragmentManager?.popBackStackImmediate()
                }
            }
        )
    }

}
