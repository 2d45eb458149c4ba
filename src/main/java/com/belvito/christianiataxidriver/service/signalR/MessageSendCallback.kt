/*
 * Callback for a message send: onSuccess when it completes, onFailure with the causing throwable.
 */
package com.belvito.christianiataxidriver.service.signalR

interface MessageSendCallback {
    fun onSuccess()
    fun onFailure(throwable: Throwable)
}
