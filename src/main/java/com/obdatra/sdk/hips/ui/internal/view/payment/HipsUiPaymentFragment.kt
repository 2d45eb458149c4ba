/*
 * Runs the payment screen. Taps on the keypad, the pay button and the cancel button become
 * interactor requests, which go to a view model scoped to this fragment. The fragment then shows
 * the state and events that the view model sends back. onCreate reads the transaction request from
 * the arguments, and onViewCreated sends it as the first Setup request, so the argument must be
 * present before the view exists. State updates choose between the progress content and the
 * payment content, then fill in the amount, status and buttons. Events drive the MotionLayout, the
 * Lottie animation and the activity result. The back button is disabled, so the screen closes only
 * through the cancel, completed and failed events.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.obdatra.sdk.core.internal.ext.toMoney
import com.obdatra.sdk.core.internal.model.Money
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.result.PaymentResult
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.HipsUiMainActivity
import com.obdatra.sdk.hips.ui.internal.base.BaseFragment
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import com.obdatra.sdk.hips.ui.internal.ext.initToolbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import io.reactivex.Observable

/**
 * The payment screen: it sends requests out through viewModel.addObserver and reads results in
 * through observeState and observeEvent.
 */
internal class HipsUiPaymentFragment : BaseFragment() {

    companion object

    /**
     * Set in onCreate and read in onViewCreated to build the Setup request; reading it before
     * onCreate would throw because it is lateinit.
     */
    private lateinit var hipsUiTransactionRequest: HipsUiTransaction.Request

    private val viewModelFactory: ViewModelFactory by lazy {
        HipsSdkUi.instance.viewModelFactory
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this, ...). The instance therefore
     * outlives view recreation, and each new view rebinds its streams and observers to the same
     * view model.
     */
    private val viewModel: HipsUiPaymentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HipsUiPaymentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the arguments must hold a HipsUiTransaction.Request under
        // HipsUiMainActivity.REQUEST_KEY. If the arguments are missing, or the value has another
        // type, this cast throws.
        hipsUiTransactionRequest = arguments?.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiTransaction.Request
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hips_sdk_ui_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<View>(R.id.hipsSdkPaymentToolbar) as Toolbar
        initToolbar(toolbar, backEnabled = false)

        // Emits the transaction request once, so the view model receives Setup alongside the tap
        // streams.
        val setupObservable = Observable.just(
            HipsUiPaymentInteractor.Request.Setup(
                hipsUiTransactionRequest = hipsUiTransactionRequest
            )
        )

