/*
 * Drives the rows of a multi-customer action dialog. Each CustomerDetailsItem in list is bound to
 * a row that shows its names, addresses and times, a letter for its pickup location, and the
 * buttons allowed by its customerStateEnum. Button clicks pass the row's holder to
 * MultiCustomerActionUtils, which reports back through picked, noShow or
 * afterNissyCallingWaitStarted. Those callbacks write the change to the booking stored through
 * PrefsUtil and to list, post a CustomerActionOccurredEventBusModel, and may switch the tour fare.
 * REACHED and WAITING_AFTER_15_MINUTES rows run a runnable that repaints a timer every second, and
 * each customer action or list rebuild ends with dataSetChanged.
 */
package com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.daos.custom_daos.CFareDao
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.ToursActionsUtil
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.MultiCustomerActionUtils
import com.belvito.christianiataxidriver.util.PrefsUtil
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * list belongs to the caller and is changed in place by the actions below. The adapter never calls
 * notify methods itself; it asks the host to redraw, or to show a tooltip, only through
 * dataChangeCallback.
 */
class RVCustomersListAdapterActionModel(
    val context: Context,
    val list: ArrayList<CustomerDetailsItem>,
    val dataChangeCallback: DataChangeCallback
) :
    RecyclerView.Adapter<RVCustomersListAdapterActionModel.ActionDialogCustomersListViewHolder>() {

    /**
     * Counts the distinct pickup locations met so far while binding. A row whose isDisntinctPickUp
     * is true takes its letter first and then advances this counter. Nothing in this class lowers
     * it, so the letters follow the order in which rows are first bound.
     */
    var distinctLocationIndex = 0 //0 corresponding to character 'A'

    init {
        // Refreshes the distinct-pickup flags in the stored booking before any row reads
        // isDisntinctPickUp.
        MultiCustomerActionUtils.updateDistinctInBooking()
    }

    /**
     * Implements MultiCustomerActionsCallbacks so that MultiCustomerActionUtils can report the
     * result of an action back to the row that started it.
     */
    inner class ActionDialogCustomersListViewHolder(val view: View) :
        RecyclerView.ViewHolder(view), MultiCustomerActionsCallbacks {

        /**
         * Handler for the REACHED countdown. The runnable sets it to null when the customer leaves
         * REACHED, and initValues creates it again on the next bind.
         */
        var customerWaitHandler: Handler? = Handler()
        var customerWaitRunnable: Runnable? = null

        /**
         * Handler for the elapsed-wait timer of WAITING_AFTER_15_MINUTES rows. It is cleared and
         * recreated the same way as customerWaitHandler.
         */
        var afterFifteenMinHandler: Handler? = Handler()
        var afterFifteenMinWaitRunnable: Runnable? = null

        init {
            // Timers run only while the row is on screen. Attaching removes any pending post
            // before posting again, so a runnable is never queued twice. Detaching cancels the
            // pending post but keeps the runnable, so the timer resumes on reattach.
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    customerWaitRunnable?.let {
                        customerWaitHandler?.removeCallbacks(it)
                        customerWaitHandler?.post(it)
                    }
                    afterFifteenMinWaitRunnable?.let {
                        afterFifteenMinHandler?.removeCallbacks(it)
                        afterFifteenMinHandler?.post(it)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    customerWaitRunnable?.let { customerWaitHandler?.removeCallbacks(it) }
                    afterFifteenMinWaitRunnable?.let { afterFifteenMinHandler?.removeCallbacks(it) }
                }
            })
        }

        /**
         * Runs before every bind because holders are recycled. The previous customer's runnables
         * are cancelled and dropped so they cannot repaint this row with another customer's data.
         * Handlers that a stopped runnable set to null are recreated here.
         */
        fun initValues() {
            afterFifteenMinWaitRunnable?.let {
                afterFifteenMinHandler?.removeCallbacks(it)
            }
            customerWaitRunnable?.let {
                customerWaitHandler?.removeCallbacks(it)
            }
            afterFifteenMinWaitRunnable = null
            customerWaitRunnable = null
            if (customerWaitHandler == null) customerWaitHandler = Handler()
            if (afterFifteenMinHandler == null) afterFifteenMinHandler = Handler()
        }

        fun populateView(customer: CustomerDetailsItem?) {
            view.findViewById<TextView>(R.id.tvCustomerName).text = customer?.customerName ?: ""
            view.findViewById<TextView>(R.id.tvMultiCustomerPickAddress).text =
                customer?.pickUpAddress

            view.findViewById<TextView>(R.id.tvMultiCustomerDropAddress).text =
                customer?.dropOffAddress

            view.findViewById<TextView>(R.id.tvCustomerRequisitionNo).text =
                "- ${customer?.requisitionNo}"

            // Shows the amount followed by the currency from the driver config, or "Kr" when none
            // is stored. For example, an amountDeductible of 150 with no config gives " 150 Kr".
            view.findViewById<TextView>(R.id.tvEgenandalAmount).text =
                " ${customer?.amountDeductible}" + " ${PrefsUtil.getDriverObject()?.config?.currency ?: "Kr"}"

            // The pickup info icon, title and text are shown only when a description exists. The
            // drop block below follows the same rule.
            if (customer?.pickupDescription.isNullOrEmpty()) {
                view.findViewById<ImageView>(R.id.ivInfoCustomerPick).visibility =
                    View.GONE
                view.findViewById<TextView>(R.id.tvInfoPick).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvInfoPickTitle).visibility =
                    View.GONE
            } else {
                view.findViewById<ImageView>(R.id.ivInfoCustomerPick).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoPick).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoPickTitle).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoPick).text =
                    customer?.pickupDescription
            }
            if (customer?.dropDescription.isNullOrEmpty()) {
                view.findViewById<ImageView>(R.id.ivInfoCustomerDrop).visibility =
                    View.GONE
                view.findViewById<TextView>(R.id.tvInfoDrop).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvInfoDropTitle).visibility =
                    View.GONE
            } else {
                view.findViewById<ImageView>(R.id.ivInfoCustomerDrop).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoDrop).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoDropTitle).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.tvInfoDrop).text =
                    customer?.dropDescription
            }

            view.findViewById<ImageView>(R.id.ivCallCustomer)
                .setOnClickListener(object : ClickListener(
                    "",
                    TapStreamEnums.rvCustomersListAdapterActionModelMultiCustomerScreen,
                    TapStreamEnums.RvCustomersListAdapterActionModelMultiCustomer.MULTI_CUSTOMER_ACTION_CALL_CUSTOMER_BTN_CLICKED.name
                ) {
                    override fun onClickCallback(v: View?) {
                        // A customer without a phone number shows an empty tooltip.
                        v?.let {
                            showToolTip(it, customer?.customerPhone ?: "")
                        }
                    }
                })

            // The letter is 'A' plus the counter. For example, a counter of 2 gives 'C', which has
            // code 67.
            val indexChar: Char = 'A' + distinctLocationIndex
            val bookingInfo = PrefsUtil.getBookingOffered()
            // A row keeps its letter once it has one. Only when actionDialogIndex is -1 is the
            // code written, both to the stored booking entry with the same customerId and to list.
            // Later binds therefore show the same letter even though distinctLocationIndex has
            // moved on.
            if (list[adapterPosition].actionDialogIndex == -1) {
                bookingInfo.customerDetails?.firstOrNull { it.customerId == list[adapterPosition].customerId }?.actionDialogIndex = indexChar.code
                PrefsUtil.saveBookingOffered(bookingInfo)
                list[adapterPosition].actionDialogIndex = indexChar.code
            }
            view.findViewById<TextView>(R.id.tvDistinctLocation).text =
                list[adapterPosition].actionDialogIndex.toChar().toString()
            // PICKED customers get the red-bordered label; every other state gets the green one.
            view.findViewById<TextView>(R.id.tvDistinctLocation).background =
                if (customer?.customerStateEnum == CustomerStateEnum.PICKED) ContextCompat.getDrawable(
                    context,
                    R.drawable.cricle_shap_red_border
                )
                else ContextCompat.getDrawable(
                    context,
                    R.drawable.background_resource_with_green_border
                )

            view.findViewById<TextView>(R.id.tvMultiCustomerPickArrivalTime).text =
                getTime(customer?.pickTime)

            view.findViewById<TextView>(R.id.tvMutliCustomerDropLocationArrivalTime).text =
                getTime(customer?.dropTime)
            // The counter advances only after this row has taken its letter, so the next distinct
            // pickup gets the following letter.
            if (customer?.isDisntinctPickUp == true) {
                distinctLocationIndex += 1
            }
            // A picked customer can only be dropped, so every other action and the timer are
            // hidden.
            if (customer?.customerStateEnum == CustomerStateEnum.PICKED) {
                view.findViewById<TextView>(R.id.tvWaitTimer).visibility = View.GONE
                view.findViewById<Button>(R.id.btnWait).visibility = View.GONE
                view.findViewById<Button>(R.id.btnNoShow).visibility = View.GONE
                view.findViewById<Button>(R.id.btnPickCustomer).visibility = View.GONE
                view.findViewById<Button>(R.id.btnDropCustomer).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btnDropCustomer).isEnabled = true
            } else if (customer?.customerStateEnum == CustomerStateEnum.REACHED) {
                // Each tick reads customer.customerStateEnum again. When an action changes the
                // state on this same object, the loop takes the else branch on its next run.
                customerWaitRunnable = Runnable {
                    if (customer.customerStateEnum == CustomerStateEnum.REACHED) {
                        view.findViewById<Button>(R.id.btnDropCustomer).visibility = View.GONE
                        // Once the reach duration has passed, the timer is hidden and wait,
                        // no-show and pick are offered. Before that, the countdown is shown with
                        // wait hidden and no-show still available.
                        if (System.currentTimeMillis() - customer.isReachedTime > Constant.getCustomerReachDuration()) {
                            view.findViewById<TextView>(R.id.tvWaitTimer).visibility =
                                View.GONE
                            view.findViewById<Button>(R.id.btnWait).visibility = View.VISIBLE
                            view.findViewById<Button>(R.id.btnNoShow).visibility = View.VISIBLE
                            view.findViewById<Button>(R.id.btnPickCustomer).visibility = View.VISIBLE
                        } else {
                            view.findViewById<TextView>(R.id.tvWaitTimer).visibility =
                                View.VISIBLE
                            // Looks the customer up in list by equality; getTimeCountDown returns
                            // "00:00" when it is not found. As an example, with a reach duration
                            // of 300000 ms and 75000 ms elapsed, 225000 ms remain, which shows as
                            // "03:45".
                            val timer = getTimeCountDown(list.indexOf(customer))
                            view.findViewById<Button>(R.id.btnWait).visibility = View.VISIBLE

                            view.findViewById<Button>(R.id.btnNoShow).visibility = View.VISIBLE

                            view.findViewById<Button>(R.id.btnPickCustomer).visibility =
                                View.VISIBLE
                            // "00:00" appears when the elapsed time equals the reach duration
                            // exactly, or when the row was not found in list. The row is then
                            // treated like an expired wait.
                            if (timer == "00:00") {
                                view.findViewById<TextView>(R.id.tvWaitTimer).visibility =
                                    View.GONE
                                view.findViewById<Button>(R.id.btnWait).visibility = View.VISIBLE
                                view.findViewById<Button>(R.id.btnNoShow).visibility = View.VISIBLE
                                view.findViewById<Button>(R.id.btnPickCustomer).visibility =
                                    View.VISIBLE

                            } else {
                                view.findViewById<TextView>(R.id.tvWaitTimer).text = timer
                                view.findViewById<TextView>(R.id.tvWaitTimer).visibility =
                                    View.VISIBLE
                                view.findViewById<Button>(R.id.btnWait).visibility = View.GONE
                                view.findViewById<Button>(R.id.btnNoShow).visibility = View.VISIBLE
                            }
                        }
                        // Reschedules itself 1000 ms later for as long as the runnable has not
                        // been cleared.
                        customerWaitRunnable?.let {
                            customerWaitHandler?.postDelayed(
                                customerWaitRunnable!!,
                                1000
                            )
                        }
                    }
                    else{
                        // Stopping clears both the runnable and the handler, so nothing is posted
                        // again from this holder until it is bound again.
                        customerWaitRunnable?.let{
                            customerWaitHandler?.removeCallbacks(it)
                        }
                        customerWaitRunnable = null
                        customerWaitHandler = null
                    }
                }
                // The first tick is posted at once, so the row shows its timer without waiting one
                // second.
                customerWaitHandler?.post(customerWaitRunnable!!)
            } else if (customer?.customerStateEnum == CustomerStateEnum.WAITING_AFTER_15_MINUTES) {
                // Shows the time elapsed since waitTimeAfterNissyCall in red, with the wait button
                // hidden because waiting has already started.
                afterFifteenMinWaitRunnable = Runnable {
                    if (customer.customerStateEnum == CustomerStateEnum.WAITING_AFTER_15_MINUTES) {
                        view.findViewById<TextView>(R.id.tvWaitTimer).visibility =
                            View.VISIBLE
                        view.findViewById<Button>(R.id.btnWait).visibility = View.GONE
                        view.findViewById<TextView>(R.id.tvWaitTimer).text =
                            getTimeOfWait(list.indexOf(customer))
                        view.findViewById<TextView>(R.id.tvWaitTimer).setTextColor(
                            ContextCompat.getColor(
                                context,
                                android.R.color.holo_red_dark
                            )
                        )
                        view.findViewById<Button>(R.id.btnNoShow).visibility = View.VISIBLE
                        view.findViewById<Button>(R.id.btnPickCustomer).visibility = View.VISIBLE
                        view.findViewById<Button>(R.id.btnDropCustomer).visibility = View.GONE
                    } else {
                        afterFifteenMinWaitRunnable?.let {
                            afterFifteenMinHandler?.removeCallbacks(it)
                        }
                        afterFifteenMinWaitRunnable = null
                        afterFifteenMinHandler = null
                    }
                    // Reposts only while the runnable is still set. The else branch above clears
                    // it, which ends the loop.
                    afterFifteenMinWaitRunnable?.let {
                        afterFifteenMinHandler?.postDelayed(it, 1000)
                    }

                }
                // Resets waitTime on the item at each bind. The visible timer text comes from
                // getTimeOfWait, not from this field.
                customer.waitTime = "+00:00"
                afterFifteenMinHandler?.post(afterFifteenMinWaitRunnable!!)
            } else if (customer?.customerStateEnum == CustomerStateEnum.NOT_REACHED) {
                // A customer not yet reached can only be marked as a no-show.
                view.findViewById<TextView>(R.id.tvWaitTimer).visibility = View.GONE
                view.findViewById<Button>(R.id.btnWait).visibility = View.GONE
                view.findViewById<Button>(R.id.btnNoShow).visibility = View.VISIBLE
                view.findViewById<Button>(R.id.btnPickCustomer).visibility = View.GONE
                view.findViewById<Button>(R.id.btnDropCustomer).visibility = View.GONE

            }
            // Listeners are attached again on every bind so that they capture the customer now
            // bound to this row.
            addClicks(customer)
        }


        /**
         * Each action builds a new MultiCustomerActionUtils with this holder as its callback
         * target. It passes list[adapterPosition], the row's current item, rather than the
         * captured customer; only the name click uses the captured one.
         */
        private fun addClicks(customer: CustomerDetailsItem?) {
            view.findViewById<Button>(R.id.btnPickCustomer)
                .setOnClickListener(object : ClickListener(
                    "",
                    TapStreamEnums.rvCustomersListAdapterActionModelMultiCustomerScreen,
                    TapStreamEnums.RvCustomersListAdapterActionModelMultiCustomer.MULTI_CUSTOMER_ACTION_PICK_CUSTOMER.name
                ) {
                    override fun onClickCallback(v: View?) {
                        // Only pick and drop set reDrawMap before acting; no-show and wait leave
                        // it unchanged.
                        ToursActionsUtil.reDrawMap = true
                        MultiCustomerActionUtils(context).customerPicked(
                            this@ActionDialogCustomersListViewHolder,
                            list[adapterPosition],
                            false
                        )
                    }
                })
            view.findViewById<Button>(R.id.btnDropCustomer)
                .setOnClickListener(object : ClickListener(
                    "",
                    TapStreamEnums.rvCustomersListAdapterActionModelMultiCustomerScreen,
                    TapStreamEnums.RvCustomersListAdapterActionModelMultiCustomer.MULTI_CUSTOMER_ACTION_DROP_CUSTOMER.name
                ) {
                    override fun onClickCallback(v: View?) {
                        ToursActionsUtil.reDrawMap = true
                        MultiCustomerActionUtils(context).dropCustomer(
                            this@ActionDialogCustomersListViewHolder,
                            list[adapterPosition]
                        )
                    }

                })
            view.findViewById<Button>(R.id.btnNoShow)
                .setOnClickListener(object : ClickListener(
                    "",
                    TapStreamEnums.rvCustomersListAdapterActionModelMultiCustomerScreen,
                    TapStreamEnums.RvCustomersListAdapterActionModelMultiCustomer.MULTI_CUSTOMER_ACTION_NO_SHOW_CUSTOMER.name
                ) {
                    override fun onClickCallback(v: View?) {
                        MultiCustomerActionUtils(context).customerNoShow(
                            this@ActionDialogCustomersListViewHolder,
                            list[adapterPosition]
                        )
                    }
                })
            view.findViewById<Button>(R.id.btnWait)
                .setOnClickListener(object : ClickListener(
                    "",
                    TapStreamEnums.rvCustomersListAdapterActionModelMultiCustomerScreen,
                    TapStreamEnums.RvCustomersListAdapterActionModelMultiCustomer.MULTI_CUSTOMER_ACTION_EXPLICIT_WAIT_FOR_CUSTOMER.name
                ) {
                    override fun onClickCallback(v: View?) {
                        MultiCustomerActionUtils(context).customerAfterNissyCallingWaitStarted(
                            this@ActionDialogCustomersListViewHolder,
                            list[adapterPosition]
                        )
                    }
                })

            // User cant see full customer name therefore call back in case when name is clicked to see full name
            view.findViewById<TextView>(R.id.tvCustomerName).setOnClickListener(object :
                ClickListener(
                    "customerID: ${customer?.customerId}, customerName: ${customer?.customerName}",
                    TapStreamEnums.rvCustomersListAdapterActionModelMultiCustomerScreen,
                    TapStreamEnums.RvCustomersListAdapterActionModelMultiCustomer.MULTI_CUSTOMER_ACTION_CUSTOMER_NAME_CLICKED_FOR_FULL_VIEW.name
                ) {
                override fun onClickCallback(v: View?) {
                    v?.let {
                        showToolTip(it, customer?.customerName ?: "")
                    }
                }
            })
        }

        /**
         * The stored booking is searched by equality, and the adapter position is used when there
         * is no match. The row in this list is found separately, by equality, with the adapter
         * position as the fallback.
         */
        override fun picked(customer: CustomerDetailsItem) {
            // Updates the stored copy first, then list through listIndexOf.
            val bookingInfo = PrefsUtil.getBookingOffered()
            var index: Int =
                bookingInfo?.customerDetails?.indexOf(customer ?: null) ?: -1
            if (index == -1) index = adapterPosition
            bookingInfo?.customerDetails?.get(index)?.customerStateEnum =
                CustomerStateEnum.PICKED
            PrefsUtil.saveBookingOffered(bookingInfo)
            list[listIndexOf(customer)].customerStateEnum = CustomerStateEnum.PICKED
            dataSetChanged()
            // Records the trip distance and the tour info's currentTime at the first pickup only;
            // once customerPicked is set, later pickups leave it untouched.
            var prefTourInfo = PrefsUtil.getPrefTourInfo()
            if (prefTourInfo?.customerPicked == null) {
                var tempDistanceTime = DistanceTime()
                tempDistanceTime.distance = TourStartedInfo.getDistanceInKm()
                tempDistanceTime.time = prefTourInfo?.currentTime
                prefTourInfo?.customerPicked = tempDistanceTime
                PrefsUtil.savePrefTourInfo(prefTourInfo)
            }
            // The customerId falls back to 0 when it is missing. The false flag is passed in the
            // same way by every action in this class.
            EventBus.getDefault().post(
                CustomerActionOccurredEventBusModel(
                    customer?.customerId ?: 0,
                    false,
                    CustomerStateEnum.PICKED
                )
            )
            // Runs after the state change, so isWaiting sees the updated list when it decides
            // whether to switch the fare.
            applyLastFare()
        }

        /**
         * Removes the customer from both list and the stored booking instead of marking a state,
         * so the row disappears on the next redraw.
         */
        override fun noShow(customer: CustomerDetailsItem) {
            val bookingInfo = PrefsUtil.getBookingOffered()
            var index: Int =
                bookingInfo?.customerDetails?.indexOf(customer ?: null) ?: -1
            if (index == -1) index = adapterPosition

            val listIndex = listIndexOf(customer)
            // Removes the list row only when the index is within range.
            if (list.size - 1 >= listIndex)
                list.removeAt(listIndex)
            val lastSize = bookingInfo?.customerDetails?.size ?: 0


            // The stored entry is removed only when the resolved index exists in the booking. An
            // index of -1 can remain only if adapterPosition was also -1.
            if (lastSize - 1 >= index && index != -1) {
                bookingInfo?.customerDetails?.removeAt(index)
            }

            PrefsUtil.saveBookingOffered(bookingInfo)
            dataSetChanged()

            EventBus.getDefault().post(
                CustomerActionOccurredEventBusModel(
                    customer?.customerId ?: 0,
                    false,
                    CustomerStateEnum.NO_SHOW
                )
            )

            applyLastFare()
        }

        override fun afterNissyCallingWaitStarted(customer: CustomerDetailsItem) {
            val bookingInfo = PrefsUtil.getBookingOffered()
            var index: Int =
                bookingInfo?.customerDetails?.indexOf(customer ?: null) ?: -1
            if (index == -1) index = adapterPosition
            // Sets the waiting state and the start timestamp in the stored booking. The same pair
            // is then set on the list row, so the wait timer of this row starts from this moment.
            bookingInfo?.customerDetails?.get(index)?.customerStateEnum =
                CustomerStateEnum.WAITING_AFTER_15_MINUTES
            bookingInfo?.customerDetails?.get(index)?.waitTimeAfterNissyCall =
                System.currentTimeMillis()
            PrefsUtil.saveBookingOffered(bookingInfo)
            val listIndex = listIndexOf(customer)
            list[listIndex].customerStateEnum = CustomerStateEnum.WAITING_AFTER_15_MINUTES
            list[listIndex].waitTimeAfterNissyCall = System.currentTimeMillis()
            dataSetChanged()

            // As in picked, the first-pickup distance and time are recorded only if none exist.
            // Here prefTourInfo takes the value returned by savePrefTourInfo, and the fare check
            // below compares against it.
            var prefTourInfo = PrefsUtil.getPrefTourInfo()
            if (prefTourInfo?.customerPicked == null) {
                var tempDistanceTime = DistanceTime()
                tempDistanceTime.distance = TourStartedInfo.getDistanceInKm()
                tempDistanceTime.time = prefTourInfo?.currentTime
                prefTourInfo?.customerPicked = tempDistanceTime
                prefTourInfo = PrefsUtil.savePrefTourInfo(prefTourInfo)
            }

            /** Apply the wait fare type once waiting for the customer has started **/
            val fareType = CFareDao.getFareType(
                PrefsUtil.getBookingOffered().waitFareTypeId ?: -1
            )
            // The lookup uses -1 when the booking has no waitFareTypeId. The fare changes only
            // when a fare type is found and its id differs from the one in the tour info.
            if (fareType != null) {
                var currentFareType = prefTourInfo?.fareType?.fareTypeId
                if (fareType.fareTypeId != currentFareType) {
                    TourBuilder.tour?.setFare(fareType, isFareChange = true, autoFareChange = true)
                }
            }
        }

        /**
         * Finds the row by equality and falls back to this holder's adapterPosition when there is
         * no match.
         */
        private fun listIndexOf(customer: CustomerDetailsItem): Int {
            val listIndex = list.indexOf(customer)
            return if (listIndex == -1) adapterPosition else listIndex
        }

        /**
         * Restores the booking's fare type after a pick or no-show, or CFareDao.spotFare when the
         * booking has none. The fare is set only when that type differs from the tour's current
         * one and no customer in list is still waiting, so an active wait keeps the wait fare.
         */
        private fun applyLastFare() {
            var bookingInfo = PrefsUtil.getBookingOffered()
            val fareType = if (bookingInfo.fareType != null) {
                CFareDao.getFareType(bookingInfo.fareType!!)
            } else {
                CFareDao.spotFare
            }

            val latestFareTypeId = fareType?.fareTypeId
            val latestFareTypeIdOld = PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId
            if (latestFareTypeId != latestFareTypeIdOld) {
                if (!isWaiting(list)) {
                    TourBuilder.tour?.setFare(fareType, isFareChange = true, autoFareChange = true)
                }
            }
        }

        /**
         * Returns true as soon as any customer is in WAITING_AFTER_15_MINUTES, and false for an
         * empty list.
         */
        fun isWaiting(list: ArrayList<CustomerDetailsItem>): Boolean {
            for (customer in list) {
                if (customer.customerStateEnum == CustomerStateEnum.WAITING_AFTER_15_MINUTES) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Matches by customerId, and the last match wins. The customer must be in list, because the
     * index found here is used directly.
     */
    fun customerChanged(customer: CustomerDetailsItem) {
        var customerIndex = -1
        list.withIndex().forEach {
            if (customer?.customerId == it.value.customerId) {
                customerIndex = it.index
            }
        }
        // Only rows still NOT_REACHED react to outside changes, so a row the driver has already
        // acted on is not overwritten.
        if (list[customerIndex].customerStateEnum != CustomerStateEnum.NOT_REACHED) {
            return
        }


        // A REACHED update is applied through MultiCustomerActionUtils.reached, which starts the
        // countdown on the next bind. A DROPPED update removes the row instead.
        if (customer.customerStateEnum == CustomerStateEnum.REACHED) {
            MultiCustomerActionUtils(context).reached(customer)
            dataSetChanged()
        } else if (customer.customerStateEnum == CustomerStateEnum.DROPPED) {
            if (list.size - 1 >= customerIndex)
                list.removeAt(customerIndex)
            dataSetChanged()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActionDialogCustomersListViewHolder {
        return ActionDialogCustomersListViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_customer_list_action_dialog,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ActionDialogCustomersListViewHolder, position: Int) {
        // initValues must run first so that timers from the holder's previous customer are stopped
        // before new ones are created.
        holder.initValues()
        holder.populateView(list[position])
    }

    /**
     * Returns "00:00" for an index outside list, including -1. Otherwise it returns the remaining
     * reach time as two-digit minutes and seconds, where seconds are the total seconds modulo 60.
     */
    fun getTimeCountDown(position: Int): String {
        if (position > list.size - 1 || position == -1) return "00:00"
        val diff = (System.currentTimeMillis() - list[position].isReachedTime)
        val leftDuration = Constant.getCustomerReachDuration() - diff
        if (leftDuration == 0L) {
            return "00:00"
        }
        val minutes = TimeUnit.MILLISECONDS.toMinutes(leftDuration)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(leftDuration) % 60
        var m = minutes.toString()
        var s = seconds.toString()
        return "${if (minutes < 10) "0$minutes" else m}:${if (seconds < 10) "0$seconds" else s}"
    }

    /**
     * Counts up from waitTimeAfterNissyCall with a "+" prefix. For example, 125000 ms elapsed
     * gives "+02:05". An index outside list gives "00:00" without the prefix.
     */
    fun getTimeOfWait(position: Int): String {
        if (position > list.size - 1 || position == -1) return "00:00"
        val elapsedDuration = (System.currentTimeMillis() - list[position].waitTimeAfterNissyCall)
        if (elapsedDuration == 0L) {
            return "+00:00"
        }
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedDuration)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedDuration) % 60
        val m = minutes.toString()
        val s = seconds.toString()
        return "+${if (minutes < 10) "0$minutes" else m}:${if (seconds < 10) "0$seconds" else s}"
    }

    /**
     * @param customerId as customers dropped out of tour so remove them from dialog
     */
    fun deleteCustomer(customerId: Long): Int {
        // Compares each non-null customerId as a Long. The last match is removed, and
        // dataSetChanged runs only when a match was found.
        var customerIndex = -1
        list.withIndex().forEach {
            if (it.value.customerId != null) {
                if (it.value.customerId!!.toLong() == customerId) {
                    customerIndex = it.index
                }
            }
        }
        if (customerIndex != -1) {
            if (list.size - 1 >= customerIndex)
                list.removeAt(customerIndex)
            dataSetChanged()
        }
        // Returns the remaining row count whether or not anything was removed.
        return list.size

    }

    /**
     * Collects this customer first, followed by every other stored customer whose pickUpAddress is
     * exactly equal to this one, and opens the call dialog for all of them.
     */
    fun showDialogToCallNissy(customer: CustomerDetailsItem) {
        val customers = ArrayList<CustomerDetailsItem>()
        customers.add(customer)
        PrefsUtil.getBookingOffered().customerDetails.forEach {
            if (it.pickUpAddress == customer.pickUpAddress && it.customerId != customer.customerId) {
                customers.add(it)
            }
        }
        MultiCustomerActionUtils(context).showCallNissyDialog(customers)
    }

    fun updateList() {
        // Rebuilds list in place from the stored booking, leaving out DROPPED customers, so the
        // adapter keeps the same list object.
        var newList = ArrayList(PrefsUtil.getBookingOffered().customerDetails)
        list.clear()
        newList.forEach {
            if (it.customerStateEnum != CustomerStateEnum.DROPPED) {
                list.add(it)
            }
        }
        dataSetChanged()
    }

    fun showToolTip(view: View, msg: String) {
        dataChangeCallback?.showToolTip(view, msg)
    }

    /**
     * Recomputes the distinct-pickup flags before asking the host to redraw, so the redraw sees
     * the current flags.
     */
    fun dataSetChanged() {
        MultiCustomerActionUtils.updateDistinctInBooking()
        dataChangeCallback?.dataChanged()
    }

    /**
     * Drops the last colon-separated part of the time. For example, "14:30:00" splits into three
     * parts, the first two are joined with ":", and the result is "14:30". A null time gives
     * "00:00", and a string without ":" is returned unchanged.
     */
    fun getTime(time: String?): String {
        if (time == null) return "00:00"
        val strings: List<String> = time.split(":")
        if (strings.size < 2) return time
        var hour = ""
        strings.withIndex().forEach {
            if (it.index < strings.size - 1) {
                hour += it.value
            }
            if (it.index == 0) {
                hour += ":"
            }
        }
        return hour
    }
}
