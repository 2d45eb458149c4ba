// Stand-in for the Hips SDK's card-read screen (its interactor, view model and fragment are not bundled):
// reads one swiped card on the default terminal and returns its track 2 to the caller.
package com.obdatra.sdk.hips.ui.internal.view.nonpayment.magswipe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.result.HipsUiNonPayment
import com.obdatra.sdk.core.internal.result.NonPaymenMagSwipeResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.HipsUiMainActivity
import com.obdatra.sdk.hips.ui.internal.base.BaseFragment
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import io.reactivex.Observable

internal class HipsUiNonPaymentMagSwipeInteractor(
    private val hipsCore: HipsCore,
    private val schedulerProvider: SchedulerProvider,
    private val appContext: Context,
    private val logger: Logger
) {
    /** The first card read (or failure) on the default terminal; the terminal session is closed afterwards. */
    fun read(request: HipsNonPaymentRequest.MagSwipe): Observable<HipsUiNonPayment.Result> =
        hipsCore.getDefaultDevice().take(1).switchMap { device ->
            if (device !is DeviceStoreResult.DefaultDevice) Observable.just<HipsUiNonPayment.Result>(HipsUiNonPayment.Result.Failed(
                HipsException(HipsDeclineErrorCode.DEFAULT_TERMINAL_NOT_FOUND_ERROR,
                    appContext.getString(R.string.hips_sdk_ui_decline_error_default_terminal_not_found))))
            else device.defaultTerminal.startNonPaymentMagSwipe(request)
                .doOnNext { logger.log("HipsUiNonPaymentMagSwipeInteractor", "$it") }
                .filter { it is NonPaymenMagSwipeResult.CardRead || it is NonPaymenMagSwipeResult.Failure }
                .take(1)
                .map {
                    if (it is NonPaymenMagSwipeResult.CardRead) HipsUiNonPayment.Result.MagSwipe(it.result)
                    else HipsUiNonPayment.Result.Failed((it as NonPaymenMagSwipeResult.Failure).hipsException)
                }
                .concatWith(device.defaultTerminal.finishNonPaymentMagSwipe(false).ignoreElements())
        }
}

internal class HipsUiNonPaymentMagSwipeViewModel(
    private val interactor: HipsUiNonPaymentMagSwipeInteractor,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    private val result = MutableLiveData<HipsUiNonPayment.Result>()
    val observeResult: LiveData<HipsUiNonPayment.Result> get() = result

    fun start(request: HipsNonPaymentRequest.MagSwipe) {
        if (disposable.size() > 0) return
        disposable.add(interactor.read(request).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ result.value = it }, { result.value = HipsUiNonPayment.Result.Failed(HipsException(HipsDeclineErrorCode.UNEXPECTED_ERROR, it.message, 0, it)) }))
    }
}

internal class HipsUiNonPaymentMagSwipeFragment : BaseFragment() {
    private val viewModelFactory: ViewModelFactory by lazy { HipsSdkUi.instance.viewModelFactory }
    private val viewModel: HipsUiNonPaymentMagSwipeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HipsUiNonPaymentMagSwipeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_hips_sdk_ui_non_payment_mag_swipe, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val request = (arguments?.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiNonPayment.Request).hipsNonPaymentRequest
                as HipsNonPaymentRequest.MagSwipe
        view.findViewById<TextView>(R.id.hipsSdkMagSwipePrompt).text = request.prompt
        viewModel.observeResult.observe(viewLifecycleOwner) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtras(bundleOf(HipsUiMainActivity.RESULT_KEY to it))
            })
            requireActivity().finish()
        }
        viewModel.start(request)
    }
}
