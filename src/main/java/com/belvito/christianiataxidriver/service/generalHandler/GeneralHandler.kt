/*
 * Holds a shared nullable Handler and Runnable next to a private 10000 ms delay; init has an empty
 * body.
 */
package com.belvito.christianiataxidriver.service.generalHandler

import android.os.Handler

object GeneralHandler {

    private const val DELAY : Long = 10000
    var handler : Handler ? = null
    var runnable : Runnable ? = null

    fun init() {
    }

}
