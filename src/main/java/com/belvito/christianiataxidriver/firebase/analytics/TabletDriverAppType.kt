/*
 * Names the driver app variants, plus one value for an undetermined type.
 */
package com.belvito.christianiataxidriver.firebase.analytics

enum class TabletDriverAppType {
    TABLET_DRIVER_APP_CT,
    TABLET_DRIVER_APP_UMI,
    TABLET_DRIVER_APP_CABSOLUIT,
    TABLET_DRIVER_APP_DEMO,
    COULD_NOT_FIGURED_OUT_APP_TYPE,
}
