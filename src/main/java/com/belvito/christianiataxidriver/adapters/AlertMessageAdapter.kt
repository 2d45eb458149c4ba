/*
 * Shows a nullable list of AlertMessageModel rows in a RecyclerView, each with a title, a message
 * and a dismiss icon. The dismiss icon does not touch this list itself. It passes the model and
 * its type to AlertMessageUtil.removeMessage. The list changes only through addItem and
 * removeItem, and each of them redraws every row. A null list shows zero rows, and add and remove
 * then do nothing.
 */
package com.belvito.christianiataxidriver.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.models.AlertMessageModel
import com.belvito.christianiataxidriver.util.AlertMessageUtil

class AlertMessageAdapter(val context: Context, val messagesList: ArrayList<AlertMessageModel>?) : RecyclerView.Adapter<AlertMessageAdapter.CustomViewHolder>() {

    /** ___ & ___ & _ F U N C T I O N A L - M E T H O D S ___ & ___ & _  */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val customView: View = LayoutInflater.from(parent.context).inflate(R.layout.notification_row, parent, false)
        return CustomViewHolder(customView)
    }

    override fun getItemCount(): Int {
        return messagesList?.size ?: 0
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bind(messagesList?.get(position), position)
    }

    inner class CustomViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /** ___ & ___ & _ F U N C T I O N A L - M E T H O D S ___ & ___ & _  */
        fun bind(mAlertMessageModel: AlertMessageModel?, position: Int) {
            // A missing model, or a missing title or message, shows "----".
            view.findViewById<TextView>(R.id.notificationTitle).text = mAlertMessageModel?.title ?: "----"
            view.findViewById<TextView>(R.id.notificationMsg).text = mAlertMessageModel?.msg ?: "----"
            view.findViewById<ImageView>(R.id.dismissNotification).setOnClickListener {
                // A null model, or a model with no type, is passed on with type 0.
                AlertMessageUtil.removeMessage(mAlertMessageModel, mAlertMessageModel?.type ?: 0)

            }

        }


    }

    fun addItem(mAlertMessageModel: AlertMessageModel?){
        // With a null list the whole call is skipped. With a list, a null model throws at the
        // non-null assertion.
        messagesList?.add(mAlertMessageModel!!)
        notifyDataSetChanged()
    }
    fun removeItem(mAlertMessageModel: AlertMessageModel?,position: Int){
        // Removes by equality when a model is given, otherwise by index. For example,
        // removeItem(null, 2) drops the third row, and an index out of range throws.
        if(mAlertMessageModel!=null){
            messagesList?.remove(mAlertMessageModel)
        }else{
            messagesList?.removeAt(position)
        }
        notifyDataSetChanged()
    }
}
