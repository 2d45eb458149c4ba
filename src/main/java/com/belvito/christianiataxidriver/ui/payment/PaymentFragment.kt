/*
 * Runs the trip-end payment screen: it works out the amount owed, lists the allowed payment
 * methods, and hands the chosen payment to PaymentProcessor. loadData fills the TripStop tripEnd
 * and the amount fields from preferences and JSON arguments; onPaymentMethodSelected then shows
 * the card for the chosen method. The payable cash, discount, tip and general credit fields update
 * each other through text watchers, and a non-null view tag marks text set from code so those
 * watchers return early. EventBus events re-price the screen, deliver TT card checks and start a
 * cash auto-end countdown, which like the swipe buttons ends in endTripClicked.
 */
package com.belvito.christianiataxidriver.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.daos.custom_daos.CPaymentDao
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.enums.TapStreamEnums.PaymentFragmentScreen
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.AutoCompleteResponse
import com.belvito.christianiataxidriver.managers.PaymentManager
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.GCReceipt
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.models.TtCardValidDetails
import com.belvito.christianiataxidriver.receiver.NetworkChangeRecieverEventBusModel
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.RefreshPaymentMethodsEventbusModel
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TourEndedTaxiMeterEventBusModel
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.camera.TakePictureActivity
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionsCallbacks
import com.belvito.christianiataxidriver.ui.dialogs.tour.IDiscountRemoved
import com.belvito.christianiataxidriver.ui.dialogs.tour.RemoveDiscountDialog
import com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog.EndTripDialogArgsModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.Run
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.common_util.KeyBoardUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.belvito.christianiataxidriver.util.common_util.SortUtil
import com.belvito.christianiataxidriver.util.driver_app_utils.CurrencyUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.hbb20.CountryCodePicker
import io.reactivex.Observable
import java.math.BigDecimal
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.text.toDoubleOrNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class PaymentFragment() :
    BaseFragment(R.layout.fragment_payment), IPaymentMethodSelected {

    /**
     * paymentFragment is a static handle to the visible instance: onStart and onResume set it, and
     * onStop and onDestroy clear it, so it is null whenever no instance is started.
     * multiCustomerActionsCallbacks is also static, set through setMultiCustomerActionCallback, so
     * it is shared by every instance and survives the fragment that set it.
     */
    companion object {
        private const val ARGS_KEY = "args_key_trip_end_dialog"
        /**
         * Upper bound on the length of a free card code in endTripClicked: "12" passes the length
         * check, "123" is refused with an error on tlFreeCardNumber.
         */
        private const val FREE_CARD_CODE_LENGTH = 2
        var multiCustomerActionsCallbacks: MultiCustomerActionsCallbacks? = null
        var paymentFragment: PaymentFragment? = null

        /**
         * Arguments travel as Gson JSON under ARGS_KEY, which argsModel reads. This does not set
         * paymentFragment.
         */
        fun getInstance(endTripDialogArgsModel: EndTripDialogArgsModel): PaymentFragment {
            val json = Gson().toJson(endTripDialogArgsModel)

            val bundle = Bundle()
            bundle.putString(ARGS_KEY, json)
            val fragment = PaymentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Business chosen for general credit. It is assigned from an autocomplete item click, from a
     * saved GC receipt in changeButtonText, or by looking up the etBusinessNumber tag id when the
     * finish button is swiped; when that tag is absent it keeps whatever was last assigned. Its
     * scanReceipt flag decides whether a receipt photo is required.
     */
    private var businessNoResult: BusinessNoResult? = null


    /**
     * Amount owed so far without extras, refreshed by loadData from
     * PaymentUtil.getTotalAmountPayableByNow. onPaymentMethodSelected resets totalPayingAmount to
     * it, and endTripClicked passes it to PaymentProcessor.pay next to totalPayingAmount.
     */
    private var totalAmountPayable = 0L
    /**
     * Tip and discount are whole currency units typed by the driver. setPayableAmountInView shows
     * payable minus discount plus tip, and both return to 0 when a method is selected, the advance
     * switch flips, or the payable cash field is edited.
     */
    private var totalTipAmount = 0L
    private var totalDiscount = 0L


    /**
     * Snapshot taken when the customer was picked up. Its distance and time are the part of the
     * tour driven before pickup, so loadData subtracts them from the totals to get the
     * with-passenger figures; when it is null the whole tour counts as without passenger.
     */
    private var distanceTime: DistanceTime? = null


    /**
     * Amount the driver is collecting, without extras. It starts equal to totalAmountPayable, is
     * lowered by accepted discounts, and is read back from the edited payable cash field minus
     * extras; endTripClicked refuses to continue when it exceeds payable plus extras.
     */
    private var totalPayingAmount = 0L


    /**
     * Set only through setSelectedWastedReason and cleared each time populateWastedTripView
     * rebuilds the list; the wasted-trip swipe shows a toast instead of ending the trip while it
     * is null.
     */
    private var selectedWastedReason: Reason? = null

    /**
     * Set when the taxi meter reports the tour ended. A countdown counts as running only while
     * this is true and runnableTourEndingWarning is non-null, so a repeated event during a
     * countdown is ignored, and a new one can start once the runnable is cleared.
     */
    private var isTripEndingInProgress = false

    /**
     * Replaced on every loadPaymentMethods call and dropped in onDestroyView, so each reload
     * discards the previous selection state; all callers use ?. and do nothing once the view is
     * gone.
     */
    private var paymentMethodAdapter: RvPaymentMethodListAdapter? = null

    /**
     * Non-null only while a countdown tick is scheduled; tourEndingWarningTick clears it when the
     * countdown reaches zero and releaseAutoEnd clears it when cancelling.
     */
    private var runnableTourEndingWarning: Runnable? = null

    /**
     * Kept so populateGeneralCreditView can remove the previous GeneralCreditTextWatcher before
     * adding a new one; without that, every general credit selection would stack another watcher
     * on etBusinessNumber.
     */
    private var generalCreditTextWatcher: TextWatcher? = null

    /**
     * Null until the driver or an auto-selection picks a method. Every PaymentUtil amount call
     * here takes it as input, so changing it can change the payable amount computed afterwards.
     */
    private var selectedPaymentMethod: PaymentMethod? = null

    // Arguments come as JSON in the bundle; without them the saved end trip arguments are used
    private val argsModel: EndTripDialogArgsModel by lazy {
        val json = arguments?.getString(ARGS_KEY)
        if (json.isNullOrBlank()) {
            PrefsUtil.getEndTripDialogArgs() ?: EndTripDialogArgsModel()
        } else {
            Gson().fromJson(json, EndTripDialogArgsModel::class.java)
        }
    }

    // The booked customer whose id matches the one in the arguments
    val customer: CustomerDetailsItem? by lazy {
        // Only ids of 1 or more are matched. The loop has no break, so with duplicate ids the last
        // matching entry wins; without a booking offer or a match the result is null. Being lazy,
        // it is resolved once per instance.
        var item: CustomerDetailsItem? = null
        if (argsModel.customerId != null && (argsModel.customerId ?: 0L) >= 1L) {
            for (detail in bookingOfferModel?.customerDetails
                ?: ArrayList()) {
                if ((detail.customerId ?: 0L) == argsModel.customerId) {
                    item = detail
                }
            }
        }
        item
    }

    /**
     * Single TripStop filled by loadData and completed by endTripClicked or the general credit
     * swipe before PaymentProcessor gets it; each loadData call overwrites the fields it sets.
     */
    private val tripEnd = TripStop()

    private var paymentList = ArrayList<PaymentMethod>()

    /**
     * Read once when the fragment is constructed. endTripClicked, setPhoneNumberInView and the
     * general credit code call PrefsUtil.getBookingOffered again rather than using this field.
     */
    private val bookingOfferModel: BookingOfferModel? = PrefsUtil.getBookingOffered()

    /**
     * Filled by the autocomplete callback in populateGeneralCreditView; the general credit swipe
     * resolves the id stored in the etBusinessNumber tag against this list.
     */
    var businessNoResultList = ArrayList<BusinessNoResult>()

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; the
     * countdown ticks run there.
     */
    private var handlerTourEndingWarning = Handler()

    /**
     * Countdown length in seconds, taken from the driver config with 10 as default; it is
     * decremented per tick and restored from config after an auto end.
     */
    private var tourEndingWarningIteration: Int =
        PrefsUtil.getDriverObject()?.config?.tourAutoEndTime ?: 10

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read before loadData, which uses it to split distance and time into with and
        // without passenger.
        distanceTime = PrefsUtil.getPrefTourInfo()?.customerPicked
        view.findViewById<TextView>(R.id.textView4).text = CurrencyUtil.currency
        // loadData runs before addClicks because addClicks may call endTripClicked at once for
        // trip-ending or no-show arguments, and that needs tripEnd and the payment adapter already
        // filled.
        loadData()
        addClicks()
        addFocusListeners()

        // The print receipt switch is shown only in the Alberen meter flow; endTripClicked and the
        // general credit swipe copy its state into TaxiMeterUtil.printReceipt in that flow.
        if (TaxiMeterUtil.isAlberenMeterFlow)
            view.findViewById<View>(R.id.switchPrintReceipt).visibility = View.VISIBLE
        else {
            view.findViewById<View>(R.id.switchPrintReceipt).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Published in onStart and again in onResume so the static handle is set whenever the
        // fragment is on screen.
        paymentFragment = this

    }

    override fun onResume() {
        super.onResume()
        paymentFragment = this
        // EventBus throws when the same subscriber registers twice, and onResume can run several
        // times, hence the guard.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        // setPriceInView is not a sticky subscriber, so registering does not deliver a pending
        // sticky price. Removing the sticky event and posting it again hands it to setPriceInView
        // exactly once now that the fragment is registered.
        EventBus.getDefault().getStickyEvent(RoundedPriceEventBusModel::class.java)?.run {
            EventBus.getDefault().removeStickyEvent(RoundedPriceEventBusModel::class.java)
            EventBus.getDefault().post(this)
        }

        // After 3000 ms the extras button is shown or hidden again; view may be gone by then,
        // which the ?. calls tolerate.
        Handler().postDelayed({
            val btnAddExtra = view?.findViewById<FloatingActionButton>(R.id.btnAddExtra)
            if (ExtrasUtil.showExtraButton()) {
                btnAddExtra?.show()
            } else
                btnAddExtra?.hide()
        }, 3000L)
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means events posted while stopped are missed; sticky ones are still
        // seen, the String one by changeButtonText on the next register and the price one by the
        // repost in onResume.
        paymentFragment = null
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter holds views of the destroyed layout, so it is dropped; loadPaymentMethods
        // creates a new one.
        paymentMethodAdapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentFragment = null
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun networkChangeDetected(model: NetworkChangeRecieverEventBusModel) {
        // Waits 1500 ms before reloading and bails out if the fragment was detached meanwhile.
        // When a GC receipt is saved, general credit is selected again so the restored receipt is
        // shown.
        Run.after(1500L) {
            if (!isAdded) return@after
            loadData()
            paymentMethodAdapter?.notifyDataSetChanged()
            if (PrefsUtil.getGCReceipt() != null)
                gcPaymentMethodClicked()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPaymentMethods(refreshPaymentMethodsEventbusModel: RefreshPaymentMethodsEventbusModel) {
        // Clearing the selection first makes loadData call populateTripOverview, which resets the
        // screen to the trip overview card with the new method list.
        selectedPaymentMethod = null
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPriceInView(roundedPriceEventBusModel: RoundedPriceEventBusModel) {
        // The rounded price replaces the argument price. When payment is done the meter prices are
        // saved: a price of 250 with 30 in extras stores 250 and 220.
        argsModel.price = roundedPriceEventBusModel.price.toString()
        val prefTourInfo = PrefsUtil.getPrefTourInfo()
        if (roundedPriceEventBusModel.isPaymentDone) {
            prefTourInfo?.METER_PRICE = roundedPriceEventBusModel.price
            prefTourInfo?.METER_PRICE_WITH_OUT_EXTRAS =
                roundedPriceEventBusModel.price - ExtrasUtil.getExtraAmount()
            val newPrefTourInfo = PrefsUtil.savePrefTourInfo(prefTourInfo)
            // Fixed-price tours also get the rounded price as their fixed price, unless the
            // booking offer has a promo applied; the object returned by the first save is updated
            // and saved again.
            if (TourUtils.isTourFixedPrice && !(null != bookingOfferModel && bookingOfferModel.isPromoApplied())) {
                newPrefTourInfo?.fixedPrice = roundedPriceEventBusModel.price.roundToLong()
                PrefsUtil.savePrefTourInfo(newPrefTourInfo)
            }
        }


        // Clearing the selection before loadData resets the screen to the trip overview with
        // amounts based on the new price.
        selectedPaymentMethod = null
        loadData()

        // A finished payment that leaves a price of 0.0 ends the trip straight away, except for
        // Nissy bookings, which return here and keep the screen open.
        if (roundedPriceEventBusModel.isPaymentDone && roundedPriceEventBusModel.price == 0.0) {
            if (TourUtils.isNissyBooking)
                return
            endTripClicked()
        }
    }

    /* region TT Card Payment Result*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customCardPaymentResponse(ttCardValidDetails: TtCardValidDetails) {

        // Handles the result of a TT card check. Only a valid card with no error reaches the
        // payment path; the other branches just show a dialog for the error message or the
        // validity code.
        if (ttCardValidDetails.cardValidity == Constant.CardValidity.Valid.code && !ttCardValidDetails.isError) {

            // Computed with the method selected before the TT card result arrives, and used as the
            // trip amount on the payment objects below.
            val managedAmount = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod)

            // Invoice cards are charged at once for the full amount as an Oslo card payment marked
            // last receipt and not partial, so no swipe is needed.
            if (ttCardValidDetails.cardCategory == Constant.CardCategory.InvoiceCard.code) {

                val payment = PaymentProcessor.getPaymentObject(tripEnd, PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_OSLO_CARD)!!, managedAmount.toDouble())

                payment.setCreditCardNumber(ttCardValidDetails.cardNumber)
                payment.isLastReceipt = true
                payment.setPartialPayment(false)
                payment.setPartialPaymentAmount(0.0)
                payment.setTripDiscount(0.0)
                payment.setTripAmount(managedAmount.toDouble())

                // Saves CommonUtil.customerValue as the remaining amount; this branch does not
                // recompute it, so it holds the value from the last calculation.
                PrefsUtil.saveTTCardRemainingAmount((CommonUtil.customerValue).toFloat())
                PaymentProcessor.updatePayment(requireContext(), false, false, tripEnd, payment)

            } else {
                // Marking the method as card scanned makes onPaymentMethodSelected show the
                // discount card panel and mark the TT card entry as selected.
                val paymentMethod = PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_TT_CARD)
                paymentMethod?.isCardScanned = true

                onPaymentMethodSelected(paymentMethod)
                view?.findViewById<TextView>(R.id.tvCardName)!!.text = "TT Card"
                view?.findViewById<TextInputEditText>(R.id.etDeductibleAmount)?.setText("" + ttCardValidDetails.deductibleAmount)
                view?.findViewById<TextInputEditText>(R.id.etCardStatus)?.setText("" + ttCardValidDetails.validityString)


                if (ttCardValidDetails.isError || ttCardValidDetails.cardValidity != Constant.CardValidity.Valid.code) {
                    view?.findViewById<SwipeButton>(R.id.btnPayCustomCard)?.visibility = View.GONE
                } else {

                    // The fare is read back from tvPayingAmount, which loadData sets to payable
                    // plus extras, and rounded to a whole number: "257" gives 257.0.
                    val totalFare: Double = DataTypeConversionUtil.stringToDouble(
                        (view?.findViewById<TextView>(R.id.tvPayingAmount)?.text?.toString()
                            ?: "")
                    ).roundToInt().toDouble()

                    // NoLimit passes. Amount and trip limited cards are refused only at a zero
                    // balance; km limited cards are also refused when the balance is below the
                    // with-passenger distance, so 8 km left against 10.5 km driven clears the
                    // selection.
                    if (ttCardValidDetails.balanceType == Constant.BalanceType.NoLimit.code) {
                        //Proceed
                    } else if (ttCardValidDetails.balanceType == Constant.BalanceType.LimitOnAmount.code) {
                        if (ttCardValidDetails.remainingBalance == 0.0) {
                            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Not Enough Balance in Card", null, true, true, false, null)
                            onPaymentMethodSelected(null)
                            return
                        }
                    } else if (ttCardValidDetails.balanceType == Constant.BalanceType.LimitOnTrips.code) {
                        if (ttCardValidDetails.remainingBalance == 0.0) {
                            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Not Enough Trips in Card", null, true, true, false, null)
                            onPaymentMethodSelected(null)
                            return
                        }
                    } else if (ttCardValidDetails.balanceType == Constant.BalanceType.LimitOnKm.code) {
                        if (ttCardValidDetails.remainingBalance == 0.0 || ttCardValidDetails.remainingBalance < tripEnd.withPassengerKM) {
                            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Not Enough KM in Card", null, true, true, false, null)
                            onPaymentMethodSelected(null)
                            return
                        }
                    }

                    /*TT CARD Calculations Starts */
                    try {
                        // Amount deductible: the customer pays the deductible and the card covers
                        // the rest up to its balance. Fare 300, deductible 50, balance 200: 250 is
                        // above 200, so the card covers 200 and the customer 100. With balance 400
                        // the card covers 250; with a fare below the deductible it covers 0.
                        if (ttCardValidDetails.deductibleType == Constant.DeductibleType.AmountDeductible.code) {
                            CommonUtil.municipality =
                                when (ttCardValidDetails.remainingBalance) {
                                    0.0 -> {
                                        0.0
                                    }
                                    else -> {
                                        when {
                                            totalFare - ttCardValidDetails.deductibleAmount > ttCardValidDetails.remainingBalance -> {
                                                ttCardValidDetails.remainingBalance //get Credit cover amount & customers amount (pays)
                                            }

                                            totalFare - ttCardValidDetails.deductibleAmount > 0 && totalFare - ttCardValidDetails.deductibleAmount <= ttCardValidDetails.remainingBalance -> {
                                                totalFare - ttCardValidDetails.deductibleAmount//get Credit cover amount & customers amount (pays)
                                            }

                                            totalFare - ttCardValidDetails.deductibleAmount < 0 -> {
                                                0.0
                                            }

                                            else -> {
                                                0.0
                                            }
                                        }
                                    }
                                }

                            CommonUtil.customerValue = totalFare - CommonUtil.municipality
                            view?.findViewById<TextInputEditText>(R.id.etDeductibleAmount)?.setText("" + CommonUtil.municipality)

                        } else if (ttCardValidDetails.deductibleType == Constant.DeductibleType.PercentageDeductible.code) {
                            // Percentage deductible: the customer pays that percentage of the fare
                            // and the card covers the rest. Fare 300 at 20 gives the customer 60
                            // and the card 240.
                            CommonUtil.customerValue = ttCardValidDetails.deductibleAmount * totalFare / 100.0f
                            CommonUtil.municipality = totalFare - CommonUtil.customerValue

                            // A positive maximum caps the customer share and moves the excess to
                            // the card: with a maximum of 50, the 60 becomes 50 and the card
                            // covers 250.
                            if (ttCardValidDetails.maximumDeductible > 0 && CommonUtil.customerValue > ttCardValidDetails.maximumDeductible) {
                                CommonUtil.municipality = CommonUtil.municipality + (CommonUtil.customerValue - ttCardValidDetails.maximumDeductible)
                                CommonUtil.customerValue = ttCardValidDetails.maximumDeductible
                            }

                            // A positive minimum raises the customer share and takes the
                            // difference from the card: fare 100 at 20 gives 20, and a minimum of
                            // 30 makes it 30 with the card covering 70.
                            if (ttCardValidDetails.minimumDeductible > 0 && CommonUtil.customerValue < ttCardValidDetails.minimumDeductible) {
                                CommonUtil.municipality = CommonUtil.municipality - (ttCardValidDetails.minimumDeductible - CommonUtil.customerValue)
                                CommonUtil.customerValue = ttCardValidDetails.minimumDeductible
                            }

                            // For amount or km limited cards, a card share above the balance is
                            // cut to the balance and the customer pays the rest: card share 250
                            // with balance 100 becomes 100, and the customer share goes from 50 to
                            // 200.
                            if (ttCardValidDetails.remainingBalance < CommonUtil.municipality) {
                                if (ttCardValidDetails.balanceType != Constant.BalanceType.LimitOnTrips.code &&
                                    ttCardValidDetails.balanceType != Constant.BalanceType.NoLimit.code
                                ) {
                                    //Balance Card has the amount (Municipality) which is more than Card's Credit amount (limit)
                                    CommonUtil.customerValue = CommonUtil.customerValue + (CommonUtil.municipality - ttCardValidDetails.remainingBalance)
                                    CommonUtil.municipality = ttCardValidDetails.remainingBalance
                                }
                            }

                        } else if (ttCardValidDetails.deductibleType == Constant.DeductibleType.NoDeductible.code) {
                            // No deductible: the card covers the whole fare, and the same balance
                            // cut as above moves any excess to the customer for amount or km
                            // limited cards.
                            CommonUtil.municipality = totalFare.toDouble()
                            CommonUtil.customerValue = totalFare.toDouble() - CommonUtil.municipality
                            if (ttCardValidDetails.remainingBalance < CommonUtil.municipality) {
                                if (ttCardValidDetails.balanceType != Constant.BalanceType.LimitOnTrips.code &&
                                    ttCardValidDetails.balanceType != Constant.BalanceType.NoLimit.code) {

                                    //Balance Card has the amount (Municipality) which is more than Card's Credit amount (limit)
                                    CommonUtil.customerValue = CommonUtil.customerValue + (CommonUtil.municipality - ttCardValidDetails.remainingBalance)
                                    CommonUtil.municipality = ttCardValidDetails.remainingBalance
                                }
                            }
                        }

                        if (ttCardValidDetails.deductibleType == Constant.DeductibleType.PercentageDeductible.code) {
                            // The displayed amount is the card share worked out above, after the
                            // maximum, minimum and balance caps.
                            view?.findViewById<TextInputEditText>(R.id.etDeductibleAmount)?.setText("" + CommonUtil.municipality)
                        }
                    } catch (e: Exception) {
                        ErrorLogUtil.logException(e)
                        Timber.e("Exception: $e")
                    }
                    /*TT CARD Calculations END */


                    view?.findViewById<SwipeButton>(R.id.btnPayCustomCard)?.setOnActiveListener {
                        ClickListener.recordEvent("", screenName, TapStreamEnums.PaymentFragmentScreen.BTN_PAY_CUSTOM_CARD_ACTIVATED.name)
                        // Fills the payable cash field first when it is still empty, so the view
                        // shows an amount before the payment goes out.
                        if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text.isNullOrEmpty())
                            setPayableAmountInView()

                        // The card is charged CommonUtil.municipality, the card share after the
                        // deductible and balance rules.
                        var payment: Payment = PaymentProcessor.setPaymentWithTtCardNo(
                            tripEnd, PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_TT_CARD)!!,
                            ttCardValidDetails.cardNumber, CommonUtil.municipality
                        )


                        payment.setTripAmount(managedAmount.toDouble())
                        // When the card covers the whole fare this is the last receipt; otherwise
                        // it is a partial payment whose amount is the card share minus extras.
                        // Fare 300 with card share 200 and extras 20 records a partial amount of
                        // 180.
                        if (totalFare == CommonUtil.municipality) {
                            payment.isLastReceipt = true
                            payment.setPartialPayment(false)
                            payment.setPartialPaymentAmount(0.0)
                        } else {
                            payment.isLastReceipt = false
                            payment.setPartialPayment(true)
                            payment.setPartialPaymentAmount(CommonUtil.municipality - ExtrasUtil.getExtraAmount())
                        }

                        payment.setTripDiscount(0.0)

                        // The customer share is saved as the remaining amount to be paid after the
                        // card payment.
                        PrefsUtil.saveTTCardRemainingAmount((CommonUtil.customerValue).toFloat())

                        // The pre-payment snapshot is logged under the label "CustomCard" before
                        // the payment is sent.
                        paramsForRawRequest("CustomCard")
                        PaymentProcessor.updatePayment(context ?: requireActivity(), true, false, tripEnd, payment)
                        // The swipe button is returned to its initial state after the payment
                        // call.
                        view?.findViewById<SwipeButton>(R.id.btnPayCustomCard)!!.toggleState()
                    }
                }
            }
        } else if (ttCardValidDetails.isError) {
            // Errors show the message from the response; the remaining branches map the validity
            // code to a fixed dialog text.
            DialogUtil.showDialog(
                AppUtils.getRunningActivity()!!, ttCardValidDetails.errorMessage + "",
                null, true, true, false, null
            )

        } else if (ttCardValidDetails.cardValidity == Constant.CardValidity.Blocked.code) {
            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "This Card is Blocked!", null, true, true, false, null)
        } else if (ttCardValidDetails.cardValidity == Constant.CardValidity.InValid.code) {
            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "This Card is Invalid or Not Accepted", null, true, true, false, null)
        } else if (ttCardValidDetails.cardValidity == Constant.CardValidity.Expired.code) {
            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "This Card is Expired", null, true, true, false, null)
        } else {
            DialogUtil.showDialog(AppUtils.getRunningActivity()!!, "Card is either blocked or invalid", null, true, true, false, null)
        }
    }
    /* endregion */

    /* region when trip ended from taxi meter*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tourEndedFromTaxiMeter(tourEndedTaxiMeterEventBusModel: TourEndedTaxiMeterEventBusModel) {
        // Ignored when the fragment is not attached. Otherwise a countdown starts unless one is
        // already running, and is cancelled straight away when a payment method is already
        // selected.
        if (!isAdded) return
        if (!(runnableTourEndingWarning != null && isTripEndingInProgress)) {
            isTripEndingInProgress = true
            runnableTourEndingWarning = Runnable { tourEndingWarningTick() }
            handlerTourEndingWarning.post(runnableTourEndingWarning!!)
            if (selectedPaymentMethod != null) releaseAutoEnd()
        }
    }
    /* endregion */


    // Counts the auto-end warning down each second; at zero the tour is ended with cash.
    private fun tourEndingWarningTick(){
        // The counter is decremented before the message is shown, so a configured 10 first shows
        // 9; ticks are 1000 ms apart and the tenth tick, about nine seconds after the first,
        // reaches 0 and ends the tour.
        try {
            tourEndingWarningIteration--
            if (activity is HomeActivity) {
                (activity as HomeActivity)
                    .tourAutoEndingWarning(true, "Tour Auto ending with cash: $tourEndingWarningIteration sec...")
            }
            if (tourEndingWarningIteration == 0) {
                // At zero, cash is auto-selected in the adapter and the trip is ended as if the
                // driver had swiped.
                paymentMethodAdapter?.autoSelectPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_CASH)
                endTripClicked()
                // Resets so a later countdown starts again from the configured time.
                tourEndingWarningIteration = PrefsUtil.getDriverObject()?.config?.tourAutoEndTime ?: 10

                runnableTourEndingWarning = null
                return
            }
            // Re-posting only while the runnable is still set lets releaseAutoEnd stop the loop by
            // clearing it.
            runnableTourEndingWarning?.let { handlerTourEndingWarning?.postDelayed(it, 1000) }

        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
            Timber.e("Exception: $e")
        }
    }

    fun releaseAutoEnd() {
        // Cancels only when a tick is scheduled and the activity is a HomeActivity; the removed
        // callback, the cleared runnable and the message to the driver all happen inside that
        // check, so outside HomeActivity the countdown keeps running.
        handlerTourEndingWarning?.let { h -> runnableTourEndingWarning?.let { r ->
            (activity as? HomeActivity)?.let {
                h.removeCallbacks(r)
                runnableTourEndingWarning = null
                it.tourAutoEndingWarning(true, "End Tour, taximeter tour has ended")
            }
        } }
    }

    private fun loadPaymentMethods() {
        // The list is rebuilt from PaymentUtil for the current customer. For Nissy bookings, the
        // Nissy method is removed unless the trip is ending or a no-show, and the no-show method
        // is removed unless the trip is a no-show.
        paymentList.clear()
        paymentList.addAll(PaymentUtil.getPaymentMethodsForTourEnding(customer))
        if (TourUtils.isNissyBooking()) {
            if (!argsModel.isTripEnding && !argsModel.isNoShow) paymentList =
                PaymentUtil.removePaymentMethodFromList(
                    PaymentMethodEnum.PAYMENT_TYPE_NISSY,
                    paymentList
                )
            if (!argsModel.isNoShow) paymentList = PaymentUtil.removePaymentMethodFromList(
                PaymentMethodEnum.PAYMENT_TYPE_PT_NO_SHOW,
                paymentList
            )
        }
        //configure recycler
        paymentMethodAdapter =
            RvPaymentMethodListAdapter(paymentList, this)
        // A new adapter is made on each call, but it is attached to the RecyclerView in a posted
        // block, so the attach happens after the current work on the main thread finishes.
        view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.post {
            view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.adapter = paymentMethodAdapter
        }
    }


    // assign trip details to trip end
    private fun loadData() {

        // The payable amount uses the current selection, and the amount being paid is reset to it
        // before the methods are rebuilt.
        totalAmountPayable = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod)
        totalPayingAmount = totalAmountPayable

        loadPaymentMethods()
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")


            // The Nissy label is shown only when a Nissy booking has a matching customer.
            if (TourUtils.isNissyBooking && customer != null) {
                view?.findViewById<TextView>(R.id.tvAgenandal)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.tvAgenandal)?.visibility = View.GONE
            }


        if ((ExtrasUtil.showExtraButton())) {
            view?.findViewById<FloatingActionButton>(R.id.btnAddExtra)?.show()
        } else {
            view?.findViewById<FloatingActionButton>(R.id.btnAddExtra)?.hide()
        }

        if (bookingOfferModel != null) {

            // The preferred method of the booking is auto-selected only for a normal end, not for
            // wasted, no-show or trip-ending arguments; an id that PaymentUtil cannot resolve
            // falls back to cash.
            if (bookingOfferModel.prefferdPaymentMethod != null && !argsModel.isWastedTrip && !argsModel.isNoShow && !argsModel.isTripEnding) {
                paymentMethodAdapter?.let { adapter ->

                    adapter.autoSelectPaymentMethod(
                        PaymentUtil.getPaymentMethodById(bookingOfferModel.prefferdPaymentMethod)?.paymentMethodType ?: PaymentMethodEnum.PAYMENT_TYPE_CASH
                    )
                }
            }
            if (bookingOfferModel.isPromoApplied()) {
                view?.findViewById<ImageView>(R.id.ivPromo)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<ImageView>(R.id.ivPromo)?.visibility = View.GONE
            }
        }

        // Wasted-trip arguments always auto-select the wasted trip method, after any preferred
        // method.
        if (argsModel.isWastedTrip) {
            paymentMethodAdapter?.autoSelectPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP)
        }

        val fareType = PrefsUtil.getPrefTourInfo()?.fareType
            // tripEnd receives amount, tour id, end distance, duration, extras and fare type on
            // each call.
            tripEnd.apply {
            tripAmount = totalAmountPayable.toDouble()
            tourId = PrefsUtil.getTourId().toLong()
            tripEndKM = DataTypeConversionUtil.stringToDouble(argsModel.distance)
            if (argsModel.time.isNullOrEmpty()) {
                argsModel.time = "00:00"
            }
            // Time text is split on ":" and read as minutes and seconds or hours and minutes
            // alike: "05:07" gives 5 * 60 + 7 = 307. A missing time becomes "00:00" first, and
            // text without a colon leaves totalTripTime unchanged.
            val parts = argsModel.time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size > 1) {
                totalTripTime = ((parts[0] ?: "0").toInt() * 60).toDouble().roundToInt() + (parts[1] ?: "1").toInt()
            }
            ExtrasUtil.apply {
                tripExtra = extraAmount
            }
            fareType?.fareTypeId?.let {
                fareTypeId = it
            }

            // get current location

            val vehicleLocation = PrefsUtil.getVehicleLocation()
            // The drop address is looked up from the saved vehicle location, or from 0.0, 0.0 when
            // none is saved; the vehicle, driver and zone fields are set only when a location
            // exists.
            dropAddress = PlacesUtil.getAddressFromLatLong(requireContext(), vehicleLocation?.vehLat ?: 0.0, vehicleLocation?.vehLong ?: 0.0)
            if (vehicleLocation != null) {
                vehicleId = PrefsUtil.getDriverObject().vehicleId
                vehLng = vehicleLocation.vehLong
                vehLat = vehicleLocation.vehLat
                driverId = vehicleLocation.driverId!!

                vehicleLocation.zoneId?.let {zid->
                    dropZoneId = zid
                    vehZoneId = zid
                }
            }


            // Distance with passenger is the tour distance minus the pickup distance, and without
            // passenger is the pickup distance, both clamped at 0. A 12.5 km tour picked up at 2.0
            // km gives 10.5 and 2.0; without a pickup snapshot it gives 0.0 and 12.5.
            val distanceWithPassenger = (if (distanceTime != null && distanceTime?.distance != null) TourStartedInfo.getDistanceInKm() - (distanceTime?.distance ?: 0.0) else 0.0).run { if (this < 0) 0.0 else this }
            val distanceWithoutPassenger = (if (distanceTime != null && distanceTime?.distance != null) distanceTime?.distance ?: 0.0 else TourStartedInfo.getDistanceInKm()).run { if (this < 0) 0.0 else this }

            // Time with passenger is the difference from the pickup time to the current time, or
            // to the meter state time when the current time is empty. Without pickup time it is
            // "00:00"; any exception yields "", which later becomes a with-passenger time of 0.
            val timeWithPassenger: String = try {
                if (distanceTime != null && distanceTime?.time != null) DateTimeUtil.getTimeDifference(
                    distanceTime?.time ?: "00:00",
                    if (PrefsUtil.getPrefTourInfo()?.currentTime?.isEmpty()!!) PrefsUtil.getPrefTourInfo()?.getMeterState()!!.time ?: "00:00" else PrefsUtil.getPrefTourInfo()?.currentTime!!
                ) else "00:00"
            } catch (e: Exception) {
                ""
            }

            val meterState = PrefsUtil.getPrefTourInfo()?.getMeterState()
            tripEnd.apply {
                // Time without passenger comes from the pickup time when it has a colon, so
                // "03:15" gives 3 * 60 + 15 = 195; otherwise the meter state time is parsed the
                // same way.
                withoutPassengerTime = if (distanceTime != null && distanceTime?.time != null && distanceTime?.time?.isNotEmpty() == true && distanceTime?.time?.contains(":") == true) {
                    val timeParts: Array<String> = distanceTime?.time?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: Array(2) { "" }
                    if (timeParts.size >= 2) {
                        (timeParts[0].toInt() * 60 + timeParts[1].toInt())
                    } else {
                        val time = meterState?.time ?: "00:00"
                        val timeParts = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        (timeParts[0].toInt() * 60 + timeParts[1].toInt())
                    }
                } else if (distanceTime != null) {
                    val time = meterState?.time ?: "00:00"
                    val timeParts = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    (timeParts[0].toInt() * 60 + timeParts[1].toInt())
                } else {
                    // fall back to "00:00" when the meter time is missing or has no minutes part
                    var time = meterState?.time
                    // Only this branch replaces a blank or colon-less meter time with "00:00"
                    // before parsing.
                    if (time.isNullOrBlank() || !time.contains(':')) {
                        time = "00:00"
                    }
                    val timeParts = (time ?: "00:00").split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    (timeParts[0].toInt() * 60 + timeParts[1].toInt())
                }


            }
            // Text that splits into fewer than two parts, such as "" after an exception, gives 0
            // rather than failing on the index.
            val withPassengerTimeParts = timeWithPassenger.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            tripEnd.withPassengerTime = if (withPassengerTimeParts.isEmpty()||withPassengerTimeParts.size == 1) 0 else (withPassengerTimeParts[0].toInt() * 60 + withPassengerTimeParts[1].toInt())

            tripEnd.withPassengerKM = distanceWithPassenger
            tripEnd.withoutPassengerKM = distanceWithoutPassenger


            // Payable plus extras, truncated to an Int: 245 with 12.5 in extras shows 257. The TT
            // card calculation reads its fare back from this view.
            view?.findViewById<TextView>(R.id.tvPayingAmount)?.text = (totalAmountPayable + ExtrasUtil.extraAmount).toInt().toString()

            // With no selection, populateTripOverview clears the method cards and shows the trip
            // overview; a kept selection leaves the current card as it is.
            if (selectedPaymentMethod == null && activity != null && isAdded) {
                populateTripOverview(distanceWithPassenger, timeWithPassenger)

            }


        }
    }

    private fun addClicks() {
        // Flipping the switch clears discount and tip in both state and fields. The discount field
        // is tagged while cleared so its watcher stays quiet.
        view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)?.setOnCheckedChangeListener { _, isChecked ->
            ClickListener.recordEvent(
                "this button, enables extra features in payment e.g. discount etc",
                screenName,
                TapStreamEnums.PaymentFragmentScreen.BTN_ADVANCE_CLICKED.name
            )

            // if is checked it shows extra features like Discount / Tip

            // Clearing field on changing discount state
            totalDiscount = 0L
            totalTipAmount = 0L
            view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = "Programmatic Change"
            view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")
            // The tip field is not tagged here, so clearing it runs onTipValueChanged, which with
            // an empty tip resets the tip and refreshes the payable field when that field has
            // text.
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.setText("")
            view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = null

            // Unchecking hides discount and tip; checking shows discount, and the tip field only
            // when cash is selected.
            if (!isChecked) {
                // Hiding Discount details on unchecking switch state
                view?.findViewById<TextInputLayout>(R.id.tlDiscount)?.visibility = View.GONE
                if (view?.findViewById<TextInputLayout>(R.id.tlTipAmount)?.visibility == View.VISIBLE) {
                    view?.findViewById<TextInputLayout>(R.id.tlTipAmount)?.visibility = View.GONE
                }
            } else {
                view?.findViewById<TextInputLayout>(R.id.tlDiscount)?.visibility = View.VISIBLE
                // Tip is only offered for cash payments
                if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_CASH) {
                    view?.findViewById<TextInputLayout>(R.id.tlTipAmount)?.visibility = View.VISIBLE
                }
            }
        }
        view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.setOnActiveListener {
            ClickListener.recordEvent(
                "",
                screenName,
                TapStreamEnums.PaymentFragmentScreen.CREDIT_CARD_PAY_BTN_ACTIVATED.name
            )
            // The button is returned to its initial state first, so every exit below leaves it
            // ready for another swipe.
            view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.toggleState()

            // Without an amount in the payable cash field the swipe only shows a snackbar.
            if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text.isNullOrEmpty()) {
                SnackbarUtil.displaySnackbar(
                    AppUtils.runningActivity,
                    HomeActivity.view,
                    getString(R.string.empty_price)
                )
                return@setOnActiveListener
            }

            // Any suspended call whose url contains PaymentManager.TRIP_PAYMENT_SERVICE counts,
            // and the loop keeps scanning the whole list.
            var isFound = false
            val list: List<SuspendedApiCall> = MyRoomDatabase.getInstance().suspendedApiCalls?.getAllSuspendedCalls() ?: arrayListOf()
            // A pending trip payment call means the payment must be verified instead of ending the trip
            for (item: SuspendedApiCall in list) {
                if (item.url?.contains(PaymentManager.TRIP_PAYMENT_SERVICE) == true) {
                    isFound = true
                }
            }
            paramsForRawRequest("CreditCard")

            if (isFound) {
                // The full suspended-call list is passed to HomeActivity starting at index 0
                // instead of ending the trip.
                HomeActivity.homeActivity?.verifyApiResponse(0, list)
            } else {
                endTripClicked()
            }
        }
        view?.findViewById<SwipeButton>(R.id.btnFinishWastedTrip)?.setOnActiveListener {
            ClickListener.recordEvent(
                "",
                screenName,
                TapStreamEnums.PaymentFragmentScreen.BTN_WASTE_TRIP_ACTIVATED.name
            )
            // Without a chosen reason only a toast is shown; either way the button is toggled back
            // afterwards.
            if (selectedWastedReason == null) {
                Toast.makeText(requireContext(), "Select wasted trip reason", Toast.LENGTH_LONG).show()
            } else {
                endTripClicked()

            }
            view?.findViewById<SwipeButton>(R.id.btnFinishWastedTrip)?.toggleState()
        }
        view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setOnActiveListener {
            ClickListener.recordEvent("", screenName, TapStreamEnums.PaymentFragmentScreen.BTN_FINISH_GENERAL_CREDIT_TOUR.name)
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.toggleState()

            // In the Alberen meter flow, while the meter still runs this tour and is not back to
            // for-hire, non-Nissy tours must be ended on the meter first; otherwise the print
            // receipt choice is copied.
            if (TaxiMeterUtil.isAlberenMeterFlow()){
                if (DataSubscriber.latestTripNumber == PrefsUtil.getTaxiMeterTourId()
                    && DataSubscriber.taxiMeterStatus != TaxiMeterStatusEnum.TAXI_FOR_HIRE
                    && !TourUtils.isNissyBooking()){
                    DialogUtil.showEndTourDialog("End Tour on Meter, First")
                    return@setOnActiveListener
                }else{
                    TaxiMeterUtil.printReceipt = view?.findViewById<AppCompatCheckBox>(R.id.switchPrintReceipt)?.isChecked ?: false
                }
            }

            // The autocomplete tag holds the selected business id, converted through its text to
            // an Int and used to look up businessNoResult in businessNoResultList.
            val businessId =  if ( view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag != null ) {
                view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag.toString()
                    .toInt().also {
                        businessNoResult = PaymentUtil.getBusinessFromBusinessId(it, businessNoResultList)
                    }
            } else
                null

            // A missing business stops the swipe with an error on the business field.
            if (businessNoResult ==null){
                view?.findViewById<TextInputLayout>(R.id.tlBusinessNumber)!!.isErrorEnabled = true;
                view?.findViewById<TextInputLayout>(R.id.tlBusinessNumber)!!.setError("Invalid business name");
                return@setOnActiveListener
            }

             // When Driver Scans business receipt
            if (PrefsUtil.getGCReceipt()?.id == null || PrefsUtil.getGCReceipt()?.id != PrefsUtil.getTourId().toInt()) {
                // The business requires a scanned receipt
                if (businessNoResult?.scanReceipt == true) {
                    // When no receipt is saved for this tour and the business needs one, the
                    // business and the typed discount are saved as a GC receipt and the camera
                    // opens with HomeActivity.GC_SCAN_RECEIPT_REQUEST_CODE; changeButtonText and
                    // networkChangeDetected later read that receipt back.
                    PrefsUtil.saveGCReceipt(
                        GCReceipt(
                            business = businessNoResult,
                            discount = view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.editableText?.toString()?.toDoubleOrNull()?:0.0
                        )
                    )
                    activity?.startActivityForResult(Intent (activity, TakePictureActivity::class.java), HomeActivity.GC_SCAN_RECEIPT_REQUEST_CODE)


                    // Toggle State to Initial
                    view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.toggleState();
                    return@setOnActiveListener
                }
            }

            // An amount above payable plus extras stops the swipe, and isPaymentPossibleWithGC has
            // already shown the error.
            if (isPaymentPossibleWithGC(view!!.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.text.toString()) == false)
                return@setOnActiveListener

            val refNumber = view!!.findViewById<TextInputEditText>(R.id.etReferenceNumber)!!.text.toString().trim()
            // The reference number is trimmed; the amount owed is recomputed with the current
            // selection just before paying.
            val totalAmountPayableByNow = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod )

            paramsForRawRequest("GeneralCredit")
            if (view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag != null) {
                val amount = DataTypeConversionUtil.stringToDouble(
                    view!!.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.text.toString()
                )
                tripEnd.tripDiscount = DataTypeConversionUtil.stringToDouble(view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text ?.toString()?: "")
                // The trip amount sent is the amount owed minus the typed discount: 300 owed with
                // 40 discount sends 260, and the typed amount to be paid goes separately. Nothing
                // is paid when the business tag is missing.
                tripEnd.tripAmount = totalAmountPayableByNow-tripEnd.tripDiscount
                PaymentProcessor.payGeneralCredit(requireContext(),tripEnd,
                    amount,selectedPaymentMethod,businessId, refNumber,
                    customer,argsModel)

            }


            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.toggleState();


        }
        // The general credit discount is checked on every keystroke in onTextChanged;
        // onGeneralDiscountValueChanged skips changes made while the field is tagged.
        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onGeneralDiscountValueChanged()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        addTextChangedListeners()
        // Edits to the payable cash field go to onTotalPriceValueChanged, which ignores changes
        // made while the field is tagged.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTotalPriceValueChanged(s)
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })

        view?.findViewById<FloatingActionButton>(R.id.btnAddExtra)?.setOnClickListener(object : ClickListener(
            "",
            className,
            TapStreamEnums.PaymentFragmentScreen.ADD_EXTRA_BUTTON_CLICKED.name
        ) {
            override fun onClickCallback(v: View?) {
                // The cash discount is cleared before the extras screen opens.
                this@PaymentFragment.view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")

                rightPanelRedirection?.redirectToExtraScreen()
            }
        })

        view?.findViewById<EditText>(R.id.etAmountToBePaidGC)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The general credit amount is validated on every keystroke, showing or clearing
                // the error without stopping input.
                isPaymentPossibleWithGC(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })


        // Ending trip if user had clicked on END trip environment
        if (argsModel.isTripEnding || argsModel.isNoShow) {
            // Trip-ending and no-show arguments end the trip as soon as the clicks are set up,
            // without waiting for a swipe.
            endTripClicked()
        }
    }

     fun onGeneralDiscountValueChanged() {
// Runs only for edits made while the field has no tag; the tag is set before any text written from
// here and cleared at the end.
if (view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.tag == null) {
    val driverObject = PrefsUtil.getDriverObject()
    val totalAmountPayableByNow = PaymentUtil.getTotalAmountPayableByNow(
        bookingOfferModel,
        argsModel,
        customer,
        selectedPaymentMethod
    )
    // Extras are rounded and added for display only; the percentage is measured against the amount
    // owed without extras.
    val totalFareAndExtraAmount =
        ExtrasUtil.getExtraAmount().roundToLong() + totalAmountPayableByNow
    if (view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text?.toString()?.isNotEmpty()!!) {
        val discount =
            DataTypeConversionUtil.stringToDouble(
                view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text?.toString()!!
            ).roundToLong()
        totalDiscount = 0L
        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setTag("Programmatic changes zone");

        // Integer percentage: a discount of 20 on 150 owed gives 2000 / 150 = 13. Nothing owed
        // (below 1) gives -1, which clears the discount and shows the amount-must-exceed-extras
        // dialog.
        val discountPercentage: Long
        if (totalAmountPayableByNow < 1)
            discountPercentage = -1
        else
            discountPercentage = discount * 100 / totalAmountPayableByNow

        when {
            discountPercentage == -1L -> {
                view!!.findViewById<TextView>(R.id.discountedPrice).text =
                    totalFareAndExtraAmount.toString()
                totalDiscount = 0L
                view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setText("")
                DialogUtil.showDialog(
                    AppUtils.getRunningActivity()!!,
                    getString(R.string.amount_should_be_greater_than_extras),
                    null,
                    true,
                    true,
                    false,
                    null
                )
            }
            // Above the driver's configured maximum, or any positive value when no config exists,
            // the discount is cleared, the full amount restored and the limit shown.
            discountPercentage > driverObject?.config?.maxDiscountByDriver ?: 0 -> {
                view!!.findViewById<TextView>(R.id.discountedPrice).text =
                    totalFareAndExtraAmount.toString()
                totalPayingAmount = totalAmountPayableByNow
                totalDiscount = 0L
                view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setText("")
                DialogUtil.showDialog(
                    AppUtils.getRunningActivity()!!,
                    getContext()?.getString(R.string.exceed_percentage_txt) + PrefsUtil.getDriverObject().config.maxDiscountByDriver,
                    null,
                    true,
                    true,
                    false,
                    null
                )
            }
            else -> {

                // Accepted discounts update the shown discounted price and totalPayingAmount.
                applyGeneralCreditDiscount(discount)
            }
        }
    } else {
        // An empty field restores the full amount and clears the discount.
        view?.findViewById<TextView>(R.id.discountedPrice)?.text =
            totalFareAndExtraAmount.toString()
        totalPayingAmount = totalAmountPayableByNow
        totalDiscount = 0L
        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setTag("Programmatic changes zone");
        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setText("")
    }
    view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setTag(null);

}
        }
    /**
     * Shows owed minus discount plus extras and keeps totalPayingAmount without extras: 300 owed,
     * discount 50, extras 20 shows 270 and stores 250.
     */
    private fun applyGeneralCreditDiscount(discount: Long) {
        val totalAmountPayableByNow = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod )
        totalDiscount = discount
        val totalAmountToBePaid =
            (totalAmountPayableByNow - discount + ExtrasUtil.getExtraAmount().roundToLong())
        view?.findViewById<TextView>(R.id.discountedPrice)?.text = totalAmountToBePaid.toString()
        totalPayingAmount =totalAmountToBePaid-ExtrasUtil.getExtraAmount().roundToLong()
    }

    private fun onDiscountValueChanged() {
        val driverObject = PrefsUtil.getDriverObject()
        // Skips edits made from code, and edits made while the payable cash field is empty.
        if (view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag != null)
            return
        if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text.toString().isEmpty())
            return
        val tripPrice = PaymentUtil.getTotalAmountPayableByNow(
            bookingOfferModel,
            argsModel,
            customer,
            selectedPaymentMethod
        )
        if (view?.findViewById<TextInputEditText>(R.id.etDiscount)?.text.toString().isNotEmpty()) {
            val discount =
                DataTypeConversionUtil.getDoubleValueFromEditable(view?.findViewById(R.id.etDiscount))
                    .roundToLong()
            // A discount of 0 changes nothing, so the previous totalDiscount stays in place.
            if (discount != 0L) {
                // -1 marks that no percentage can be computed because nothing is payable yet
                val percent = if (totalPayingAmount < 1) -1L else discount * 100 / (totalPayingAmount)

                // The percentage is measured against totalPayingAmount, not the amount owed: 30
                // off 200 being paid gives 15. Nothing being paid gives -1 and the discount is
                // rejected.
                when {

                    percent == -1L -> {
                        totalDiscount = 0
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = "Programmatic Change"
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = null
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "Programmatic Change"
                        setPayableAmountInView()
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
                        DialogUtil.showDialog(
                            AppUtils.getRunningActivity()!!,
                            getString(R.string.amount_should_be_greater_than_extras),
                            null,
                            true,
                            true,
                            false,
                            null
                        )
                    }

                    // Over the configured maximum, discount and tip are cleared and the amount
                    // being paid goes back to the amount owed.
                    percent > (driverObject?.config?.maxDiscountByDriver ?: 0) -> {
                        totalDiscount = 0
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = "Programmatic Change"
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = null
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "Programmatic Change"
                        setPayableAmountInView()
                        (view?.findViewById(R.id.etTipAmount) as TextInputEditText).setText("")
                        totalPayingAmount = tripPrice
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
                        DialogUtil.showDialog(
                            AppUtils.getRunningActivity()!!,
                            context?.getString(R.string.exceed_percentage_txt) +
                                    PrefsUtil.getDriverObject().config.maxDiscountByDriver,
                            null,
                            true,
                            true,
                            false,
                            null
                        )
                    }
                    else -> {
                        // Accepted discounts are stored and the payable field rewritten while
                        // tagged, so onTotalPriceValueChanged does not clear the discount it just
                        // received.
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "Programmatic Change"
                        totalDiscount = discount
                        setPayableAmountInView()
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
                    }
                }
            }
        } else {

            // An empty discount restores the full amount owed.
            totalPayingAmount = tripPrice
            totalDiscount = 0L
            setPayableAmountInView()
        }

    }

    private fun onTipValueChanged() {
        // Skips edits made from code and edits while the payable cash field is empty.
        if ((view?.findViewById(R.id.etTipAmount) as TextInputEditText).tag != null)
            return
        if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text.toString() == "")
            return
        if ((view?.findViewById(R.id.etTipAmount) as TextInputEditText).text.toString().isNotEmpty()) {
            val tipAmount =
                (view?.findViewById(R.id.etTipAmount) as TextInputEditText).text.toString()
                    .let { DataTypeConversionUtil.stringToDouble(it) }.roundToLong()
            // Negative tips are cleared with a snackbar; the field is tagged while emptied so this
            // watcher does not run again.
            if (tipAmount < 0L) {
                (view?.findViewById(R.id.etTipAmount) as TextInputEditText).tag =
                    "Programmatic Change"
                (view?.findViewById(R.id.etTipAmount) as TextInputEditText).setText("")
                totalTipAmount = 0L
                SnackbarUtil.displaySnackbar(
                    context, HomeActivity.view,
                    getString(R.string.trip_n_negative)
                )
                (view?.findViewById(R.id.etTipAmount) as TextInputEditText).tag = null
                return
            }

            // setPayableAmountInView tags all three amount fields itself and leaves every tag null
            // on return, so these tags only cover the time before it runs.
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag =
                "Programmatic Change"
            view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag =
                "Programmatic Change"
            totalTipAmount = tipAmount
            setPayableAmountInView()
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag = null
            view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
        } else {
            // An emptied tip removes the tip from the payable amount.
            totalTipAmount = 0L
            setPayableAmountInView()
        }
    }

    private fun onTotalPriceValueChanged(total: CharSequence?) {
        // Ignores writes made from code; only driver edits get here.
        if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag != null) {
            return
        }
        // A driver edit of the total clears tip and discount, since the typed total replaces any
        // computed amount.
        if (view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag ==
            null && view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.text?.toString() != ""
        ) {
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag = "Programmatic Change"
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.setText("")
            totalTipAmount = 0L
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag = null
        }
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = "Programmatic Change"
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")
        totalDiscount = 0L
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = null
        // The typed total minus extras becomes the amount being paid: typing 270 with 20 in extras
        // stores 250, and an empty field stores 0.
        totalPayingAmount =
            if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text?.toString()
                    ?.isNotEmpty() == true
            ) {
                DataTypeConversionUtil.stringToDouble(
                    view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text?.toString()
                        ?: "0"
                ).roundToLong() - ExtrasUtil.extraAmount.toLong()
            } else {
                0L
            }
        val tripPrice = PaymentUtil.getTotalAmountPayableByNow(
            bookingOfferModel,
            argsModel,
            customer, selectedPaymentMethod
        ) + ExtrasUtil.extraAmount.roundToLong()
        // When that amount is above owed plus extras, the field is rewritten from
        // totalPayingAmount with the watcher suppressed and totalPayingAmount is read back from
        // the rewritten text.
        if ((total?.length ?: 0) > 0 && totalPayingAmount > tripPrice) {
            view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "Programmatic change"
            setPayableAmountInView()

            totalPayingAmount = DataTypeConversionUtil.stringToDouble(
                view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text?.toString() ?: "0"
            ).roundToLong() - ExtrasUtil.extraAmount.toLong()
            view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
        }
    }

    /**
     * The KTX addTextChangedListener trailing lambda is afterTextChanged, so these handlers run
     * after the text changes, while the TextWatcher objects in addClicks react in onTextChanged.
     */
    private fun addTextChangedListeners() {

        (view?.findViewById(R.id.etDiscount) as TextInputEditText).addTextChangedListener { editable ->
            onDiscountValueChanged()
        }

        (view?.findViewById(R.id.etTipAmount) as TextInputEditText).addTextChangedListener {
            onTipValueChanged()
        }

    }

    private fun addItemClickListeners() {
        val autoCompleteBusinessNumbers = view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber) ?: return
        autoCompleteBusinessNumbers.setOnItemClickListener { _, _, _, _ ->
            ClickListener.recordEvent(
                autoCompleteBusinessNumbers.text.toString(),
                screenName,
                PaymentFragmentScreen.GENERAL_CREDIT_BUSINESS_SELECTED.name
            )
        }
    }

    private fun addFocusListeners() {

        // Focus changes on the business layout are logged with the current business text and the
        // focus state.
        view?.findViewById<TextInputLayout>(R.id.tlBusinessNumber)?.run {
            setOnFocusChangeListener { view, hasFocus ->
                ClickListener.recordEvent(
                    "${this@PaymentFragment.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.text?.toString() ?: ""}, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_BUSINESS_NUMBER.name
                )
            }
        }

        // The other fields log their text and focus through the log*Focus functions.
        view?.findViewById<View>(R.id.gEtDiscount)?.setOnFocusChangeListener { v, hasFocus -> logGEtDiscountFocus(this, v, hasFocus) }
        view?.findViewById<View>(R.id.etReferenceNumber)?.setOnFocusChangeListener { v, hasFocus -> logReferenceNumberFocus(this, v, hasFocus) }
        view?.findViewById<View>(R.id.etAmountToBePaidGC)?.setOnFocusChangeListener { v, hasFocus -> logAmountPaidFocus(this, v, hasFocus) }
        view?.findViewById<View>(R.id.etPaybleCash)?.setOnFocusChangeListener { v, hasFocus -> logPayableCashFocus(this, v, hasFocus) }
        view?.findViewById<View>(R.id.etPhoneNumber)?.setOnFocusChangeListener { v, hasFocus -> logPhoneNumberFocus(this, v, hasFocus) }
        view?.findViewById<View>(R.id.etFreeCardNumber)?.setOnFocusChangeListener { v, hasFocus -> logFreeCardNumberFocus(this, v, hasFocus) }
        view?.findViewById<View>(R.id.etDiscount)?.setOnFocusChangeListener { v, hasFocus -> logDiscountFocus(this, v, hasFocus) }
        view?.findViewById<View>(R.id.etTipAmount)?.setOnFocusChangeListener { v, hasFocus -> logTipAmountFocus(this, v, hasFocus) }
    }

    /**
     * Each log*Focus function records "<field text>, hasFocus: <state>", for example "150,
     * hasFocus: true", under the screen name and its own PaymentFragmentScreen event; the view
     * parameter is not read.
     */
    private fun logGEtDiscountFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.GENERAL_ET_DISCOUNT.name
        )
    }

    private fun logReferenceNumberFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etReferenceNumber)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.GENERAL_ET_REFERENCE_NUMBER.name
        )
    }

    private fun logAmountPaidFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<EditText>(R.id.etAmountToBePaidGC)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.GENERAL_ET_AMOUNT_PAID.name
        )
    }

    private fun logPayableCashFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_PAYABLE_CASH.name
        )
    }

    private fun logPhoneNumberFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<EditText>(R.id.etPhoneNumber)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_PHONE_NUMBER.name
        )
    }

    private fun logFreeCardNumberFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etFreeCardNumber)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_FREE_CARD_NUMBER.name
        )
    }

    private fun logDiscountFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etDiscount)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_DISCOUNT.name
        )
    }

    private fun logTipAmountFocus(fragment: PaymentFragment, view: View, hasFocus: Boolean) {
        val contentLog = StringBuilder()
            .append(fragment.view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.text)
            .append(", hasFocus: ")
            .append(hasFocus).toString()

        ClickListener.recordEvent(
            contentLog,
            fragment.screenName,
            PaymentFragmentScreen.ET_TIP_AMOUNT.name
        )
    }

    private fun endTripClicked() {
        // The auto-end countdown is cancelled first so it cannot end the tour again while this
        // call runs or afterwards.
        releaseAutoEnd()
        val totalAmountPayableByNow = PaymentUtil.getTotalAmountPayableByNow(
            bookingOfferModel, argsModel, customer, selectedPaymentMethod
        )
        val extraPaying = ExtrasUtil.getExtraAmount().roundToLong()
        // In the Alberen meter flow, while the meter still runs this tour, paying the full amount
        // owed of a non-Nissy tour is refused until the tour is ended on the meter; a split amount
        // passes.
        if (TaxiMeterUtil.isAlberenMeterFlow()) {
            if (DataSubscriber.latestTripNumber == PrefsUtil.getTaxiMeterTourId() &&
                DataSubscriber.taxiMeterStatus != TaxiMeterStatusEnum.TAXI_FOR_HIRE &&
                totalAmountPayableByNow == totalPayingAmount &&
                !TourUtils.isNissyBooking
            ) {
                DialogUtil.showEndTourDialog("End Tour on Meter, First")
                return
            }
            TaxiMeterUtil.printReceipt = view?.findViewById<AppCompatCheckBox>(R.id.switchPrintReceipt)?.isChecked ?: false
        }
        // tripEnd gets the amount owed, rounded extras and the discount before any branch returns.
        tripEnd.tripAmount = totalAmountPayableByNow.toDouble()
        tripEnd.tripExtra = extraPaying.toDouble()
        tripEnd.tripDiscount = totalDiscount.toDouble()
        // A negative amount owed completes the tour without any payment method.
        if (totalAmountPayableByNow < 0) {
            PaymentProcessor.completeTour(tripEnd, false)
            return
        } else if ((totalAmountPayableByNow + extraPaying < totalPayingAmount)) {
            // Paying more than owed plus extras is refused: 200 owed with 20 extras and 250 being
            // paid shows a snackbar, except for Nissy free card payments, which continue.
            if (TourUtils.isNissyBooking && selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD) {

            } else {
                SnackbarUtil.displaySnackbar(
                    context,
                    HomeActivity.view,
                    getString(R.string.paying_amount_greater_msg)
                )
                return
            }
        }
        // Trip-ending arguments force the free card method when a customer id is present and the
        // Nissy method otherwise, replacing any driver choice.
        if (argsModel.isTripEnding) {
            if ((argsModel.customerId ?: -1) > 0) {
                selectedPaymentMethod =
                    PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD)
            } else {
                selectedPaymentMethod = PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_NISSY)
            }
        } else {
            if (argsModel.isNoShow) {
                // a no show trip is always paid with the no show payment method
                selectedPaymentMethod = PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_PT_NO_SHOW)
            } else if ((selectedPaymentMethod?.name == context?.getString(
                    R.string.select_payment_method_text
                )
                        || selectedPaymentMethod == null)
            ) {
                SnackbarUtil.displaySnackbar(
                    context,
                    HomeActivity.view,
                    getString(R.string.select_pay_method)
                )
                return
            }
        }
        // Pre-paid bookings always go through payWithVipps, with the selected method or Vipps when
        // none is selected.
        if ((PrefsUtil.getBookingOffered()?.isPrePaid) == true) {
            PaymentProcessor.payWithVipps(
                requireContext(),
                tripEnd,
                selectedPaymentMethod ?: PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_VIPPS)!!
            )
        } else if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_CASH ||
            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD ||
            selectedPaymentMethod?.isCustomCard == true ||
            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD ||
            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY ||
            selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_PT_NO_SHOW
        ) {
            // Free card codes must be non-blank, at most FREE_CARD_CODE_LENGTH characters and
            // above 0: "5" passes, "123" and "0" are refused with an error on the field.
            if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD) {
                val freeCardNumber =
                    view?.findViewById<TextInputEditText>(R.id.etFreeCardNumber)?.text.toString()
                if (freeCardNumber.isBlank()) {
                    requireView().findViewById<TextInputLayout>(R.id.tlFreeCardNumber)
                        .setError("Please enter a valid Nissy free card code")
                    return
                } else {
                    if (freeCardNumber.length > FREE_CARD_CODE_LENGTH) {
                        requireView().findViewById<TextInputLayout>(R.id.tlFreeCardNumber)
                            .setError("Free card code should not be more than 2 digits")
                        return
                    } else if (freeCardNumber.toDouble() <= 0) {
                        requireView().findViewById<TextInputLayout>(R.id.tlFreeCardNumber)
                            .setError("Free card code should be greater than 0")
                        return;
                    }
                    // A code entered for a customer without one is saved into that customer's
                    // entry of the booking offer, in preferences and on the customer object.
                    if (customer?.freeCardNumber?.isBlank() == true) {
                        // save free card number
                        val bookingOffered = PrefsUtil.getBookingOffered()
                        for ((i, customer) in bookingOffered.customerDetails.withIndex()) {
                            if (customer.customerId == this.customer?.customerId) {
                                bookingOffered.customerDetails[i].freeCardNumber = freeCardNumber
                                this.customer?.freeCardNumber = freeCardNumber
                                PrefsUtil.saveBookingOffered(bookingOffered)
                                break
                            }
                        }
                    }
                    // Free card payments are sent with a partial payment amount of 0.0.
                    tripEnd.partialPaymentAmount = 0.0
                }
            }
            // The number is read from the phone field. When it is filled, the picker must accept
            // it as a full number, and phoneNumber then holds it with a leading plus. An empty
            // field leaves phoneNumber blank.
            val phoneNumberText =
                view?.findViewById<EditText>(R.id.etPhoneNumber)?.text.toString()
            var phoneNumber = ""
            if (phoneNumberText.trim().isNotEmpty()) {
                if (view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.isValidFullNumber == true) {
                    phoneNumber =
                        requireView().findViewById<CountryCodePicker>(R.id.cppPayment).fullNumberWithPlus
                } else {
                    Toast.makeText(context, getString(R.string.enter_correct_code_number), Toast.LENGTH_LONG).show()
                    return
                }
            }
            // Cash, credit card, custom card, free card, Nissy and no-show payments all go through
            // PaymentProcessor.pay with the amounts owed and paid, tip, discount and phone number.
            PaymentProcessor.pay(
                requireContext(),
                tripEnd,
                totalAmountPayable,
                totalPayingAmount,
                selectedPaymentMethod,
                totalTipAmount,
                totalDiscount,
                argsModel,
                customer,
                phoneNumber
            )
        } else if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_VIPPS) {
            // Vipps selections on bookings that are not pre-paid also go through payWithVipps.
            PaymentProcessor.payWithVipps(
                requireContext(),
                tripEnd,
                selectedPaymentMethod ?: PaymentUtil.getPaymentMethod(PaymentMethodEnum.PAYMENT_TYPE_VIPPS)!!
            )
        } else if (selectedPaymentMethod?.paymentMethodType == PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP) {
            // Reaching this branch needs a chosen wasted reason; its id is required and its name
            // falls back to "".
            PaymentProcessor.wasteTrip(
                requireContext(),
                tripEnd,
                selectedPaymentMethod,
                selectedWastedReason?.id!!,
                selectedWastedReason?.name ?: ""
            )
        }
    }

    private fun populateGeneralCreditView() {
        // Label the finish button from the saved receipt and the selected business
        if ((PrefsUtil.getGCReceipt() == null || PrefsUtil.getGCReceipt().toString().isEmpty()) && (businessNoResult?.scanReceipt != false)) {
            // The button reads scan receipt unless a receipt for this tour exists or the business
            // needs none; a business with an unknown scanReceipt value counts as needing one.
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(getString(R.string.scan_receipt))
        } else if (PrefsUtil.getGCReceipt()?.id == PrefsUtil.getTourId().toInt()) {
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(getString(R.string.finish_tour))
        } else if (businessNoResult?.scanReceipt != false) {
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(getString(R.string.scan_receipt))
        } else {
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(getString(R.string.finish_tour))
        }
        // Businesses are fetched with an empty query; the callback returns early when the business
        // field no longer exists, and the remaining setup is posted to that field.
        CommonUtil.autocomplete(
            context ?: requireActivity(),
            "",
            object : AutoCompleteResponse {
                override fun onSuccess(businessNoResults: java.util.ArrayList<BusinessNoResult>) {
                    if (view?.findViewById<View>(R.id.etBusinessNumber) == null) {
                        return
                    }
                    // The shared list is replaced, not appended, so repeated calls do not
                    // duplicate businesses.
                    businessNoResultList.clear()
                    businessNoResultList.addAll(businessNoResults)
                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.post {
                        val adapter =
                            ArrayAdapter(context!!, android.R.layout.select_dialog_item, businessNoResultList)
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.setAdapter(adapter)
                        // A threshold of 0 lets the dropdown open before any text is typed.
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.threshold = 0
                        //set the listener to know the selected business
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.onItemClickListener =
                            AdapterView.OnItemClickListener { parent, _, position, _ ->
                                ClickListener.recordEvent(
                                    "",
                                    className,
                                    TapStreamEnums.PaymentFragmentScreen.GENERAL_CREDIT_BUSINESS_SELECTED.name
                                )
                                // Item clicks outside the adapter's range are ignored; a valid one
                                // stores the business and its id in the field tag and relabels the
                                // button from scanReceipt and any saved receipt for this tour.
                                if (position > -1 && position < parent.count) {
                                    businessNoResult = parent.getItemAtPosition(position) as BusinessNoResult?
                                    if (businessNoResult != null) {
                                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag =
                                            businessNoResult?.id
                                        if (businessNoResult?.scanReceipt == false) {
                                            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                                ?.setText(getString(R.string.finish_tour))
                                        } else {
                                            if (PrefsUtil.getGCReceipt()?.id != PrefsUtil.getTourId().toInt()) {
                                                view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                                    ?.setText(getString(R.string.scan_receipt))
                                            } else {
                                                view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                                    ?.setText(getString(R.string.finish_tour))
                                            }
                                        }
                                    }
                                }
                            }
                        // The previous watcher is removed before the new one is added, so only one
                        // GeneralCreditTextWatcher is attached.
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.let { businessNumberView ->
                            generalCreditTextWatcher?.let { businessNumberView.removeTextChangedListener(it) }
                            GeneralCreditTextWatcher(this@PaymentFragment).also {
                                generalCreditTextWatcher = it
                                businessNumberView.addTextChangedListener(it)
                            }
                        }
                        // Focusing the field or clicking it opens the dropdown, the focus case
                        // only while no GC receipt is saved.
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.onFocusChangeListener =
                            View.OnFocusChangeListener { _, hasFocus ->
                                if (hasFocus && PrefsUtil.getGCReceipt() == null) {
                                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.showDropDown()
                                }
                            }
                        view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.setOnClickListener {
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.showDropDown()
                        }
                        // A business that matches the booking's id, name and number all together
                        // is preselected; otherwise a single available business is picked
                        // automatically, and with several the dropdown opens when no receipt is
                        // saved.
                        val bookingOffer = PrefsUtil.getBookingOffered()
                        if (bookingOffer?.businessId != null && bookingOffer.businessName != null
                            && bookingOffer.businessNo != null) {
                            for (businessNoResult in businessNoResults) {
                                if (businessNoResult.id == bookingOffer.businessId
                                    && businessNoResult.name == bookingOffer.businessName
                                    && businessNoResult.number == bookingOffer.businessNo
                                ) {
                                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                                        ?.setText(businessNoResult.toString())
                                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag =
                                        businessNoResult.id
                                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                                        ?.dismissDropDown()
                                    if (businessNoResult.scanReceipt == false) {
                                        view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                            ?.setText(getString(R.string.finish_tour))
                                    } else {
                                        view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                            ?.setText(getString(R.string.scan_receipt))
                                    }
                                }
                            }
                        } else if (businessNoResultList.size == 1) {
                            val businessNoResult = businessNoResultList[0]
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                                ?.setText(businessNoResult.toString())
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag =
                                businessNoResult.id
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.dismissDropDown()
                            if (businessNoResult.scanReceipt == false) {
                                view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                    ?.setText(getString(R.string.finish_tour))
                            } else {
                                view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
                                    ?.setText(getString(R.string.scan_receipt))
                            }
                        } else if (PrefsUtil.getGCReceipt() == null) {
                            view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.showDropDown()
                        }
                    }
                }
            })

        //To finalize the discounted value
        if (!TourUtils.isNissyBooking()) {
            // Outside Nissy bookings, drivers allowed general credit payments get the
            // amount-to-be-paid field instead of a discount.
            var totalAmountPayable = PaymentUtil.getTotalAmountPayableWithExtras(
                bookingOfferModel, argsModel, customer, selectedPaymentMethod
            )
            //Means user has GeneralCreditPayment permission
            if (TourStartedInfo.isGeneralCreditPaymentAllowed()) {
                //Discount is not used for General Credit
                view?.findViewById<TextInputLayout>(R.id.gTlDiscount)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.discountedPrice)?.visibility = View.GONE
                //Amount To Be Paid is the Amount User is Paying to complete his GeneralCredits Payments
                view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.visibility = View.VISIBLE

                // The amount to be paid is reset to the total when empty or too large: 300 owed
                // with 350 typed becomes 300.
                val amountToBePaid = view?.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.text.toString()
                //For General Credit users we do not calculate Discount. Amount to Be paid is up to total Amount Payable
                // if the user modify the given value. if user has empty or has greater amount then the originally required amount.
                //we simply set the amount of Amount To Be Paid to the Total Amount Payable.
                if (amountToBePaid.isEmpty() || DataTypeConversionUtil.stringToDouble(amountToBePaid).toLong() > totalAmountPayable) {
                    view?.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.setText(totalAmountPayable.toString())
                }
            } else {
                // Otherwise the discounted price is the total minus the typed discount: 300 with a
                // discount of 40 shows 260.
                val discountedPriceView = view?.findViewById<TextView>(R.id.discountedPrice)
                if (discountedPriceView != null) {
                    if (TourUtils.isNissyBooking() && customer != null) {
                        totalAmountPayable = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel,
                            customer, selectedPaymentMethod)
                    } else {//calculate the Discount that User has Applied
                        if (view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text?.isEmpty() == false) {
                            totalAmountPayable = (totalAmountPayable -
                                    view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text?.toString()?.toDouble()!!).toLong()
                        }
                    }
                    discountedPriceView.text = totalAmountPayable.toString()
                }
            }
        } else {//For Nissy Bookings we don't show discounted price
            view?.findViewById<TextInputLayout>(R.id.gTlDiscount)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.discountedPrice)?.visibility = View.GONE
        }

        // HomeActivity is asked for its required permissions whenever they are missing.
        if (!(activity as HomeActivity).checkRequiredPermission()) {
            (activity as HomeActivity).askRequiredPermission()
        }
        // We will not allow discount for mobile booking payment.
        if (PrefsUtil.getBookingOffered()?.isTripSourceMobile() == true) {
            // Mobile bookings hide the cash discount field.
            view?.findViewById<TextInputEditText>(R.id.etDiscount)?.visibility = View.GONE
        }
    }

    /**
     * Sticky String subscriber: any sticky String event relabels the general credit button,
     * including one posted before this fragment registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun changeButtonText(name: String) {
        view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setText(name)
        if (name == getString(R.string.finish_tour)) {
            // The finish label marks general credit as selected and refills the business and
            // discount from the saved GC receipt; exceptions while doing so are swallowed.
            paymentMethodAdapter?.markSelectedOnly(PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT)
            try {
                val gcReceipt = PrefsUtil.getGCReceipt() ?: return
                if (gcReceipt.business != null) {
                    businessNoResult = gcReceipt.business
                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                        ?.setText(businessNoResult?.name)
                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                        ?.tag = businessNoResult?.id
                    view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                        ?.dismissDropDown()
                }
                // Only a positive saved discount is written, truncated to an Int: 25.7 shows as
                // "25".
                if ((gcReceipt.discount ?: 0.0) > 0) {
                    view?.findViewById<TextInputEditText>(R.id.gEtDiscount)
                        ?.setText(gcReceipt.discount?.toInt().toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    fun gcPaymentMethodClicked() {
        // Only the first general credit entry is used; without one nothing happens.
        paymentMethodAdapter?.paymentMethods
            ?.mapIndexedNotNull { index, paymentMethod ->
                if (paymentMethod.paymentMethodType ==
                    PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT
                ) {
                    index
                } else
                    null
            }
            ?.firstOrNull()
            ?.let {
                // The click is made only when a view holder for that position is already bound.
                view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.scrollToPosition(it)
                view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)
                    ?.findViewHolderForAdapterPosition(it)
                    ?.itemView?.performClick()
            }
    }

    /**
     * Returns false and shows an error when the entered amount exceeds the total with extras, and
     * otherwise clears the error: 320 against a total of 300 is refused.
     */
    private fun isPaymentPossibleWithGC(enteredPaybleAmount: String): Boolean {
        val totalPaybleAmount = PaymentUtil.getTotalAmountPayableWithExtras(
            bookingOfferModel,
            argsModel,
            customer,
            selectedPaymentMethod
        )
        return if (DataTypeConversionUtil.stringToDouble(enteredPaybleAmount) > totalPaybleAmount) {
            view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.error =
                "Payable amount can't be greater than total amount"
            view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.isErrorEnabled = true
            false
        } else {
            view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.error = ""
            view?.findViewById<TextInputLayout>(R.id.tlAmountToBePaidGC)?.isErrorEnabled = false
            true
        }
    }

    fun setSelectedWastedReason(reason: Reason) {
        // Called from the reasons list; the wasted-trip swipe requires this value.
        selectedWastedReason = reason
    }

    private fun populateWastedTripView() {
        // The reason is cleared whenever the list is rebuilt, so an old choice cannot carry over.
        selectedWastedReason = null
        // The whole reasons array is emitted as a single item
        Observable.fromArray(Constant.wastedTripReasons)
            .map {
                val list = arrayListOf<Reason>()
                it.forEach {
                    // Each reason object is marked unselected in place before the sorted list gets
                    // a new adapter.
                    list.add(it.apply { isSelected = false })
                }
                return@map list
            }
            .subscribe {
                val sortedList: ArrayList<Reason> = SortUtil.sortWastedReasonsList(it)
                val adapter = RvWastedTripReasonsAdapter(sortedList,
                    WastedReasonSelectedListener(this@PaymentFragment))
                view?.findViewById<RecyclerView>(R.id.rvWastedTripReasons)?.post {
                    view?.findViewById<RecyclerView>(R.id.rvWastedTripReasons)?.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    view?.findViewById<RecyclerView>(R.id.rvWastedTripReasons)?.adapter = adapter
                }
            }
    }

    private fun setPhoneNumberInView() {
        // A phone number is filled in only for bookings while the cash payment card is visible;
        // otherwise only the default country is set, and only when that card is visible.
        val bookingOffered = PrefsUtil.getBookingOffered()
        val isBookingTrip = TourUtils.isBooking()
        val isManualModeVisible = view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility
        // Umi driver builds default to the PK name code and others to NO.
        if (!(isBookingTrip) || isManualModeVisible != View.VISIBLE) {
            // Without a booking only the default country is set
            if (isManualModeVisible == View.VISIBLE)
                if (BuildUtils.isUmiDriver()) {
                    view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.setCountryForNameCode("PK")
                } else {
                    view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.setCountryForNameCode("NO")
                }
            return
        }
        val customerDetails =
            bookingOffered?.customerDetails ?: arrayListOf()
        var key = ""
        if (customerDetails.isNotEmpty()) {
            // With several customers the phone of the matched customer is used; with one, that
            // customer's phone. No phone falls back to the default country.
            key = if (customerDetails.size > 1) {
                // Get customer phone from Offer Data
                bookingOffered?.getCustomerOnId(customer?.customerId ?: -1)?.customerPhone
                    ?: ""
            } else
                bookingOffered?.customerDetails?.firstOrNull()?.customerPhone ?: ""
        }
        if (key.isEmpty()) {
            if (BuildUtils.isUmiDriver()) {
                view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.setCountryForNameCode("PK")
            } else {
                view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.setCountryForNameCode("NO")
            }
            return
        }
        val cppPayment = view?.findViewById<CountryCodePicker>(R.id.cppPayment) ?: return
        cppPayment.post {
            // The full number is set in a posted block on the picker.
            view?.findViewById<CountryCodePicker>(R.id.cppPayment)?.fullNumber = key
        }
    }

    private fun placeCursorToEnd(editText: EditText) {
        editText.setSelection(editText.text.length)
    }

    private fun setPayableAmountInView() {
        // Without an amount being paid the field shows the total with extras; otherwise the amount
        // being paid plus extras.
        var payableAmount = PaymentUtil.getTotalAmountPayableWithExtras(
            bookingOfferModel,
            argsModel,
            customer,
            selectedPaymentMethod
        )
        if (totalPayingAmount > 0) {
            payableAmount = totalPayingAmount + ExtrasUtil.getExtraAmount().toLong()
        }

        // Tag the fields while their text is set from code
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "abc"
        view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag = "abc"

        // Shown amount is payable minus discount plus tip: 200 paying, 20 extras, 30 discount and
        // 10 tip show 200.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.setText("${payableAmount - totalDiscount + totalTipAmount}")
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.let {
            placeCursorToEnd(it)
        }

        view?.findViewById<TextInputEditText>(R.id.etTipAmount)
            ?.setText(if (totalTipAmount == 0L) "" else "${totalTipAmount}")
        view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.let {
            placeCursorToEnd(it)
        }

        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = "abc"
        view?.findViewById<TextInputEditText>(R.id.etDiscount)
            ?.setText(if (totalDiscount == 0L) "" else "${totalDiscount}")
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.let {
            placeCursorToEnd(it)
        }

        // Clear the tags again
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
        view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag = null
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = null

        val tourInfo = PrefsUtil.getPrefTourInfo()
        // Payments already stored for this tour are checked for the min-price rule.
        val paymentList = CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId().toLong());

        // The payable field is disabled for Nissy bookings, and when the meter price without
        // extras is below the minimum price and no payment is stored yet; this method never
        // enables it again.
        if (TourUtils.isNissyBooking() || ((tourInfo?.METER_PRICE_WITH_OUT_EXTRAS
                ?: 0.0) < (tourInfo?.getMinPrice() ?: 0.0) && paymentList.isNullOrEmpty())
        ) {
            view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.isEnabled = false
        }
        // The free card field stays visible only while the free card method is selected.
        if (selectedPaymentMethod?.paymentMethodType != PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD) {
            view?.findViewById<TextInputLayout>(R.id.tlFreeCardNumber)?.isVisible = false
        }

    }

    private fun paramsForRawRequest(paymentMethod: String) {
        // Snapshot of tour, meter and shown price values with the chosen payment label, logged on
        // the server before a payment starts.
        val map: HashMap<String, Any?> = HashMap()
        val tourInfo = PrefsUtil.getPrefTourInfo()
        map["tourId"] = PrefsUtil.getTourId()
        map["totalMeterPrice"] = tourInfo?.METER_PRICE
        map["priceToPay"] = view?.findViewById<TextView>(R.id.tvPayingAmount)?.text?.toString()
        map["meterPriceWithoutExtras"] = tourInfo?.METER_PRICE_WITH_OUT_EXTRAS
        map["distanceCovered"] = tourInfo?.getDistanceInKilometers()
        map["currentMeterTime"] = tourInfo?.currentTime
        map["paymentTypeSelected"] = paymentMethod
        FirebaseAnalyticsUtil.logOnServer("Request_Before_Payment", map)
    }

    fun getRecyclerView(): RecyclerView {
        // Throws when the view does not exist, so it must only be called while the view is alive.
        return view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)!!
    }

    fun getPaymentAdapter(): RvPaymentMethodListAdapter? {
        return paymentMethodAdapter
    }

    private fun populateTripOverview(
        distanceWithPassenger: Double, timeWithPassenger: String
    ) {
        // Passing null hides every method card and shows the trip overview card.
        onPaymentMethodSelected(null)
        view?.findViewById<TextView>(R.id.tvTotalKm)
            ?.let {
                // Distances get two decimals in the default locale: 10.5 shows as "10.50" or
                // "10,50" depending on it.
                it.text =
                    "${getString(R.string.total_txt)} ${
                        String.format(
                            "%.2f",
                            DataTypeConversionUtil.stringToDouble(
                                argsModel.distance
                            )
                        )
                    } km"
            }
        view?.findViewById<TextView>(R.id.tvWithPassengerKm)
            ?.let {
                it.text =
                    "${getString(R.string.with_passenger)} ${String.format("%.2f", distanceWithPassenger)} km"
            }

        view?.findViewById<TextView>(R.id.tvWithoutPassengerKm)
            ?.let {
                it.text =
                    "${getString(R.string.without_passenger)} ${
                        String.format("%.2f", distanceTime?.distance ?: 0.0)
                    } km"
            }

        view?.findViewById<TextView>(R.id.tvTotalTime)
            ?.let {
                it.text = "${getString(R.string.total_txt)} ${argsModel.time} min"
            }

        view?.findViewById<TextView>(R.id.tvWithoutPassengerTime)
            ?.let {
                it.text =
                    "${getString(R.string.without_passenger)} ${distanceTime?.time ?: ""} min"
            }
        // The with-passenger time is shown as text, so "" from a failed calculation shows an empty
        // value.
        val time = "${getString(R.string.with_passenger)} $timeWithPassenger min"
        view?.findViewById<TextView>(R.id.tvWithPassengerTime)
            ?.let {
                it.text = time
            }

    }

    private fun enableDisableSplit() {
        val bookingModelLocal = PrefsUtil.getBookingOffered()


        val paymentList = CPaymentDao.getPaymentsByTourId(PrefsUtil.getTourId().toLong());

        // The payable field is editable unless the booking is pre-paid or mobile, or the amount
        // owed is below the minimum price with no stored payments.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)
            ?.isEnabled = !(bookingModelLocal?.isPrePaid == true
                || bookingModelLocal?.isTripSourceMobile() == true ||
                (totalAmountPayable < (PrefsUtil.getPrefTourInfo()?.MIN_PRICE
                    ?: 0.0) && paymentList.isNullOrEmpty()))
    }

    private fun showHideAdvanceOption(paymentMethod: PaymentMethod?) {
        val bookingModelLocal = PrefsUtil.getBookingOffered()
        val tourInfo = PrefsUtil.getPrefTourInfo()
        // The advance switch is hidden for Nissy bookings, methods without discounts, pre-paid or
        // mobile bookings, and below-minimum meter prices before half payment.
        if (TourUtils.isNissyBooking() || !PaymentUtil.isDiscountAllowed(paymentMethod?.paymentMethodType) ||
            bookingModelLocal?.isPrePaid == true
            || bookingModelLocal?.isTripSourceMobile() == true
            || ((tourInfo?.METER_PRICE_WITH_OUT_EXTRAS
                ?: 0.0) < (tourInfo?.MIN_PRICE ?: 0.0)
                    && !PrefsUtil.getIfHalfPaymentDone())
        ) {
            view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)
                ?.isVisible = false
            return
        }
        view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)
            ?.isVisible = true
    }

    fun setMultiCustomerActionCallback(callback: MultiCustomerActionsCallbacks) {
        multiCustomerActionsCallbacks = callback
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod?, position: Int) {
        // The list is also scrolled to the chosen position.
        onPaymentMethodSelected(paymentMethod)
        view?.findViewById<RecyclerView>(R.id.rvPaymentMethods)?.scrollToPosition(position)
    }

    // Applies the chosen payment method to the payment screen views, including the
    // discount and advance option states.
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod?) {
        Timber.e("onPaymentMethodSelected: " + (paymentMethod?.name ?: "null"))
        // The keyboard is hidden and any pending auto-end cancelled, the cancel only for non-null
        // methods.
        KeyBoardUtils.hideSoftKeyboard(activity)
        paymentMethod?.let {
            releaseAutoEnd()
        }
        selectedPaymentMethod = paymentMethod
        showHideAdvanceOption(paymentMethod)
        enableDisableSplit()
        // Every selection resets discount, tip and the amount being paid, and hides all method
        // cards before showing the right one.
        totalDiscount = 0L
        totalTipAmount = 0L
        totalPayingAmount = totalAmountPayable
        view?.findViewById<TextInputLayout>(R.id.tlDiscount)?.visibility = View.GONE
        view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)?.apply {
            isChecked = false
        }
        view?.findViewById<CardView>(R.id.parentTripOverview)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.parentWastedPayment)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.parentGeneralCreditPayment)?.visibility = View.GONE
        view?.findViewById<CardView>(R.id.parentDiscountCardPayment)?.visibility = View.GONE
        // The payable field is tagged during setup, and the last line of the method clears the tag
        // again.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "tag"
        // Order matters: scanned cards, then custom cards, then pre-paid methods win before the
        // payment type is consulted.
        when {
            paymentMethod?.isCardScanned == true -> {
                view?.findViewById<CardView>(R.id.parentDiscountCardPayment)?.visibility =   View.VISIBLE
                view?.findViewById<TextInputEditText>(R.id.etCardStatus)?.apply {
                    isEnabled = false
                }
                view?.findViewById<TextInputEditText>(R.id.etDeductibleAmount)?.apply {
                    isEnabled = false
                }
                paymentMethodAdapter?.markSelectedOnly(PaymentMethodEnum.PAYMENT_TYPE_TT_CARD)
            }
            // Custom cards show the cash card with a fixed amount, no advance option and a
            // scan-now label.
            paymentMethod?.isCustomCard == true -> {
                view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                setPayableAmountInView()
                setPhoneNumberInView()
                view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.apply {
                    isEnabled = false
                }
                view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)?.visibility = View.GONE
                view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                    text = getString(R.string.scan_now)
                }
            }
            paymentMethod?.isPrepaid == true -> {
                view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                setPayableAmountInView()
                setPhoneNumberInView()
                view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.apply {
                    isEnabled = false
                }
            }
            else -> when (paymentMethod?.paymentMethodType) {
                PaymentMethodEnum.PAYMENT_TYPE_CASH -> {
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    // Called again after setPayableAmountInView so the advance switch reflects
                    // this method.
                    showHideAdvanceOption(paymentMethod)
                    view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                        text = getString(R.string.cash)
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_CREDIT_CARD -> {
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    showHideAdvanceOption(paymentMethod)
                    view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                        text = getString(R.string.scan_now)
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_OSLO_CARD -> {
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.apply {
                        isEnabled = false
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_PROMO -> {
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    showHideAdvanceOption(paymentMethod)
                    view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                        text = getString(R.string.cash)
                    }
                }
                PaymentMethodEnum.PAYMENT_TYPE_NISSY_FREE_CARD -> {
                    /*
                    // Free card payment
                     */
                    view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility = View.VISIBLE
                    view?.findViewById<TextInputLayout>(R.id.tlFreeCardNumber)?.visibility =
                        View.VISIBLE
                    // A matched customer with no positive deductible gets a preset code; others
                    // get an empty field.
                    if (customer != null && (customer?.amountDeductible ?: 0.0) <= 0.0) {
                        view?.findViewById<TextInputEditText>(R.id.etFreeCardNumber)?.setText("18")
                    } else {
                        view?.findViewById<TextInputEditText>(R.id.etFreeCardNumber)?.setText("")
                    }
                    setPayableAmountInView()
                    setPhoneNumberInView()
                    showHideAdvanceOption(paymentMethod)
                    view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.apply {
                        text = "Pay Via Free Card"
                    }
                }
                // General credit shows its own card and loads businesses and amounts.
                PaymentMethodEnum.PAYMENT_TYPE_GENERAL_CREDIT -> {
                    view?.findViewById<CardView>(R.id.parentGeneralCreditPayment)?.visibility =
                        View.VISIBLE
                    populateGeneralCreditView()
                }
                // TT card selected directly shows the discount card panel without the scanned-card
                // setup.
                PaymentMethodEnum.PAYMENT_TYPE_TT_CARD -> {
                    view?.findViewById<CardView>(R.id.parentDiscountCardPayment)?.visibility =
                        View.VISIBLE
                }
                PaymentMethodEnum.PAYMENT_TYPE_WASTED_TRIP -> {
                    view?.findViewById<CardView>(R.id.parentWastedPayment)?.visibility = View.VISIBLE
                    populateWastedTripView()
                }
                else -> {
                    // Null and unknown methods show the trip overview.
                    view?.findViewById<CardView>(R.id.parentTripOverview)?.visibility = View.VISIBLE
                }
            }
        }
        // Methods without the cash card can still get an automatic general credit discount.
        if (view?.findViewById<CardView>(R.id.parentCashPayment)?.visibility != View.VISIBLE) {
               if (TourUtils.isBooking() &&
                   TaxiMeterUtil.isAlberenMeterFlow() &&
                   !TourUtils.isNissyBooking() &&
                   PrefsUtil.getMaxPriceAdditionalRemovedAmount() == null &&
                   view?.findViewById<CardView>(R.id.parentGeneralCreditPayment)?.visibility == View.VISIBLE
               ) {

                   // When the fixed price is below the meter price without extras, the difference
                   // becomes a locked discount: meter 420 and fixed 350 give 70.
                   if ((PrefsUtil.getBookingOffered().fixedPrice ?: 0.0) < (PrefsUtil.getPrefTourInfo()?.METER_PRICE_WITH_OUT_EXTRAS ?: 0.0)) {
                       view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.apply {
                           isEnabled = false
                       }
                       // The discount field is tagged while set so its watcher does not validate
                       // the automatic value.
                       view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.tag = "Programmatic Change"
                       view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setText(
                           "${
                               ((PrefsUtil.getPrefTourInfo()?.METER_PRICE_WITH_OUT_EXTRAS ?: 0.0)-
                                       (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0)).toLong()
                           }"
                       )
                       applyGeneralCreditDiscount(
                           ((PrefsUtil.getPrefTourInfo()?.METER_PRICE_WITH_OUT_EXTRAS ?: 0.0)-
                                   (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0)).toLong()
                       )
                       view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.tag = null

                   }
               }
        } else {
            // The country picker is bound to the phone field and limited to NO and PK preferences.
            val ccp = view?.findViewById<CountryCodePicker>(R.id.cppPayment)


            ccp?.apply {
                registerCarrierNumberEditText(view?.findViewById(R.id.etPhoneNumber))
                setCountryPreference("NO,PK")
                showNameCode(true)
                setShowPhoneCode(true)
                showFlag(true)
                showFullName(false)
            }

                /*
            // Automatically mark a discount when the fixed price is below the meter price
             */
                if (TourUtils.isBooking() &&
                    !TourUtils.isNissyBooking() &&
                    TaxiMeterUtil.isAlberenMeterFlow() &&
                    PrefsUtil.getMaxPriceAdditionalRemovedAmount() == null &&
                    (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0) < (PrefsUtil.getPrefTourInfo()?.METER_PRICE_WITH_OUT_EXTRAS
                        ?: 0.0)
                ) {
                    // Checking the switch runs its listener, which zeroes the discount and clears
                    // the fields, so totalDiscount must be set after this line.
                    view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance)?.isChecked = true
                    view?.findViewById<TextInputEditText>(R.id.etDiscount)?.apply {
                        isEnabled = false
                    }
                    view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "Programmatic Change"

                    // The discount is the meter price without extras minus the fixed price, then
                    // written into the payable field.
                    totalDiscount = ((PrefsUtil.getPrefTourInfo()?.METER_PRICE_WITH_OUT_EXTRAS
                        ?: 0.0) - (PrefsUtil.getBookingOffered().fixedPrice ?: 0.0)).toLong()
                    setPayableAmountInView()
                    view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null

                    // A remove button for the automatic discount is shown.
                    view?.findViewById<ImageView>(R.id.removeAlberenAutoDiscount)?.visibility =
                        View.VISIBLE
                    view?.findViewById<ImageView>(R.id.removeAlberenAutoDiscount)
                        ?.setOnClickListener {
                            // Show the discount removal dialog on top of the current activity
                            val dialog = RemoveDiscountDialog()
                            // The dialog callback is set after the commit; commitAllowingStateLoss
                            // runs asynchronously, so the dialog is not yet shown at that point.
                            activity?.supportFragmentManager?.beginTransaction()?.apply {
                                add(dialog, null)
                            }?.commitAllowingStateLoss()
                            dialog.setCallbackInterface(DiscountRemovedListener(this@PaymentFragment))
                        }
                }

        }
        // Clears the tag set at the start so later driver edits reach onTotalPriceValueChanged.
        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null

    }

}
