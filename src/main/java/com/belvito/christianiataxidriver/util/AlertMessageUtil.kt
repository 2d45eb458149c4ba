/*
 * Keeps one in-memory list of alert messages behind the notificationList RecyclerView of the home
 * activity, and adds or removes entries through the adapter. Each change returns early while the
 * app is in the background. insertMessage calls init first so the adapter is bound to the current
 * view, and a new message is skipped when one of the same type is already listed.
 */
package com.belvito.christianiataxidriver.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.adapters.AlertMessageAdapter
import com.belvito.christianiataxidriver.models.AlertMessageModel
import com.belvito.christianiataxidriver.util.common_util.AppUtils

object AlertMessageUtil {

    private var list = ArrayList<AlertMessageModel>()
    private var adapter: AlertMessageAdapter? = null

    fun init()
    {
        // The adapter is built again whenever the current list view does not hold it. If
        // homeActivity is null here, it stays null, and every later adapter?. call does nothing.
        if (adapter == null || AppUtils.getHomeActivity()?.findViewById<RecyclerView>(R.id.notificationList)?.let { it.adapter !== adapter } == true)
        {
            if(AppUtils.getHomeActivity() != null)
            {
                AppUtils.getHomeActivity()?.findViewById<RecyclerView>(R.id.notificationList)?.layoutManager = LinearLayoutManager(AppUtils.getHomeActivity()!!)
                adapter = AlertMessageAdapter(AppUtils.getHomeActivity()!!,list)
                AppUtils.getHomeActivity()?.findViewById<RecyclerView>(R.id.notificationList)?.adapter = adapter
            }
        }
    }

    fun insertMessage(alertMessage: AlertMessageModel)
    {
        if (AppUtils.isAppInBackground())
            return
        init()
        // The return inside forEachIndexed leaves insertMessage itself because the lambda is
        // inlined. For listed types [1, 2] and a new type 3, index 0 differs and is not last, then
        // index 1 differs and is last, so the message is added. A new type 2 stops at index 1 and
        // nothing is added.
        if (list.size > 0)
        {
            // Only add the message if no message of the same type is shown yet
            list.forEachIndexed { index, appAlertModel ->
                if (alertMessage.type == appAlertModel.type)
                    return
                else if (index == list.size- 1)
                    adapter?.addItem(alertMessage)
                else
                    return@forEachIndexed
            }
        }
        else
            adapter?.addItem(alertMessage)
    }

    fun removeMessage(alertMessage: AlertMessageModel?, type: Int)
    {
        if (AppUtils.isAppInBackground())
            return
        if (alertMessage != null)
            // With a model given, the type value is handed to the adapter's position parameter
            // unchanged.
            adapter?.removeItem(mAlertMessageModel = alertMessage, position = type)
        else
        {
            // Without a model, each entry whose non-null type equals type is removed by its index
            // in list.
            list.forEachIndexed { index, appAlertModel ->

                if (appAlertModel.type != null && appAlertModel.type == type )
                {
                    adapter?.removeItem(mAlertMessageModel = null, position = index)
                }
            }
        }
    }

    fun getListSize(): Int {
        return list.size
    }
}
