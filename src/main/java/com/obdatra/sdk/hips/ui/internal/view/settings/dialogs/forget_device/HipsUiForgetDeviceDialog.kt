/*
 * Confirmation dialog for forgetting the stored device. Clicks on the confirm button become
 * Request.Confirm values sent through the view model, and the dialog closes itself once the
 * interactor reports the device forgotten. Cancel only navigates up and sends nothing to the view
 * model. The screen is kept on from view creation until the view is destroyed, and back press or
 * an outside touch cannot dismiss the dialog.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.base.BaseDialogFragment
import com.obdatra.sdk.hips.ui.internal.base.ViewModelFactory
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor.Request
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

internal class HipsUiForgetDeviceDialog : BaseDialogFragment() {

    private val tag: String = HipsUiForgetDeviceDialog::class.java.simpleName

    private val viewModelFactory: ViewModelFactory by lazy { HipsSdkUi.instance.viewModelFactory }

    /**
     * Resolved on first access. A ViewModelProvider scoped to this fragment returns the same
     * instance across configuration changes.
     */
    private val viewModel: HipsUiForgetDeviceViewModel
        by lazy { ViewModelProvider(this, viewModelFactory).get(HipsUiForgetDeviceViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The dialog can then close only through its cancel button or the forgotten event.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_fragment_hips_ui_forget_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val confirmObservable: Observable<Request> =
            requireView().findViewById<Button>(R.id.hipsSdkForgetDeviceConfirmBtn)
                .clicks()
                .map { Request.Confirm }

        requireView().findViewById<Button>(R.id.hipsSdkForgetDeviceCancelBtn)
            .setOnClickListener {
                findNavController().navigateUp()
            }

        // State is only logged. The dialog's behaviour depends solely on events.
        viewModel.observeState.observe(
            viewLifecycleOwner,
            Observer { state ->
                logger.log(tag, "stateObservable $state")
            },
        )

        viewModel.observeEvent.observe(
            viewLifecycleOwner,
            Observer { event ->
                logger.log(tag, "eventObservable $event")

                when (event) {
                    // On success the dialog sets its reload result before leaving, so the result
                    // is in place when navigation goes back.
                    Event.OnDeviceForgotten -> {
                        setResultReload()
                        findNavController().navigateUp()
                    }

                    // A null event is ignored.
                    null -> {
                    }
                }
            },
        )

        // Each click on confirm sends Request.Confirm through the view model to the interactor.
        viewModel.addObserver(confirmObservable)
    }

    override fun onDestroyView() {
        // Safe calls are used because the activity may already be gone at this point. Without
        // clearing the flag, the screen would stay on after the dialog closes.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }
}
