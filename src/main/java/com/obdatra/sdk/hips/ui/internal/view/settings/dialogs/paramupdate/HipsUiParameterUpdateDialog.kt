/*
 * Shows a non-cancellable dialog that runs a parameter update flow through a view model and
 * reports its outcome to the screen that opened it. On first creation it sends a Setup request
 * carrying the navigation argument bundle, and it also passes Done-button clicks to the view model
 * as requests. The view model sends back State objects, which render maps onto two step
 * indicators, a status line with a progress bar and the Done button. It also sends one-off Events,
 * which set a result and pop the back stack. The screen is kept on from onViewCreated until
 * onDestroyView.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obdatra.sdk.core.internal.model.ConfigResult
import com.obdatra.sdk.core.internal.result.CheckParamResult
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.base.BaseDialogFragment
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate.HipsUiParameterUpdateInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate.HipsUiParameterUpdateInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate.HipsUiParameterUpdateInteractor.State
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.dialog_fragment_hips_ui_parameter_update.*

/**
 * A Dialog for HIPS UI parameter update.
 */
class HipsUiParameterUpdateDialog : BaseDialogFragment() {

    // Simple class name, used only as the prefix for the state and event log lines.
    private val tag = this::class.java.simpleName
    private val navArgs: HipsUiParameterUpdateDialogArgs by navArgs()
    // The factory comes from the shared HipsSdkUi instance and is read only when the view model is
    // first needed.
    private val viewModelFactory: ViewModelFactory by lazy {
        HipsSdkUi.instance.viewModelFactory
    }
    // Scoped to this fragment, so the same view model and its flow outlive a configuration change
    // of the dialog.
    private val viewModel: HipsUiParameterUpdateViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(HipsUiParameterUpdateViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside touches are both blocked, so the dialog closes only through the
        // navigateUp calls below.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_fragment_hips_ui_parameter_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the display awake while the update runs; onDestroyView clears the flag on the
        // activity window again.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val doneBtnRequest = hipsSdkCheckParamsDoneBtn.clicks()
            .map { Request.DoneBtnPressed }
        // A direct click on Done sets an OK result and closes the dialog from the fragment itself.
        hipsSdkCheckParamsDoneBtn.setOnClickListener {
            setResultOk()
            findNavController().navigateUp()
        }

        // Both observers are bound to viewLifecycleOwner, so they are removed with the view; null
        // emissions are ignored.
        viewModel.observeState.observe(viewLifecycleOwner, Observer {
            logger.log(tag, "stateObservable $it")
            it?.let { render(it) }
        })
        viewModel.observeEvent.observe(viewLifecycleOwner, Observer {
            logger.log(tag, "eventObservable $it")
            it?.let { onEvent(it) }
        })

        viewModel.addObserver(doneBtnRequest)

        // Setup is sent only on a fresh start, so a recreated dialog does not send a second Setup
        // to the retained view model.
        if (savedInstanceState == null) {
            viewModel.addObserver(
                Observable.just(Request.Setup(navArgs.paramUpdateBundle))
            )
        }
    }

