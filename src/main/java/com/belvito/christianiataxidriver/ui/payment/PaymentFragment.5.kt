package com.belvito.christianiataxidriver.ui.payment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.SuspendedApiCall
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.managers.PaymentManager
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.SnackbarUtil
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal

class PaymentFragment : BaseFragment(), IPaymentMethodSelected {

    companion object

    private var selectedPaymentMethod: PaymentMethod? = null
    private var totalDiscount: Long = 0L
    private var totalTipAmount: Long = 0L

    /**
     * This is null when no reason is selected or the group view is not found, and a wasted trip is
     * refused in that case.
     */
    val selectedWastedReason: Reason?
        get() {
            // If user selected to make trip wasted, resolve reason
            return binding.reasonList
                .findViewById<WastedReasonGroup>(R.id.reasonList)
                ?.getSelectedItem()
        }

    private val argsModel: EndTripDialogArgsModel by navArgs()

    private var isDiscountValueBeingChangedProgrammatically = false

    private fun onDiscountValueChanged() {
        // Watchers can fire while no view exists, and binding is only usable with one, so the
        // recompute is skipped then.
        if (view != null) {
            // When the flag is set, the split model is kept and only the payable amount is
            // recomputed.
            if (!isDiscountValueBeingChangedProgrammatically) {
                resetSplitModel()
            }

            var payableValue = 0L

            // A hidden field adds nothing, and its stored total keeps its last value. For example,
            // tip 50 and discount 20 give 30, but with the tip field hidden the result is -20.
            if (binding.tlTipAmount.isVisible) {
                totalTipAmount = binding.etTipAmount.text.toString().convertToLong()
                payableValue = totalTipAmount
            }

            if (binding.tlDiscount.isVisible) {
                totalDiscount = binding.etDiscount.text.toString().convertToLong()
                payableValue -= totalDiscount
            }

            // The tag is set only for the duration of setText, so watchers fired synchronously by
            // it can tell this write from user typing.
            binding.etPaybleCash.tag = "Programmatic Change"
            binding.etPaybleCash.setText(payableValue.formatPrice())
            binding.etPaybleCash.tag = null


            onCountChanged()
        }
    }

    fun onGeneralDiscountValueChanged() {
        isSplitAmountInvalid = false
        if (view != null) {
            // The rate in gEtDiscount is applied per group of 1000, and the result is scaled back
            // by 1000 before subtracting. toLong() drops the fraction: 3 groups at 0.5 give 1.5,
            // but only 1000 is subtracted.
            val groups = totalAmount / 1000
            val amountToBePaid = groups.toBigDecimal() * binding.gEtDiscount.text.toString()
                .convertToBigDecimal()
            val otherAmount = totalAmount - (amountToBePaid.toLong() * 1000)

            binding.tvDiscountList.isVisible = amountToBePaid > BigDecimal.ZERO
            binding.tvPayableCash.isVisible = true

            binding.tvDiscountList.text = AppUtils.atParticularLocale { resource ->
                resource.getString(
                    R.string.group_discount_list,
                    groups,
                    amountToBePaid.formatPrice()
                )
            }

            binding.tvPayableCash.text = AppUtils.atParticularLocale { resource ->
                resource.getString(
                    R.string.to_be_paid,
                    amountToBePaid.formatPrice(),
                    otherAmount.formatPrice()
                )
            }

        }
    }

    private fun onTipValueChanged() {
        if (view != null) {
            resetSplitModel()

            totalTipAmount = binding.etTipAmount.text.toString().convertToLong()
            // This uses the stored totalDiscount, not the discount field, so it reflects the last
            // value read by onDiscountValueChanged.
            val payableValue = totalTipAmount - totalDiscount

            binding.etPaybleCash.tag = "Programmatic Change"
            binding.etPaybleCash.setText(payableValue.formatPrice())
            binding.etPaybleCash.tag = null


            onCountChanged()
        }
    }

    private fun onTotalPriceValueChanged(text: CharSequence?) {
        if (view != null) {
            val tip = totalTipAmount - totalDiscount

            // If the field still equals the computed tip minus discount, it holds the derived
            // value rather than a manual entry, so the split model is reset.
            if (text.toString() == tip.formatPrice()) {
                resetSplitModel()
            }

            onCountChanged()
        }
    }


    /**
     * endTripClicked
     * it will defines the action after user click on
     * END TRIP button
     */
    private fun endTripClicked() {
        // An invalid split never ends the trip directly. If any split entry is flagged false, the
        // trip is blocked. Otherwise the trip ends only from the warning's action, which sends the
        // split list.
        if (isSplitAmountInvalid) {
            if (isSplitAmountError.contains(false)) {
                displaySnackbar(requireContext(), HomeActivity.view, getString(R.string.split_amount_invalid))
                return
            } else {
                displaySnackbar(requireContext(), HomeActivity.view, getString(R.string.split_amount_invalid_warning)) {
                    paramsForRawRequest(PaymentMethodEnum.PAYMENT_TYPE_CASH)
                    HomeActivity.homeActivity?.endTrip("", PaymentMethodEnum.PAYMENT_TYPE_CASH, splitAmountList(), false)
                }
                return
            }
        }

        fun end() = HomeActivity.homeActivity?.endTrip("", PaymentMethodEnum.PAYMENT_TYPE_CASH, null, false)

        val firebaseRemoteConfigManager = FirebaseRemoteConfigManager.getInstance(requireContext())
        // With no-show disabled, the trip ends at once and pending suspended calls are not
        // checked.
        if (firebaseRemoteConfigManager.noShowEnabled.not()) {
            end()
            return
        }
        val dbCall = MyRoomDatabase.getInstance()?.suspendedApiCalls
        val list = if(dbCall==null) ArrayList()
        else
            dbCall.getAllSuspendedCalls()
        for (item in list) {
            if (item.url === PaymentManager.TRIP_PAYMENT_SERVICE) {
                end()
                return
            }
        }
        // The request params are set before verification, so verifyApiResponse sees this cash
        // payment.
        paramsForRawRequest(PaymentMethodEnum.PAYMENT_TYPE_CASH)
        val homeActivity = HomeActivity.homeActivity
        homeActivity?.verifyApiResponse(TRIP_END, list)
    }

