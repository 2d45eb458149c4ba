/*
 * Single callback, onDismiss, for listeners reacting to dialog closing.
 */
package com.belvito.christianiataxidriver.ui.dialogs

interface IDialogEvents {
    fun onDismiss()
}
