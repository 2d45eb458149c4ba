package com.obdatra.sdk.core.internal.terminal.types.miura.utils

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.api.utils.DisplayTextUtils
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType

/**
 * Display [message] on miura terminal OR image associated to [terminalType] on m020 terminal
 * @param [terminalType] contains the model name
 * @param [image] contains the image to display when [terminalType] is an M020
 *
 * If [delayInMs] is > 0 => we sleep the thread for [delayInMs]
 */
internal fun MpiClient?.displayOnTerminal(
    message: String,
    image: String,
    terminalType: String,
    delayInMs: Long = 1000,
    interfaceType: InterfaceType
) {
    // The model check is a case-sensitive substring match, so only names containing lowercase
    // "m020" get the image instead of text.
    if (terminalType.contains("m020")) {
        this?.displayImage(interfaceType, image)
    } else {
        val displayText = DisplayTextUtils.getCenteredText(message)
        this?.displayText(interfaceType, displayText, true, true, true)
    }
    // This blocks the calling thread, and it still happens when the client is null and nothing was
    // shown. A zero or negative delay skips it.
    if (delayInMs > 0) Thread.sleep(delayInMs)
}

/**
 * Display [message] on miura terminal
 *
 * If [delayInMs] is > 0 => we sleep the thread for [delayInMs]
 */
internal fun MpiClient?.displayTextOnTerminal(
    message: String,
    delayInMs: Long = 1000,
    interfaceType: InterfaceType
) {
    val displayText = DisplayTextUtils.getCenteredText(message)
    this?.displayText(interfaceType, displayText, true, true, true)
    if (delayInMs > 0) Thread.sleep(delayInMs)
}
