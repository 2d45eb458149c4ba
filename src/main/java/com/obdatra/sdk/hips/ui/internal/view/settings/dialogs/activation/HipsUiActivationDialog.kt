/*
 * Runs a dialog that cannot be dismissed and shows three steps: terminal activation, parameter
 * checking and key injection. Each step is driven by a view model. Button clicks become request
 * objects that go to the view model. The view model answers with state snapshots, which render
 * draws, and with one-off events, which onEvent handles. A Setup request carrying the navigation
 * argument's activation bundle is sent only when the fragment is first created. The screen is kept
 * awake from onViewCreated until onDestroyView.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.activation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obdatra.sdk.core.internal.model.ConfigResult
import com.obdatra.sdk.core.internal.result.ActivationResult
import com.obdatra.sdk.core.internal.result.CheckParamResult
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.base.BaseDialogFragment
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.dialog_fragment_hips_ui_activation.*

class HipsUiActivationDialog : BaseDialogFragment() {
    // Tag for the logger calls below. It is taken from the runtime class, so a subclass would log
    // under its own simple name.
    private val logTag: String = this::class.java.simpleName

    // Read lazily, so the arguments are resolved only when the Setup request is built on first
    // creation.
    private val navArgs by navArgs<HipsUiActivationDialogArgs>()

    // The factory comes from the shared HipsSdkUi instance and is looked up on first use, not when
    // the fragment is constructed.
    private val viewModelFactory: ViewModelFactory by lazy {
        HipsSdkUi.instance.viewModelFactory
    }
    // The view model is scoped to this fragment through ViewModelProvider. It outlives
    // configuration changes, so a recreated dialog keeps the state and wiring it already has.
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HipsUiActivationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both the back press and taps outside are blocked. On the paths shown here, the dialog is
        // left by navigateUp in onEvent after a done, cancel or success event.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_fragment_hips_ui_activation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag goes on the host activity's window, not on the dialog window. It therefore
        // outlives the dialog unless onDestroyView clears it.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Each click stream maps to one fixed request. Tapping the received-code area asks for the
        // activation link to be opened.
        val activationLinkPressedObservable = hipsSdkActivationReceivedContent.clicks()
                .map { HipsUiActivationInteractor.Request.ActivationLinkPressed }
        val activationDoneBtnPressedObservable = hipsSdkActivationDoneBtn.clicks()
                .map { HipsUiActivationInteractor.Request.DoneActivationPressed }
        val activationCancelBtnPressedObservable = hipsSdkActivationCancelBtn.clicks()
                .map { HipsUiActivationInteractor.Request.CancelActivationPressed }
        // All three click streams are handed to the view model in one call, before the LiveData
        // observers are attached.
        viewModel.addObserver(activationLinkPressedObservable, activationDoneBtnPressedObservable, activationCancelBtnPressedObservable)

        // Observed with the view's lifecycle, so updates stop when the view is destroyed and the
        // latest state is delivered again to a recreated view. Null values are skipped.
        viewModel.observeState.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            logger.log(logTag, "stateObservable $it")
            it?.let { render(it) }
        })
        // Events use the same view-lifecycle scoping as state, and null events are ignored.
        viewModel.observeEvent.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            logger.log(logTag, "eventObservable $it")
            it?.let { onEvent(it) }
        })

        // A null bundle means a fresh start. After recreation the retained view model already
        // holds the flow, so Setup is not sent again.
        if (savedInstanceState == null) {
            val setupObservable = Observable.just(HipsUiActivationInteractor.Request.Setup(navArgs.activationBundle))
            viewModel.addObserver(setupObservable)
        }
    }

    override fun onDestroyView() {
        // Uses the nullable activity because the fragment may already be detached here. This
        // clears the flag that onViewCreated added.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    private fun onEvent(event: HipsUiActivationInteractor.Event) {
        when (event) {
            is HipsUiActivationInteractor.Event.OpenActivationLink -> {
                // The URL comes straight from the event and is opened by whatever app the system
                // resolves for ACTION_VIEW.
                val uri: Uri = Uri.parse(event.activationUrl)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                }
                startActivity(intent)
            }
            is HipsUiActivationInteractor.Event.ActivationSuccessful -> {
                // The activation token is reported through setResultActivationSuccess before
                // navigating up, in that order.
                setResultActivationSuccess(event.activationToken)
                findNavController().navigateUp()
            }
            is HipsUiActivationInteractor.Event.CancelActivation -> {
                findNavController().navigateUp()
            }
        }
    }

    // Redraws the whole dialog from one state snapshot. With no error, the three step rows follow
    // their flags and the status area shows, unless the flow is complete, the first non-null
    // result in this order: activation, config, check-param, then key injection. With an error,
    // each row shows OK or failed, the error text replaces the status, and the done button turns
    // into an OK button.
    private fun render(state: HipsUiActivationInteractor.State) {
        if (state.error == null) {
            // Indicator
            hipsSdkActivationState.isEnabled = state.isActivationInProgress || state.isActivationLoading
            // The activation spinner shows while that step is loading or in progress. Its title
            // reads OK and appears only once the step has succeeded.
            hipsSdkActivationStateProgress.visibility = if (state.isActivationInProgress || state.isActivationLoading) View.VISIBLE else View.GONE
            hipsSdkActivationStateProgressTitle.run {
                text = getString(R.string.hips_sdk_ui_ok)
                isEnabled = state.isActivationSuccessful
                visibility = if (state.isActivationSuccessful) View.VISIBLE else View.GONE
            }

            hipsSdkUpdateParamState.isEnabled = state.isCheckParamUpdateInProgress
            hipsSdkUpdateParamStateProgress.visibility = if (state.isCheckParamUpdateInProgress) View.VISIBLE else View.GONE
            // These two rows only toggle their title's visibility. The title's text and enabled
            // state stay as the layout or an earlier render left them.
            hipsSdkUpdateParamStateProgressTitle.visibility = if (state.isCheckParamUpdateSuccessful) View.VISIBLE else View.GONE

            hipsSdkInjectionState.isEnabled = state.isKeyInjectInProgress
            hipsSdkInjectionStateProgress.visibility = if (state.isKeyInjectInProgress) View.VISIBLE else View.GONE
            hipsSdkInjectionStateProgressTitle.visibility = if (state.isKeyInjectSuccessful) View.VISIBLE else View.GONE

            // Completion takes priority over any pending result. The status reads complete, the
            // progress bar hides, and the code panel and cancel button disappear, leaving only the
            // done button.
            if (state.isFlowComplete) {
                hipsSdkActivationStatus.text = getString(R.string.hips_sdk_ui_activation_complete)
                hipsSdkActivationStatusProgress.visibility = View.GONE
                hipsSdkActivationDoneBtn.run {
                    isEnabled = state.isFlowComplete
                    text = getString(R.string.hips_sdk_ui_done)
                }
                hipsSdkActivationReceivedContent.visibility = View.GONE
                hipsSdkActivationCancelBtn.visibility = View.GONE
            } else if (state.activationResult != null) {
                hipsSdkActivationStatusProgress.run {
                    isIndeterminate = true
                    visibility = View.VISIBLE
                }
                // Once activation reports Complete, the cancel button is hidden for good in this
                // branch.
                if (state.activationResult is ActivationResult.Complete) {
                    hipsSdkActivationCancelBtn.visibility = View.GONE
                }
                hipsSdkActivationStatus.run {
                    // Result types not listed here, such as TimerUpdated, leave the previous
                    // status text unchanged.
                    when (state.activationResult) {
                        is ActivationResult.InProgress -> {
                            text = getString(R.string.hips_sdk_ui_preparing_activation)
                        }
                        is ActivationResult.FileResult -> {
                            // For example, index 2, total 5 and a 4096-byte payload give "Loading
                            // 2/5 with 4096 bytes". A null byte array prints as null.
                            text = "Loading ${(state.activationResult as ActivationResult.FileResult).index}/${(state.activationResult as ActivationResult.FileResult).total} with ${(state.activationResult as ActivationResult.FileResult).bytes?.size} bytes"
                        }
                        is ActivationResult.CodeReceived -> {
                            text = getString(R.string.hips_sdk_ui_activation_code_received)
                        }
                        is ActivationResult.Complete -> {
                            text = getString(R.string.hips_sdk_ui_activation_complete)
                        }
                        is ActivationResult.TimerExpired -> {
                            text = getString(R.string.hips_sdk_ui_activation_code_expired)
                        }
                        else -> {}
                    }
                }
                // The code panel shows for both CodeReceived and TimerUpdated, so it stays visible
                // while countdown results replace the code result.
                hipsSdkActivationReceivedContent.visibility =
                        if (state.activationResult is ActivationResult.CodeReceived || state.activationResult is ActivationResult.TimerUpdated) View.VISIBLE else View.GONE
                if (state.activationResult is ActivationResult.CodeReceived) {
                    val desc = SpannableStringBuilder()
                            .append(getString(R.string.hips_sdk_ui_activation_code_desc1))
                            .append(" ")
                    val linkColor = ContextCompat.getColor(requireActivity(), R.color.hipsSdkUiColorPrimary)
                    // Highlight the activation link in the primary color
                    val linkStart = desc.length
                    desc.append("https://activation.example")
                    desc.setSpan(ForegroundColorSpan(linkColor),
                            linkStart, desc.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    desc.append("\n")
                            .append(getString(R.string.hips_sdk_ui_activation_code_desc3))
                    hipsSdkActivationReceived.text = desc
                    // The code shown comes from the state, not from the result object.
                    hipsSdkActivationCode.text = state.activationCode
                }
                if (state.activationResult is ActivationResult.TimerUpdated) {
                    // Integer division splits the remaining milliseconds into whole minutes and
                    // leftover seconds. For example, 125000 ms gives 125 s, which is 2 minutes and
                    // 5 seconds.
                    val timeLeftMin = (state.activationResult as ActivationResult.TimerUpdated).timeLeftMs / 1000 / 60
                    val timeLeftSec = (state.activationResult as ActivationResult.TimerUpdated).timeLeftMs / 1000 % 60
                    hipsSdkActivationExpiry.text = getString(R.string.hips_sdk_ui_activation_code_expiry, timeLeftMin, timeLeftSec)
                }
            } else if (state.configResult != null) {
                hipsSdkActivationStatusProgress.run {
                    isIndeterminate = true
                    visibility = View.VISIBLE
                }
                hipsSdkActivationStatus.run {
                    when (state.configResult) {
                        is ConfigResult.Initializing -> {
                            text = getString(R.string.hips_sdk_ui_terminal_syncing)
                        }
                        else -> {}
                    }
                }
                hipsSdkActivationReceivedContent.visibility = View.GONE
                hipsSdkActivationCancelBtn.visibility = View.GONE
            } else if (state.checkParamResult != null) {
                hipsSdkActivationStatusProgress.run {
                    visibility = View.VISIBLE
                    // The bar is determinate only for InstallProgress, which supplies the progress
                    // value. Any other result shows an indeterminate bar with progress reset to 0.
                    isIndeterminate = state.checkParamResult !is CheckParamResult.InstallProgress
                    progress = if (state.checkParamResult is CheckParamResult.InstallProgress) {
                        (state.checkParamResult as CheckParamResult.InstallProgress).progress
                    } else {
                        0
                    }
                }
                hipsSdkActivationStatusProgressText.run {
                    visibility = if (state.checkParamResult is CheckParamResult.InstallProgress) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    // Shows the raw progress against the bar's max, for example "30/100" when
                    // progress is 30 and max is 100. Otherwise the text is cleared and hidden.
                    text = if (state.checkParamResult is CheckParamResult.InstallProgress) {
                        "${(state.checkParamResult as CheckParamResult.InstallProgress).progress}/${hipsSdkActivationStatusProgress.max}"
                    } else {
                        ""
                    }
                }
                hipsSdkActivationReceivedContent.visibility = View.GONE
                hipsSdkActivationCancelBtn.visibility = View.GONE
                hipsSdkActivationStatus.run {
                    when (state.checkParamResult) {
                        is CheckParamResult.Idle -> {
                            text = getString(R.string.hips_sdk_ui_terminal_settings_initializing)
                        }
                        is CheckParamResult.DownloadingFiles -> {
                            text = getString(R.string.hips_sdk_ui_downloading_files)
                        }
                        is CheckParamResult.InstallingFiles -> {
                            text = getString(R.string.hips_sdk_ui_preparing_installation)
                        }
                        is CheckParamResult.InstallProgress -> {
                            // The current and total update counts are converted to strings before
                            // they fill the format resource.
                            text = getString(R.string.hips_sdk_ui_installing_files, (state.checkParamResult as CheckParamResult.InstallProgress).currentUpdate.toString(),
                                    (state.checkParamResult as CheckParamResult.InstallProgress).totalUpdates.toString())
                        }
                        is CheckParamResult.ApplyingUpdates -> {
                            text = getString(R.string.hips_sdk_ui_applying_updates)
                        }
                        is CheckParamResult.RebootingDevice -> {
                            text = getString(R.string.hips_sdk_ui_rebooting_device)
                        }
                        is CheckParamResult.RebootSuccessful -> {
                            // Results outside this list fall to the empty else and keep whatever
                            // status text was shown before.
                            text = getString(R.string.hips_sdk_ui_reboot_successfull)
                        }
                        is CheckParamResult.UpdateFinalizing -> {
                            text = getString(R.string.hips_sdk_ui_update_finalizing)
                        }
                        is CheckParamResult.Success -> {
                            text = getString(R.string.hips_sdk_ui_terminal_up_to_date)
                        }
                        is CheckParamResult.TerminalBlocked -> {
                            text = getString(R.string.hips_sdk_ui_terminal_blocked)
                        }
                        else -> {}
                    }
                }
            } else if (state.injectKeyResult != null) {
                // Key injection is the last result checked. Only InProgress sets a status message;
                // the bar stays indeterminate and cancel stays hidden.
                hipsSdkActivationStatusProgress.run {
                    isIndeterminate = true
                    visibility = View.VISIBLE
                }
                hipsSdkActivationStatus.run {
                    when (state.injectKeyResult) {
                        is InjectKeyResult.InProgress -> {
                            text = getString(R.string.hips_sdk_ui_injecting_keys)
                        }
                        else -> {}
                    }
                }
                hipsSdkActivationReceivedContent.visibility = View.GONE
                hipsSdkActivationCancelBtn.visibility = View.GONE
            }

        } else { // Error
            // Indicator
            hipsSdkActivationState.isEnabled = state.isActivationInProgress || state.isActivationLoading
            // In the error case, each step's title appears only when that step either succeeded or
            // errored, and reads OK or failed to match.
            hipsSdkActivationStateProgress.visibility = if (state.isActivationInProgress || state.isActivationLoading) View.VISIBLE else View.GONE
            hipsSdkActivationStateProgressTitle.run {
                text = if (state.isActivationSuccessful) getString(R.string.hips_sdk_ui_ok) else getString(R.string.hips_sdk_ui_failed)
                isEnabled = state.isActivationSuccessful
                visibility = if (state.isActivationSuccessful || state.isActivationError) View.VISIBLE else View.GONE
            }
            // Unlike the non-error path, the parameter and injection rows also count their loading
            // flags as busy here.
            hipsSdkUpdateParamState.isEnabled = state.isCheckParamLoading || state.isCheckParamUpdateInProgress
            hipsSdkUpdateParamStateProgress.visibility = if (state.isCheckParamLoading || state.isCheckParamUpdateInProgress) View.VISIBLE else View.GONE
            hipsSdkUpdateParamStateProgressTitle.run {
                text = if (state.isCheckParamUpdateSuccessful) getString(R.string.hips_sdk_ui_ok) else getString(R.string.hips_sdk_ui_failed)
                isEnabled = state.isCheckParamUpdateSuccessful
                visibility = if (state.isCheckParamUpdateSuccessful || state.isCheckParamUpdateError) View.VISIBLE else View.GONE
            }
            hipsSdkInjectionState.isEnabled = state.isKeyInjectLoading || state.isKeyInjectInProgress
            hipsSdkInjectionStateProgress.visibility = if (state.isKeyInjectLoading || state.isKeyInjectInProgress) View.VISIBLE else View.GONE
            hipsSdkInjectionStateProgressTitle.run {
                text = if (state.isKeyInjectSuccessful) getString(R.string.hips_sdk_ui_ok) else getString(R.string.hips_sdk_ui_failed)
                isEnabled = state.isKeyInjectSuccessful
                visibility = if (state.isKeyInjectSuccessful || state.isKeyInjectError) View.VISIBLE else View.GONE
            }

            // Formatted as "code: message (context)". Any of the three fields that is null prints
            // as the word null.
            hipsSdkActivationStatus.text =
                    "${state.error?.hipsDeclineErrorCode}: ${state.error?.errorMessage} (${state.error?.internalContext})"
            hipsSdkActivationDoneBtn.run {
                // After a failure, the done button is enabled and relabeled OK so the user can
                // leave. The cancel button, both warnings, the progress bar and the code panel are
                // all hidden.
                isEnabled = true
                text = getString(R.string.hips_sdk_ui_ok)
            }
            hipsSdkActivationCancelBtn.visibility = View.GONE
            hipsSdkActivationWarning1.visibility = View.GONE
            hipsSdkUpdateWarning2.visibility = View.GONE
            hipsSdkActivationStatusProgress.visibility = View.GONE
            hipsSdkActivationReceivedContent.visibility = View.GONE
        }

    }

}
