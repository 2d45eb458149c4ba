/*
 * Answers taximeter questions from the saved driver profile and the meter connection: which meter
 * flow is active, whether the Alberen meter is in use or connected, and which meter serial number
 * applies. Each property reads PrefsUtil or TaxiMeterBuilder again on every access, so nothing is
 * cached. It also computes the 7-bit checksum over command byte arrays, with getCheckSumCharacter
 * building on the raw sum from getByteArraySum.
 */
package com.belvito.christianiataxidriver.util.taximeterutils

import android.content.Context
import com.belvito.christianiataxidriver.enums.TaxiMeterFlowEnum
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import timber.log.Timber
import kotlin.math.pow

object TaxiMeterUtil {
    /**
     * Falls back to the simple in-device GPS flow when no driver object is saved or its flow field
     * is null.
     */
    val flowType: TaxiMeterFlowEnum
        get() {
            val driverObject = PrefsUtil.getDriverObject()
            return driverObject?.taxiMeterFlowEnum ?: TaxiMeterFlowEnum.SIMPLE_IN_DEVICE_GPS_METER_FLOW
        }
    fun isAlberenMeterFlow(): Boolean = isAlberenMeterFlow

    /**
     * The JvmName stops this getter from clashing on the JVM with the isAlberenMeterFlow()
     * function above, which returns the same value.
     */
    @get:JvmName("isAlberenMeterFlowValue")
    val isAlberenMeterFlow: Boolean
        get() = flowType == TaxiMeterFlowEnum.ALBEREN_METER_FLOW

    fun showDialogToUseTaxiMeter(context: Context, msg: String? = null) {
        // Does nothing unless the Alberen flow is active.
        if (isAlberenMeterFlow) {
            DialogUtil.showDialog(context, "Stop Tour on Taximeter")
        }
    }

    fun isMeterConnected(): Boolean = isMeterConnected

    @get:JvmName("isMeterConnectedValue")
    val isMeterConnected: Boolean
        get() = TaxiMeterBuilder.mBSC?.isConnect() == true

    var printReceipt = false

    val alberenMeterSerialNumber: String?
        get() {
            val driverObject = PrefsUtil.getDriverObject()
            val serialNo = driverObject?.meterSerialNo
            // An empty driver-level serial counts as missing, so the config serial is used; the
            // result is null when no driver object is saved.
            return if (serialNo.isNullOrEmpty()) {
                driverObject?.config?.meterSerialNo
            } else {
                serialNo
            }
        }

    // Checksum is the value of the lowest 7 bits of the byte sum
    fun getCheckSumCharacter(byteArray: ByteArray): Int {
        // Bytes are signed, so the sum can be negative, and toBinaryString then gives 32
        // two's-complement digits. A sum of 0 to 63 gives fewer than 7 digits, so it is padded
        // with leading zeros. Example: 200 is 11001000, which keeps 1001000 = 72.
        var data = Integer.toBinaryString(getByteArraySum(byteArray)).padStart(7, '0')
        data = data.substring(data.length - 7)
        val doubleArray = data.toCharArray()
        var value = 0.0
        // Rebuilds the number from its 7 binary digits, with the leftmost worth 64; a sum of -1
        // keeps 1111111, which gives 127.
        for (i in 0..6) {
            if (doubleArray[i] == '1') {
                value += 2.0.pow((6 - i).toDouble())
            }
        }
        return value.toInt()
    }

    // Sums all bytes except the first and the last one
    fun getByteArraySum(byteArray: ByteArray): Int {
        val size = byteArray.size
        var sum = 0
        // For arrays shorter than 3 bytes the range is empty and the sum is 0; bytes from 0x80
        // upward add as negative values, so 0xFF adds -1.
        for (i in 1..size - 2) {
            sum += byteArray[i].toInt()
        }
        return sum
    }

    fun checkSumForAllAlberenRequests() {
        // Only logs the six checksums at error level; nothing is returned or sent.
        Timber.e("Check Sum Request Trip Data: " + getCheckSumCharacter(TaxiMeterBuilder.tripData))
        Timber.e("Check Sum Request Status Data: " + getCheckSumCharacter(TaxiMeterBuilder.statusData))
        Timber.e("Check Sum Request Taxi Hire Data: " + getCheckSumCharacter(TaxiMeterBuilder.hireTaxiCommand))
        Timber.e("Check Sum Request ACK Data: " + getCheckSumCharacter(TaxiMeterBuilder.ackData))
        Timber.e("Check Sum Request Meter Statistics Data: " + getCheckSumCharacter(TaxiMeterBuilder.meterStatisticData))
        Timber.e("Check Sum Request Daily Meter Statistics Data: " + getCheckSumCharacter(TaxiMeterBuilder.meterDailyStatisticData))
    }
}
