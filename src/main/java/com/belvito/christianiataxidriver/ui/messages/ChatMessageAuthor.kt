/*
 * Adapts a chat author to chatkit's IUser. A null name or id becomes an empty string, and no
 * avatar is ever supplied.
 */
package com.belvito.christianiataxidriver.ui.messages

import com.stfalcon.chatkit.commons.models.IUser

class ChatMessageAuthor: IUser {

    var userName:String? = ""
    var chatUserId:String? = "-1"

    override fun getId(): String {
        return chatUserId ?: ""
    }

    override fun getName(): String {
        return userName ?: ""
    }

    override fun getAvatar(): String {
        return ""
    }
}
