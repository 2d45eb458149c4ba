/*
 * Shows each device model as a row with its name, address and a default marker, and turns row taps
 * into a stream of the tapped device. ListAdapter diffs each newly submitted list with
 * DeviceListDiffCallBack, which matches rows by address. onBindViewHolder hands each item to
 * DeviceListViewHolder, whose click listener pushes the row's device into selectionSubject, which
 * callers read through observable.
 */
package com.obdatra.sdk.hips.ui.internal.view.selectdevice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.hips.ui.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class HipsUiSelectDeviceListAdapter :
    ListAdapter<HipsUiSelectDeviceListAdapter.SelectDeviceListModel, HipsUiSelectDeviceListAdapter.DeviceListViewHolder>(
    HipsUiSelectDeviceListAdapter.DeviceListDiffCallBack()
) {
    /**
     * A PublishSubject passes on only the taps made after a subscriber attaches, so taps made
     * before anyone subscribes are lost.
     */
    private val selectionSubject = PublishSubject.create<TerminalDevice>()

    /**
     * Typed as Observable so callers can subscribe but cannot push devices into the stream.
     */
    val observable: Observable<TerminalDevice> = selectionSubject

    class DeviceListDiffCallBack : DiffUtil.ItemCallback<SelectDeviceListModel>() {
        override fun areContentsTheSame(
            oldItem: SelectDeviceListModel,
            newItem: SelectDeviceListModel
        ): Boolean {
            // The device's name and address and isDefault are compared, so a change to any of them
            // rebinds the row.
            return oldItem.isDefault == newItem.isDefault &&
                oldItem.terminalDevice.name == newItem.terminalDevice.name &&
                oldItem.terminalDevice.address == newItem.terminalDevice.address
        }

        override fun areItemsTheSame(
            oldItem: SelectDeviceListModel,
            newItem: SelectDeviceListModel
        ): Boolean {
            // Address is the row identity, so a device whose name changes but whose address stays
            // the same is kept as the same row and rebound, not removed and re-added.
            return oldItem.terminalDevice.address == newItem.terminalDevice.address
        }
    }

    data class SelectDeviceListModel(
        val terminalDevice: TerminalDevice,
        val isDefault: Boolean
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceListViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_hips_sdk_device_list, parent, false)
        return DeviceListViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceListViewHolder, position: Int) {
        val device = getItem(position)
        holder.bind(device)
    }

    inner class DeviceListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: SelectDeviceListModel) {

            itemView.findViewById<TextView>(R.id.deviceName).text =
                model.terminalDevice.name
            itemView.findViewById<TextView>(R.id.deviceAddress).text =
                model.terminalDevice.address
            // GONE rather than INVISIBLE, so rows that are not the default give up the marker's
            // space.
            itemView.findViewById<TextView>(R.id.deviceIsDefault).visibility =
                if (model.isDefault) View.VISIBLE else View.GONE

            // The listener is replaced on every bind, so a recycled row reports the device it
            // shows now, not the one bound to it before.
            itemView.setOnClickListener {
                selectionSubject.onNext(model.terminalDevice)
            }
        }
    }
}
