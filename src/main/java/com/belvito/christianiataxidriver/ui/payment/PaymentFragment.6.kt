package com.belvito.christianiataxidriver.ui.payment

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.models.BusinessNoResult
import com.belvito.christianiataxidriver.models.GCReceipt
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.tour.newTour.payment.PaymentProcessor
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.ui.camera.TakePictureActivity
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToLong
import kotlin.text.toDoubleOrNull

 class PaymentFragment : BaseFragment(), IPaymentMethodSelected {

    var businessNoResult: BusinessNoResult? = null
    private var selectedPaymentMethod: PaymentMethod? = null
    private val tripEnd = TripStop()
    private val bookingOfferModel = BookingOfferModel()

    private var argsModel:EndTripDialogArgsModel? = null

     fun addClicks(){

        view!!.findViewById<Button>(R.id.btnEditAmount).onClick {
            editAmount()

        }


        /**
         * Card Payment on Reader(Ingenico Card Swipe)
         */
        view!!.findViewById<ImageView>(R.id.ivCardSwipe).addClickEvent(TapStreamEnums.PaymentFragmentScreen.IV_CARD_SWIPE){
            if (checkIsCallRecorded()) return@addClickEvent


            // The address and raw-request values are saved before the method is set and the
            // transaction starts.
            updateAddressFormToSaveInRawRequest(this)
            saveValuesInRawRequest()
            selectedPaymentMethod= PaymentMethod.POS
            paramsForRawRequest("POS")

            // The amount comes from the tag of btnAmount, not its text. The tag must hold a
            // number.
            val amount=view!!.findViewById<Button>(R.id.btnAmount).tag.toString().toDouble()

            IngenicoPaymentTransaction.getInstance()!!.startTransaction(context,amount,selectedPaymentMethod,tripEnd,bookingOfferModel,argsModel,customer);

        }

        /**
         * Cash at front window payment (Recording a payment)
         */
        view!!.findViewById<ImageView>(R.id.ivCash).addClickEvent(TapStreamEnums.PaymentFragmentScreen.IV_CASH){
            if (checkIsCallRecorded()) return@addClickEvent


            updateAddressFormToSaveInRawRequest(this)
            selectedPaymentMethod= PaymentMethod.CASH

            makeCallToRecordPayment(
                PaymentMethod.CASH,
                tripEnd,bookingOfferModel ,
                view!!.findViewById<EditText>(R.id.etAmountToBePaidProbono)!!.text.toString(),
                view!!.findViewById<TextInputEditText>(R.id.gEtReferenceNumber)!!.text.toString(),

                paymentNote = null,
                businessNumberId = null,
                argsModel = argsModel,
                customer = customer
            );

        }
        view!!.findViewById<ImageView>(R.id.ivScanReceipt).addClickEvent(TapStreamEnums.PaymentFragmentScreen.IV_SCAN_RECEIPT){
            if (checkIsCallRecorded() ) return@addClickEvent

            (activity)?.let {
                // The keyboard is hidden before the business-number spinner opens.
                val imm: InputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(gvFinishTour!!.windowToken, 0)
            }
            // Scanning a receipt takes the payment off probono.
            ctvProbono.isChecked = false
            updateAddressFormToSaveInRawRequest(this)
            showAddBusinessNumberSpinner()


        }

        view!!.findViewById<TextView>(R.id.btnNavigateBack).addClickEvent(TapStreamEnums.PaymentFragmentScreen.BTN_NAVIGATE_BACK){
            if (checkIsCallRecorded()) return@addClickEvent
            view!!.let { it1 -> Navigation.findNavController(it1).popBackStack() }
            // Inside SendToBusinessNumberFragment the back card is hidden after popping.
            if (parentFragment is SendToBusinessNumberFragment)
                view?.findViewById<CardView>(R.id.cvNavigateBack)?.hiddenView()
        }

        /** Click on Driver Payment Button
         *  Reference: Driver Front Window Payment Screen
         */
        view!!.findViewById<SwipeButton>(R.id.gBtnFinishTour).addClickEvent(TapStreamEnums.PaymentFragmentScreen.BTN_FINISH_TOUR){

            var amount = 0.0
            if (checkIsCallRecorded() ) return@addClickEvent

            updateAddressFormToSaveInRawRequest(this)
            // A saved GC receipt whose id matches the current tour id sends this swipe to general
            // credit. It skips the confirmation dialog and the probono flow.
            if (PrefsUtil.getGCReceipt()?.id != null && PrefsUtil.getGCReceipt()?.id == PrefsUtil.getTourId()){
                GC_DiscountUtil.applyGCDiscount(view,getCustomer(),totalPayingAmount)
                paramsForRawRequest(PaymentMethod.GENERAL_CREDIT.nameRaw)
                PaymentProcessor.payGeneralCredit(requireContext(),tripEnd,
                    PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod ),
                    selectedPaymentMethod,businessNoResult?.businessId
                    , view!!.findViewById<TextInputEditText>(R.id.gEtReferenceNumber)!!.text.trim().toString(),
                    customer,
                    argsModel)
                view?.findViewById<SwipeButton>(R.id.gBtnFinishTour)?.toggleState()
                return@addClickEvent
            }
            // The probono amount is used only when the selected method's raw name equals
            // check50Words. Otherwise amount stays 0.0.
            if (selectedPaymentMethod?.nameRaw.equals(check50Words)) {
                amount = probonoAmountToBePaid
            }
            val total = PaymentUtil.getTotalAmountPayableByNow(
                bookingOfferModel,
                argsModel,
                customer,
                selectedPaymentMethod
            )

            paramsForRawRequest("Probono")

            DialogUtil.showConfirmationDialog(
                context , getString( R.string.confirm_book)
            ) { _, _ ->
                if (PaymentUtil.is100percentProbono( customer,argsModel)) {

                    // With no booking, confirming a 100% probono payment does nothing.
                    if (argsModel!!.mBooking != null) {
                        DialogUtil.showProgress(requireContext())
                        PaymentProcessor.markAsPaidForProbono(
                            requireContext(),
                            view!!.findViewById<TextInputEditText>(R.id.gEtReferenceNumber)!!.text.trim().toString(),
                            argsModel!!.mBooking!!.bookingId, customer,selectedPaymentMethod
                        )

                        // The customer id is filled in only when the trip end has none, so an
                        // existing id is kept.
                        if (tripEnd.customerId == null)
                            tripEnd.customerId = customer!!.customerId
                    }
                }

                else  {

                    view?.findViewById<SwipeButton>(R.id.gBtnFinishTour)?.toggleState()
                    // A meter-flow booking with a future start date and status 3 updates the
                    // existing booking payment instead of recording a new one.
                    if (DateMinuteUtil.checkIfStartDateIsFuture(argsModel!!.mBooking!!.startDate)
                        && AppUtils.isMeterFlow()
                        && argsModel!!.mBooking!!.status == 3
                    )
                        PaymentProcessor.updateBookingPayment(requireContext() ,tripEnd, selectedPaymentMethod, argsModel!!.mBooking!!.bookingId)
                    else
                        PaymentProcessor.recordPaymentWithAPI(requireContext(),tripEnd,bookingOfferModel ,
                            DataTypeConversionUtil.stringToDouble(amount),
                            amount1 =total,orderItemId =  null,argsModel!!.mBooking!!.status,argsModel!!.mBooking!!.driverId, bookingOfferModel.vehicleId,
                            argsModel!!.mBooking!!.orderId,
                            customer,
                            0,argsModel,
                            driverBusinessNoId = null,
                            businessNumberId = PrefsUtil.getPrefBookingDetailsCurrent()!!.businessTelephoneId!!,
                            bookingReason = if (bookingOfferModel.isSchedule)BOOKING_RESERVATIONTYPE_FUTURE else null,
                        )
                if (tripEnd.customerId ==null)
                    tripEnd.customerId = customer!!.customerId

                }
            }
        }

        view!!.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour).addClickEvent(TapStreamEnums.PaymentFragmentScreen.BTN_FINISH_GENERAL_CREDIT_TOUR){
            // The swipe is toggled on entry. The scan-receipt path and the normal path toggle it
            // again before leaving.
            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.toggleState()

            if (TaxiMeterUtil.isAlberenMeterFlow()){
                // On the Alberen meter, the tour must be ended on the meter first. This applies
                // while the meter's latest trip is this tour and it is not back to TAXI_FOR_HIRE.
                // NISSY bookings are exempt.
                if (DataSubscriber.getLatestTripNumber() == PrefsUtil.getTaxiMeterTourId()
                    && DataSubscriber.getTaxiMeterStatus() != TaxiMeterStatusEnum.TAXI_FOR_HIRE
                    && !TourUtils.isNissyBooking()){
                    DialogUtil.showEndTourDialog("End Tour on Meter, First")
                    return@addClickEvent
                }else{
                    TaxiMeterUtil.setPrintReceipt(view?.findViewById<AppCompatCheckBox>(R.id.switchPrintReceipt)?.isChecked ?: false)
                }
            }

            // The selected business id lives in the tag of the business-number field. A
            // non-numeric tag makes toInt throw.
            val businessId =  if ( view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag != null ) {
                view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag.toString()
                    .toInt().also {
                        businessNoResult = PaymentUtil.getBusinessFromBusinessId(it, businessNoResultList)
                    }
            } else
                null

            // When the tag is null, businessNoResult is not reassigned. This check then sees
            // whatever value it held before.
            if (businessNoResult ==null){
                view?.findViewById<TextInputLayout>(R.id.tlBusinessNumber)!!.isErrorEnabled = true;
                view?.findViewById<TextInputLayout>(R.id.tlBusinessNumber)!!.setError("Invalid business name");
                return@addClickEvent
            }

             // When Driver Scans business receipt
            if (PrefsUtil.getGCReceipt()?.id == null || PrefsUtil.getGCReceipt()?.id != PrefsUtil.getTourId()) {
                // The business requires a scanned receipt
                if (businessNoResult?.scanReceipt == true) {
                    // The receipt is stored before the camera opens. chargedAmount is the discount
                    // field's value, or 0.0 when it is blank or not a number.
                    PrefsUtil.saveGCReceipt(
                        gcReceipt = GCReceipt(
                            businessNoResult = businessNoResult,
                            chargedAmount = view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.editableText?.toString()?.toDoubleOrNull()?:0.0
                        )
                    )
                    // The picture result comes back to the activity under request code 99, not to
                    // this fragment.
                    activity?.startActivityForResult(Intent (activity, TakePictureActivity::class.java), 99)


                    // Toggle State to Initial
                    view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.toggleState();
                    return@addClickEvent
                }
            }

            if (isPaymentPossibleWithGC(view!!.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.text.toString()) == false)
                return@addClickEvent

            val refNumber = view!!.findViewById<TextInputEditText>(R.id.etReferenceNumber)!!.text.toString().trim()
            val totalAmountPayableByNow = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod )

            paramsForRawRequest("GeneralCredit")
            if (view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)?.tag != null) {
                val amount = DataTypeConversionUtil.stringToDouble(
                    view!!.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.text.toString()
                )
                // A blank discount field is passed as an empty string to stringToDouble.
                tripEnd.tripDiscount = DataTypeConversionUtil.stringToDouble(view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text ?.toString()?: "")
                // The trip amount is the payable total minus the discount typed in gEtDiscount.
                tripEnd.tripAmount = totalAmountPayableByNow-tripEnd.tripDiscount
                PaymentProcessor.payGeneralCredit(requireContext(),tripEnd,
                    amount,selectedPaymentMethod,businessId, refNumber,
                    customer,argsModel)

            }


            view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.toggleState();


        }
        view!!.findViewById<ImageView>(R.id.ivCloseArgs).addClickEvent(TapStreamEnums.PaymentFragmentScreen.IV_CLOSE_ARGS){ hiddenExtraAmountDiscountArgs()}


        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.addTextChangedListener(object:
            SimpleTextWatcherKt() { override fun afterTextChanged(s: Editable?) {
            onGeneralDiscountValueChanged()
        } })
        view?.findViewById<EditText>(R.id.etExtraAmount)?.addTextChangedListener(object:
            SimpleTextWatcherKt() { override fun afterTextChanged(s: Editable?) {
            PaymentUtil.updateTotalAmounts(bookingOfferModel, argsModel,view, customer, selectedPaymentMethod)            }})


        view!!.findViewById<Group>(R.id.linearGroupChargedToBusiness).addClickEvent(TapStreamEnums.PaymentFragmentScreen.RL_CHARGED_TO_BUSINESS){
            // After a call is recorded, the business-number group stays locked only while no GC
            // receipt is saved.
            if (checkIsCallRecorded() && PrefsUtil.getGCReceipt() == null) return@addClickEvent

            view?.findViewById<Group>(R.id.showOrHideBusinessNumber)?.hiddenView()
        }

        view!!.findViewById<ImageButton>(R.id.ibRemoveGC_Receipt).addClickEvent(TapStreamEnums.PaymentFragmentScreen.IMG_REMOVE_GC_RECEIPT){
            removeGcReceipt()
        }


        view!!.findViewById<ImageView>(R.id.ivShowAvailableExtras).addClickEvent(TapStreamEnums.PaymentFragmentScreen.IV_SHOW_AVAILABLE_EXTRA){
            // The animation is skipped once the call is recorded.
            view!!.findViewById<ImageView>(R.id.ivShowAvailableExtras).explodeOnClick(withoutAnimation =  checkIsCallRecorded())
            // Extras are not offered for bookings that start in the future.
            if(DateMinuteUtil.checkIfStartDateIsFuture(argsModel!!.mBooking!!.startDate)){
                closeBtnShowAvailableExtra(getString(R.string.available_extra_not_applicable_on_schedule_booking));
            }else{
                openBtnShowAvailableExtra()
            }
        }


        view!!.findViewById<CheckBox>(R.id.ctvProbono).addOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                when {
                    // A zero probono amount leaves nothing for a voucher to cover. The voucher is
                    // disabled and cleared.
                    DataTypeConversionUtil.stringToDouble(view!!.findViewById<EditText>(R.id.etAmountToBePaidProbono)!!.text.toString()) == 0.0 -> {
                        DialogUtil.showVoucherEnablingInProbono(
                            context,
                            false
                        )
                        customer!!.selectedVoucherItem = null
                        view!!.findViewById<TextView>(R.id.tvVoucherCode).text = ""
                    }
                    // This requires a selected voucher with a price. A voucher worth at least the
                    // amount to be paid is disabled and cleared.
                    customer!!.selectedVoucherItem!!.price!! >= DataTypeConversionUtil.stringToDouble(view!!.findViewById<EditText>(R.id.etAmountToBePaidProbono)!!.text.toString()) -> {
                        DialogUtil.showVoucherEnablingInProbono(
                            context,
                            false
                        )
                        customer!!.selectedVoucherItem = null
                        view!!.findViewById<TextView>(R.id.tvVoucherCode).text = ""
                    }
                    else -> {
                        DialogUtil.showVoucherEnablingInProbono(
                            context,
                            true
                        )

                    }
                }

            }
            if (isChecked) {
                view!!.findViewById<ConstraintLayout>(R.id.clVoucherDetailsContainer).showView(custom_animation_type.Slide_Down)
                val s = view!!.findViewById<TextView>(R.id.btnAmount).text.toString()
                // Non-empty amount text is normalised through Double, so "12" is stored as "12.0".
                if (s != "") customer!!.selectedVoucherItem!!.voucherCode = s.toDouble().toString()
                paramsForRawRequest("Voucher")
            } else
                paramsForRawRequest("Probono")


            // Probono and charge-to-business exclude each other. Checking probono unchecks the
            // business option and hides its section.
            if (view!!.findViewById<CheckBox>(R.id.ctvProbono)!!.isChecked && view!!.findViewById<CheckBox>(R.id.ctbChrgToBusinssNmber).isChecked){
                view!!.findViewById<CheckBox>(R.id.ctbChrgToBusinssNmber).isChecked = false
                showOrHideBusinessNumber.hiddenView(null)
            }
        }
        view!!.findViewById<TextView>(R.id.tvProbonoTitle).addClickEvent(TapStreamEnums.PaymentFragmentScreen.TV_PROBONO_TITLE){
            view!!.findViewById<CheckBox>(R.id.ctvProbono).performClick();
        }
        // Hide Show Business Number drop down if amount is 0.0
        view!!.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                var isShowing = showOrHideBusinessNumber.isVisible;
                // A zero amount hides the business-number section. A non-zero amount re-shows it
                // only if it was already visible, so the section is never opened here.
                if (view!!.findViewById<EditText>(R.id.etAmountToBePaidGC)!!.text.toString().toDouble()==0.0) {
                    showOrHideBusinessNumber.hideView(null)
                }
              else if (isShowing){
                    showOrHideBusinessNumber.showView(custom_animation_type.Slide_Down)
                }
            }
        })


        view!!.findViewById<ImageView>(R.id.ivEndFinishMoreArgs).addClickEvent(TapStreamEnums.PaymentFragmentScreen.IV_END_FINISH_MORE_ARGS){
            view!!.findViewById<ImageView>(R.id.ivEndFinishMoreArgs).explodeOnClick()
            extraAmountDiscountArgs()
            // Each click on this button registers another watcher on the discount field.
            view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.addTextChangedListener(object:
                SimpleTextWatcherKt() { override fun afterTextChanged(s: Editable?) {
                    onGeneralDiscountValueChanged()
                } })
        }
        // Continuous payment toggle
        view!!.findViewById<CheckBox>(R.id.switchContinuousPayment).addClickEvent(TapStreamEnums.PaymentFragmentScreen.SWITCH_CONTINUOUS_PAYMENT){
            // The flag is saved as true at once. Confirming the dialog turns it off again and
            // appends the split-payment rows.
            if (view?.findViewById<CheckBox>(R.id.switchContinuousPayment)?.isChecked!!){
                PrefsUtil.saveAllowContinuousPayment(true)
                DialogUtil.showConfirmationDialog(context!!,getString(R.string.turn_off_continues_payment_mode)){ Dialog,_->PrefsUtil.saveAllowContinuousPayment(false);updateContinousPaymentType(AppUtils. getCmsConfig()?.getSplitPayment()!!); updateContinousPaymentNumberOfcount(AppUtils. getCmsConfig()?.getSplitPayment()?.size!!)}
            }else{
                PrefsUtil.saveAllowContinuousPayment(false)
            }

            // The start label follows the switch state after either branch.
            requireView().findViewById<View>(R.id.tvStartContinuousPayment).showHideView(requireView().findViewById<CheckBox>(R.id.switchContinuousPayment).isChecked,custom_animation_type.Slide_Down)
         }

         view?.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)?.setSwipeListener(object :SwipeButton.onStateChanger{
             override fun onStateChange() {

             }
         })
        view?.findViewById<AppCompatImageView>(R.id.btnFill)?.let {
            // A missing driver or balance gives 0. The integer value is written into the discount
            // field, which runs its watcher and the discount checks.
            val doubleValue = PrefsUtil.getLoggedInDriver()?.balance ?: 0.0
            var integerValue = DataTypeConversionUtil.doubleToInteger(doubleValue)
            view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setText(integerValue.toString())
        }

    }

    /**
     * With a fragment, the trip-end address model is rebuilt from it. Without one, the existing
     * end address is saved to the raw request.
     */
    private fun updateAddressFormToSaveInRawRequest(fragment: Fragment? = null){
        if (fragment != null){
            tripEnd.initAddressModel(fragment)
        }else{
            tripEnd.tripEndAddress?.saveAddressToRawRequest(this)
        }
    }
     private fun updateContinousPaymentType(splitedPaymentList :List<SplitPaymentModel> ){
         (AppUtils.getContinousPayment(splitedPaymentList).toNumberVoucherName().pt())
     }

    fun updateContinousPaymentNumberOfcount(size :Int ){

         // Each call inflates a new row, so repeated calls add further rows.
         val list = View.inflate(context,R.layout.content_split_row,null)
         list.findViewById<TextView>(R.id.tvTitleValue).text = getString(R.string.countable_splits)
         list.findViewById<TextView>(R.id.tvValue).text = size.toString()
         list.findViewById<ImageView>(R.id.btnDragHandle).dragViewUpAndDown()
         // translationY is reset to 0 before every draw. Returning true lets the draw continue.
         list.setOnPreDrawListener { list.translationY = 0f
             true
         }
         list.explodeOnCreation()

         // Using the child count as the index appends the row at the end.
         viewContinuousPaymentList.addView(list,viewContinuousPaymentList.children.count())
    }

    private var totalDiscount :Long = 0L


     fun onGeneralDiscountValueChanged() {
// The tag works as a re-entrancy guard. This method calls setText on the same field whose watcher
// calls it, so a non-null tag marks the change as programmatic and skips recalculation. The tag is
// set before each setText and cleared at the end.
if (view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.tag == null) {
    val driverObject = PrefsUtil.getDriverObject()
    val totalAmountPayableByNow = PaymentUtil.getTotalAmountPayableByNow(
        bookingOfferModel,
        argsModel,
        customer,
        selectedPaymentMethod
    )
    // Extras are rounded to whole units before being added. For example, extras of 30.4 with a
    // payable of 200 give 230.
    val totalFareAndExtraAmount =
        ExtrasUtil.getExtraAmount().roundToLong() + totalAmountPayableByNow
    if (view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text?.toString()?.isNotEmpty()!!) {
        val discount =
            DataTypeConversionUtil.stringToDouble(
                view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.text?.toString()!!
            ).roundToLong()
        // Reset first, so a rejected discount leaves totalDiscount at 0.
        totalDiscount = 0L
        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setTag("Programmatic changes zone");

        val discountPercentage: Long
        // A payable total below 1 gets the sentinel -1. This avoids dividing by zero and makes the
        // discount get rejected.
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
            // Elvis binds tighter than >. When the driver config or its limit is null, the limit
            // is 0, so only a zero percentage passes.
            discountPercentage > driverObject?.config?.maxDiscountByDriver ?: 0 -> {
                view!!.findViewById<TextView>(R.id.discountedPrice).text =
                    totalFareAndExtraAmount.toString()
                // A rejected discount restores the paying amount to the full payable total.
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

                applyGeneralCreditDiscount(discount)
            }
        }
    } else {
        view?.findViewById<TextView>(R.id.discountedPrice)?.text =
            totalFareAndExtraAmount.toString()
        totalPayingAmount = totalAmountPayableByNow
        totalDiscount = 0L
        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setTag("Programmatic changes zone");
        view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setText("")
    }
    // Clearing the tag here re-arms the guard, so the next edit the driver types is evaluated
    // again.
    view?.findViewById<TextInputEditText>(R.id.gEtDiscount)?.setTag(null);

}
        }
    private var totalPayingAmount :Long = 0L
    private fun applyGeneralCreditDiscount(discount: Long) {
        val totalAmountPayableByNow = PaymentUtil.getTotalAmountPayableByNow(bookingOfferModel, argsModel, customer, selectedPaymentMethod )
        totalDiscount = discount
        // Example: payable 200, discount 15, extras 30.4 (rounded to 30) shows 215.
        val totalAmountToBePaid =
            (totalAmountPayableByNow - discount + ExtrasUtil.getExtraAmount().roundToLong())
        view?.findViewById<TextView>(R.id.discountedPrice)?.text = totalAmountToBePaid.toString()
        // The paying amount excludes extras again. With the numbers above it is 185.
        totalPayingAmount =totalAmountToBePaid-ExtrasUtil.getExtraAmount().roundToLong()
    }
}
