package com.belvito.christianiataxidriver.ui.messages

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.voiceplayer.VoicePlayerView
import com.stfalcon.chatkit.messages.MessageHolders

/**
 * No payload is passed to the base holder.
 */
class CustomTextIncomingViewHolder(val view: View) : MessageHolders.BaseMessageViewHolder<ChatMessageModel>(view, null) {


    override fun onBind(message: ChatMessageModel?) {
        view.findViewById<TextView>(R.id.tv_user_name)?.text = message?.user?.name ?: ""

        //setting sent time of a message to ui

        DateTimeUtil.setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Reading createdAt can write sendDate back into the model when it was empty.
        view.findViewById<TextView>(R.id.messageTime)?.text = DateTimeUtil.getTimeFromDate(DateTimeUtil.formatDate(message?.createdAt))

        // When message is null, no branch runs, so a recycled view keeps the visibility and text
        // from its last bind.
        when (message?.getContentType()) {

            MessageContentType.VOICE_MESSAGE -> {

                showVoiceMessage()

                view.findViewById<TextView>(R.id.tvVoiceMessageDuration).text = message?.audioDuration ?: ""

                view.findViewById<VoicePlayerView>(R.id.voicePlayerViewIncoming).setAudio(BuildUtils.baseUrl + message?.filePath)
            }

            MessageContentType.TEXT_MESSAGE -> {

                showTextMessageViews()

                view.findViewById<LinearLayout>(R.id.voiceParent).visibility = View.GONE

                view.findViewById<TextView>(R.id.messageText)?.text = message?.text + "             "
            }

        }
    }

    private fun hideVoiceViews() {

        view.findViewById<LinearLayout>(R.id.voiceParent).visibility = View.GONE

        view.findViewById<TextView>(R.id.tvVoiceMessageDuration).visibility = View.GONE

    }

    /**
     * Each show method hides the other group, so a reused view never shows text and voice
     * together.
     */
    private fun showVoiceMessage() {

        view.findViewById<LinearLayout>(R.id.voiceParent).visibility = View.VISIBLE

        view.findViewById<TextView>(R.id.tvVoiceMessageDuration).visibility = View.VISIBLE

        hideTextMessageViews()
    }

    private fun hideTextMessageViews() {

        view.findViewById<TextView>(R.id.messageText).visibility = View.GONE

    }

    private fun showTextMessageViews() {

        view.findViewById<TextView>(R.id.messageText).visibility = View.VISIBLE

        hideVoiceViews()

    }
}
