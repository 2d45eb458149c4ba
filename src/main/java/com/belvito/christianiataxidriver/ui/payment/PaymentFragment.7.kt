package com.belvito.christianiataxidriver.ui.payment

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.navArgs
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums.PaymentFragmentScreen
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToLong

/*
 *
 *Context: Payment fragment to handle all payment related operations
 *
 */
class PaymentFragment : BaseFragment(), IPaymentMethodSelected {

    /**
     * Navigation arguments for this screen; they are passed to PaymentUtil along with
     * bookingOfferModel to work out the trip price.
     */
    private val argsModel by navArgs<EndTripDialogArgsModel>()
    private lateinit var bookingOfferModel: BookingOfferModel
    /**
     * Read from trip only on first access and then kept, so a later change to trip's customer is
     * not seen here.
     */
    val customer by lazy { trip?.currentCustomer }
    private var selectedPaymentMethod: PaymentMethod? = null
    private var ridePaymentResponse: RidePaymentResponse? = null
    /**
     * Amounts are whole units. Decimal input is rounded with roundToLong before it is stored.
     */
    private var totalPayingAmount = 0L
    private var totalDiscount = 0L
    private var totalTipAmount = 0L

    /**
     * Applies a driver-entered discount, bounded by the driver's configured maximum percentage of
     * the current payable amount.
     */
    private fun onDiscountValueChanged() {
        val driverObject = PrefsUtil.getDriverObject()
        // A non-null tag means this field is being changed from code, so the listener must not
        // react to its own setText.
        if (view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag != null)
            return
        // Nothing can be discounted until a payable amount is shown.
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
            // A zero discount leaves totalDiscount and the payable view unchanged.
            if (discount != 0L) {
                // -1 marks that no percentage can be computed because nothing is payable yet
                val percent = if (totalPayingAmount < 1) -1L else discount * 100 / (totalPayingAmount)

                // Integer division truncates the percentage. For example, a discount of 15 on 200
                // gives 7, not 7.5.
                when {

                    percent == -1L -> {
                        totalDiscount = 0
                        // Tag before setText and clear after, so onDiscountValueChanged ignores
                        // the reset it causes. The same tag-around-write pattern is used for every
                        // field below.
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

                    // With no driver config the limit is 0, so any discount of 1% or more is
                    // refused.
                    percent > (driverObject?.config?.maxDiscountByDriver ?: 0) -> {
                        totalDiscount = 0
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = "Programmatic Change"
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")
                        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = null
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "Programmatic Change"
                        // Clearing the tip fires onTipValueChanged with an empty tip, which sets
                        // totalTipAmount back to 0.
                        setPayableAmountInView()
                        (view?.findViewById(R.id.etTipAmount) as TextInputEditText).setText("")
                        // A refused discount restores the full trip price as the amount being
                        // paid.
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
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = "Programmatic Change"
                        totalDiscount = discount
                        setPayableAmountInView()
                        view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
                    }
                }
            }
        } else {

            // An emptied discount field restores the full trip price with no discount.
            totalPayingAmount = tripPrice
            totalDiscount = 0L
            setPayableAmountInView()
        }

    }

    /**
     * Adds a non-negative tip to the payable amount. A negative tip is cleared and reported, and
     * the payable view is left as it was.
     */
    private fun onTipValueChanged() {
        if ((view?.findViewById(R.id.etTipAmount) as TextInputEditText).tag != null)
            return
        if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text.toString() == "")
            return
        if ((view?.findViewById(R.id.etTipAmount) as TextInputEditText).text.toString().isNotEmpty()) {
            val tipAmount =
                (view?.findViewById(R.id.etTipAmount) as TextInputEditText).text.toString()
                    .let { DataTypeConversionUtil.stringToDouble(it) }.roundToLong()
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
                // Returns before setPayableAmountInView, so a rejected tip never reaches the shown
                // total.
                return
            }

