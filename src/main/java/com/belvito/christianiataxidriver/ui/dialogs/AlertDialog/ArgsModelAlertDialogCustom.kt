/*
 * Dialog settings; a null button text hides that button.
 */
package com.belvito.christianiataxidriver.ui.dialogs.AlertDialog

data class ArgsModelAlertDialogCustom(
    val msg: String?,
    val title: String?,
    val isCancelable: Boolean,
    val positiveBtnText:String?,
    val negativeBtnText:String?,
    )
