package com.belvito.christianiataxidriver.enums

/**
 * Carries no number; ordinal gives DISMISS_DIALOG 0 and SHOW_DIALOG 1.
 */
enum class DialogEnum {

    //region Enums

    DISMISS_DIALOG,
    SHOW_DIALOG

    //endregion

}
