/*
 * Lets the driver choose a break type before a break starts. Options come from the saved app
 * config and fill a RecyclerView through BreakTypeAdapter, which holds the current choice. Ok
 * stores a BreakDetails with that choice's id in PrefsUtil and asks drawerMenu to start the break.
 * Cancel asks drawerMenu to close the dialog. The caller has to set drawerMenu before the buttons
 * are tapped, or those calls are skipped. When the config lists no options, Ok is clicked
 * automatically, so the break starts with id 0.
 */
package com.belvito.christianiataxidriver.ui.dialogs.break_options

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.BreakTypeAdapter
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.models.BreakDetails
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenu
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.PrefsUtil

class BreakOptionsDialog : GeneralDialog() {


    /**
     * Set by the caller. Every call on it is null-safe, so without it Ok only saves the details
     * and Cancel does nothing.
     */
    var drawerMenu: AppHeaderContextMenu? = null
    lateinit var parent: HomeActivity
    var breakTypeAdapter: BreakTypeAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return activity?.layoutInflater?.inflate(R.layout.break_options_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing options list from the config is treated the same as an empty one.
        val breakOptions = PrefsUtil.getAppConfig().breakOptions ?: ArrayList()
        view.findViewById<TextView>(R.id.btnOk).setOnClickListener(object : ClickListener("", getDialogName(), TapStreamEnums.DialogBreakOptions.BTN_OKAY_BREAK_OPTION_SELECTED.name) {
            override fun onClickCallback(v: View) {
                // With no adapter or no selected type the id falls back to 0. For example, an
                // empty options list never creates the adapter, so Ok saves BreakDetails(0,
                // false).
                val breakDetails = BreakDetails((breakTypeAdapter?.breakType?.id ?: 0).toLong(), false)
                PrefsUtil.saveBreakDetails(breakDetails)
                drawerMenu?.driverBreak(true)
            }
        })
        view.findViewById<TextView>(R.id.btnCancel).setOnClickListener(object : ClickListener("", getDialogName(), TapStreamEnums.DialogBreakOptions.BTN_CANCEL_BREAK_OPTIONS_DIALOG.name) {
            override fun onClickCallback(v: View) {
                drawerMenu?.cancelBreakDialog()
            }
        })
        // Both listeners are attached above because the empty branch fires the Ok listener right
        // here, while the view is still being created.
        when {
            // Without options to choose from, confirm the break straight away
            breakOptions.isEmpty() -> view.findViewById<TextView>(R.id.btnOk).performClick()
            else -> {
                breakTypeAdapter = BreakTypeAdapter(context, breakOptions)
                val breakOptionsLayoutManager = LinearLayoutManager(context)
                view.findViewById<RecyclerView>(R.id.break_list).layoutManager = breakOptionsLayoutManager
                view.findViewById<RecyclerView>(R.id.break_list).adapter = breakTypeAdapter
                // The blink waits for the next animation frame so the list is laid out first. The
                // fragment's view is looked up again at that point and may be null by then.
                breakOptionsLayoutManager.postOnAnimation {
                    AnimUtil.blink(this.view?.findViewById<View>(R.id.ivScrollIndicator), true)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside taps can't dismiss the dialog, so the driver has to answer with Ok or Cancel.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        val TAG: String = "BreakOptions"
        fun newInstance() = BreakOptionsDialog()
    }

}
