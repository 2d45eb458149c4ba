/*
 * Shows the in-progress screen for a transaction request taken from the arguments and hands it to
 * the view model as a Setup request once the view exists. It then watches the view model: state
 * changes are only logged, while each completion or failure event is set as the activity's result
 * under RESULT_KEY. After setting the result it calls the base onBackPressCallback directly. Its
 * own onBackPressCallback override does nothing, so only those event handlers reach the base back
 * handling.
 */
package com.obdatra.sdk.hips.ui.internal.view.inprogress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.HipsUiMainActivity
import com.obdatra.sdk.hips.ui.internal.base.BaseFragment
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import io.reactivex.Observable

internal class HipsUiInProgressFragment : BaseFragment() {

    /**
     * Both are lazy, so the factory and view model are first resolved in onViewCreated, after
     * onCreate has read the request.
     */
    private val viewModelFactory: ViewModelFactory by lazy { HipsSdkUi.instance.viewModelFactory }
    private val viewModel: HipsUiInProgressViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HipsUiInProgressViewModel::class.java)
    }
    private lateinit var hipsUiTransaction: HipsUiTransaction.Request

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        hipsUiTransaction = arguments?.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiTransaction.Request
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.fragment_hips_sdk_ui_in_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observable.just emits Setup once and completes. Each new view of this fragment publishes
        // Setup again to the same view model, for example after a configuration change, since
        // ViewModelProvider keeps the view model.
        viewModel.addObserver(Observable.just(HipsUiInProgressInteractor.Request.Setup(hipsUiTransaction)))

        viewModel.observeState.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                logger.log("HipsUiInProgressFragment", "State: $it.refundResult")
            }
        })

        viewModel.observeEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                is HipsUiInProgressInteractor.Event.OnCompleted -> {
                    // All four outcomes, failures included, report RESULT_OK, so the caller tells
                    // them apart only by the type of the object under RESULT_KEY.
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtras(bundleOf(HipsUiMainActivity.RESULT_KEY to it.transactionResult))
                        }
                    )
                    // Calling super bypasses the no-op override below, so the base back handling
                    // runs only after the result is set.
                    super.onBackPressCallback()
                }
                is HipsUiInProgressInteractor.Event.OnCompletedWithFailure -> {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtras(bundleOf(HipsUiMainActivity.RESULT_KEY to it.transactionFailure))
                        }
                    )
                    super.onBackPressCallback()
                }
                is HipsUiInProgressInteractor.Event.OnOfflineBatchCompleted -> {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtras(bundleOf(HipsUiMainActivity.RESULT_KEY to it.offlineBatchResult))
                        }
                    )
                    super.onBackPressCallback()
                }
                is HipsUiInProgressInteractor.Event.OnOfflineBatchFailure -> {
                    requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtras(bundleOf(HipsUiMainActivity.RESULT_KEY to it.offlineBatchFailure))
                        }
                    )
                    super.onBackPressCallback()
                }
            }
        })
    }

    /**
     * The event handlers above are the only path to the base implementation, each reaching it
     * through super.
     */
    override fun onBackPressCallback() {
        // no-op, intercept back button within transactions
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
