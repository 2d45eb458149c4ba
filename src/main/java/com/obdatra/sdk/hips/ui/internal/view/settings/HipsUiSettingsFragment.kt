/*
 * Shows the payment-terminal settings screen and turns its button taps into requests for
 * HipsUiSettingsViewModel, then draws whatever state and events the view model sends back.
 * onViewCreated maps each click, the toolbar back arrow and dialog results to a
 * HipsUiSettingsInteractor.Request and hands them to viewModel.addObserver. It then sends a Setup
 * request built from the menu argument read in onCreate. State updates come back through render,
 * which picks one of four layouts in order: connection error, no current device, initialized
 * terminal, or still connecting with a status line. Events come back through onEvent, which
 * navigates to dialogs or finishes back navigation.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.HipsUiSettings
import com.obdatra.sdk.core.internal.result.PreCheckResult
import com.obdatra.sdk.core.internal.types.ChargingStatus
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.HipsUiMainActivity
import com.obdatra.sdk.hips.ui.internal.base.BaseDialogFragment
import com.obdatra.sdk.hips.ui.internal.base.BaseFragment
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import com.obdatra.sdk.hips.ui.internal.ext.initToolbar
import com.obdatra.sdk.hips.ui.internal.model.ResultKey
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_hips_sdk_ui_settings.*

internal class HipsUiSettingsFragment : BaseFragment() {

    // Set in onCreate from the fragment arguments and read later by the Setup and ClearSettings
    // requests, so it must not be touched before onCreate.
    private lateinit var hipsUiSettingsMenu: HipsUiSettings.Request.Menu

    // The factory comes from the HipsSdkUi singleton, so every view model this fragment gets
    // shares its wiring.
    private val viewModelFactory: ViewModelFactory by lazy { HipsSdkUi.instance.viewModelFactory }
    // Scoped to this fragment through ViewModelProvider, so the same instance outlives view
    // recreation and configuration changes, and observers added in later onViewCreated calls reach
    // the same view model.
    private val viewModel: HipsUiSettingsViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(HipsUiSettingsViewModel::class.java)
    }

    // The back press is not handled here directly; it goes to the view model, which answers with a
    // HandleBackNavigation event before onEvent runs the base behaviour.
    override fun onBackPressCallback() {
        viewModel.addObserver(Observable.just(HipsUiSettingsInteractor.Request.BackNavigationPress))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be opened with a HipsUiSettings.Request.Menu under REQUEST_KEY; if the
        // argument is missing or of another type, the cast throws.
        hipsUiSettingsMenu =
            arguments?.get(HipsUiMainActivity.REQUEST_KEY) as HipsUiSettings.Request.Menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_hips_sdk_ui_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic toolbar view is cast to Toolbar both here and for navigationClicks below,
        // so the layout must declare that id as an appcompat Toolbar.
        initToolbar(hipsSdkDefaultDeviceToolbar as Toolbar, R.string.hips_sdk_ui_settings, null, true)

        val refreshConnectionPressedObservable =
            hipsSdkRefreshConnectionBtn.clicks().map {
                HipsUiSettingsInteractor.Request.PreCheckPressed
            }

        // Both the select-device button and the switch button send the same SwitchDevicePressed
        // request, so the view model cannot tell which of the two was tapped.
        val switchDeviceNoDefaultPressedObservable =
            hipsSdkSelectDeviceBtn.clicks().map {
                HipsUiSettingsInteractor.Request.SwitchDevicePressed
            }

        val switchDevicePressedObservable =
            hipsSdkSwitchBtn.clicks().map {
                HipsUiSettingsInteractor.Request.SwitchDevicePressed
            }

        val forgetPressedObservable = hipsSdkForgetBtn.clicks().map {
            HipsUiSettingsInteractor.Request.ForgetDevicePressed
        }

        val activatePressedObservable =
            hipsSdkActivationBtn.clicks().map {
                HipsUiSettingsInteractor.Request.ActivationPressed
            }

        val checkUpdatesPressedObservable =
            hipsSdkCheckUpdateBtn.clicks().map {
                HipsUiSettingsInteractor.Request.CheckParamUpdatesPressed
            }

        val injectKeysObservable =
            hipsSdkInjectKeyBtn.clicks().map {
                HipsUiSettingsInteractor.Request.InjectKeysPressed
            }

        // The toolbar's up arrow sends the same BackNavigationPress request as the system back
        // press in onBackPressCallback, so both paths end in the same event.
        val backPressObservable =
            (hipsSdkDefaultDeviceToolbar as Toolbar).navigationClicks().map {
                HipsUiSettingsInteractor.Request.BackNavigationPress
            }

        // All eight click streams are given to the view model in one call, and each tap reaches it
        // as its mapped Request value.
        viewModel.addObserver(
            refreshConnectionPressedObservable,
            switchDeviceNoDefaultPressedObservable,
            switchDevicePressedObservable,
            forgetPressedObservable,
            activatePressedObservable,
            checkUpdatesPressedObservable,
            injectKeysObservable,
            backPressObservable
        )

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and render never touches views that no longer exist; null values are skipped.
        viewModel.observeState.observe(viewLifecycleOwner, Observer { state ->
            logger.log("HipsUiSettingsFragment", "stateObservable $state")
            if (state != null) render(state)
        })

        viewModel.observeEvent.observe(viewLifecycleOwner, Observer { event ->
            logger.log("HipsUiSettingsFragment", "eventObservable $event")
            if (event != null) onEvent(event)
        })

        // Dialogs opened from this screen report back under DIALOG_REQUEST_KEY with a serialized
        // ResultKey; a missing or unlisted result does nothing.
        setFragmentResultListener(BaseDialogFragment.DIALOG_REQUEST_KEY) { _, bundle ->
            val result = bundle.getSerializable(BaseDialogFragment.DIALOG_RESULT_KEY) as ResultKey?
            logger.log("HipsUiSettingsFragment", "setFragmentResultListener $result")
            // Ok, ActivationComplete and ParamsUpdateComplete all start a new pre-check, so the
            // screen shows the terminal state after the dialog's work.
            if (result is ResultKey.Ok || result is ResultKey.ActivationComplete || result is ResultKey.ParamsUpdateComplete) {
                viewModel.addObserver(Observable.just(HipsUiSettingsInteractor.Request.PreCheckPressed))
            }else if (result is ResultKey.Reload){
                viewModel.addObserver(
                    Observable.just(
                        HipsUiSettingsInteractor.Request.ClearSettings(hipsUiSettingsMenu)
                    )
                )
            }
        }

        // Setup is sent last, after the state and event observers and the dialog listener are in
        // place, so the first responses it triggers already have somewhere to go.
        viewModel.addObserver(
            Observable.just(
                HipsUiSettingsInteractor.Request.Setup(hipsUiSettingsMenu)
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Each event becomes one navigation action from the navigation graph; the activation and
    // parameter-update dialogs take a bundle carried by the event.
    private fun onEvent(event: HipsUiSettingsInteractor.Event) {
        when (event) {
            is HipsUiSettingsInteractor.Event.OpenSelectDevice -> {
                findNavController().navigate(HipsUiSettingsFragmentDirections.actionHipsUiSettingsFragmentToHipsUiSelectDeviceFragment())
            }
            is HipsUiSettingsInteractor.Event.OpenForgetDevice -> {
                findNavController().navigate(HipsUiSettingsFragmentDirections.actionHipsUiSettingsFragmentToHipsUiForgetDeviceDialog())
            }
            is HipsUiSettingsInteractor.Event.OpenActivation -> {
                findNavController().navigate(
                    HipsUiSettingsFragmentDirections
                        .actionHipsUiSettingsFragmentToHipsUiActivationDialog(event.activationBundle)
                )
            }
            is HipsUiSettingsInteractor.Event.HandleBackNavigation -> {
                // Calls the base class version on purpose, because this class's own override only
                // sends a request and would loop back through the view model.
                super.onBackPressCallback()
            }
            is HipsUiSettingsInteractor.Event.OpenParameterUpdate -> {
                findNavController().navigate(
                    HipsUiSettingsFragmentDirections
                        .actionHipsUiSettingsFragmentToHipsUiParameterUpdateDialog(
                            event.paramUpdateBundle
                        )
                )
            }
            is HipsUiSettingsInteractor.Event.OpenInjectKeys -> {
                findNavController().navigate(HipsUiSettingsFragmentDirections.actionHipsUiSettingsFragmentToHipsUiInjectKeysDialog())
            }
        }
    }

    // The branches are tried in a fixed order, so a connection error wins over a missing device,
    // and a missing device wins over the initialized flag.
    private fun render(state: HipsUiSettingsInteractor.State) {
        // The error layout keeps refresh and switch enabled so the user can retry or pick another
        // device, and hides activation, update, key injection and every detail row.
        if (state.connectionError != null) {
            hipsSdkRefreshConnectionBtn.isEnabled = true
            hipsSdkSwitchBtn.isEnabled = true
            hipsSdkActivationBtn.visibility = View.GONE
            hipsSdkCheckUpdateBtn.visibility = View.GONE
            hipsSdkInjectKeyBtn.visibility = View.GONE
            hipsSdkDefaultDeviceContent.visibility = View.VISIBLE
            hipsSdkDefaultDeviceNotFoundContent.visibility = View.GONE
            hipsSdkRefreshConnectionBtn.visibility = View.VISIBLE
            hipsSdkDefaultDeviceIcon.visibility = View.GONE
            hipsSdkDefaultDeviceProgress.visibility = View.GONE
            hipsSdkDefaultDeviceStatus.visibility = View.VISIBLE
            // The status line reads "code: message (context)"; for example a code of 12, message
            // "Timeout" and context "connect" show as "12: Timeout (connect)".
            hipsSdkDefaultDeviceStatus.text =
                "${state.connectionError?.hipsDeclineErrorCode}: ${state.connectionError?.errorMessage} (${state.connectionError?.internalContext})"
            hipsSdkDefaultDeviceStatusProgress.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow1.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow2.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow3.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow4.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow5.visibility = View.GONE

        } else if (state.currentTerminalDevice == null) {
            hipsSdkDefaultDeviceNotFoundContent.visibility = View.VISIBLE
            hipsSdkDefaultDeviceContent.visibility = View.GONE
        } else if (state.isTerminalInitialized) {
            renderInitializedTerminal(state)
        } else {
            // A device is known but not yet initialized: every action button and detail row is
            // hidden, and the status line is filled from preCheckResult below.
            hipsSdkDefaultDeviceContent.visibility = View.VISIBLE
            hipsSdkDefaultDeviceNotFoundContent.visibility = View.GONE
            hipsSdkDefaultDeviceIcon.visibility = View.VISIBLE
            hipsSdkDefaultDeviceProgress.visibility = View.VISIBLE
            hipsSdkDefaultDeviceStatusProgress.visibility = View.INVISIBLE

            hipsSdkDefaultDeviceName.text = state.terminalName
            hipsSdkDefaultDeviceIcon.visibility = View.INVISIBLE
            hipsSdkDefaultDeviceSerial.visibility = View.GONE
            hipsSdkDefaultDeviceStatus.visibility = View.VISIBLE
            hipsSdkInjectKeyBtn.visibility = View.GONE
            hipsSdkCheckUpdateBtn.visibility = View.GONE
            hipsSdkActivationBtn.visibility = View.GONE
            hipsSdkRefreshConnectionBtn.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow1.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow2.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow3.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow4.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow5.visibility = View.GONE

            when (val preCheckResult = state.preCheckResult) {
                is PreCheckResult.OnConnectionResult -> {
                    when (val connectionResult = preCheckResult.connectionResult) {
                        is ConnectionResult.Connecting -> {
                            hipsSdkDefaultDeviceStatus.text =
                                if (state.connectionAttempts != 0) {
                                    getString(
                                        R.string.hips_sdk_ui_reconnecting,
                                        state.connectionAttempts
                                    )
                                } else {
                                    getString(R.string.hips_sdk_ui_connecting)
                                }
                        }
                        is ConnectionResult.ConnectionRetry -> {
                            hipsSdkDefaultDeviceStatus.text = getString(
                                R.string.hips_sdk_ui_reconnecting,
                                state.connectionAttempts
                            )
                        }
                        is ConnectionResult.Connected -> {
                            hipsSdkDefaultDeviceStatus.text =
                                getString(R.string.hips_sdk_ui_connected)
                        }
                        else -> {}
                    }
                }
                is PreCheckResult.Initializing -> {
                    hipsSdkDefaultDeviceStatus.text = getString(R.string.hips_sdk_ui_terminal_settings_initializing)
                }
                is PreCheckResult.Synchronizing -> {
                    hipsSdkDefaultDeviceStatus.text = getString(R.string.hips_sdk_ui_terminal_settings_synchronizing)
                }
                is PreCheckResult.Updating -> {
                    hipsSdkDefaultDeviceStatus.text =  getString(R.string.hips_sdk_ui_terminal_settings_updating)
                }
                is PreCheckResult.Refreshing -> {
                    hipsSdkDefaultDeviceStatus.text =  getString(R.string.hips_sdk_ui_terminal_settings_refreshing)
                }
                is PreCheckResult.Updated -> {
                    hipsSdkDefaultDeviceStatus.text = getString(R.string.hips_sdk_ui_terminal_settings_updated)
                }
                is PreCheckResult.OfflineSyncInProgress -> {
                    hipsSdkDefaultDeviceStatus.text = getString(R.string.hips_sdk_ui_offline_sync_in_progress)
                }
                is PreCheckResult.OfflineSyncComplete -> {
                    hipsSdkDefaultDeviceStatus.text = getString(R.string.hips_sdk_ui_offline_sync_complete)
                }
                is PreCheckResult.Complete -> {
                    // A finished pre-check clears the status text rather than showing a completion
                    // message.
                    hipsSdkDefaultDeviceStatus.text = ""
                }
                else -> {}
            }
        }
        // Runs after every branch, so the SDK version line is refreshed on every state.
        hipsSdkVersion.text =
            getString(R.string.hips_sdk_ui_sdk_version, state.sdkVersion)
    }

    // Draws the full device card once the terminal is initialized: its icon, name, address, serial
    // and battery, and then either the activated or the inactive layout.
    private fun renderInitializedTerminal(state: HipsUiSettingsInteractor.State) {
        hipsSdkDefaultDeviceStatus.visibility = View.GONE
        hipsSdkDefaultDeviceIcon.visibility = View.VISIBLE
        // The small progress indicator appears only when a serial is known and a pre-check is
        // running; otherwise it stays INVISIBLE, so it keeps its layout space.
        hipsSdkDefaultDeviceStatusProgress.visibility =
            if (state.terminalSerial.isNotEmpty() && state.isPreCheckInProgress) View.VISIBLE else
                View.INVISIBLE
        // While a pre-check runs, every action button is disabled so no second request can start
        // until the view model reports it has finished.
        hipsSdkRefreshConnectionBtn.isEnabled = !state.isPreCheckInProgress
        hipsSdkSwitchBtn.isEnabled = !state.isPreCheckInProgress
        hipsSdkInjectKeyBtn.isEnabled = !state.isPreCheckInProgress
        hipsSdkCheckUpdateBtn.isEnabled = !state.isPreCheckInProgress
        hipsSdkActivationBtn.isEnabled = !state.isPreCheckInProgress
        if (state.terminalSerial.isNotEmpty()) {
            // The icon is chosen from the first two characters of the serial; for example a serial
            // starting with "21" picks miura_020, one starting with "11" picks miura_010, and any
            // other prefix falls back to the placeholder.
            val prefix = state.terminalSerial.substring(0, 2)
            hipsSdkDefaultDeviceIcon.setImageDrawable(when (prefix) {
                "02", "20", "21" -> {
                    requireContext().getDrawable(R.drawable.miura_020)
                }
                "10", "11" -> {
                    requireContext().getDrawable(R.drawable.miura_010)
                }

                else -> requireContext().getDrawable(R.drawable.hips_ui_settings_device_placeholder)
            })
        }
        hipsSdkDefaultDeviceName.text = state.terminalName
        hipsSdkDefaultDeviceAddress.text = state.terminalAddress
        hipsSdkDefaultDeviceSerial.text = state.terminalSerial
        hipsSdkDefaultDeviceSerial.visibility = View.VISIBLE
        hipsSdkRefreshConnectionBtn.visibility = View.VISIBLE
        // %d prints the level as an integer and %% adds a literal percent sign, so a level of 75
        // becomes "75 %".
        val batteryFormatted = String.format("%d %%", state.batteryLevel)
        // The when is used as a value without an else, so a new ChargingStatus value needs its own
        // branch here; each branch formats the battery text with its own charging label.
        val batteryText = when (state.chargingStatus) {
            ChargingStatus.OnBattery -> getString(
                R.string.hips_sdk_ui_version_type,
                batteryFormatted,
                getString(R.string.hips_sdk_ui_on_battery)
            )
            ChargingStatus.Charging -> getString(
                R.string.hips_sdk_ui_version_type,
                batteryFormatted,
                getString(R.string.hips_sdk_ui_charging)
            )
            ChargingStatus.Charged -> getString(
                R.string.hips_sdk_ui_version_type,
                batteryFormatted,
                getString(R.string.hips_sdk_ui_charged)
            )
            ChargingStatus.Unknown -> getString(
                R.string.hips_sdk_ui_version_type,
                batteryFormatted,
                getString(R.string.hips_sdk_ui_unknown)
            )
        }
        hipsSdkDefaultDeviceBattery.text = batteryText

        // An activated terminal shows all five detail rows and the switch, key injection and
        // update buttons, and hides activation; an inactive one shows only rows one to three, with
        // activation as its only action besides switching.
        if (state.isTerminalActivated) {
            hipsSdkDefaultDeviceActivationStatus.isEnabled = true
            hipsSdkDefaultDeviceActivationStatus.text =
                getString(R.string.hips_sdk_ui_activation_status_activated)
            // The firmware and MPI lines reuse the same two-argument version_type resource that
            // formats the battery text, filled with a version and a type.
            hipsSdkDefaultDeviceFirmwareVersion.text = getString(
                R.string.hips_sdk_ui_version_type,
                state.terminalFirmwareVersion,
                state.terminalFirmwareType
            )
            hipsSdkDefaultDeviceMpiVersion.text = getString(
                R.string.hips_sdk_ui_version_type,
                state.terminalMpiVersion,
                state.terminalMpiType
            )

            hipsSdkDefaultDeviceContentRow1.visibility = View.VISIBLE
            hipsSdkDefaultDeviceContentRow2.visibility = View.VISIBLE
            hipsSdkDefaultDeviceContentRow3.visibility = View.VISIBLE
            hipsSdkDefaultDeviceContentRow4.visibility = View.VISIBLE
            hipsSdkDefaultDeviceContentRow5.visibility = View.VISIBLE
            hipsSdkSwitchBtn.visibility = View.VISIBLE
            hipsSdkInjectKeyBtn.visibility = View.VISIBLE
            hipsSdkCheckUpdateBtn.visibility = View.VISIBLE
            hipsSdkActivationBtn.visibility = View.GONE

            // The update button label changes to the software-update-available text when the state
            // reports firmware available, but it sends the same CheckParamUpdatesPressed request
            // either way.
            hipsSdkCheckUpdateBtn.text =
                if (state.isTerminalFirmwareAvailable) getString(R.string.hips_sdk_ui_software_update_available)
                else getString(R.string.hips_sdk_ui_check_updates)

        } else {
            logger.log("HipsUiSettingsInteractor", "New state: 2 ${state.isPreCheckInProgress}")
            hipsSdkDefaultDeviceActivationStatus.isEnabled = false
            hipsSdkDefaultDeviceActivationStatus.text =
                getString(R.string.hips_sdk_ui_activation_status_inactive)
            hipsSdkDefaultDeviceContentRow1.visibility = View.VISIBLE
            hipsSdkDefaultDeviceContentRow2.visibility = View.VISIBLE
            hipsSdkDefaultDeviceContentRow3.visibility = View.VISIBLE
            hipsSdkDefaultDeviceContentRow4.visibility = View.GONE
            hipsSdkDefaultDeviceContentRow5.visibility = View.GONE
            hipsSdkSwitchBtn.visibility = View.VISIBLE
            // The activation button is hidden, not just disabled, while a pre-check runs; it
            // reappears once the state reports the pre-check has finished.
            hipsSdkActivationBtn.visibility =
                if (state.isPreCheckInProgress) {
                    logger.log("HipsUiSettingsInteractor", "New state: View.GONE")
                    View.GONE
                } else {
                    logger.log("HipsUiSettingsInteractor", "New state: View.VISIBLE")
                    View.VISIBLE
                }
            // Key injection and update checks stay hidden until the terminal is activated.
            hipsSdkCheckUpdateBtn.visibility = View.GONE
            hipsSdkInjectKeyBtn.visibility = View.GONE

        }
    }

    companion object

}
