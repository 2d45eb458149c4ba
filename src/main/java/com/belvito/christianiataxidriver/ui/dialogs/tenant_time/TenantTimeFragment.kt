/*
 * Shows a full-screen dialog that cannot be cancelled, whose setTime row dismisses it and opens
 * the system date and time settings. Window setup happens in onCreateView and sizing in onStart.
 * onDestroy and onDetach both clear the home activity's tenantTimeFragment reference and reset
 * isShowing, so whichever runs first releases the fragment.
 */
package com.belvito.christianiataxidriver.ui.dialogs.tenant_time

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.util.common_util.AppUtils

class TenantTimeFragment : GeneralDialog(){
    /**
     * Reset to false in onDestroy and onDetach; nothing in this class sets it to true.
     */
    var isShowing = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView: View = inflater.inflate(R.layout.zone_time_error_dialog, container, false)
        // requestFeature must run before the content view is attached, which is why it sits here
        // and not in onStart; the transparent background lets only the layout's own drawing show.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // The fragment flag and both dialog flags are set so that neither back press nor an
        // outside tap closes it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<LinearLayout>(R.id.setTime).setOnClickListener(object : ClickListener("" , dialogName , TapStreamEnums.DialogTenantTimeDidNotMatch.SET_TIME_ON_TENANT_TIME_MIS_MATCH_DIALOG.name) {
            override fun onClickCallback(v: View) {
                // Dismiss happens first so the dialog is not left showing behind the settings
                // screen; if the fragment is already detached, activity is null and no settings
                // screen opens.
                dialog?.dismiss()
                activity?.startActivity(Intent(android.provider.Settings.ACTION_DATE_SETTINGS))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.getHomeActivity()?.tenantTimeFragment = null
        isShowing = false
    }

    override fun onDetach() {
        super.onDetach()
        AppUtils.getHomeActivity()?.tenantTimeFragment = null
        isShowing = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The size is applied after super.onStart, once the dialog window exists; MATCH_PARENT
            // in both directions makes it cover the screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {
        fun getInstance() : TenantTimeFragment{
            return TenantTimeFragment()
        }
    }
}
