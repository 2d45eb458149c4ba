/*
 * Shows the details of one assigned tour. getInstance stores the list-level model as JSON in the
 * arguments. onViewCreated reads it back, shows a progress dialog and fetches the full booking by
 * the model's id. The success callback parses the body and calls populateViews, which fills the
 * header, feature chips, booking time and customer list from both the argument model and the
 * fetched detail. The back arrow hands control to rightPanelRedirection, and the companion's
 * parent reference follows the view's lifecycle.
 */
package com.belvito.christianiataxidriver.ui.assgined_tours

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.AssignedTourDetailAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.managers.BookingManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.models.AssignedToursModel
import com.belvito.christianiataxidriver.ui.widgets.TransparentProgressDialog
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.TripSourceEnum
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.adroitandroid.chipcloud.ChipCloud
import com.google.gson.Gson
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset

class AssignedTourDetailFragment : BaseFragment(R.layout.fragment_assigned_tours_detail) {

    companion object {
        private const val ASSIGNED_TOUR_OBJECT = "ASSIGNED_TOUR_OBJECT"
        var parent: AssignedTourDetailFragment? = null
        /**
         * Creating the fragment through this method is what puts the JSON under
         * ASSIGNED_TOUR_OBJECT; Gson writes a null model as "null", which reads back as null.
         */
        fun getInstance(argsModel: AssignedToursModel?): AssignedTourDetailFragment {
            val fragment = AssignedTourDetailFragment()
            val bundle = Bundle()
            bundle.putString(ASSIGNED_TOUR_OBJECT, Gson().toJson(argsModel))
            fragment.arguments = bundle
            return fragment
        }
    }

    var assignedTourModel: AssignedToursModel? = null
    var assignedTourDetail: BookingOfferModel? = null
    var assignedAdapter: AssignedTourDetailAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The companion keeps the fragment whose view was created most recently, until that view is destroyed.
        parent = this
        val json = Gson().fromJson(arguments?.getString(ASSIGNED_TOUR_OBJECT, ""), AssignedToursModel::class.java)
        assignedTourModel = json
        val progress: TransparentProgressDialog? = CommonUtil.getProgressDialog()
        progress?.show()
        // If the model or its id is missing, the request falls back to booking id 0.
        BookingManager().getBookingById(assignedTourModel?.id?.toInt() ?: 0, object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, bytes: ByteArray?) {
                // The dialog is hidden before any early return, so it closes even when the body is
                // null, empty or fails to parse.
                CommonUtil.hideProgressDialog(progress)
                if (bytes == null) return
                val data = String(bytes, Charset.forName("UTF-8"))
                try {
                    // An empty body skips parsing. A parse exception is swallowed, which leaves
                    // assignedTourDetail unchanged and the views unpopulated.
                    if ("" != data) {
                        val assignedTourDetail: BookingOfferModel = Gson().fromJson(data, BookingOfferModel::class.java)
                        // Stored on the field rather than kept local because populateViews reads
                        // the field.
                        this@AssignedTourDetailFragment.assignedTourDetail = assignedTourDetail
                        populateViews()
                    }
                } catch (e: Exception) {
                    //ERROR OCCURED
                }
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, bytes: ByteArray?, throwable: Throwable?) {
                // On failure only the dialog is closed, and the header and list stay unfilled.
                CommonUtil.hideProgressDialog(progress)
            }
        })
        requireView().findViewById<ImageView>(R.id.backArrowAssignedDetail).setOnClickListener(object : ClickListener("", className,
                TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name) {
            override fun onClickCallback(view: View?) {
                // rightPanelRedirection may be null, in which case the tap does nothing beyond the
                // ClickListener handling.
                rightPanelRedirection?.returnBackFromAssignedTourDetail()
            }
        })
    }

    override fun onDestroyView() {
        // Cleared only while it still points here, so destroying an older view does not wipe a
        // newer fragment's reference.
        if (parent === this) parent = null
        super.onDestroyView()
    }

    fun populateViews() {
        // A null list counts as 0 and hides the counter; three customer details show "3".
        if ((assignedTourDetail?.customerDetails?.size ?: 0) > 0) {
            requireView().findViewById<TextView>(R.id.tvCustomerCount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvCustomerCount).text = assignedTourDetail?.customerDetails?.size.toString()
        } else requireView().findViewById<TextView>(R.id.tvCustomerCount).visibility = View.GONE
        val id: String?
        val orderPrefix = if (assignedTourModel?.tripSourceEnum == TripSourceEnum.TRIP_SOURCE_NISSY) "Nissy Tour#" else "External Order ID:"
        // For example, externalOrderId "A12" on a non-Nissy trip gives " - (External Order
        // ID:A12)"; with no external id the suffix is empty.
        val title: String =
            if (!assignedTourModel?.externalOrderId.isNullOrEmpty()) " - ($orderPrefix${assignedTourModel?.externalOrderId})"
            else ""
        id = assignedTourDetail?.bookingId?.toString()

        // With bookingId 345 this reads "345 - (External Order ID:A12)"; without a fetched booking
        // id it starts with "----".
        requireView().findViewById<TextView>(R.id.titleId).text = (if (id != null) id else "----") + title


        val nissyFeaturesList = assignedTourDetail?.featuresList
        val nissyPickUpFeatures = assignedTourDetail?.bookingDriverFeatures

        // Both lists go into the same ChipCloud, general features first and then the pickup
        // features.
        if (nissyFeaturesList != null && nissyFeaturesList.size > 0) {
            requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout).addChips(nissyFeaturesList.toTypedArray())
        }
        if (nissyPickUpFeatures != null && nissyPickUpFeatures.size > 0) {
            requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout).addChips(nissyPickUpFeatures.toTypedArray())
        }
        // Visibility is decided after both additions, so the cloud is hidden when neither list
        // added a chip.
        if (requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout).childCount > 0) {
            requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ChipCloud>(R.id.nissyFeaturesLayout).visibility = View.GONE
        }

        // The time comes from the argument model, not the fetched detail, and shows "----" when it
        // is absent.
        requireView().findViewById<TextView>(R.id.tvBookingTime).text = if (assignedTourModel?.openTime != null) DateTimeUtil.getDateTimeForAppLocalWithText(assignedTourModel?.openTime!!) else "----"

        requireView().findViewById<RecyclerView>(R.id.assignedTripList).layoutManager = LinearLayoutManager(activity)
        // A missing customer list becomes an empty list, so the recycler shows no rows instead of
        // being left without an adapter.
        assignedAdapter = AssignedTourDetailAdapter(activity!!, assignedTourDetail?.customerDetails ?: java.util.ArrayList())
        requireView().findViewById<RecyclerView>(R.id.assignedTripList).adapter = assignedAdapter
    }
}
