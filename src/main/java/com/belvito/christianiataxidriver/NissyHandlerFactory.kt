/*
 * Creates a new Handler, bound to the calling thread's Looper, on each call.
 */
package com.belvito.christianiataxidriver

import android.os.Handler

object NissyHandlerFactory : () -> Handler {
    override fun invoke() = Handler()
}
