/*
 * Lets the driver attach priced extras to the current tour, then sends the new total price to the
 * meter. onViewCreated loads the tour's saved extras into the shared ExtrasUtil.addedExtrasList.
 * It builds the spinner of extra types with a placeholder first and with names already added left
 * out, then totals the amounts. Picking a type either adds it at once or first asks for an amount,
 * and the add is passed to ExtrasUtil with this fragment as callback. Confirming copies
 * ExtrasUtil.sum into ExtrasUtil.extraAmount and then runs the back-arrow handler, which navigates
 * away and posts the meter price plus extraAmount.
 */
package com.belvito.christianiataxidriver.ui.add_extras

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.ExtraAdapter
import com.belvito.christianiataxidriver.adapters.ExtraListAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.database.daos.custom_daos.CExtrasDao
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.models.MeterModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.util.AnimUtil
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.driver_app_utils.CurrencyUtil
import org.greenrobot.eventbus.EventBus

/**
 * Passed as the IExtrasAddedCallback to ExtrasUtil.addExtraInList; extraAdded uses requireView, so
 * the view must still exist when it runs.
 */
class ExtrasFragment : BaseFragment(R.layout.fragment_extras), IExtrasAddedCallback {
    companion object {
        fun getInstance(): ExtrasFragment {
            return ExtrasFragment()
        }
    }

    /**
     * Spinner adapter over ExtrasUtil.extrasListTypes, also handed to extraListAdapter.
     */
    private var adapter: ExtraAdapter? = null
    /**
     * Recycler adapter over ExtrasUtil.addedExtrasList, also given this fragment, the spinner
     * adapter and the type list.
     */
    private var extraListAdapter: ExtraListAdapter? = null
    /**
     * Set in onViewCreated from preferences; the spinner listener dereferences it with !!, so it
     * must be non-null by then.
     */
    var tourId: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tourId = PrefsUtil.getTourId()
        // Replaces the shared list with a new ArrayList of the tour's stored extras; both tourId
        // and the DAO result are asserted non-null.
        ExtrasUtil.addedExtrasList = ArrayList(CExtrasDao.getAllExtras(tourId!!)!!)
        if (ExtrasUtil.extrasListTypes == null) ExtrasUtil.extrasListTypes = ArrayList()
        ExtrasUtil.extrasListTypes = Constant.extras
        // Puts the placeholder at index 0 unless the first item already has its name, so a list
        // that already starts with it is not given a second one.
        if ((ExtrasUtil.extrasListTypes?.size ?: 0) > 0) {
            if (ExtrasUtil.extrasListTypes?.get(0)?.name != context?.getString(R.string.select_extra_text))
                ExtrasUtil.extrasListTypes?.add(
                    0, Extra(context?.getString(R.string.select_extra_text), true)
                )
        } else {
            ExtrasUtil.extrasListTypes?.add(
                0, Extra(context?.getString(R.string.select_extra_text), true)
            )
        }

        // Leaves out types already attached to the tour, matched by name ignoring case, so the
        // same extra cannot be picked twice.
        removeAddedExtrasfromDropDown(
            ExtrasUtil.extrasListTypes ?: ArrayList(),
            ExtrasUtil.addedExtrasList ?: ArrayList()
        )

        adapter = ExtraAdapter(
            context ?: AppUtils.runningActivity!!,
            android.R.layout.simple_spinner_item, ExtrasUtil.extrasListTypes
        )

        if (ExtrasUtil.addedExtrasList == null) {
            ExtrasUtil.addedExtrasList = ArrayList()
        } else {
            if ((ExtrasUtil.addedExtrasList?.size ?: 0) > 0) {
                // Shows the list only when at least one extra is saved; otherwise it keeps its
                // layout visibility.
                if (requireView().findViewById<RecyclerView>(R.id.lvAddedExtras).visibility == View.GONE) {
                    requireView().findViewById<RecyclerView>(R.id.lvAddedExtras).visibility = View.VISIBLE
                }
            }
        }


