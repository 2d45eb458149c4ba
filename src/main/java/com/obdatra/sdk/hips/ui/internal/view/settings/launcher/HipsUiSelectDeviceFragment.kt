/*
 * Lists the bonded devices and goes back to the previous screen once the interactor reports a
 * selection. Items emitted by the adapter's observable become DeviceSelected requests, new state
 * refills the adapter, and an OnDeviceSelected event triggers navigateUp. All the wiring happens
 * in onActivityCreated, which ends by requesting the bonded device list.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.HipsSdkUi
import com.obdatra.sdk.hips.ui.internal.base.BaseFragment
import com.obdatra.sdk.hips.ui.internal.ext.initToolbar
import com.obdatra.sdk.hips.ui.internal.view.selectdevice.HipsUiSelectDeviceInteractor
import com.obdatra.sdk.hips.ui.internal.view.selectdevice.HipsUiSelectDeviceListAdapter

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_hips_sdk_ui_select_device.*

class HipsUiSelectDeviceFragment : BaseFragment() {

    private val deviceListAdapter = HipsUiSelectDeviceListAdapter()

    private val viewModelFactory by lazy { HipsSdkUi.instance.viewModelFactory }

    // The provider is scoped to this fragment. The view model is created on first access, and the
    // same instance is returned while the fragment's ViewModelStore lives.
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(HipsUiSelectDeviceViewModel::class.java) }

    private val tag = this::class.java.simpleName

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initToolbar(hipsSdkSelectDeviceToolbar as Toolbar, R.string.hips_sdk_ui_select_bonded_device, backEnabled = true)

        val deviceObserver = deviceListAdapter.observable.map { HipsUiSelectDeviceInteractor.Request.DeviceSelected(it) }
        viewModel.addObserver(deviceObserver)

        // Both observers use viewLifecycleOwner, so they are removed when the fragment's view is
        // destroyed rather than the fragment itself.
        viewModel.observeState.observe(viewLifecycleOwner, Observer {
            logger.log(tag, "stateObservable $it")
            if (it != null) {
                deviceListAdapter.submitList(it.bondedDeviceList)
            }
        })

        viewModel.observeEvent.observe(viewLifecycleOwner, Observer {
            logger.log(tag, "eventObservable $it")
            if (it != null) {
                // Only OnDeviceSelected is acted on; any other event is logged and otherwise
                // ignored.
                when (it) {
                    is HipsUiSelectDeviceInteractor.Event.OnDeviceSelected -> {
                        findNavController().navigateUp()
                    }
                }
            }
        })

        hipsSdkSelectDeviceList.adapter = deviceListAdapter

        // The initial load is requested last, after the adapter and both observers are in place.
        viewModel.addObserver(Observable.just(HipsUiSelectDeviceInteractor.Request.GetBondedDevices))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hips_sdk_ui_select_device, container, false)
    }
}
