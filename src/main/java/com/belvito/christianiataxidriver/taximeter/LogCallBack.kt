/*
 * Single-method callback that receives one log message string.
 */
package com.belvito.christianiataxidriver.taximeter

interface LogCallBack {
    fun log(msg :String)
}
