/*
 * Runs the device-selection step of an activation or parameter-update request and turns its
 * outcome into the hosting activity's result. The request is read from the arguments in onCreate,
 * so it must be there before onViewCreated uses it. onViewCreated maps toolbar, button and list
 * clicks into interactor Requests that are handed to the view model through addObserver. It then
 * observes the view model's State, which fills the device list, and its Events, which open a
 * dialog or finish with a result. The opened dialog reports back through the fragment result
 * listener, which sets RESULT_OK with a payload under RESULT_KEY.
 */
package com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obdatra.sdk.core.internal.result.HipsUiActivation
import com.obdatra.sdk.core.internal.result.HipsUiParamsUpdate
import com.obdatra.sdk.core.internal.result.HipsUiSettings
import com.obdatra.sdk.hips.common.model.HipsActivationResult
import com.obdatra.sdk.hips.common.model.HipsParamsUpdateResult
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.HipsUiMainActivity
import com.obdatra.sdk.hips.ui.internal.base.BaseDialogFragment
import com.obdatra.sdk.hips.ui.internal.base.BaseFragment
import com.obdatra.sdk.hips.ui.internal.ext.initToolbar
import com.obdatra.sdk.hips.ui.internal.model.ResultKey
import com.obdatra.sdk.hips.ui.internal.view.selectdevice.HipsUiSelectDeviceListAdapter
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor.State
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

internal class HipsUiSettingsDialogScreenFragment : BaseFragment() {