    override fun onDestroyView() {
        // Uses safe calls because the fragment may no longer be attached to an activity at this
        // point; the flag is cleared before super runs.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    // ParamsUpdateSuccessful stores its success flag as the result before closing, while
    // CancelUpdate closes without setting any result.
    private fun onEvent(event: Event) {
        when (event) {
            is Event.ParamsUpdateSuccessful -> {
                setResultParamsUpdateSuccess(event.isSuccessful)
                findNavController().navigateUp()
            }
            is Event.CancelUpdate -> findNavController().navigateUp()
        }
    }

    // Applies the whole state at once, and state.error picks the branch: no error shows live
    // progress, while an error shows final OK or failed marks, the error text and an enabled OK
    // button.
    private fun render(state: State) {
        if (state.error == null) {
            // With no error, each step label is enabled and its spinner shown only while that step
            // is in progress, and its title appears once the step succeeds.
            hipsSdkInjectionState.isEnabled = state.isKeyInjectInProgress
            hipsSdkInjectionStateProgress.isVisible = state.isKeyInjectInProgress
            hipsSdkInjectionStateProgressTitle.isVisible = state.isKeyInjectSuccessful

            hipsSdkUpdateParamState.isEnabled = state.isCheckParamUpdateInProgress
            hipsSdkUpdateParamStateProgress.isVisible = state.isCheckParamUpdateInProgress
            hipsSdkUpdateParamStateProgressTitle.isVisible = state.isCheckParamUpdateSuccessful

            // The first match wins: flow complete, then configResult, then injectKeyResult, then
            // checkParamResult. For example, a state with both a configResult and a
            // checkParamResult shows only the config text.
            if (state.isFlowComplete) {
                hipsSdkCheckParamsStatus.text =
                    getString(R.string.hips_sdk_ui_terminal_up_to_date)
                hipsSdkCheckParamsStatusProgress.isGone = true
                // Always true inside this branch, so Done becomes usable and is labelled done.
                hipsSdkCheckParamsDoneBtn.isEnabled = state.isFlowComplete
                hipsSdkCheckParamsDoneBtn.text = getString(R.string.hips_sdk_ui_done)
            } else if (state.configResult != null) {
                hipsSdkCheckParamsStatusProgress.isVisible = true
                hipsSdkCheckParamsStatusProgress.isIndeterminate = true
                // Only Initializing sets a text; any other config result keeps the previous status
                // text and still shows an indeterminate bar.
                when (state.configResult) {
                    is ConfigResult.Initializing -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_terminal_syncing)
                    }
                    else -> {}
                }
            } else if (state.injectKeyResult != null) {
                hipsSdkCheckParamsStatusProgress.isVisible = true
                hipsSdkCheckParamsStatusProgress.isIndeterminate = true
                // Only InProgress sets a text; other inject results keep the earlier text while
                // the bar spins.
                when (state.injectKeyResult) {
                    is InjectKeyResult.InProgress -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_injecting_keys)
                    }
                    else -> {}
                }
            } else if (state.checkParamResult != null) {
                hipsSdkCheckParamsStatusProgress.isVisible = true
                // The bar is determinate only for InstallProgress. For example, progress 40 with a
                // bar max of 100 fills the bar to 40 and shows "40/100". Every other result resets
                // the bar to 0 and hides the counter text.
                hipsSdkCheckParamsStatusProgress.isIndeterminate =
                    state.checkParamResult !is CheckParamResult.InstallProgress
                hipsSdkCheckParamsStatusProgress.progress =
                    if (state.checkParamResult is CheckParamResult.InstallProgress) {
                        state.checkParamResult.progress
                    } else {
                        0
                    }
                hipsSdkCheckParamsStatusProgressText.isVisible =
                    state.checkParamResult is CheckParamResult.InstallProgress
                hipsSdkCheckParamsStatusProgressText.text =
                    if (state.checkParamResult is CheckParamResult.InstallProgress) {
                        "${state.checkParamResult.progress}/${hipsSdkCheckParamsStatusProgress.max}"
                    } else {
                        ""
                    }

                // Each listed check result maps to one status string; any unlisted result leaves
                // the previous text in place.
                when (state.checkParamResult) {
                    is CheckParamResult.Idle -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_terminal_settings_initializing)
                    }
                    is CheckParamResult.DownloadingFiles -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_downloading_files)
                    }
                    is CheckParamResult.InstallingFiles -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_preparing_installation)
                    }
                    is CheckParamResult.InstallProgress -> {
                        // Formats currentUpdate and totalUpdates as strings into the install
                        // message, for example 2 and 5 for the second of five updates.
                        hipsSdkCheckParamsStatus.text = getString(
                            R.string.hips_sdk_ui_installing_files,
                            state.checkParamResult.currentUpdate.toString(),
                            state.checkParamResult.totalUpdates.toString()
                        )
                    }
                    is CheckParamResult.ApplyingUpdates -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_applying_updates)
                    }
                    is CheckParamResult.RebootingDevice -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_rebooting_device)
                    }
                    is CheckParamResult.RebootSuccessful -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_reboot_successfull)
                    }
                    is CheckParamResult.UpdateFinalizing -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_update_finalizing)
                    }
                    is CheckParamResult.Success -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_terminal_up_to_date)
                    }
                    is CheckParamResult.TerminalBlocked -> {
                        hipsSdkCheckParamsStatus.text =
                            getString(R.string.hips_sdk_ui_terminal_blocked)
                    }
                    else -> {}
                }
            }
        } else {
            // In the error case, a spinner stays visible while its step is still loading or in
            // progress, so a step that has not finished yet still looks active.
            hipsSdkInjectionState.isEnabled = state.isKeyInjectLoading || state.isKeyInjectInProgress
            hipsSdkInjectionStateProgress.isVisible = state.isKeyInjectLoading || state.isKeyInjectInProgress
            hipsSdkInjectionStateProgressTitle.apply {
                // The title reads OK only when key injection succeeded and failed otherwise. It is
                // shown only if the step ended in success or error, so a step that never ran stays
                // hidden.
                text = getString(if (state.isKeyInjectSuccessful) R.string.hips_sdk_ui_ok else R.string.hips_sdk_ui_failed)
                isEnabled = state.isKeyInjectSuccessful
                isVisible = state.isKeyInjectSuccessful || state.isKeyInjectError
            }

            hipsSdkUpdateParamState.isEnabled = state.isCheckParamLoading || state.isCheckParamUpdateInProgress
            hipsSdkUpdateParamStateProgress.isVisible = state.isCheckParamLoading || state.isCheckParamUpdateInProgress
            hipsSdkUpdateParamStateProgressTitle.apply {
                // Same rule as the injection title, applied to the check-parameters step and its
                // own success and error flags.
                text = if (state.isCheckParamUpdateSuccessful)
                    getString(R.string.hips_sdk_ui_ok)
                else
                    getString(R.string.hips_sdk_ui_failed)
                isEnabled = state.isCheckParamUpdateSuccessful
                isVisible = state.isCheckParamUpdateSuccessful || state.isCheckParamUpdateError
            }

            // Joins the decline code, message and internal context into one line, for example code
            // 05, message Declined and context X give "05: Declined (X)".
            hipsSdkCheckParamsStatus.text = "${state.error?.hipsDeclineErrorCode}: ${state.error?.errorMessage} (${state.error?.internalContext})"
            // Done is enabled and relabelled OK so the user can leave after a failure, and the
            // warnings and status bar are hidden.
            hipsSdkCheckParamsDoneBtn.isEnabled = true
            hipsSdkCheckParamsDoneBtn.text = getString(R.string.hips_sdk_ui_ok)
            hipsSdkCheckParamsWarning1.isGone = true
            hipsSdkUpdateWarning2.isGone = true
            hipsSdkCheckParamsStatusProgress.isGone = true
        }
    }
}