        // Each keypad key becomes a stream of Add requests with a fixed Money value; how values
        // combine into the total is decided by the interactor.
        val amount1Observable = requireView().findViewById<TextView>(R.id.demoDigit1).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(1)) }

        val amount2Observable = requireView().findViewById<TextView>(R.id.demoDigit2).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(2)) }

        val amount3Observable = requireView().findViewById<TextView>(R.id.demoDigit3).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(3)) }

        val amount4Observable = requireView().findViewById<TextView>(R.id.demoDigit4).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(4)) }

        val amount5Observable = requireView().findViewById<TextView>(R.id.demoDigit5).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(5)) }

        val amount6Observable = requireView().findViewById<TextView>(R.id.demoDigit6).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(6)) }

        val amount7Observable = requireView().findViewById<TextView>(R.id.demoDigit7).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(7)) }

        val amount8Observable = requireView().findViewById<TextView>(R.id.demoDigit8).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(8)) }

        val amount9Observable = requireView().findViewById<TextView>(R.id.demoDigit9).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(9)) }

        // The "00" key sends Money(100) and the "0" key below sends Money(10), not the digit shown
        // on the label; changing these values changes what the interactor adds.
        val amount00Observable = requireView().findViewById<TextView>(R.id.demoDigit00).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(100)) }

        val amount0Observable = requireView().findViewById<TextView>(R.id.demoDigit0).clicks()
            .map { HipsUiPaymentInteractor.Request.Add(Money(10)) }

        val amountDeleteObservable = requireView().findViewById<TextView>(R.id.demoDigitDel).clicks()
            .map { HipsUiPaymentInteractor.Request.Delete }

        // The delete key also has a long-press stream, which sends Reset. With RxBinding's default
        // longClicks handler the long press is consumed, so it does not also send Delete.
        val amountResetObservable = requireView().findViewById<TextView>(R.id.demoDigitDel).longClicks()
            .map { HipsUiPaymentInteractor.Request.Reset }

        val payObservable = requireView().findViewById<Button>(R.id.hipsSdkPaymentBtn).clicks()
            .map {
                // The reference is read from the description field at the moment of the tap,
                // trimmed of surrounding whitespace; an empty field sends an empty reference.
                val reference = requireView()
                    .findViewById<EditText>(R.id.demoDescription)
                    .text
                    .trim()
                    .toString()
                HipsUiPaymentInteractor.Request.StartPaymentPressed(reference)
            }

        val cancelObservable = requireView().findViewById<TextView>(R.id.hipsSdkCancelBtn).clicks()
            .map { HipsUiPaymentInteractor.Request.CancelPress }

        // All request streams go to the view model in a single call, and the view model owns their
        // subscription. Adding a new button means adding its stream to this list.
        viewModel.addObserver(
            setupObservable,

            amount1Observable,
            amount2Observable,
            amount3Observable,
            amount4Observable,
            amount5Observable,
            amount6Observable,
            amount7Observable,
            amount8Observable,
            amount9Observable,
            amount00Observable,
            amount0Observable,

            amountDeleteObservable,
            amountResetObservable,

            payObservable,
            cancelObservable,
        )


        // Observed with viewLifecycleOwner so updates stop with the view. Each update redraws
        // every field from the full state, not from a change.
        viewModel.observeState.observe(viewLifecycleOwner, Observer { state ->
            logger.log("HipsUiPaymentFragment", "stateObservable $state")

            state?.let {
                requireView().findViewById<TextView>(R.id.hipsSdkLog)
                    .text = state.log

                // Any terminal id other than the empty string shows the payment content and hides
                // the progress content; otherwise the else branch shows progress.
                if (state.terminalSettings.terminalId != "") {

                    requireView().findViewById<View>(R.id.hipsSkdPaymentDeviceFoundContent)
                        .visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.hipsSdkPaymentProgressContent)
                        .visibility = View.GONE

                    val symbol = state.currency.symbol
                    // The amount label joins the currency symbol, a space and the formatted total.
                    // The summary below shows the same total without the symbol.
                    val currency = "$symbol ${state.totalAmountInCents.toMoney()}"

                    requireView().findViewById<TextView>(R.id.demoAmount)
                        .text = currency

                    // Rewrites the description field on every state update, so it always shows the
                    // reference held in state.hipsPaymentRequest.
                    requireView().findViewById<EditText>(R.id.demoDescription)
                        .setText(state.hipsPaymentRequest.reference)

                    requireView().findViewById<TextView>(R.id.hipsSkdPaymentSummary)
                        .text = getString(
                        R.string.hips_sdk_ui_charging_amount,
                        state.totalAmountInCents.toMoney()
                    )


                    val statusTextView = requireView().findViewById<TextView>(R.id.hipsSkdPaymentStatus)
                    // Each listed PaymentResult sets its own status string. Any other result
                    // leaves the status text as the last update left it.
                    when (val paymentResult = state.paymentResult) {
                        is PaymentResult.TipFlowStart -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_adding_tip,
                        )
                        is PaymentResult.TipFlowComplete -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_tip_flow_complete,
                        )
                        is PaymentResult.StartContactlessTransaction -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_contactless_transaction_in_progress,
                        )
                        is PaymentResult.StartChipTransaction -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_chip_transaction_in_progress,
                        )
                        is PaymentResult.StartSwipeTransaction -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_swipe_transaction_in_progress,
                        )
                        is PaymentResult.InsertOrSwipe -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_insert_or_swipe,
                        )
                        is PaymentResult.InsertCard -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_insert_card,
                        )
                        is PaymentResult.SwipeCard -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_swipe_card,
                        )
                        is PaymentResult.ContactingAcquirer -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_contacting_acquirer,
                        )
                        is PaymentResult.ProcessingAuthentication -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_processing_authorizing,
                        )
                        is PaymentResult.ScaStepUpRequired -> statusTextView.text = getString(
                            R.string.hips_sdk_ui_sca_step_up_required,
                        )
                        is PaymentResult.PaymentTransaction -> {
                            // For a finished transaction, the approved flag picks between the
                            // approved and declined strings.
                            statusTextView.text = if (paymentResult.result.hipsTransactionResult.transactionApproved) {
                                getString(R.string.hips_sdk_ui_transaction_approved)
                            } else {
                                getString(R.string.hips_sdk_ui_transaction_declined)
                            }
                        }
                        else -> {
                            // nothing
                        }
                    }

                    // Runs after the when block, so a cancelled transaction overwrites any status
                    // set above with the cancelled text.
                    if (state.isTransactionCancelled) {
                        requireView().findViewById<TextView>(R.id.hipsSkdPaymentStatus)
                            .text = getString(R.string.hips_sdk_ui_transaction_cancelled)
                    }

                    // The cancel button state comes straight from the view model; the fragment
                    // never enables it itself.
                    requireView().findViewById<TextView>(R.id.hipsSdkCancelBtn)
                        .isEnabled = state.isCancelBtnEnabled


                    // After a connection error, the pay button is enabled again with its pay label
                    // and the success content is hidden, so the user can retry.
                    if (state.connectionError != null) {
                        requireView().findViewById<Button>(R.id.hipsSdkPaymentBtn)
                            .apply {
                                isEnabled = true
                                text = getString(R.string.hips_sdk_ui_pay)
                            }

                        requireView().findViewById<ConstraintLayout>(R.id.hipsSdkPaymentSuccessContent)
                            .visibility = View.INVISIBLE
                    }

                    // A payment error gets the same reset as a connection error.
                    if (state.paymentError != null) {
                        requireView().findViewById<Button>(R.id.hipsSdkPaymentBtn)
                            .apply {
                                isEnabled = true
                                text = getString(R.string.hips_sdk_ui_pay)
                            }
                        requireView().findViewById<ConstraintLayout>(R.id.hipsSdkPaymentSuccessContent)
                            .visibility = View.INVISIBLE
                    }

                } else {
                    // With the empty-string terminal id, only the progress content is visible.
                    requireView().findViewById<View>(R.id.hipsSkdPaymentDeviceFoundContent)
                        .visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.hipsSdkPaymentProgressContent)
                        .visibility = View.VISIBLE
                }
            }
        })

        // Events are one-off reactions such as animations and closing the screen, kept apart from
        // the state that is redrawn on every update.
        viewModel.observeEvent.observe(viewLifecycleOwner, Observer { event ->
            logger.log("HipsUiPaymentFragment", "eventObservable $event")

            event?.let {
                when (event) {
                    is HipsUiPaymentInteractor.Event.OnConnectionFailure -> {
                        event.error

                        // On a connection failure the success animation is hidden.
                        requireView().findViewById<LottieAnimationView>(R.id.hipsSdkPaymentSuccess)
                            .visibility = View.INVISIBLE
                    }
                    is HipsUiPaymentInteractor.Event.OnPaymentStarted -> {
                        // When a payment starts, the summary appears and the content moves to its
                        // end position.
                        requireView().findViewById<TextView>(R.id.hipsSkdPaymentSummary)
                            .visibility = View.VISIBLE

                        requireView().findViewById<MotionLayout>(R.id.hipsSdkPaymentContent)
                            .transitionToEnd()

                        requireView().findViewById<LottieAnimationView>(R.id.hipsSdkPaymentSuccess)
                            .apply {
                                visibility = View.VISIBLE
                                // While the payment runs, frames 25 to 50 loop without end.
                                setMinAndMaxFrame(25, 50)
                                setRepeatCount(LottieDrawable.INFINITE)
                                playAnimation()
                            }
                    }
                    is HipsUiPaymentInteractor.Event.OnPaymentApproved -> {
                        requireView().findViewById<LottieAnimationView>(R.id.hipsSdkPaymentSuccess)
                            .apply {
                                visibility = View.VISIBLE
                                // No playAnimation call here. The animation started by
                                // OnPaymentStarted gets a repeat count of 0 and the range 50 to
                                // 69, so it runs that final segment once and stops.
                                repeatCount = 0
                                setMinAndMaxFrame(50, 69)
                            }
                    }
                    is HipsUiPaymentInteractor.Event.OnPaymentDeclined -> {
                        event.error

                        // A declined payment hides the animation, as a connection failure does.
                        requireView().findViewById<LottieAnimationView>(R.id.hipsSdkPaymentSuccess)
                            .visibility = View.INVISIBLE
                    }
                    is HipsUiPaymentInteractor.Event.HandleCancelPayment -> {
                        // Sets a cancelled result and then calls the base back handling through
                        // super, because this class's own onBackPressCallback does nothing.
                        requireActivity().setResult(AppCompatActivity.RESULT_CANCELED)
                        super.onBackPressCallback()
                    }
                    is HipsUiPaymentInteractor.Event.ShowKeyboard -> {
                        requireView().findViewById<View>(R.id.hipsSdkPaymentKeyboardContent)
                            .visibility = View.VISIBLE

                        // Progress is set to the end first, so transitionToStart always animates
                        // the full way back to the keypad layout, whatever the position was
                        // before.
                        requireView().findViewById<MotionLayout>(R.id.hipsSdkPaymentContent)
                            .progress = 1.0f

                        requireView().findViewById<MotionLayout>(R.id.hipsSdkPaymentContent)
                            .transitionToStart()
                    }
                    is HipsUiPaymentInteractor.Event.OnTransactionCompleted -> {

                        // Returns RESULT_OK with the transaction result stored under
                        // HipsUiMainActivity.RESULT_KEY, then leaves through the base back
                        // handling.
                        requireActivity().setResult(
                            AppCompatActivity.RESULT_OK,
                            Intent().apply {
                                putExtras(
                                    bundleOf(HipsUiMainActivity.RESULT_KEY to event.transactionResult)
                                )
                            }
                        )
                        super.onBackPressCallback()
                    }
                    is HipsUiPaymentInteractor.Event.OnTransactionFailed -> {

                        // A failed transaction also returns RESULT_OK, with the failure under the
                        // same RESULT_KEY, so the caller tells the two outcomes apart by the type
                        // of the extra.
                        requireActivity().setResult(
                            AppCompatActivity.RESULT_OK,
                            Intent().apply {
                                putExtras(
                                    bundleOf(HipsUiMainActivity.RESULT_KEY to event.transactionFailure)
                                )
                            }
                        )
                        super.onBackPressCallback()
                    }
                    else -> {}
                }
            }
        })


        requireView().findViewById<LottieAnimationView>(R.id.hipsSdkPaymentSuccess).apply {
            // Plays the success animation at 0.6 times normal speed; set once for the view, before
            // any event starts it.
            speed = 0.6f
        }

        requireView().findViewById<ImageView>(R.id.hipsSdkLogo)
            .setOnClickListener {
                // Double.compare returns 1 only when the progress is greater than 0.0. Any partly
                // or fully moved layout therefore goes back to the start, and only a layout at
                // exactly 0.0 moves to the end. Example: progress 0.3 leads to transitionToStart.
                if (java.lang.Double.compare(requireView().findViewById<MotionLayout>(R.id.hipsSdkPaymentContent).progress.toDouble(), 0.0) == 1) {
                    requireView().findViewById<MotionLayout>(R.id.hipsSdkPaymentContent)
                        .transitionToStart()
                } else {
                    requireView().findViewById<MotionLayout>(R.id.hipsSdkPaymentContent)
                        .transitionToEnd()
                }
            }
    }

    /**
     * Overrides the base handler with an empty body, so the back button does nothing. Closing goes
     * only through the super calls in the event handlers.
     */
    override fun onBackPressCallback() {
        // do nothing, ie disable back button
    }

    /**
     * Only hands off to the base class; observers tied to viewLifecycleOwner stop on their own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
