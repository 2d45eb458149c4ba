/*
 * Constructor-only class: only Id is stored as a property; the other twelve parameters are plain
 * constructor arguments that the class does not keep.
 */
package com.belvito.christianiataxidriver.ui.messages

import com.belvito.christianiataxidriver.enums.ChatUserType
import com.belvito.christianiataxidriver.enums.MessageType

class NewMessageModel(
        val Id: Int?,
        text: String?,
        messageType: MessageType,
        vehicleId: Int?,
        SenderName: String,
        tenantId: Int?,
        driverId: Int?,
        receiverType: ChatUserType,
        senderId: Int?,
        receiverId: Int?,
        audioDuration: String?,
        filePath: String?,
        fileName: String?
)
