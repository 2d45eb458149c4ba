/*
 * Shows the tours of one shift in a list. getInstance stores the argument model as JSON in the
 * fragment's arguments, and onViewCreated parses it back and loads the tours only when that JSON
 * is present. getShiftTours sets the shift number header and starts the view model's request
 * unless a response is already held. It then observes the response and failure LiveData. The
 * response bytes are decoded as UTF-8 JSON into tour models and handed to ToursAdapter, or the
 * empty-state image is shown instead. setRedirectionCallback has to be called before a non-empty
 * response arrives, because the adapter is built with redirections!!.
 */
package com.belvito.christianiataxidriver.ui.shift_reports

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.base_classes.BaseFragment
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.models.ShiftReportsToursModel
import com.belvito.christianiataxidriver.ui.HomeActivityRedirections
import com.belvito.christianiataxidriver.ui.shift_reports.view_models.ShiftToursViewModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset

class ToursFragment : BaseFragment(R.layout.layout_shiftreport_tours) {
    /**
     * This field is set only through setRedirectionCallback and is not put into the arguments
     * bundle.
     */
    var redirections: HomeActivityRedirections? = null
    var model: ShiftToursViewModel? = null
    private var argsModel: TourFragmentArgsModel? = null
    fun setRedirectionCallback(redirections: HomeActivityRedirections?) {
        this.redirections = redirections
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or empty argument string skips loading entirely, leaving the list and the
        // header untouched.
        val argsDataStr = if (arguments != null) arguments?.getString(ARGS_MODEL_KEY) else ""
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives a
        // recreated view, and the check in getShiftTours relies on this.
        model = ViewModelProvider(this)[ShiftToursViewModel::class.java]
        if (!argsDataStr.isNullOrEmpty()) {
            argsModel = Gson().fromJson(argsDataStr, TourFragmentArgsModel::class.java)
            getShiftTours(view, argsModel!!.shiftId, argsModel!!.shiftNo)
        }
        requireView().findViewById<ImageView>(R.id.back_arrow_sr_tours).setOnClickListener(object : ClickListener("", screenName, TapStreamEnums.GlobalEventsEnum.BACK_ARROW_CLICKED.name) {
            override fun onClickCallback(v: View) {
                redirections?.returnBackFromTours()
            }
        })
    }

    private fun getShiftTours(view: View, shiftId: Long, shiftNo: Int) {
        view.findViewById<TextView>(R.id.tv_sr_shiftno)?.text = getString(R.string.shift_text) + "-" + shiftNo
        // The API is called only when no response is cached, so recreating the view reuses the
        // earlier result instead of requesting it again.
        if (model?.response?.value == null) model?.callApi(shiftId)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A new
        // observer immediately receives the value already held.
        model?.response?.observe(viewLifecycleOwner) { responseData ->
            try {
                val responseStr = String(responseData!!, Charset.forName("UTF-8"))
                val jResponse = Gson().fromJson(responseStr, JsonElement::class.java)
                var lst = ArrayList<ShiftReportsToursModel>()
                try {
                    // The anonymous TypeToken keeps the generic list type, so Gson builds
                    // ShiftReportsToursModel items rather than untyped maps.
                    lst = Gson().fromJson(responseStr, object : TypeToken<ArrayList<ShiftReportsToursModel?>?>() {}.type)
                } catch (ex: Exception) {
                    // An unparsable list is shown as empty
                }
                // A new layout manager and a new adapter are attached on every emission, replacing
                // any previous list.
                if (lst.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.toursRecycler).layoutManager = LinearLayoutManager(activity)
                    val adapter = ToursAdapter(activity as HomeActivity, redirections!!, lst.toTypedArray())
                    requireView().findViewById<RecyclerView>(R.id.toursRecycler).adapter = adapter
                    requireView().findViewById<RecyclerView>(R.id.toursRecycler).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivEmptyTours).visibility = View.GONE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.toursRecycler).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.ivEmptyTours).visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
                // Any failure, including a null responseData, is logged here and leaves the views
                // as they were.
                ErrorLogUtil.logError("Exception: HomeActivity Line 1800", ex.toString(), ex)
            }
        }
        // The empty-state image is shown only when the failure value is exactly false. A true or
        // null value changes nothing.
        model?.failure?.observe(viewLifecycleOwner) { failure ->
            if (failure == false) {
                requireView().findViewById<RecyclerView>(R.id.toursRecycler).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivEmptyTours).visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val ARGS_MODEL_KEY = "ARGS_MODEL_KEY"
        /**
         * The argument model travels as a JSON string so the fragment can read it back from its
         * arguments in onViewCreated.
         */
        fun getInstance(argsModel: TourFragmentArgsModel): ToursFragment {
            val fragment = ToursFragment()
            fragment.arguments = Bundle().also { it.putString(ARGS_MODEL_KEY, Gson().toJson(argsModel)) }
            return fragment
        }
    }
}