    /**
     * Sets RESULT_CANCELED before the base back handling runs, so a plain back press reports a
     * cancellation.
     */
    override fun onBackPressCallback() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        super.onBackPressCallback()
    }

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var hipsUiSettingsRequest: HipsUiSettings

    private val viewModelFactory by lazy {
        HipsSdkUi.instance.viewModelFactory
    }

    /**
     * Lazy, so the shared factory is read only on first use. The provider is scoped to this
     * fragment, so the same view model is returned when the view is recreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HipsUiSettingsDialogScreenViewModel::class.java)
    }

    private val simpleName = HipsUiSettingsDialogScreenFragment::class.java.simpleName

    /**
     * Created once per fragment instance, not per view, and attached again to each new
     * RecyclerView in onViewCreated.
     */
    private val selectDeviceListAdapter = HipsUiSelectDeviceListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hips_sdk_ui_activation_screen, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are missing or lack the key, the cast of null to the non-null type
        // throws here.
        hipsUiSettingsRequest = arguments?.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiSettings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.hipsSdkSettingsDialogScreenToolbar)

        // Any request that is neither Activation nor ParamUpdate gets the select-device title.
        val toolbarTitleId = when (hipsUiSettingsRequest) {
            is HipsUiSettings.Request.Activation -> R.string.hips_sdk_ui_activate_terminal
            is HipsUiSettings.Request.ParamUpdate -> R.string.hips_sdk_ui_update_terminal
            else -> R.string.hips_sdk_ui_select_device
        }

        initToolbar(toolbar, toolbarTitleId, backEnabled = true)

        // Receives the outcome posted by the opened dialog. A null or unrecognised ResultKey falls
        // through to the empty branch and is ignored.
        setFragmentResultListener(BaseDialogFragment.DIALOG_REQUEST_KEY) { _, bundle ->
            val result = bundle.getSerializable(BaseDialogFragment.DIALOG_RESULT_KEY) as ResultKey?
            when (result) {
                is ResultKey.ActivationComplete -> {

                    requireActivity().apply {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtras(
                                    bundleOf(
                                        HipsUiMainActivity.RESULT_KEY to HipsUiActivation.Result.Success(HipsActivationResult(result.token))
                                    )
                                )
                            }
                        )
                        // `super` here is the fragment's superclass, not the activity. It skips
                        // this class's override, which would overwrite the RESULT_OK just set with
                        // RESULT_CANCELED.
                        super.onBackPressCallback()
                    }
                }
                is ResultKey.ParamsUpdateComplete -> {
                    requireActivity().apply {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtras(
                                    bundleOf(
                                        HipsUiMainActivity.RESULT_KEY to HipsUiParamsUpdate.Result.ParamsUpdate(HipsParamsUpdateResult(result.isSuccessful))
                                    )
                                )
                            }
                        )
                        super.onBackPressCallback()
                    }
                }
                else -> {}
            }
        }


        // Each device the adapter emits becomes a DeviceSelected request.
        val deviceListObservable = selectDeviceListAdapter.observable.map {
            HipsUiSettingsDialogScreenInteractor.Request.DeviceSelected(it)
        }

        viewModel.addObserver(deviceListObservable)

        // Tied to viewLifecycleOwner, so the observers are dropped when the view is destroyed and
        // are not stacked on recreation. Null states are skipped.
        viewModel.observeState.observe(viewLifecycleOwner, Observer { state ->
            logger.log(simpleName, "stateObservable $state")
            state?.let(::render)
        })

        viewModel.observeEvent.observe(viewLifecycleOwner, Observer { event ->
            logger.log(simpleName, "eventObservable $event")
            event?.let(::onEvent)
        })

        val toolbarBackObserver = requireView().findViewById<Toolbar>(R.id.hipsSdkSettingsDialogScreenToolbar).navigationClicks().map {
            HipsUiSettingsDialogScreenInteractor.Request.BackNavigationPress
        }

        // The button resends the same Setup request built from the original arguments, acting as a
        // retry.
        val retryObserver = requireView().findViewById<Button>(R.id.hipsSdkSettingsDialogScreenBtn).clicks().map {
            HipsUiSettingsDialogScreenInteractor.Request.Setup(hipsUiSettingsRequest)
        }

        viewModel.addObserver(
            toolbarBackObserver,
            retryObserver
        )


        // Attaches the long-lived adapter to this view's list so that rendered states appear in
        // it.
        requireView().findViewById<RecyclerView>(R.id.hipsSdkActivationScreenSelectDeviceList).adapter = selectDeviceListAdapter


        // Sent last, after every observer and the adapter are in place, so the first state can
        // render. It is sent again each time the view is recreated.
        viewModel.addObserver(Observable.just(HipsUiSettingsDialogScreenInteractor.Request.Setup(hipsUiSettingsRequest)))

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Every state shows the list, hides the error text and submits bondedDeviceList. No other part
     * of the state is used here.
     */
    private fun render(state: State) {

        requireView().findViewById<RecyclerView>(R.id.hipsSdkActivationScreenSelectDeviceList).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.hipsSdkSettingsDialogScreenError).visibility = View.GONE
        selectDeviceListAdapter.submitList(state.bondedDeviceList)

    }

    /**
     * Navigation events open the activation or parameter-update dialog with the bundle the event
     * carries. Failure events finish with RESULT_OK, so the caller tells failure from success by
     * the RESULT_KEY payload, not by the result code.
     */
    private fun onEvent(event: Event) {
        when (event) {
            is Event.OnActivateTerminalSelected -> {
                val directions =
                    HipsUiSettingsDialogScreenFragmentDirections.actionHipsUiSettingsDialogScreenFragmentToHipsUiActivationDialog(event.activationBundle)
                findNavController().navigate(directions)
            }
            is Event.OnParamUpdateTerminalSelected -> {
                val directions =
                    HipsUiSettingsDialogScreenFragmentDirections.actionHipsUiSettingsDialogScreenFragmentToHipsUiParamUpdateDialog(event.paramUpdateBundle)
                findNavController().navigate(directions)
            }
            is Event.BackPressed -> {
                // Goes through this class's override, so the activity result is RESULT_CANCELED.
                onBackPressCallback()
            }
            is Event.OnActivationFailure -> {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtras(bundleOf(HipsUiMainActivity.RESULT_KEY to event.error))
                    })
                    // Base back handling is called directly so that the failure result just set is
                    // not replaced by RESULT_CANCELED.
                    super.onBackPressCallback()
                }
            }
            is Event.OnParamUpdateFailure -> {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtras(bundleOf(HipsUiMainActivity.RESULT_KEY to event.error))
                    })
                    // Same as the activation failure: `super` bypasses the override to keep the
                    // error result.
                    super.onBackPressCallback()
                }
            }
        }
    }

}
