/*
 * Holds one chat message, mapped by Gson field names, and presents it to chatkit through IMessage.
 * Construction fills the tenant from the stored driver, and the message and receiver types from
 * fixed enums. The read methods supply fallbacks, so chatkit never gets a null id, text or author.
 * getCreatedAt may write sendDate as a side effect. The event-bus helpers announce new messages
 * and read marks to subscribers.
 */
package com.belvito.christianiataxidriver.ui.messages

import com.belvito.christianiataxidriver.enums.ChatUserType
import com.belvito.christianiataxidriver.enums.MessageType
import com.belvito.christianiataxidriver.models.ChatCountResponse
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser

import java.util.Date

import org.greenrobot.eventbus.EventBus

class ChatMessageModel : IMessage {

        /**
         * Each SerializedName gives the JSON key that Gson reads and writes for the field below
         * it.
         */
        @SerializedName("Id")
        var chatId: Int? = null

        @SerializedName("SenderId")
        var senderId: Int? = null

        @SerializedName("ReceiverId")
        var receiverId: Int? = null

        @SerializedName("SendDate")
        var sendDate: String? = null

        @SerializedName("ReceiverType")
        var receiverType: Int = 0

        @SerializedName("DeliveredDate")
        var deliveryDate: String? = null

        @SerializedName("ReadDate")
        var readDate: String? = null

        @SerializedName("MessageType")
        var messageType: Int = 0

        @SerializedName("Guid")
        var guid: String? = null


        @SerializedName("MessageText")
        var msgText: String? = null


        @SerializedName("TenantId")
        var tenantId: String? = null

        @SerializedName("SenderName")
        var senderName: String? = null


        @SerializedName("SenderType")
        var senderType:Int? = null

        @SerializedName("ConnectionId")
            var connectionId: String? = ""

        @SerializedName("MessageContentType")
        var messageContentType:Int? = null


        @SerializedName("DriverId")
        var driverId: Int? = -1


        @SerializedName("VehicleId")
        var vehicleId: Int? = -1

        @SerializedName("FilePath")
        var filePath: String? = null


        @SerializedName("AudioDuration")
        var audioDuration: String? = null

      var isMediaPathLocal:Boolean = false

        // getter renamed so it does not clash with IMessage.getUser()
        @Expose(serialize = false)
        @get:JvmName("getAuthor")
        var user:ChatMessageAuthor? = null

        var isUploaded:Boolean = false

        var iMediaUploadSuccess: CustomTextOutgoingViewHolder.IMediaUploadSuccess? = null

    /**
     * Defaults come from the stored driver and fixed enums. With no stored driver or tenant,
     * tenantId becomes an empty string. A freshly built message counts as uploaded and has content
     * type 0.
     */
    init {
        val driver = PrefsUtil.getDriverObject()
        tenantId    = driver?.tenantId?.toString() ?: ""
        messageType = MessageType.VehicleAndSupport.value
        receiverType = ChatUserType.Vehicle.value

        guid = ""
        messageContentType = 0
        isUploaded = true
    }

        override fun getId(): String {
                return  chatId?.toString() ?: ""
        }

        /**
         * An empty or null sendDate is replaced by the current time, which is formatted back into
         * sendDate. Every later call then parses that stored value rather than taking a new
         * current time.
         */
        override fun getCreatedAt(): Date {

                return if ((sendDate?: "").isNotEmpty()) {
                        DateTimeUtil.parseServerDate(sendDate!!)
                } else {
                        val date = Date(System.currentTimeMillis())

                        this.sendDate = DateTimeUtil.serverDateFormat.format(date)

                        return date
                }
        }


        /**
         * Without an author, a fresh ChatMessageAuthor is returned, with id "-1" and an empty
         * name.
         */
        override fun getUser(): IUser {
                return user?: ChatMessageAuthor()
        }

        override fun getText(): String {
                return msgText ?: ""
        }
        /**
         * Returns null when readDate is null or empty, otherwise the parsed server date.
         */
        fun getReadDateParsed() = if ((readDate?: "").isNotEmpty()) DateTimeUtil.parseServerDate(readDate!!) else null


        /**
         * Posts a ChatCountResponse before the message itself, so subscribers receive the count
         * event first.
         */
        fun newMessageReceived() {
                EventBus.getDefault().post(ChatCountResponse(-1, null))
                EventBus.getDefault().post(this)
        }

        fun markSentMessagesAsRead(){
                EventBus.getDefault().post(MarkMessagesAsReadEventBus())
        }

        /**
         * Maps the stored int to the enum. A null or any unmatched code falls back to
         * TEXT_MESSAGE.
         */
        fun getContentType(): MessageContentType {

                return when (messageContentType) {
                        MessageContentType.VOICE_MESSAGE.value -> {
                                MessageContentType.VOICE_MESSAGE
                        }

                        MessageContentType.TEXT_MESSAGE.value -> {
                                MessageContentType.TEXT_MESSAGE
                        }

                        else -> MessageContentType.TEXT_MESSAGE
                }
        }
}
