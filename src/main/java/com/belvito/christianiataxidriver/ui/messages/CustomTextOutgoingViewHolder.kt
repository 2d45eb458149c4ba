/*
 * Binds an outgoing chat message into a chatkit list row, switching the row between a text label
 * and a voice player according to the message's content type. For a voice message whose audio is
 * still a local file and not yet flagged as uploaded, binding starts a multipart upload through
 * Ion and shows a loader in the status icon. The callback clears the flag on error so that a later
 * bind retries, and on success reports back through the listener stored on the message. The last
 * bound message is kept in a field so that a late callback changes the status icon only if the row
 * still shows that message. A long press opens a dialog with the message's sent and read times.
 */
package com.belvito.christianiataxidriver.ui.messages

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.ChatUserType
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.managers.MessagesManager
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.ConfigUtil
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.voiceplayer.VoicePlayerView
import com.bumptech.glide.Glide
import com.koushikdutta.ion.Ion
import com.stfalcon.chatkit.messages.MessageHolders
import java.io.File
import java.util.UUID
import timber.log.Timber

class CustomTextOutgoingViewHolder(val view: View) : MessageHolders.BaseMessageViewHolder<ChatMessageModel>(view, null) {

    /**
     * Set at the start of every onBind; rows are recycled, so this can differ from the message an
     * upload was started for.
     */
    private var boundMessage: ChatMessageModel? = null

    override fun onBind(message: ChatMessageModel?) {
        boundMessage = message
        // The pattern, with a literal T and Z, is applied again on every bind before createdAt is
        // converted into the time label.
        DateTimeUtil.setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

        //time
        val time = view.findViewById<TextView>(R.id.messageTime)
        time?.text = DateTimeUtil.getTimeFromDate(DateTimeUtil.formatDate(message?.createdAt))

        // A non-null readDate shows the double check; otherwise the single check is set, which
        // also clears an icon left over from a recycled row. For a pending upload, the loader set
        // below then replaces it.
        if (message?.readDate != null) {
            (view.findViewById<View>(R.id.ivMsgStatus) as ImageView).setImageResource(R.drawable.ic_done_all_black_24dp)
        } else {
            markMessageAsSent()
        }


        // Only a non-null message with voice content takes the player branch; a null message and a
        // text message are both bound as text.
        if (message != null && message.getContentType() == MessageContentType.VOICE_MESSAGE) {
            showVoiceUI()

            view.findViewById<TextView>(R.id.tvVoiceMessageDuration).text = message.audioDuration ?: ""

            // A local message plays straight from its device path; a remote one plays from the
            // base URL joined to filePath.
            if (message.isMediaPathLocal) {
                // set local uri
                view.findViewById<VoicePlayerView>(R.id.voicePlayerViewOutGoing).setAudio(message.filePath)

                // Setting isUploaded before the request starts stops later binds of the same
                // message from sending it again while it is in flight; the error callback resets
                // it.
                if (!message.filePath.isNullOrBlank() && !message.isUploaded) {
                    message.isUploaded = true

                    // The wrapper forwards the position to iMediaUploadSuccess on the message, if
                    // one is set; without it, the only visible sign of success is the status icon.
                    uploadMedia(message, File(message.filePath), object : IMediaUploadSuccess {
                        override fun onMediaUploadSuccess(position: Int) {
                            message.iMediaUploadSuccess?.onMediaUploadSuccess(position)
                        }
                    })
                    // Glide is given the application context, so this load is not tied to an
                    // activity's lifecycle.
                    Glide.with(DriverApplication.getInstance() as Context).load(R.drawable.loader).into(view.findViewById<ImageView>(R.id.ivMsgStatus))

                }
            } else {
                // set remote url
                view.findViewById<VoicePlayerView>(R.id.voicePlayerViewOutGoing).setAudio(BuildUtils.getBaseUrl() + message.filePath)
            }
        } else {
            showTextUI()
            // Text Message
            view.findViewById<TextView>(com.belvito.cabsoluitdriveradv.R.id.messageText)?.text = message?.text + "             "
        }

        // The listener is replaced on every bind and captures this bind's message, so a recycled
        // row opens the dialog for its current message. Opening the dialog requires
        // AppUtils.runningActivity to be set. Returning true consumes the long press.
        view.setOnLongClickListener {
            ClickListener.recordEvent("", TapStreamEnums.ChatMessageFragment::class.java.simpleName, TapStreamEnums.ChatMessageFragment.SENT_MESSAGE_LONG_CLICKED.name)

            if (message != null) {
                DialogUtil.showFragmentDialog(AppUtils.runningActivity!! as AppCompatActivity, MessageInfoDialog.getInstance(message))
            }
            return@setOnLongClickListener true
        }


    }


