/*
 * Shows the progress and result of key injection in a dialog, drawing each state that
 * HipsUiInjectKeysViewModel publishes. On a fresh create it sends a Setup request to the view
 * model. State updates then arrive through LiveData bound to the view lifecycle, and each one
 * redraws the widgets in render; events are only logged. The screen is kept on from onViewCreated
 * until onDestroyView. The Done button calls setResultOk and navigates up.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.inject_keys

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.base.BaseDialogFragment
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import io.reactivex.Observable

internal class HipsUiInjectKeysDialog : BaseDialogFragment() {
    private val tag: String = HipsUiInjectKeysDialog::class.java.simpleName

    /**
     * Both this property and viewModelFactory are lazy, so the factory declared below is read on
     * first use of viewModel, not in declaration order.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HipsUiInjectKeysViewModel::class.java)
    }
    private val viewModelFactory: ViewModelFactory by lazy { HipsSdkUi.instance.viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With cancel and outside-touch dismissal both turned off, neither back press nor taps
        // outside close the dialog; the Done button is the exit path wired here.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_fragment_hips_ui_inject_keys, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: Activity = requireActivity()
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        requireView().findViewById<Button>(R.id.hipsSdkInjectKeysDoneBtn).setOnClickListener {
            setResultOk()
            findNavController().navigateUp()
        }

        viewModel.observeState.observe(
            viewLifecycleOwner,
            object : Observer<HipsUiInjectKeysInteractor.State> {
                override fun onChanged(state: HipsUiInjectKeysInteractor.State) {
                    logger.log(tag, "stateObservable $state")
                    state?.let { render(it) }
                }
            }
        )
        viewModel.observeEvent.observe(
            viewLifecycleOwner,
            object : Observer<HipsUiInjectKeysInteractor.Event> {
                override fun onChanged(event: HipsUiInjectKeysInteractor.Event) {
                    logger.log(tag, "eventObservable $event")
                }
            }
        )

        // The view model outlives configuration changes and LiveData hands the latest state to a
        // new observer, so Setup is sent only when there is no saved state; on a recreate the flow
        // is not started twice.
        if (savedInstanceState == null) {
            this.viewModel.addObserver(
                Observable.just(HipsUiInjectKeysInteractor.Request.Setup)
            )
        }
    }

    /**
     * Branches on whether the state carries an error; all widgets are looked up again on every
     * call through requireView, so this must only run while the view exists, as the
     * lifecycle-bound observer guarantees.
     */
    private fun render(state: HipsUiInjectKeysInteractor.State) {
        if (state.error == null) {
            requireView().findViewById<TextView>(R.id.hipsSdkInjectionState).isEnabled = state.isKeyInjectInProgress
            requireView().findViewById<ProgressBar>(R.id.hipsSdkInjectionStateProgress).visibility = when(state.isKeyInjectInProgress) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            requireView().findViewById<TextView>(R.id.hipsSdkInjectionStateProgressTitle).visibility = when(state.isKeyInjectSuccessful) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            // A completed flow wins over any pending injectKeyResult; the spinner branch below
            // runs only while the flow is not complete.
            if (state.isFlowComplete) {
                requireView().findViewById<TextView>(R.id.hipsSdkInjectKeysStatus).also {
                    it.text = getString(R.string.hips_sdk_ui_terminal_up_to_date)
                }
                requireView().findViewById<ProgressBar>(R.id.hipsSdkInjectKeysStatusProgress).visibility = View.GONE
                requireView().findViewById<Button>(R.id.hipsSdkInjectKeysDoneBtn).also {
                    // Inside this branch isFlowComplete is true, so the button is always enabled
                    // here.
                    it.isEnabled = state.isFlowComplete
                    it.text = getString(R.string.hips_sdk_ui_done)
                }
            } else if (state.injectKeyResult != null) {
                requireView().findViewById<ProgressBar>(R.id.hipsSdkInjectKeysStatusProgress).also {
                    it.isIndeterminate = true
                    it.visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.hipsSdkInjectKeysStatus).also {
                    // Other result types leave the status text as it was.
                    if (state.injectKeyResult is InjectKeyResult.InProgress) {
                        it.text = getString(R.string.hips_sdk_ui_injecting_keys)
                    }
                }
            }
        } else {
            // In the error branch loading also counts as activity, so the state label stays
            // enabled and the spinner stays visible while either flag is set.
            requireView().findViewById<TextView>(R.id.hipsSdkInjectionState).isEnabled = state.isKeyInjectLoading || state.isKeyInjectInProgress
            requireView().findViewById<ProgressBar>(R.id.hipsSdkInjectionStateProgress).visibility = when (state.isKeyInjectLoading || state.isKeyInjectInProgress) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            requireView().findViewById<TextView>(R.id.hipsSdkInjectionStateProgressTitle).also {
                // For example, isKeyInjectSuccessful false and isKeyInjectError true gives a
                // visible, disabled "failed" title; with both false the title is hidden.
                it.text = getString(
                    when (state.isKeyInjectSuccessful) {
                        true -> R.string.hips_sdk_ui_ok
                        false -> R.string.hips_sdk_ui_failed
                    })
                it.isEnabled = state.isKeyInjectSuccessful
                it.visibility = when (state.isKeyInjectSuccessful || state.isKeyInjectError) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }

            requireView().findViewById<TextView>(R.id.hipsSdkInjectKeysStatus).also {
                // Formats the error as "code: message (context)"; a null field is printed as the
                // text null by the string template.
                it.text = "${state.error?.hipsDeclineErrorCode}: ${state.error?.errorMessage} (${state.error?.internalContext})"
            }
            // On error the button is always enabled and relabelled OK, so the user can always
            // leave the non-cancelable dialog.
            requireView().findViewById<Button>(R.id.hipsSdkInjectKeysDoneBtn).also {
                it.isEnabled = true
                it.text = getString(R.string.hips_sdk_ui_ok)
            }
            requireView().findViewById<TextView>(R.id.hipsSdkInjectKeysWarning1).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.hipsSdkUpdateWarning2).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.hipsSdkInjectKeysStatusProgress).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Removes the keep-screen-on flag added in onViewCreated; the safe calls skip this when
        // the fragment is no longer attached to an activity.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }
}
