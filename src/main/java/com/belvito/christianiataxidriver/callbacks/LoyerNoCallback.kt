package com.belvito.christianiataxidriver.callbacks

/**
 * Tells the login screen what the configuration answer says about this device: the taxi (loyer)
 * number when the device is registered, otherwise its unique id.
 */
interface LoyerNoCallback {
    fun setLoyerNo(loyerNo: String?)
    fun setDeviceUniqueId(imeiOrAndroidId: String?)
}
