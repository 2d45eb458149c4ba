/*
 * Click listener that opens the share-track-link dialog fragment on the currently running
 * activity. It passes an empty first argument, plus the given description and toast text, to
 * ClickListener.
 */
package com.belvito.christianiataxidriver.ui.zones_and_maps

import android.view.View
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.ui.dialogs.track_link.ShareTrackLinkFragment
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils

class ShareTrackLinkClickListener(description: String, toastText: String) : ClickListener("", description, toastText) {
    override fun onClickCallback(v: View) {
        val dialog = ShareTrackLinkFragment.getInstance()
        DialogUtil.showFragmentDialog(AppUtils.runningActivity!!, dialog)
    }
}
