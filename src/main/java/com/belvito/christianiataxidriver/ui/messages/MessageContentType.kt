/*
 * Numeric codes for message content: text is 1, voice is 2.
 */
package com.belvito.christianiataxidriver.ui.messages

enum class MessageContentType(val value: Int) {
    TEXT_MESSAGE(1), VOICE_MESSAGE(2)
}
