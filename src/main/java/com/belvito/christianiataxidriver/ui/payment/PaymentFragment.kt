package com.belvito.christianiataxidriver.ui.payment

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.receiver.NetworkChangeRecieverEventBusModel
import com.belvito.christianiataxidriver.tour.newTour.RefreshPaymentMethodsEventbusModel
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionsCallbacks
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.Run
import com.belvito.christianiataxidriver.util.driver_app_utils.CurrencyUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_payment.*
import kotlin.math.roundToLong
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentFragment() :
    BaseFragment(R.layout.fragment_payment), IPaymentMethodSelected {

    companion object {
        private const val ARGS_KEY = "args_key_trip_end_dialog"
        private const val FREE_CARD_CODE_LENGTH = 2
        /**
         * Set in onStart and onResume and cleared in onStop and onDestroy, so it points at this
         * fragment only while it is started.
         */
        private var multiCustomerActionsCallbacks: MultiCustomerActionsCallbacks? = null
        private var paymentFragment: PaymentFragment? = null
    }

    private var businessNoResult: BusinessNoResult? = null


    private var totalAmountPayable = 0L
    private var totalTipAmount = 0L
    private var totalDiscount = 0L


    private var distanceTime: DistanceTime? = null


    private var totalPayingAmount = 0L


    private var selectedWastedReason: Reason? = null

    private var isTripEndingInProgress = false

    private var paymentMethodAdapter: RvPaymentMethodListAdapter? = null

    private var runnableTourEndingWarning: Runnable? = null

    private var selectedPaymentMethod: PaymentMethod? = null

    // Arguments come as JSON in the bundle; without them the saved end trip arguments are used
    private val argsModel: EndTripDialogArgsModel by lazy {
        val json = arguments?.getString(ARGS_KEY)
        // A blank string counts as missing arguments.
        if (json.isNullOrBlank()) {
            PrefsUtil.getEndTripDialogArgs() ?: EndTripDialogArgsModel()
        } else {
            Gson().fromJson(json, EndTripDialogArgsModel::class.java)
        }
    }

    // The booked customer whose id matches the one in the arguments
    val customer: CustomerDetailsItem? by lazy {
        var item: CustomerDetailsItem? = null
        // Only ids of 1 or more are matched. If several details share the id, the last one wins.
        if (argsModel.customerId != null && (argsModel.customerId ?: 0L) >= 1L) {
            for (detail in bookingOfferModel?.getCustomerDetails()
                ?: ArrayList()) {
                if ((detail.customerId ?: 0L) == argsModel.customerId) {
                    item = detail
                }
            }
        }
        item
    }

    private val tripEnd = TripStop()

    private var paymentList = ArrayList<PaymentMethod>()

    private val bookingOfferModel: BookingOfferModel? = PrefsUtil.getBookingOffered()

    var businessNoResultList = ArrayList<BusinessNoResult>()

    private var handlerTourEndingWarning = Handler()

    /**
     * Falls back to 10 when the driver config has no tourAutoEndTime.
     */
    private var tourEndingWarningIteration: Int =
        PrefsUtil.getDriverObject()?.config?.tourAutoEndTime ?: 10

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        distanceTime = PrefsUtil.getPrefTourInfo()?.customerPicked
        textView4.text = CurrencyUtil.currency
        loadData()
        addClicks()
        addFocusListeners()

        if (TaxiMeterUtil.isAlberenMeterFlow)
            switchPrintReceipt?.visibility = View.VISIBLE
        else {
            switchPrintReceipt?.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        paymentFragment = this

    }

    override fun onResume() {
        super.onResume()
        paymentFragment = this
        // onResume can run many times, and EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // Registration above must come first. The sticky price is removed so it is not delivered
        // again, then posted as a normal event so setPriceInView runs once now.
        EventBus.getDefault().getStickyEvent(RoundedPriceEventBusModel::class.java)?.run {
            EventBus.getDefault().removeStickyEvent(RoundedPriceEventBusModel::class.java)
            EventBus.getDefault().post(this)
        }

        // The button calls are null-safe because the view may be gone when this runs 3 s later.
        Handler().postDelayed({
            if (ExtrasUtil.showExtraButton()) {
                btnAddExtra?.show()
            } else
                btnAddExtra?.hide()
        }, 3000L)
    }

    override fun onStop() {
        super.onStop()
        paymentFragment = null
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        paymentMethodAdapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentFragment = null
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun networkChangeDetected(model: NetworkChangeRecieverEventBusModel) {
        // After a network change the list is rebuilt 1.5 s later, and a saved GC receipt selects
        // that method again.
        Run.after(1500L) {
            loadData()
            paymentMethodAdapter?.notifyDataSetChanged()
            if (PrefsUtil.getGCReceipt() != null)
                gcPaymentMethodClicked()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPaymentMethods(refreshPaymentMethodsEventbusModel: RefreshPaymentMethodsEventbusModel) {
        selectedPaymentMethod = null
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPriceInView(roundedPriceEventBusModel: RoundedPriceEventBusModel) {
        argsModel.price = roundedPriceEventBusModel.price.toString()
        val prefTourInfo = PrefsUtil.getPrefTourInfo()
        if (roundedPriceEventBusModel.isPaymentDone) {
            prefTourInfo?.METER_PRICE = roundedPriceEventBusModel.price
            // Stores the price without extras, so a price of 120.0 with 20 in extras gives 100.0.
            prefTourInfo?.METER_PRICE_WITH_OUT_EXTRAS =
                roundedPriceEventBusModel.price - ExtrasUtil.getExtraAmount()
            val newPrefTourInfo = PrefsUtil.savePrefTourInfo(prefTourInfo)
            // The fixed price follows the paid price only when no promo is applied, and it is
            // rounded to a whole number, so 12.5 becomes 13.
            if (TourUtils.isTourFixedPrice && !(null != bookingOfferModel && bookingOfferModel.isPromoApplied)) {
                newPrefTourInfo?.fixedPrice = roundedPriceEventBusModel.price.roundToLong()
                PrefsUtil.savePrefTourInfo(newPrefTourInfo)
            }
        }


        // The old selection is cleared so the reloaded list starts with no method chosen.
        selectedPaymentMethod = null
        loadData()

        // A completed payment at a price of exactly 0.0 ends the trip at once, except for Nissy
        // bookings, which stay open.
        if (roundedPriceEventBusModel.isPaymentDone && roundedPriceEventBusModel.price == 0.0) {
            if (TourUtils.isNissyBooking)
                return
            endTripClicked()
        }
    }

}
