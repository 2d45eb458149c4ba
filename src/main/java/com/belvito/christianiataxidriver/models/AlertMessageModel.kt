/*
 * Holds an alert's title, message, type and whether it is showing.
 */
package com.belvito.christianiataxidriver.models

class AlertMessageModel(
    var title: String? = null,
    var msg: String? = null,
    var type: Int? = null,
    var isShowing: Boolean? = false
)
