/*
 * Interface with one callback for each of a dialog's three buttons: positive, negative and
 * neutral.
 */
package com.belvito.christianiataxidriver.ui.widgets

interface InfoDialogCallback {
    fun onPositiveButtonClicked()
    fun onNegativeClicked()
    fun onNeutralClicked()
}
