/*
 * Shows a dialog with a chat message's sent and read times. getInstance serializes the message to
 * JSON with Gson into the fragment arguments, and argsModel parses it back lazily, so a recreated
 * dialog rebuilds it from its arguments. onCreateView inflates the layout and removes the window
 * title, then onViewCreated fills both date labels and wires OK to dismiss.
 */
package com.belvito.christianiataxidriver.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.tour.newTour.dialogs.GeneralDialog
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.google.gson.Gson

class MessageInfoDialog : GeneralDialog() {
    private val argsModel: ChatMessageModel by lazy { Gson().fromJson(arguments?.getString(DIALOG_ARGS_MODEL_BUNDLE_KEY, ""), ChatMessageModel::class.java) }

    companion object {
        private const val DIALOG_ARGS_MODEL_BUNDLE_KEY = "DIALOG_ARGS_MODEL_BUNDLE_KEY"

        fun getInstance(chatMessageModel: ChatMessageModel): MessageInfoDialog {
            val dialog = MessageInfoDialog()
            val bundle = Bundle()
            bundle.putString(DIALOG_ARGS_MODEL_BUNDLE_KEY, Gson().toJson(chatMessageModel))
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.message_info_dialog, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.cash_info_back)
        // A window feature has to be requested before content is set, so this is done during
        // onCreateView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(R.id.tvSentDate) as TextView).text = DateTimeUtil.getDateTimeFormattedForAppLocal(argsModel.createdAt)
        (this.view?.findViewById<View>(R.id.tvReadDate) as TextView).text = if (argsModel.readDate != null) DateTimeUtil.getDateTimeFormattedForAppLocal(argsModel.readDate!!) else "-------------"
        (this.view?.findViewById<View>(R.id.btnOk) as TextView).setOnClickListener { dismissAllowingStateLoss() }
    }

}