        // Must run after addedExtrasList is loaded, since it totals that list into ExtrasUtil.sum
        // and writes the label.
        sumExtras()

        extraListAdapter = ExtraListAdapter(
            activity,
            this@ExtrasFragment,
            ExtrasUtil.addedExtrasList,
            adapter,
            ExtrasUtil.extrasListTypes
        )
        requireView().findViewById<Spinner>(R.id.spinnerExtraType).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.lvAddedExtras).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.lvAddedExtras).adapter = extraListAdapter
        clickActions()
    }

    private fun clickActions() {
        requireView().findViewById<Spinner>(R.id.spinnerExtraType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    ClickListener.recordEvent(
                        "",
                        screenName,
                        TapStreamEnums.ExtrasAddingScreen.EXTRA_ITEM_SELECTED_FROM_LIST.name
                    )
                    val myExtra = requireView().findViewById<Spinner>(R.id.spinnerExtraType)
                        .selectedItem as Extra
                    // The spinner can report position 0 when it is first laid out and after
                    // extraAdded resets it, so the placeholder check keeps those calls from adding
                    // anything. A type with a preset amount is added directly; one without goes
                    // through the amount dialog.
                    if (myExtra.name != context?.getString(R.string.select_extra_text)) {
                        if (myExtra.amount != null) {
                            addExtraInList(tourId!!, myExtra)
                        } else {
                            addAmountDialog(myExtra)
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {}
            }
        requireView().findViewById<ImageView>(R.id.backArrowExtra).setOnClickListener(object :
            ClickListener("", className, TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name) {
            public override fun onClickCallback(view: View?) {
                // Pops this screen when there is more than one back-stack entry, otherwise asks
                // the right panel to show zone and maps.
                if ((activity as FragmentActivity?)?.supportFragmentManager?.backStackEntryCount
                        ?: 0 > 1
                ) {
                    activity?.supportFragmentManager?.popBackStackImmediate()
                } else {
                    rightPanelRedirection?.redirectToZoneAndMaps(null)
                }
                // The total is rebuilt from the stored price without extras, so repeated presses
                // do not stack extras. For example, 100.0 plus an extraAmount of 25.5 posts 125.5.
                // The base price is asserted non-null.
                var price = PrefsUtil.getPrefTourInfo()?.METER_PRICE_WITH_OUT_EXTRAS!!
                price += ExtrasUtil.extraAmount
                EventBus.getDefault()
                    .post(RoundedPriceEventBusModel(price, false))

                val meterModel: MeterModel? = PrefsUtil.getPrefTourInfo()?.getMeterState()
                // Sends the same total as a string to the meter, with the stored time and minimum
                // price; runningActivity must be an AppCompatActivity here.
                CommonUtil.sendMeterBroadcast(
                    AppUtils.runningActivity as AppCompatActivity,
                    meterModel?.time,
                    price.toString(),
                    meterModel?.minPrice
                )


            }
        })
        requireView().findViewById<TextView>(R.id.btnSendExtras).setOnClickListener(object :
            ClickListener("", className, TapStreamEnums.ExtrasAddingScreen.ADDED_EXTRA_CONFIRMED.name) {
            public override fun onClickCallback(view: View?) {
                AnimUtil.animateEaseInOut(getView())
                // An empty list forces a zero sum, so confirming with no extras clears the charge.
                if (ExtrasUtil.addedExtrasList?.size == 0) {
                    ExtrasUtil.sum = 0.0
                }
                // Commits the running total as the tour's extra charge and clears the working sum;
                // going back without confirming keeps the earlier extraAmount.
                ExtrasUtil.extraAmount = ExtrasUtil.sum
                ExtrasUtil.sum = 0.0
                // Reuses the back-arrow handler for navigation and the price broadcast, which
                // therefore run after extraAmount is updated.
                getView()?.findViewById<ImageView>(R.id.backArrowExtra)?.performClick()
            }
        })
    }

    private fun removeAddedExtrasfromDropDown(
        extraTypes: ArrayList<Extra>, addedExtras: ArrayList<Extra>
    ) {
        // Matches are collected first and removed after the loops, because removing from
        // extraTypes inside its own forEach would throw a concurrent modification error. For
        // example, [placeholder, Luggage, Pet] with added [luggage] leaves [placeholder, Pet].
        val toRemove: ArrayList<Extra> = ArrayList()
        extraTypes.forEach { myTypes ->
            addedExtras.forEach { myAdded
                ->
                if (myTypes.name.equals(myAdded.name, true)) {
                    toRemove.add(myTypes)
                }
            }
        }
        extraTypes.removeAll(toRemove)
    }

    private fun sumExtras() {
        // Recomputes from zero each time, and every added extra must carry an amount because of
        // the !!. For example, 10.0 and 5.5 show 15.50 followed by the currency; String.format
        // uses the default locale, so the separator may be a comma.
        ExtrasUtil.sum = 0.0
        for (myExtra in ExtrasUtil.addedExtrasList ?: ArrayList()) {
            ExtrasUtil.sum += myExtra.amount!!
        }
        requireView().findViewById<TextView>(R.id.tvTotalExtrasVal).text = String.format(
            "%.2f", ExtrasUtil.sum
        ) + " " + CurrencyUtil.currency
    }

    fun addExtraInList(tourId: Long, myExtra: Extra) {
        // The list is made visible before delegating so it can show the new row.
        if (requireView().findViewById<RecyclerView>(R.id.lvAddedExtras).visibility == View.GONE) {
            requireView().findViewById<RecyclerView>(R.id.lvAddedExtras).visibility = View.VISIBLE
        }
        ExtrasUtil.addExtraInList(tourId, myExtra, this)
    }

    override fun extraAdded() {
        // Both adapters are refreshed because both read shared ExtrasUtil lists that the add may
        // have changed.
        extraListAdapter?.notifyDataSetChanged()
        adapter?.notifyDataSetChanged()



        // Resetting to the placeholder lets another type be picked next; the listener ignores the
        // placeholder.
        requireView().findViewById<Spinner>(R.id.spinnerExtraType).setSelection(0)
        // Shows ExtrasUtil.sum as it stands, without recomputing it as sumExtras does.
        requireView().findViewById<TextView>(R.id.tvTotalExtrasVal).text = String.format(
            "%.2f", ExtrasUtil.sum
        ) + " " + CurrencyUtil.currency
        // Hides the list once it holds no rows.
        if (extraListAdapter?.itemCount == 0) {
            if (requireView().findViewById<RecyclerView>(R.id.lvAddedExtras).visibility == View.VISIBLE) {
                requireView().findViewById<RecyclerView>(R.id.lvAddedExtras).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Asks for an amount for an extra that has none; taps outside the dialog do not close it.
     */
    fun addAmountDialog(myExtra: Extra) {
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.layout_extra_amount_dialog, null
        )
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogView)
        val text = dialogView.findViewById<View>(R.id.et_amount_add) as EditText
        val button = dialogView.findViewById<View>(R.id.btn_add_amount) as Button
        val dialog = builder.create()
        button.setOnClickListener(object : ClickListener(
            "",
            className,
            TapStreamEnums.ExtrasAddingScreen.ADD_EXTRA_BTN_CLICK.name
        ) {
            public override fun onClickCallback(view: View?) {
                AnimUtil.animateEaseInOut(getView())
                val amount = text.text.toString()
                // Reads the tour id from preferences again instead of using the field.
                val tourId = PrefsUtil.getTourId()
                if (amount.isNotEmpty()) {
                    // Writes the amount onto the selected Extra object itself and marks it
                    // modified before adding it.
                    myExtra.amount = DataTypeConversionUtil.stringToDouble(amount)
                    myExtra.isModified = true
                    addExtraInList(tourId, myExtra)
                    dialog.dismiss()
                } else {
                    // On empty input the dialog stays open and an error message is shown.
                    DialogUtil.showDialog(
                        AppUtils.runningActivity!!,
                        context?.getString(R.string.enter_extras_amount),
                        null,
                        true,
                        true,
                        false,
                        null
                    )
                }
            }
        })
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
