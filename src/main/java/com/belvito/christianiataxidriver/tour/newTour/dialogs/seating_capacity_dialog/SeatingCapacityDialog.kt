package com.belvito.christianiataxidriver.tour.newTour.dialogs.seating_capacity_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.SeatingCapacityAdapter
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.daos.custom_daos.CSeatingCapacityDao
import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.tour.OfflineUtil
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.ui.action_bar.ShowHideFareCalculatorEventBus
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.BookingOfferModel
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * Picks a seating capacity. The list is shown only when no value comes from the booking offer, the
 * tour info, a single option, or the Alberen meter flow.
 */
class SeatingCapacityDialog : GeneralDialog() {
    var fareType: FareType? = null
    var seatingCapacityAdapter: SeatingCapacityAdapter? = null
    var isFareChange: Boolean? = false
    var isSpot: Boolean? = false
    /**
     * Both values are read once, when the instance is constructed, so a recreated fragment reads
     * them again.
     */
    val bookingOffered: BookingOfferModel? = PrefsUtil.getBookingOffered()
    val seatingCapacityList: List<SeatingCapacity>? = CSeatingCapacityDao.getAllSeatingCapacity()

    companion object {
        // This is static and set only when the dialog will be shown, so a later getInstance call
        // replaces it for every instance.
        private var seatingCapacitySelectedCallback: SeatingCapacitySelectedCallback? = null
        // This points at the visible instance for dismissDialog. It is cleared in onPause, so
        // dismissDialog finds no instance while the dialog is paused.
        private var seatingCapacityDialog: SeatingCapacityDialog? = null
        fun dismissDialog(){
            DialogUtil.dismissFragmentDialog(seatingCapacityDialog)
        }
        // Returns null after calling the callback directly when no user input is needed, so
        // callers must show only a non-null result. The order of checks matches onViewCreated.
        fun getInstance(
            fareType: FareType, isFareChange: Boolean,
            seatingCapacitySelectedCallback: SeatingCapacitySelectedCallback?,
            isSpot: Boolean,
        ) : SeatingCapacityDialog? {
            val seatingCapacityDialog = SeatingCapacityDialog()
            if (seatingCapacityDialog.bookingOffered?.vehicleSeatingValue != null) {
                seatingCapacitySelectedCallback?.onSeatingCapacitySelected(CSeatingCapacityDao.getByValue(seatingCapacityDialog.bookingOffered?.vehicleSeatingValue!!))
                return null
            } else if ((PrefsUtil.getPrefTourInfo()?.seatingCapacity ?: 0) > 0) {
                seatingCapacitySelectedCallback?.onSeatingCapacitySelected(
                                CSeatingCapacityDao.getByValue(
                                    PrefsUtil.getPrefTourInfo()?.seatingCapacity ?: 0
                                )
                            )
                return null
            } else if (seatingCapacityDialog.seatingCapacityList?.size == 1) {
                seatingCapacitySelectedCallback?.onSeatingCapacitySelected(seatingCapacityDialog.seatingCapacityList[0])
                return null
            } else if ((seatingCapacityDialog.seatingCapacityList?.size ?: 0) > 0 && TaxiMeterUtil.isAlberenMeterFlow()) {
                seatingCapacitySelectedCallback?.onSeatingCapacitySelected(seatingCapacityDialog.seatingCapacityList?.get(0))
                return null
            } else {
                // The callback is stored only here, because the earlier branches finish without
                // showing the dialog.
                this.seatingCapacitySelectedCallback = seatingCapacitySelectedCallback
                val args = Bundle()
                // FareType travels as JSON in the arguments so it survives fragment recreation,
                // and onViewCreated decodes it.
                args.putString("fare", Gson().toJson(fareType))
                args.putBoolean("fareChange", isFareChange)
                args.putBoolean("spot", isSpot)
                seatingCapacityDialog.arguments = args
                return seatingCapacityDialog
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The reference is restored here and in later lifecycle steps so dismissDialog can reach
        // the instance after onPause cleared it.
        seatingCapacityDialog = this
        return inflater.inflate(R.layout.break_options_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seatingCapacityDialog = this

        fareType = Gson().fromJson(arguments?.getString("fare", ""), FareType::class.java)
        // The !! throws if arguments is null, so the dialog must be created through getInstance.
        isFareChange = arguments?.getBoolean("fareChange", false)!!
        isSpot = arguments?.getBoolean("spot", false)!!

        // update current booking offered with fare type details
        bookingOffered?.let {
            it.fareType = fareType?.fareTypeId
            it.fareTypeName = fareType?.name
        }

        requireView().findViewById<TextView>(R.id.break_title).text = getString(R.string.seating_capacity_text)
        val dialogName = getDialogName()
        requireView().findViewById<TextView>(R.id.btnOk).setOnClickListener(object:
            ClickListener("", dialogName,TapStreamEnums.DialogSeatingCapacity.SEATING_CAPACITY_SELECTED_OKAY_BTN_CLICKED.name){
            override fun onClickCallback(v: View) {
                // Passes whatever the adapter holds, which may be null if nothing was chosen.
                seatingCapacitySelected(seatingCapacityAdapter?.seatingCapacity)
                DialogUtil.dismissFragmentDialog(this@SeatingCapacityDialog)
            }
        })
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener(object:
            ClickListener("",dialogName,TapStreamEnums.DialogSeatingCapacity.SEATING_CAPACITY_SELECTION_CANCELED.name){
            override fun onClickCallback(v: View) {
                DialogUtil.dismissFragmentDialog(this@SeatingCapacityDialog)
                // Cancelling abandons the tour: the calculator is shown again, the menu icon is
                // hidden, and the tour is completed with false.
                EventBus.getDefault().post(ShowHideFareCalculatorEventBus.SHOW_CALCULATOR)
                EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU_ICON)
                OfflineUtil.completeTour(false)
            }
        })
        // Repeats the getInstance checks so a dialog shown or recreated directly still
        // auto-selects. Each branch notifies and dismisses.
        if (bookingOffered?.vehicleSeatingValue != null) {
            seatingCapacitySelected(CSeatingCapacityDao.getByValue(bookingOffered?.vehicleSeatingValue!!))
        } else if ((PrefsUtil.getPrefTourInfo()?.seatingCapacity ?: 0) > 0) {
            seatingCapacitySelected(
                CSeatingCapacityDao.getByValue((PrefsUtil.getPrefTourInfo()?.seatingCapacity ?: 0))
            )
        } else if (seatingCapacityList?.size == 1) //select one if only one found
            seatingCapacitySelected(seatingCapacityList[0])
        else {
            if ((seatingCapacityList?.size ?: 0) > 0 && TaxiMeterUtil.isAlberenMeterFlow()) //not to show any selection dialog
                seatingCapacitySelected(seatingCapacityList?.get(0))
            else { // populate list
                val layoutManager = LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.break_list).layoutManager = layoutManager
                seatingCapacityAdapter = SeatingCapacityAdapter(context, seatingCapacityList)
                requireView().findViewById<RecyclerView>(R.id.break_list).adapter = seatingCapacityAdapter

                // Runs after layout so childCount counts the rows actually shown. For example, 6
                // options with 4 visible rows make the scroll indicator blink.
                layoutManager.postOnAnimation {
                    if ((seatingCapacityList?.size ?: 0) > layoutManager.childCount) {
                        AnimUtil.blink(getView()?.findViewById<View>(R.id.ivScrollIndicator),true)
                    }
                }
            }
            // While a booking offer is pending, Cancel is hidden so a capacity must be chosen.
            if (PrefsUtil.getBookingOffered() != null) {
                requireView().findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog closes only through OK or Cancel, because outside taps and back presses are
        // ignored.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable=false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        seatingCapacityDialog = this
    }

    override fun onResume() {
        super.onResume()
        seatingCapacityDialog = this
    }

    override fun onPause() {
        super.onPause()
        seatingCapacityDialog =null
    }

    /**
     * The callback is notified before the dismiss, and it is the shared static one.
     */
    private fun seatingCapacitySelected(seatingCapacity: SeatingCapacity?) {
        seatingCapacitySelectedCallback?.onSeatingCapacitySelected(seatingCapacity)
        DialogUtil.dismissFragmentDialog(this@SeatingCapacityDialog)
    }
}
