/*
 * Lists the reasons a trip can be marked wasted. Each row shows the name, an icon that Glide loads
 * from BuildUtils.baseUrl plus the reason's iconFilePath, and a check mark on the selected reason.
 * A tap logs a JSON click event, passes the reason and its bound position to
 * IWastedReasonSelected, then sets isSelected true only for that row and rebinds the whole list.
 */
package com.belvito.christianiataxidriver.ui.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.BuildUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson

class RvWastedTripReasonsAdapter(val wastedReasons: ArrayList<Reason>, val iWastedReasonSelected: IWastedReasonSelected) : RecyclerView.Adapter<RvWastedTripReasonsAdapter.WastedReasonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WastedReasonViewHolder {
        return WastedReasonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wasted_reason_list, parent, false))
    }

    override fun getItemCount(): Int {
        return wastedReasons.size
    }

    inner class WastedReasonViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * A selected row gets the check mark and an ease-in-out animation on every rebind.
         * Unselected rows have the mark hidden, because views are recycled. The placeholder shows
         * until Glide finishes loading.
         */
        fun onBind(reason: Reason, position: Int) {
            view.findViewById<TextView>(R.id.tvReasonName).text = reason.name
            // Keeps long reason names on one line instead of wrapping them.
            view.findViewById<TextView>(R.id.tvReasonName).setHorizontallyScrolling(true)
            // The callback receives the position captured at bind time, while the selection loop
            // in wastedReasonClicked uses adapterPosition.
            view.setOnClickListener { wastedReasonClicked(reason, position)  }

            // region set reason icon
            Glide.with(view)
                .load(BuildUtils.baseUrl + reason.iconFilePath)
                .placeholder(R.drawable.wasted_reasons_placeholder)
                .centerInside()
                .into(view.findViewById<AppCompatImageView>(R.id.ivReasonIcon))
            // endregion end set wasted reason icon
            if (reason.isSelected) {
                styleSelectedView(reason)
                AnimUtil.animateEaseInOut(view)
            }
            else
                wastedReasonUnSelected()
        }

        private fun styleSelectedView(wastedReason: Reason) {
            view.findViewById<ImageView>(R.id.checkedReason).visibility = View.VISIBLE
        }

        /*
        * Notifies the listener and marks only the clicked reason as selected
        */
        private fun wastedReasonClicked(wastedReason: Reason, index: Int) {
            // Record the click event
            val gson = Gson()
            val clicked = gson.toJson(wastedReason)
            val screenName = PaymentFragment::class.java.simpleName
            ClickListener.recordEvent(
                clicked,
                screenName,
                TapStreamEnums.WastedReasonsRV.WASTED_REASON_CLICKED.name
            )

            iWastedReasonSelected.onWastedReasonSelected(wastedReason, index)

            styleSelectedView(wastedReason)
            for ((i, survey) in wastedReasons.withIndex())
                // Example: tapping the third of three reasons leaves the flags false, false, true.
                // A NO_POSITION adapterPosition clears all of them.
                wastedReasons[i].isSelected = i == adapterPosition
            notifyDataSetChanged()
        }

        private fun wastedReasonUnSelected() {
            view.findViewById<ImageView>(R.id.checkedReason).visibility = View.GONE
        }

    }

    override fun onBindViewHolder(paymenMethodHolder: WastedReasonViewHolder, position: Int) {
        paymenMethodHolder.onBind(wastedReasons[position], position)
    }
}
