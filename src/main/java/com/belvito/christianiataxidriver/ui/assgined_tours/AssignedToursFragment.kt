/*
 * Shows the driver's assigned tours in a swipe-to-refresh list, using AssignedToursViewModel as
 * the source of the raw JSON response and of the refresh-spinner state. Each response is parsed
 * into assignedToursModels, sorted, trimmed so at most one tour keeps its broadcast flag, and
 * bound to a new AssignedToursAdapter; an empty result shows a placeholder image instead. A fetch
 * starts when the view is created with no cached data, when the user swipes, or when an EventBus
 * count event reports more tours than are listed. EventBus delivery only happens between onStart
 * and onStop.
 */
package com.belvito.christianiataxidriver.ui.assgined_tours

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.AssignedToursAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.AssignedTourCountEventBusModel
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.AssignedToursModel
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.util.LiveDataWrapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AssignedToursFragment : BaseFragment(R.layout.fragment_assigned_tours) {

    var model: AssignedToursViewModel? = null
    var redirections: HomeActivityRedirections? = null
    /**
     * Cleared and refilled on every parsed response; its size is also what setAssignedToursList
     * compares against the pushed count.
     */
    var assignedToursModels: ArrayList<AssignedToursModel> = arrayListOf()
    private var lastCount = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = ViewModelProvider(this)[AssignedToursViewModel::class.java] // view model
        // Resets the spinner state before any fetch; callApi sets it back to true when it runs.
        model?.showProgressObservable?.value = false
        // The ViewModel outlives the view, so on re-creation a cached response is replayed to the
        // observer below instead of being fetched again.
        if (model?.liveDataWrapper?.value?.data == null) {
            model?.callApi()
        }
        model?.liveDataWrapper?.observe(viewLifecycleOwner, { liveDataWrapper: LiveDataWrapper<ByteArray>? ->
            liveDataWrapper?.let {
                if (it.isOnFailure == false) {
                    try {
                        val gson = Gson()
                        val json = String(it.data!!, Charset.forName("UTF-8"))
                        // The element type is nullable, so null entries in the JSON array are
                        // accepted into the list.
                        val type = object : TypeToken<List<AssignedToursModel?>?>() {}.type
                        assignedToursModels.clear()
                        assignedToursModels.addAll(gson.fromJson(json, type))
                        if (view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing == true) {
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                        }
                        if (assignedToursModels.isEmpty()) {
                            requireView().findViewById<ImageView>(R.id.assignedLayoutEmpty).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.lvAssignedTrips).visibility = View.GONE
                        } else {
                            requireView().findViewById<ImageView>(R.id.assignedLayoutEmpty).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.lvAssignedTrips).visibility = View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.lvAssignedTrips).layoutManager = LinearLayoutManager(activity)
                            // Sorting happens before the broadcast trim, so the tour that keeps
                            // its flag is the first flagged one in sort order.
                            assignedToursModels.sort()
                            showOnlyFirstBroadcastButton(assignedToursModels)
                            requireView().findViewById<RecyclerView>(R.id.lvAssignedTrips).adapter = AssignedToursAdapter(this, assignedToursModels)
                        }
                    } catch (e: Exception) {
                        // Any parse or view error is only logged; the previous list and visibility
                        // stay as they were.
                        ErrorLogUtil.logError("Exception: AssignedTours Line number 110", e.toString(), e)
                    }
                }
            }
            // Runs for every emission, including values skipped by the failure check above, so the
            // spinner never stays on after a response arrives.
            if (view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing!!) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }
        })

        //back pressed
        requireView().findViewById<ImageView>(R.id.backArrowAssignedTours).setOnClickListener(object : ClickListener("", className, TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name) {
            override fun onClickCallback(v: View?) {
                redirections?.redirectBackFromMyAssignedTours()
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            ClickListener.recordEvent("", className, TapStreamEnums.AssignedToursScreen.SWIPE_TO_REFRESH_TOURS.name)
            model?.callApi() // call api again for assigned tours
        }
        model?.showProgressObservable?.observe(viewLifecycleOwner, { showLoader ->
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = showLoader
        })
    }

    /**
     * Walks the list in order, keeping isBroadCasted only on the first tour that has it and
     * clearing it on every other; for example flags [false, true, true] become [false, true,
     * false].
     */
    private fun showOnlyFirstBroadcastButton(modelList: ArrayList<AssignedToursModel>) {
        var broadcasted = false
        modelList.forEachIndexed { index, model ->
            run {
                if (model.isBroadCasted && !broadcasted) {
                    broadcasted = true
                } else {
                    modelList[index].isBroadCasted = false
                }
            }
        }
    }

    /**
     * The isRegistered check avoids a second registration if onStart runs again without a matching
     * onStop.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Invoked on the main thread, so it can touch views directly; it only fires while the fragment
     * is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setAssignedToursList(list: AssignedTourCountEventBusModel) {
        val currentSize = assignedToursModels.size
        // A missing count is read as 0, so it never triggers; with 2 tours listed and a count of
        // 3, the spinner is shown and the list refetched.
        if (currentSize < list.assignedTourCount ?: 0) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
            model?.callApi()
        }
    }

    /**
     * Until this is called, redirections is null and the back arrow does nothing.
     */
    fun setRedirectionCallback(callback: HomeActivityRedirections?) {
        redirections = callback
    }
}
