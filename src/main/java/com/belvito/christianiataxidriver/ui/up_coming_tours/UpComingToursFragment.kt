/*
 * Shows the driver's upcoming bookings, filtered by pickup zone, and keeps the list current from a
 * live Firebase Realtime Database query. A caller builds the fragment through getInstance, which
 * stores the sort child and zone id as JSON in the arguments. onViewCreated reads them back, gets
 * the ViewModel, starts the query and wires up the clicks. Each snapshot the ViewModel publishes
 * is turned into Booking objects, filtered by zone and copied into the list that backs the
 * adapter. Going back is handed to the HomeActivityRedirections set through
 * setRedirectionCallback, and touching the list posts EventBus events that hide the header and sub
 * menus.
 */
package com.belvito.christianiataxidriver.ui.up_coming_tours

import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.UpcomingToursAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.Booking
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenuEventEnum
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

class UpComingToursFragment : BaseFragment(R.layout.fragment_up_coming_tours) {

    /**
     * Created in loadData; because it is lateinit, reading it before onViewCreated has run throws.
     */
    lateinit var utAdapter : UpcomingToursAdapter
    /**
     * Decoded from the JSON argument in onViewCreated; its zoneId drives the filter in loadData
     * and its orderBy picks the child the query sorts by.
     */
    var argsModel : UpComingToursFragmentArgsModel? = null
    var model: UpComingToursViewModel? = null
    var redirection: HomeActivityRedirections? = null
    var previousOrderBy : String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the ViewModel to the fragment rather than its view, so
        // the ViewModel and its Firebase listener outlive a view being recreated.
        model = ViewModelProvider(this).get(UpComingToursViewModel::class.java)
        val gson = Gson()
        // A missing argument falls back to an empty string before parsing, instead of passing
        // null.
        val json = arguments?.getString(ARGS_MODEL_KEY) ?: ""
        argsModel = gson.fromJson(json, UpComingToursFragmentArgsModel::class.java)
        previousOrderBy = argsModel?.orderBy ?: ""
        // loadData uses both model and argsModel, so it must run after the assignments above, and
        // both loadData and addClicks need the view that exists by now.
        loadData()
        addClicks()
    }

    /**
     * Using in case of
     * 1. Back to previous screen
     */
    fun setRedirectionCallback(redirection: HomeActivityRedirections?) {
        this.redirection = redirection
    }

    //Load data
    private fun loadData() {
        // Only errors thrown while this setup runs are logged; the runnable posted to the Handler
        // runs later, outside this try.
        try {
            //Initialize fields
            val upComingBookings = ArrayList<Booking>()
            // This list is given to the adapter once, then cleared and refilled in place on each
            // update and never reassigned.
            utAdapter = UpcomingToursAdapter(context, upComingBookings)
            val upcomingListView = requireView().findViewById<ListView>(R.id.lvUpcoming)
            upcomingListView.adapter = utAdapter
            val globalEmptyView : View? = view?.findViewById<View>(R.id.upcomingLayoutEmpty)
            // The ListView shows the empty layout itself whenever the adapter reports no items.
            upcomingListView.setEmptyView(globalEmptyView)
            // Firebase listener
            model?.fireBaseCall(argsModel)
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // and the ViewModel keeps the last value, so a recreated view gets the latest snapshot
            // again as soon as it subscribes.
            model?.fireBaseResponse?.observe(viewLifecycleOwner) { response ->
                //success
                if (response?.isOnFailure == false) {
                    // A null response or one with isOnFailure true skips the update and leaves the
                    // list as it was; a success posts the rebuild to the current thread's looper,
                    // where it runs after this callback returns.
                    Handler().post {
                        // Get All Bookings
                        val allBookings = ArrayList<Booking>()
                        response.data?.let {
                            // Each child of the snapshot becomes one Booking, and a field missing
                            // from a child reads as null.
                            for (snapShot in it.children) {
                                val eachBookModel = Booking(
                                    snapShot.child("BookingId")
                                        .getValue(Int::class.java),
                                    snapShot.child("PickAddress")
                                        .getValue(String::class.java),
                                    snapShot.child("ScheduleDate")
                                        .getValue(String::class.java),
                                    snapShot.child("DropAddress")
                                        .getValue(String::class.java),
                                    snapShot.child("DropLat")
                                        .getValue(Double::class.java),
                                    snapShot.child("DropLng")
                                        .getValue(Double::class.java),
                                    snapShot.child("PickUpLat")
                                        .getValue(Double::class.java),
                                    snapShot.child("PickUpLng")
                                        .getValue(Double::class.java),
                                    snapShot.child("PickZoneId")
                                        .getValue(Int::class.java),
                                    snapShot.child("DropZoneId")
                                        .getValue(Int::class.java),
                                    snapShot.child("PickZoneName")
                                        .getValue(String::class.java),
                                    snapShot.child("DropZoneName")
                                        .getValue(String::class.java),
                                    snapShot.child("VehicelFeatures")
                                        .getValue(String::class.java),
                                    snapShot.child("DriverFeatures")
                                        .getValue(String::class.java),
                                    snapShot.child("FixedPrice")
                                        .getValue(Double::class.java),
                                    snapShot.child("IsFixedPrice")
                                        .getValue(Boolean::class.java),
                                    snapShot.child("VehicleSeatingCapacity")
                                        .getValue(Int::class.java)
                                )
                                allBookings.add(eachBookModel)
                            }
                        }
                        // Each update delivers the full set, so replace the previous entries
                        upComingBookings.clear()
                        //Add valid
                        for (eachBooking in allBookings) {
                            // A zoneId of 0 keeps every booking; otherwise only matching pickup
                            // zones pass, so zoneId 5 keeps a booking with PickZoneId 5 and drops
                            // one with 7.
                            if (argsModel?.zoneId == eachBooking.PickZoneId || argsModel?.zoneId == 0) {
                                upComingBookings.add(eachBooking)
                            }
                        }

                        //Notify adapter
                        utAdapter.notifyDataSetChanged()
                    }
                }
            }//Success


        } catch (e: Exception) {
            ErrorLogUtil.logException(e)
        }
    }

    //Add clicks
    private fun addClicks() {
        val backArrow = requireView().findViewById<ImageView>(R.id.backArrowUpcoming)
        backArrow.setOnClickListener(object : ClickListener(
            "",
            screenName, TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name
        ) {
            override fun onClickCallback(v: View) {
                // If setRedirectionCallback was never called, redirection is null and the back
                // arrow does nothing.
                redirection?.redirectBackFromUpComingTours()
            }
        })

        //List touch
        val upcomingListView = requireView().findViewById<ListView>(R.id.lvUpcoming)
        upcomingListView.setOnTouchListener { _: View, _: MotionEvent ->
            //Hide context menu
            EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
            EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // item taps after the menus are told to hide.
            false
        }
    }

    companion object {
        const val ARGS_MODEL_KEY: String = "ARGS_MODEL_KEY"
        /**
         * The ViewModel appends this to the tenant id to form the database path it queries.
         */
        const val UPCOMING_BOOKINGS_NODE: String = "UpcomingBookings"
        /**
         * Stores the model as JSON under ARGS_MODEL_KEY, which onViewCreated parses back, so the
         * field names here and in the parser must stay in step.
         */
        fun getInstance(upComingToursFragmentArgsModel: UpComingToursFragmentArgsModel): UpComingToursFragment {
            val frag = UpComingToursFragment()
            val bundle = Bundle()
            bundle.putString(ARGS_MODEL_KEY, Gson().toJson(upComingToursFragmentArgsModel))
            frag.arguments = bundle
            return frag
        }
    }


}