    /**
     * Both this method and showTextUI set all three views, so a recycled row never keeps the other
     * layout's visibility.
     */
    private fun showVoiceUI() {
        view.findViewById<TextView>(R.id.messageText).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvVoiceMessageDuration).visibility = View.VISIBLE
        view.findViewById<VoicePlayerView>(R.id.voicePlayerViewOutGoing).visibility = View.VISIBLE
    }

    private fun showTextUI() {
        view.findViewById<TextView>(R.id.messageText).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvVoiceMessageDuration).visibility = View.GONE
        view.findViewById<VoicePlayerView>(R.id.voicePlayerViewOutGoing).visibility = View.GONE
    }

    private fun markMessageAsSent() {
        view.findViewById<ImageView>(R.id.ivMsgStatus).setImageResource(R.drawable.ic_done_black_24dp)
    }


    /**
     * Sends the file as multipart form data, with auth headers taken from the stored driver object
     * and device and tour ids. Like the long press, it requires AppUtils.runningActivity to be
     * set.
     */
    private fun uploadMedia(msg: ChatMessageModel, file: File, iMediaUploadSuccess: IMediaUploadSuccess) {
        Timber.e("upload audio api: is starting")
        // RecyclerView gives -1 (NO_POSITION) here if the holder is not tied to an adapter row at
        // this moment.
        val position = adapterPosition
        val driverObject = PrefsUtil.getDriverObject()
        Ion.with(view.context)
                .load(BuildUtils.getApiUrl() + MessagesManager.UPLOAD_AUDIO_SERVICE)
                .addHeader("VehicleId", msg.vehicleId.toString())
                .addHeader("Tenant_Id", msg.tenantId.toString())
                .addHeader("Source", "DriverTab-Android")
                .addHeader("Os-Version", Build.VERSION.SDK_INT.toString())
                .addHeader("Auth-Token", driverObject.authToken)
                .addHeader("Auth-Tenant", driverObject.authTenantId)
                .addHeader("App-Version", "51")
                .addHeader("DeviceUniqueId", ConfigUtil.getDeviceUniqueId(AppUtils.runningActivity!!))
                .addHeader("RequestId", "" + System.currentTimeMillis() + UUID.randomUUID())
                .addHeader("DateTimeWithOffset", DateTimeUtil.getDateTimeForApiAsString())
                .addHeader("TourId", PrefsUtil.getTourId().toString())

                .progress { uploaded, total -> Timber.e("upload audio api: Total: $total, Uploaded: $uploaded") }
                .setMultipartParameter("VehicleId", msg.vehicleId?.toString())
                .setMultipartParameter("DriverId", msg.driverId?.toString())
                .setMultipartParameter("TenantId", msg.tenantId)
                .setMultipartParameter("MessageType", msg.messageType.toString())
                .setMultipartParameter("ReceiverType", ChatUserType.SupportTeam.value.toString())
                .setMultipartParameter("MessageContentType", msg.getContentType().value.toString())
                .setMultipartParameter("AudioDuration", msg.audioDuration)
                .setMultipartFile("Files", "*/*", file)

                .asString()
                .setCallback { e, result ->
                    Timber.e("upload audio api: is completed")
                    // An error is logged and the loader stays; the next bind uploads again. Success
                    // needs a non-null body. It reports the adapter position read at the start.
                    if (e != null) {
                        Timber.e("upload audio api: $e")
                        msg.isUploaded = false
                    } else if (result != null) {
                        Timber.e("upload audio api: $result")
                        iMediaUploadSuccess.onMediaUploadSuccess(position)
                        // The identity check leaves the icon alone if the row has since been
                        // rebound to another message, even one with equal content.
                        if (boundMessage === msg) markMessageAsSent()
                    }
                }
    }

    /**
     * Implemented inline in onBind, which forwards the position to the listener held on the
     * message itself.
     */
    interface IMediaUploadSuccess {
        fun onMediaUploadSuccess(position: Int)
    }

}
