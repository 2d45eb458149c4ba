/*
 * Fills a RecyclerView with one row per customer of a multi-customer booking offer, showing a
 * letter label, pickup address, zone name and ETA. onBindViewHolder hands the customer at each
 * position to CustomViewHolder.populate, which sets the text views and asks for the travel time
 * from the current location to the pickup point. The ETA view is written later from that callback,
 * by parsing the returned route JSON. Zone names come from the zone orders held by
 * FirebaseVehicleLocationUtil, matched by zone id.
 */
package com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.DistanceAPICallback
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.util.CurrentLocationUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.google.android.gms.maps.model.LatLng
import org.json.JSONObject
import timber.log.Timber

class MultiCustomerOfferRVAdapter(
    val context: Context,
    private val customers: List<CustomerDetailsItem>?
) : RecyclerView.Adapter<MultiCustomerOfferRVAdapter.CustomViewHolder>() {

    override fun getItemCount(): Int {
        // A null customer list shows as an empty list rather than failing.
        return customers?.size ?: 0
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.populate(customers?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        return CustomViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.layout_booking_offered_multi_customer_listview,
                parent,
                false
            )
        )
    }

    inner class CustomViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun populate(customerDetailsItem: CustomerDetailsItem?) {
            // Rows are labelled A, B, C, ... by their position
            view.findViewById<TextView>(R.id.tvRowPosition).text =
                (adapterPosition + 65).toChar().toString()
            view.findViewById<TextView>(R.id.tvPickAddress).text =
                customerDetailsItem?.pickUpAddress ?: ""
            view.findViewById<TextView>(R.id.tvZone).text =
                getZoneName(customerDetailsItem?.zoneId)
            // The ETA arrives asynchronously, and a missing pickup coordinate falls back to 0.0.
            PlacesUtil.updateEtaForDispatching(
                CurrentLocationUtil.currentLatLng,
                LatLng(
                    customerDetailsItem?.pickUpLat ?: 0.0,
                    customerDetailsItem?.pickUpLng ?: 0.0
                ),
                object : DistanceAPICallback {
                    override fun onSuccess(response: String) {
                        try {
                            //Extract the JSOn objects you need from String
                            val jObj = JSONObject(response!!)
                            // Takes the duration text of the first leg of the first route.
                            var duration = jObj.getJSONArray("routes").getJSONObject(0)
                                .getJSONArray("legs").getJSONObject(0).getJSONObject("duration")
                                .getString("text")
                            // " mins" must be stripped before " min", otherwise "12 mins" would
                            // become "12s" instead of "12".
                            duration = duration.replace(" mins", "")
                            duration = duration.replace(" min", "")
                            view.findViewById<TextView>(R.id.tvETA).text =
                                "ETA: $duration ${context.getString(R.string.minutes)}"
                            Timber.e("ETA to pick up location success.")
                        } catch (e: Exception) {
                            // On a parse failure the ETA view keeps whatever text it already had.
                            ErrorLogUtil.logException(e)
                            ErrorLogUtil.logError(
                                "Exception: PlacesUtil Line number 174", e.toString(), e
                            )
                        }
                    }

                    override fun onFailure(failure: String?) {
                        // The placeholder shows when the distance request itself fails.
                        view.findViewById<TextView>(R.id.tvETA).text = "----"
                        Timber.e("ETA to pick up location error occured.")
                    }
                })
        }
    }

    /**
     * Returns the name of the first zone order whose ZoneId equals zoneId. A null id, a null
     * zoneOrders list or no match all give "---".
     */
    fun getZoneName(zoneId: Int?): String {
        zoneId?.let {
            FirebaseVehicleLocationUtil.zoneOrders?.forEach { zoneOrder ->
                if (zoneOrder.zone.ZoneId == zoneId) {
                    return zoneOrder.zone.Name
                }
            }
        } ?: return "---"
        return "---"
    }

}