    private fun addClicks() {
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
            // Only the discount clear is tagged as programmatic. Clearing the tip still fires
            // onTipValueChanged, which resets the split model.
            view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = "Programmatic Change"
            view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")
            view?.findViewById<TextInputEditText>(R.id.etTipAmount)?.setText("")
            view?.findViewById<TextInputEditText>(R.id.etDiscount)?.tag = null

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
            // This runs before the empty-price check, so the button is toggled on every
            // activation, including the early return.
            view?.findViewById<SwipeButton>(R.id.btnPayScanNow)?.toggleState()

            if (view?.findViewById<TextInputEditText>(R.id.etPaybleCash)?.text.isNullOrEmpty()) {
                SnackbarUtil.displaySnackbar(
                    AppUtils.runningActivity,
                    HomeActivity.view,
                    getString(R.string.empty_price)
                )
                return@setOnActiveListener
            }

            var isFound = false
            val suspendedApiCallDao = MyRoomDatabase.getInstance().suspendedApiCalls
            val list: List<SuspendedApiCall> = suspendedApiCallDao?.getAllSuspendedCalls() ?: arrayListOf()
            // A pending trip payment call means the payment must be verified instead of ending the trip
            for (item: SuspendedApiCall in list) {
                val url: String? = item.url
                val isApplicable = url?.contains(PaymentManager.TRIP_PAYMENT_SERVICE)
                if (isApplicable == true) {
                    isFound = true
                }
            }
            // This is set before branching, so both verification and endTripClicked see the credit
            // card params.
            paramsForRawRequest("CreditCard")

            if (isFound) {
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
            if (selectedWastedReason == null) {
                Toast.makeText(requireContext(), "Select wasted trip reason", Toast.LENGTH_LONG).show()
            } else {
                endTripClicked()

            }
            // The button is toggled whether or not a reason was selected.
            view?.findViewById<SwipeButton>(R.id.btnFinishWastedTrip)?.toggleState()
        }
        view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setOnActiveListener {
            // This uses the same per-group calculation as onGeneralDiscountValueChanged, so the
            // dialog shows the amounts displayed on screen.
            val groups = totalAmount / 1000
            val amountToBePaid =
                groups.toBigDecimal() * binding.gEtDiscount.text.toString().convertToBigDecimal()
            val otherAmount = totalAmount - (amountToBePaid.toLong() * 1000)

            CustomDialog.Builder(requireContext())
                .setMessage(
                    AppUtils.atParticularLocale { resource ->
                        resource.getString(
                            R.string.are_you_sure_for_discount, groups,
                            groups,
                            amountToBePaid.formatPrice(),
                            otherAmount.formatPrice()
                        )
                    }
                )
                .setButton1("Cancel") { _, _ -> binding.btnFinishGeneralCreditTour.toggleState() }
                .setButton2("Confirm") { _, _ ->
                    paramsForRawRequest(PaymentMethodEnum.PAYMENT_TYPE_CASH)
                    // These are assigned after paramsForRawRequest, so they are the values in
                    // place when endTrip runs.
                    paramDiscountCode = binding.etCoupon.text?.toString()
                    paramDiscount = amountToBePaid.toLong().toString()

                    HomeActivity.homeActivity?.endTrip(reasonId = WastedReasonGroup.GENERAL_REASON_ID, paymentMethod = PaymentMethodEnum.PAYMENT_TYPE_CASH, bean = null, isRequiredDialog = true)
                    // The button is toggled on Confirm and on Cancel, so the dialog always leaves
                    // it toggled once.
                    binding.btnFinishGeneralCreditTour.toggleState()
                }.create().show()

        }
        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onGeneralDiscountValueChanged()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        view?.findViewById<TextInputEditText>(R.id.etDiscount)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onDiscountValueChanged()
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
        view?.findViewById<TextInputEditText>(R.id.etTipAmount)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTipValueChanged()
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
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
                // Clearing the discount fires onDiscountValueChanged before leaving for the extras
                // screen.
                this@PaymentFragment.view?.findViewById<TextInputEditText>(R.id.etDiscount)?.setText("")

                rightPanelRedirection?.redirectToExtraScreen()
            }
        })

        view?.findViewById<EditText>(R.id.etAmountToBePaidGC)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text is passed as an empty string.
                isPaymentPossibleWithGC(s?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })


        // Ending trip if user had clicked on END trip environment
        if (argsModel.isTripEnding || argsModel.isNoShow) {
            endTripClicked()
        }
    }
}