            // Both fields are tagged so that setPayableAmountInView cannot retrigger the tip or
            // total handlers.
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag =
                "Programmatic Change"
            view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag =
                "Programmatic Change"
            totalTipAmount = tipAmount
            setPayableAmountInView()
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.tag = null
            view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag = null
        } else {
            totalTipAmount = 0L
            setPayableAmountInView()
        }
    }

    /**
     * A hand-edited payable total clears the tip and discount, because both were worked out
     * against the previous total.
     */
    private fun onTotalPriceValueChanged(total: CharSequence?) {
        if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.tag != null) {
            return
        }
        // The tip is cleared only when it is not already being changed from code and it holds
        // text.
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
        totalPayingAmount =
            if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text?.toString()
                    ?.isNotEmpty() == true
            ) {
                // The stored amount excludes extras. For example, a typed 250 with extras of 30
                // stores 220.
                DataTypeConversionUtil.stringToDouble(
                    view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text?.toString()
                        ?: "0"
                ).roundToLong() - ExtrasUtil.extraAmount.toLong()
            } else {
                0L
            }
        // The limit includes extras on top of the amount payable so far.
        val tripPrice = PaymentUtil.getTotalAmountPayableByNow(
            bookingOfferModel,
            argsModel,
            customer, selectedPaymentMethod
        ) + ExtrasUtil.extraAmount.roundToLong()
        // An over-limit entry is replaced by the computed payable amount and then read back, so
        // totalPayingAmount matches the field.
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
     * Only discount and tip edits are watched here. Each handler guards against its own
     * programmatic writes through the view tag.
     */
    private fun addTextChangedListeners() {

        (view?.findViewById(R.id.etDiscount) as TextInputEditText).addTextChangedListener { editable ->
            onDiscountValueChanged()
        }

        (view?.findViewById(R.id.etTipAmount) as TextInputEditText).addTextChangedListener {
            onTipValueChanged()
        }

    }

    /**
     * Records the chosen business number for the tap-stream event log.
     */
    private fun addItemClickListeners() {
        autoCompleteBusinessNumbers.setOnItemClickListener { _, _, _, _ ->
            ClickListener.recordEvent(
                autoCompleteBusinessNumbers.text.toString(),
                screenName,
                PaymentFragmentScreen.BUSINESS_NUMBER.name
            )
        }
    }

    /**
     * Each focus listener logs the field's current text and focus state under its own event name.
     */
    private fun addFocusListeners() {

        view?.findViewById<TextInputLayout>(R.id.tlBusinessNumber)?.run {
            // The lambda parameter named view shadows the fragment's view, so the fragment's view
            // is reached through this@PaymentFragment.
            setOnFocusChangeListener { view, hasFocus ->
                ClickListener.recordEvent(
                    "${this@PaymentFragment.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.text?.toString() ?: ""}, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_BUSINESS_NUMBER.name
                )
            }
        }

        (view?.findViewById(R.id.gEtDiscount) as TextInputEditText?)?.run {
            setOnFocusChangeListener { v, hasFocus ->
                ClickListener.recordEvent(
                    "$text, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_DISCOUNT.name
                )
            }
        }

        (view?.findViewById(R.id.etReferenceNumber) as TextInputEditText?)?.run {
            setOnFocusChangeListener { v, hasFocus ->
                ClickListener.recordEvent(
                    "$text, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_REFERENCE_NUMBER.name
                )
            }
        }

        (view?.findViewById(R.id.etAmountToBePaidGC) as EditText?)?.run {
            setOnFocusChangeListener { v, hasFocus ->
                ClickListener.recordEvent(
                    "$text, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_AMOUNT_TO_BE_PAID.name
                )
            }
        }

        ( view?.findViewById(R.id.etPaybleCash) as TextInputEditText?)?.run {
            setOnFocusChangeListener { v, hasFocus ->
                ClickListener.recordEvent(
                    "$text, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_PAYABLE_TXT.name
                )
            }
        }

        (view?.findViewById(R.id.etPhoneNumber) as EditText?)?.run {
            setOnFocusChangeListener { v, hasFocus ->
                ClickListener.recordEvent(
                    "$text, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_PHONE_NUMBER.name
                )
            }
        }

        ( view?.findViewById(R.id.etFreeCardNumber) as TextInputEditText?)?.run {
            setOnFocusChangeListener { v, hasFocus ->
                ClickListener.recordEvent(
                    "$text, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_FREE_CARD_NUMBER.name
                )
            }
        }

        (view?.findViewById(R.id.etDiscount) as TextInputEditText?)?.run {
            setOnFocusChangeListener { v, hasFocus ->
                ClickListener.recordEvent(
                    "$text, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_DISCOUNT.name
                )
            }
        }

        ( view?.findViewById(R.id.etTipAmount) as TextInputEditText?)?.run {
            setOnFocusChangeListener { v, hasFocus ->
                ClickListener.recordEvent(
                    "$text, hasFocus: $hasFocus",
                    this@PaymentFragment.screenName,
                    PaymentFragmentScreen.GENERAL_ET_TIP_AMOUNT.name
                )
            }
        }

    }

}
