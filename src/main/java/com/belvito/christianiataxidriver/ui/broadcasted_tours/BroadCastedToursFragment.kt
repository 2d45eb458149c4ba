/*
 * Shows the broadcast tours held in FirebaseVehicleLocationUtil.broadCastedTours and refreshes
 * them when a BroadCastEventBusModel event arrives on the EventBus. onViewCreated decodes the
 * optional JSON arguments, binds an adapter over that collection and wires the back arrow. The
 * EventBus subscription is active only between onStart and onStop. Each broadcast event calls
 * notifyDataSetChanged and then showListOrEmpty, which checks the same collection to swap between
 * the list and the empty layout. getInstance packs the orderBy argument as JSON under
 * ARGS_MODEL_KEY.
 */
package com.belvito.christianiataxidriver.ui.broadcasted_tours

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.BroadcastedToursAdapter
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.firebase.BroadCastEventBusModel
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.menus.app_header_menu.AppHeaderContextMenuEventEnum
import com.belvito.christianiataxidriver.ui.sub_menu.SubMenuEventEnum
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BroadCastedToursFragment : BaseFragment(R.layout.fragment_broad_casted_tours) {
    private var adapter: BroadcastedToursAdapter? = null
    private var redirection: HomeActivityRedirections? = null
    private var argsModel: BroadCastedToursFragmentArgsModel? = null
    private var orderBy: String = "BookingId"
    /**
     * These getters call requireView on each access, so they throw if used before the view exists
     * or after it is destroyed.
     */
    private val back_arrow_broadcasted get() = requireView().findViewById<View>(R.id.back_arrow_broadcasted)
    private val lvBroadCasted get() = requireView().findViewById<RecyclerView>(R.id.lvBroadCasted)
    private val broadCastLayoutEmpty get() = requireView().findViewById<View>(R.id.broadCastLayoutEmpty)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or an empty string leave argsModel null, while getInstance always
        // stores a JSON string under this key.
        val argsKey = arguments?.getString(ARGS_MODEL_KEY) ?: ""
        if (argsKey.isNotEmpty()) {
            argsModel = Gson().fromJson(argsKey, BroadCastedToursFragmentArgsModel::class.java)
        }
        // loadData runs before the first onStart, so the adapter already exists when the EventBus
        // subscription begins.
        loadData()
        addClicks()
    }


    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * If the host never sets this or passes null, the back arrow only posts the two HIDE_MENU
     * events.
     */
    fun setRedirectionCallback(redirection: HomeActivityRedirections?) {
        this.redirection = redirection
    }

    private fun addClicks() {
        back_arrow_broadcasted.setOnClickListener(object :
            ClickListener(
                "",
                className,
                TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name
            ) {
            override fun onClickCallback(v: View) {
                redirection?.redirectBackFromBroadCastedTours()
                // Both menus are asked to hide after the navigation request.
                EventBus.getDefault().post(AppHeaderContextMenuEventEnum.HIDE_MENU)
                EventBus.getDefault().post(SubMenuEventEnum.HIDE_MENU)
            }
        })
    }

    /**
     * MAIN delivery is needed because the handler touches views, and the event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newBroadCast(eventBusModel: BroadCastEventBusModel) {
        // The adapter is refreshed and the list and empty-layout visibility follow the current size.
        adapter?.notifyDataSetChanged()
        showListOrEmpty()
    }

    private fun loadData() {
        lvBroadCasted.layoutManager = LinearLayoutManager(requireActivity())
        adapter = BroadcastedToursAdapter(
            requireActivity(),
            FirebaseVehicleLocationUtil.broadCastedTours
        )
        lvBroadCasted.adapter = adapter
        showListOrEmpty()
    }

    private fun showListOrEmpty() {
        // An empty collection hides the RecyclerView and shows broadCastLayoutEmpty, while one or
        // more tours do the reverse.
        if (FirebaseVehicleLocationUtil.broadCastedTours.size > 0) {
            lvBroadCasted.visibility = View.VISIBLE
            broadCastLayoutEmpty.visibility = View.GONE
        } else {
            lvBroadCasted.visibility = View.GONE
            broadCastLayoutEmpty.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ARGS_MODEL_KEY = "ARGS_MODEL_KEY"

        /**
         * The argument model is serialized with Gson so it travels as a plain Bundle string, and
         * onViewCreated decodes it back.
         */
        fun getInstance(argsModel: BroadCastedToursFragmentArgsModel): BroadCastedToursFragment {
            return BroadCastedToursFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_MODEL_KEY, Gson().toJson(argsModel))
                }
            }
        }

    }
}
