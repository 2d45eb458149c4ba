/*
 * Handles the confirm click of a cancel-tour dialog by reading the chosen spinner reason and the
 * typed detail, then either showing an error or forwarding both to the fragment. A reason of
 * "Other" or "Others" requires non-blank detail text. Cancellation goes to the fragment only while
 * a trip has started and the stored tour info has no customer picked.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.models.Reason
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils

internal class CancelTourClickListener(private val spinnerReason: Spinner,
                                       private val etReasonDetail: EditText,
                                       private val homeActivity: HomeActivity,
                                       private val fragment: ZonesAndMapsFragment,
                                       private val reasonList: Array<Reason?>,
                                       private val cancelTourDialog: AlertDialog,
                                       title : String,
                                       message :String) : ClickListener("",title,message) {

    override fun onClickCallback(v: View) {
        // A missing selection or text becomes an empty string, so the checks below never see null.
        val selectedItem = spinnerReason.selectedItem?.toString().orEmpty()
        val reasonText = etReasonDetail.text?.toString().orEmpty()
        // The match ignores case, so "OTHER" also needs detail; any other reason may have empty
        // detail.
        if (selectedItem.equals("Other", ignoreCase = true) || selectedItem.equals("Others", ignoreCase = true)) {
            // Trimming every character up to a space turns whitespace-only input such as "   "
            // into an empty string, which counts as missing.
            if (reasonText.trim { it <= ' ' }.isEmpty()) {
                // Returns without calling the fragment, so no cancellation request is made.
                DialogUtil.showDialog(AppUtils.getRunningActivity()!!, homeActivity.getString(R.string.reason_detail_empty_text), null, true, true, false, null)
                return
            }
        }
        val isTripStarted = TourUtils.isTripStarted
        // If no trip has started, the click does nothing.
        if (isTripStarted) {
            val prefTourInfo = PrefsUtil.getPrefTourInfo()
            // Missing stored tour info also passes this check and allows the cancellation.
            if (prefTourInfo?.customerPicked == null) {
                fragment.cancelBooking(homeActivity, reasonList, selectedItem, reasonText, cancelTourDialog)
            }
        }
    }
}
