/*
 * Runs a block once, after the given delay in milliseconds, on the Looper of the calling thread.
 */
package com.belvito.christianiataxidriver.util

import android.os.Handler

class Run {
    companion object {
        fun after (delay: Long, process: () -> Unit) {
            Handler().postDelayed({ process() }, delay)
        }
    }
}
