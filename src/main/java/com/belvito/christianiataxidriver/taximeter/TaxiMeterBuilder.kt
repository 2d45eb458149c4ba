/*
 * Talks to a taximeter over a Bluetooth serial link and turns its replies into LiveData updates.
 * connectToTaxiMeter picks a bonded device and builds a P25Connector. Request methods go through
 * sendData, which records the expected reply in rType and clears the receive state before writing
 * a fixed command frame. ReceiveTask joins incoming chunks into buffer and matches the total size,
 * and sometimes rType, to a reply kind. It then posts the frame to the bluetoothIn handler, whose
 * fill methods parse it and publish the result. init must run first on the main thread, because it
 * creates bluetoothIn and fills the callbacks shared through the companion object.
 */
package com.belvito.christianiataxidriver.taximeter

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.AsyncTask
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.belvito.christianiataxidriver.taximeter.bluetooth.P25ConnectionException
import com.belvito.christianiataxidriver.taximeter.bluetooth.P25Connector
import com.belvito.christianiataxidriver.taximeter.enums.AckRequestType
import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum
import com.belvito.christianiataxidriver.taximeter.iprint.pockdata.PocketPos
import com.belvito.christianiataxidriver.taximeter.iprint.util.StringUtil
import com.belvito.christianiataxidriver.taximeter.mobi.dzs.android.bluetooth.BluetoothSppClient
import kotlin.jvm.internal.Ref
import com.belvito.christianiataxidriver.taximeter.models.MeterConfigModel
import com.belvito.christianiataxidriver.taximeter.models.MeterStatsModel
import com.belvito.christianiataxidriver.taximeter.models.TaxiMeterStatusChange
import com.belvito.christianiataxidriver.taximeter.models.TripDataChangeModel
import com.google.gson.Gson

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService

class TaxiMeterBuilder {

    /**
     * Replaced by startConnection on each connection attempt. Every send goes through it with a
     * safe call, so requests do nothing until it is set.
     */
    var mConnector: P25Connector? = null

    private var statusHandler: Handler? = null
    private var statusRunnable: Runnable? = null

    /**
     * Context for toasts and the device-picker dialog. connectToTaxiMeter uses it with !!, so it
     * must be set through init first.
     */
    var activity: AppCompatActivity? = null

    /**
     * Unit label for both daily and total stats. Byte 4 of either stats reply overwrites it: '0'
     * gives miles and '1' gives km. Any other byte keeps the previous unit.
     */
    var dailyUnitDistance = "km"

    /**
     * Kind of the last request sent. ReceiveTask reads it when a reply arrives to tell apart
     * same-size replies, such as the two 57-byte stats frames, and to accept config and printer
     * replies.
     */
    var rType: RequestType? = null

    /**
     * Counts status polls in requestData. Calls one to five send status and increment it. The
     * sixth call resets it to 0 and sends the stats, printer and config requests instead.
     */
    var tripDataRequest: Int = 0

    /**
     * Text form of the chunks gathered so far. While it is cleared, the next chunk starts a new
     * buffer instead of being appended. It is cleared by every send and after each frame is handed
     * on.
     */
    var bufferText: String = ""

    /**
     * Created in init. ReceiveTask posts complete frames to it with what codes 1, 2, 3, 4, 6 or 7.
     */
    private var bluetoothIn: Handler? = null

    var isTaximeterFreeToAcceptRequest = true

    /**
     * Bytes of the reply being assembled. Each chunk is appended to it, and its exact size decides
     * which reply kind is recognised.
     */
    var buffer: ByteArray? = null

    /**
     * These observables are set with value, which LiveData allows only on the main thread. The
     * handler and onProgressUpdate both run there when init was called on the main thread.
     */
    val taxiStatusChangeObservable: MutableLiveData<TaxiMeterStatusChange> = MutableLiveData()

    val taxiDataChangeObservable: MutableLiveData<TripDataChangeModel> = MutableLiveData()

    val meterStatsRetrievedObservable: MutableLiveData<MeterStatsModel> = MutableLiveData()

    val meterDailyStatsRetrievedObservable: MutableLiveData<MeterStatsModel> = MutableLiveData()

    val meterConfigurationRetrievedObservable: MutableLiveData<MeterConfigModel> = MutableLiveData()

    /**
     * Holds a MeterConfigModel in which only the version field is set, built by
     * fillPrinterStatData.
     */
    val printerStatusRetrievedObservable: MutableLiveData<MeterConfigModel> = MutableLiveData()

    val tourStartRequestObservable: MutableLiveData<AckRequestType> = MutableLiveData()

    val hexArray = "0123456789ABCDEF".toCharArray()

    /**
     * Counts consecutive requestData calls made while disconnected, and any connected call resets
     * it to 0. Once it reaches 10 it stops growing, so the eleventh and every later disconnected
     * call fires bluetoothDisconnected.
     */
    var requestTripDataIteration: Int = 0

    var requestPrinterVersion = true

    /**
     * Adds a fixed module prefix. Does nothing when logCallback is null.
     */
    fun log(msg: String) {
        logCallback?.log("TaximeterModule ---- $msg")
    }

    /**
     * The listeners go into companion fields, so every instance shares them and the last init call
     * wins. The no-argument Handler binds to the calling thread's looper, which is why this should
     * run on the main thread. Returns this for chaining.
     */
    fun init(
        activity: AppCompatActivity,
        iMiscCallbacksListener: IMiscCallbacks,
        logCallBackListener: LogCallBack? = null,
        infoLog: IextraInfoLog? = null
    ): TaxiMeterBuilder {
        this.activity = activity
        logCallback = logCallBackListener
        extraInfoLog = infoLog
        iMiscCallbacks = iMiscCallbacksListener
        // arg1 and arg2 are inclusive start and end indexes. ReceiveTask always sends 0 and
        // size-1, so the crop copies the whole frame. A what code not listed here is ignored. A
        // non-ByteArray obj fails the cast.
        bluetoothIn = object : Handler() {
            override fun handleMessage(msg: Message) {
                extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "new data received, what: ${msg.what}, byteArray: ${msg.obj}, begin: ${msg.arg1}, end:${msg.arg2}")
                logCallback?.log("msg recieved: ${Gson().toJson(msg.obj)}")
                val arr = msg.obj as ByteArray
                val start = msg.arg1
                val end = msg.arg2
                when (msg.what) {
                    1 -> {
                        fillTripData(getCropByteArray(arr, start, end))
                    }
                    2 -> {
                        fillStatusData(getCropByteArray(arr, start, end))
                    }
                    3 -> {
                        fillMeterStatisticData(getCropByteArray(arr, start, end))
                    }
                    4 -> {
                        fillDailyMeterStatisticData(getCropByteArray(arr, start, end))
                    }
                    6 -> {
                        fillMeterConfData(getCropByteArray(arr, start, end))
                    }
                    7 -> {
                        fillPrinterStatData(getCropByteArray(arr, start, end))
                    }
                }
            }
        }
        return this
    }

    /**
     * Copies from begin to end with both ends included, so the length is end-begin+1. For example,
     * begin 4 and end 11 give 8 bytes. An end past the array throws
     * ArrayIndexOutOfBoundsException, and end equal to begin-1 gives an empty array.
     */
    private fun getCropByteArray(arr: ByteArray, begin: Int, end: Int): ByteArray {
        val bs = ByteArray(end - begin + 1)
        var count = 0
        for (i in begin..end) {
            bs[count++] = arr[i]
        }
        return bs
    }

    /**
     * Records the expected reply and drops any half-built buffer text, so the next chunk is
     * treated as the start of the new reply.
     */
    private fun initiliazeTaxiCommand(type: RequestType) {
        rType = type
        bufferText = ""
    }

    /**
     * Polling entry point. Sends a status request at once, and a trip data request 500 ms later if
     * asked. Every sixth connected call sends the other requests instead, as tracked by
     * tripDataRequest.
     */
    fun requestData(isTripData: Boolean) {
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "Requesting data from alberen, isConnected: ${mConnector?.isConnected()}")
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "will request trip data as well: $isTripData")
        if (mConnector?.isConnected() == true) {
            requestTripDataIteration = 0
            if (tripDataRequest < 5) {
                logCallback?.log("Requesting Trip Data")
                tripDataRequest++
                initiliazeTaxiCommand(RequestType.STATUS)
                sendData(RequestType.STATUS, statusData)
                if (isTripData) {
                    logCallback?.log("Sending a trip data request as well")
                    // The delayed send sets rType to TRIP_DATA and clears bufferText. A status
                    // reply still in flight is not affected, because 7-byte and 76-byte frames are
                    // recognised by size alone.
                    Handler().postDelayed({
                        initiliazeTaxiCommand(RequestType.TRIP_DATA)
                        sendData(RequestType.TRIP_DATA, tripData)
                    }, 500)
                }
            } else {
                // Meter stats go first, printer stats at 500 ms and config at 1000 ms. The
                // receiver checks these replies against rType when they arrive, so each reply has
                // to land before the next send changes rType.
                tripDataRequest = 0
                requestMeterStats()
                //send request for printer version
                Handler().postDelayed({ requestPrinterStats() }, 500)
                //send request for meter configuration
                Handler().postDelayed({ sendData(RequestType.METER_CONF, meterConfigurationData) }, 1000)
            }
        } else {
            logCallback?.log("Bluetooth is not connected")
            // Counts up to 10 silent misses before reporting a disconnect.
            if (requestTripDataIteration < 10) {
                requestTripDataIteration++
            } else {
                // bluetooth is disconnected
                iMiscCallbacks?.bluetoothDisconnected()
            }
        }
    }

    fun requestDailyStats() {
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "requesting daily stats")
        sendData(RequestType.METER_DAILY_STATISTIC, meterDailyStatisticData)
    }

    fun requestMeterStats() {
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "requesting total meter stats")
        sendData(RequestType.METER_STATISTIC, meterStatisticData)
    }

    /**
     * Writes straight to the connector without touching rType or bufferText, so a reply already
     * being assembled keeps its state. A failure is only logged.
     */
    fun sendACK() {
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "send ACK")
        try {
            mConnector?.sendData(ackData, extraInfoLog)
        } catch (e: Exception) {
            extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "Sending Ack Failed...")
        }
    }

    /**
     * Also skips sendData and has no try. An exception thrown by the connector reaches the caller.
     */
    fun hireTaxi() {
        extraInfoLog?.onLogExtraInfo(Log.DEBUG, "set mode to hired...")
        mConnector?.sendData(hireTaxiCommand, extraInfoLog)
    }

    fun requestPrinterStats() {
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "requesting printer stats")
        sendData(RequestType.PRINTER_STAT, printerStatusData)
    }

    /**
     * Resets the receive state before writing, so a reply is always matched against this request's
     * type. Any exception is logged and swallowed, and the caller gets no signal that the write
     * failed.
     */
    private fun sendData(rType: RequestType, requestData: ByteArray) {
        try {
            logCallback?.log("Sending data to meter as a request")
            initiliazeTaxiCommand(rType)
            extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "sending data to meter")
            mConnector?.sendData(requestData, extraInfoLog)
        } catch (e: java.lang.Exception) {
            val exception = Gson().toJson(e)
            extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "exception occurred in sendData, $exception")
            logCallback?.log("Exception Occurred in sendData")
            Log.e("TAXIMETER", "${e.message ?: "exception"}")
            logCallback?.log(exception)
        }
    }

    /**
     * The meter state is the ASCII digit at index 4. For example, 0x31 ('1') publishes TAXI_HIRED.
     * Any other byte leaves the previous value, so the log line at the end reports the old status.
     * Frames shorter than 7 bytes only raise a toast.
     */
    private fun fillStatusData(data: ByteArray) {
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "status data received, $data")
        if (data.size < 7) {
            extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "data size is less than 7, which is not okay, ${data.size}")
            showToast("status data length is short" + data.size.toString())
        } else {
            if (data[4] == '0'.code.toByte()) {
                // Taxi is available for hire
                extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "Taxi Status: Taxi is For hire")
                taxiStatusChangeObservable.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.TAXI_FOR_HIRE)
            } else if (data[4] == '1'.code.toByte()) {
                // Taxi is hired
                logCallback?.log("Taxi Status: Taxi is hired")
                taxiStatusChangeObservable.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.TAXI_HIRED)
            } else if (data[4] == '2'.code.toByte()) {
                // Taxi is on payment screen
                logCallback?.log("Taxi Status: Taxi is on payment screen")
                taxiStatusChangeObservable.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.PAYMENT)
            } else if (data[4] == '3'.code.toByte()) {
                // Taxi meter off
                logCallback?.log("Taxi Status: Taxi meter is off")
                taxiStatusChangeObservable.value = TaxiMeterStatusChange(TaxiMeterStatusEnum.OFF)
            }
            extraInfoLog?.onLogExtraInfo(Log.VERBOSE, taxiStatusChangeObservable.value?.taxiMeterStatusEnum?.name ?: "no status set")
        }
    }

    /**
     * Needs at least 75 bytes, and ReceiveTask passes 76. Fields sit at fixed offsets: three
     * 8-byte fares from 4 to 27 with two decimals, then distance 28–35, a number 36–43, single
     * characters at 44 and 45, a date 46–53 and two times 54–59 and 60–65. Bytes from 66 on are
     * not read.
     */
    private fun fillTripData(data: ByteArray) {
        logCallback?.log("Trip Data: trip data is received")
        logCallback?.log("Trip Data: ${Gson().toJson(data)}")
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "trip data received, data : $data, dataSize : ${data.size}")
        if (data.size < 75) {
            extraInfoLog?.onLogExtraInfo(Log.DEBUG, "Trip Data: trip data is short")
            showToast("trip data length is short${data.size}")
            return
        } else {
            try {
                logCallback?.log("Trip Data: parsing trip data into a model")
                val tripDataModel = TripDataChangeModel(
                    getFare(getCropByteArray(data, 4, 11), 2),
                    getFare(getCropByteArray(data, 12, 19), 2),
                    getFare(getCropByteArray(data, 20, 27), 2),
                    getDistance(getCropByteArray(data, 28, 35), 2, "km"),
                    getDecimal(getCropByteArray(data, 36, 43)),
                    String(byteArrayOf(data[44]), Charset.forName("UTF-8")),
                    String(byteArrayOf(data[45]), Charset.forName("UTF-8")),
                    getDate(getCropByteArray(data, 46, 53)),
                    getTime(getCropByteArray(data, 54, 59)),
                    getTime(getCropByteArray(data, 60, 65))
                )
                taxiDataChangeObservable.value = tripDataModel
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception occurred in parsing data into trip data model, ${Gson().toJson(e)}", e)
            }
        }
    }

    /**
     * Needs at least 56 bytes, and the receiver passes 57. After the unit byte at 4, it reads five
     * 10-byte fields: two fares (5–14, 15–24), two distances (25–34, 35–44) and a number (45–54).
     * Bytes 55 and 56 are not read.
     */
    private fun fillDailyMeterStatisticData(data: ByteArray) {
        if (data.size < 56) {
            showToast("meter statistic data lenght is short${data.size}")
            return
        }
        if (data[4] == '0'.code.toByte()) {
            dailyUnitDistance = "miles"
        } else if (data[4] == '1'.code.toByte()) {
            dailyUnitDistance = "km"
        }
        val model = MeterStatsModel(getFare(getCropByteArray(data, 5, 14), 2), getFare(getCropByteArray(data, 15, 24), 2), getDistance(getCropByteArray(data, 25, 34), 2, dailyUnitDistance), getDistance(getCropByteArray(data, 35, 44), 2, dailyUnitDistance), getDecimal(getCropByteArray(data, 45, 54)))
        meterDailyStatsRetrievedObservable.value = model
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "Daily trip meter stats: ${Gson().toJson(model)}")
    }

    /**
     * Parses the same layout as the daily stats, but publishes to the total observable. It writes
     * the shared dailyUnitDistance too, so the latest stats reply of either kind sets the unit.
     */
    private fun fillMeterStatisticData(data: ByteArray) {
        if (data.size < 56) {
            showToast("meter statistic data length is short${data.size}")
            return
        }
        if (data[4] == '0'.code.toByte()) {
            dailyUnitDistance = "miles"
        } else if (data[4] == '1'.code.toByte()) {
            dailyUnitDistance = "km"
        }
        val model = MeterStatsModel(getFare(getCropByteArray(data, 5, 14), 2), getFare(getCropByteArray(data, 15, 24), 2), getDistance(getCropByteArray(data, 25, 34), 2, dailyUnitDistance), getDistance(getCropByteArray(data, 35, 44), 2, dailyUnitDistance), getDecimal(getCropByteArray(data, 45, 54)))
        meterStatsRetrievedObservable.value = model
        extraInfoLog?.onLogExtraInfo(Log.VERBOSE, "Total meter stats: ${Gson().toJson(model)}")
        logCallback?.log("Trip Meter Stats: ${Gson().toJson(model)}")
    }

    /**
     * Needs at least 16 bytes, and the receiver passes 17. Publishes three ASCII fields taken from
     * bytes 4–7, 8–9 and 10–13.
     */
    private fun fillMeterConfData(data: ByteArray) {
        if (data.size < 16) {
            showToast("meter conf data length is short${data.size}")
            return
        }
        try {
            meterConfigurationRetrievedObservable.value = MeterConfigModel(String(getCropByteArray(data, 4, 7), Charset.forName("UTF-8")), String(getCropByteArray(data, 8, 9), Charset.forName("UTF-8")), String(getCropByteArray(data, 10, 13), Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            extraInfoLog?.onLogExtraInfo(Log.ERROR, e.localizedMessage ?: "", e)
        }
    }

    /**
     * Accepts exactly 2 bytes. Byte 0 is only logged, and the version comes from byte 1 alone.
     */
    private fun fillPrinterStatData(data: ByteArray) {
        if (data.size != 2) {
            showToast("printer stat data length is short${data.size}")
            return
        }
        try {
            var versionData: String?
            try {
                extraInfoLog?.onLogExtraInfo(Log.DEBUG, "data byte[0]: ${data[0].toInt()}, data byte[1]: ${data[1].toInt()}")
            } catch (e: Exception) {
                try {
                    extraInfoLog?.onLogExtraInfo(Log.DEBUG, "data byte[1]: ${data[1]}")
                } catch (e: Exception) {
                    extraInfoLog?.onLogExtraInfo(Log.DEBUG, "data received fro printer version couldn't be parsed")
                }
            }

            // Writes the signed decimal value of byte 1 and puts a dot after its first character.
            // For example, 23 gives "2.3", 7 gives "7." and -5 gives "-.5".
            versionData = StringBuilder(data[1].toString()).also { it.insert(1, '.') }.toString()

            printerStatusRetrievedObservable.value = MeterConfigModel(null, null, null, versionData)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            extraInfoLog?.onLogExtraInfo(Log.ERROR, e.localizedMessage ?: "", e)
        }
    }

    /**
     * With lastSeq 2, the last two bytes become the fraction and the rest the integer part, with
     * leading zeros stripped. For example, "00001250" gives "12" + "." + "50" plus the fixed
     * suffix. A lastSeq of 0 or less keeps the whole field as an integer. On any exception it
     * shows a toast and returns "-X1".
     */
    private fun getFare(nData: ByteArray, lastSeq: Int): String {
        logCallback?.log("Trip Data: parsing fare from trip data")
        return try {
            if (lastSeq > 0) {
                getTrimZeros(String(getCropByteArray(nData, 0, nData.size - (lastSeq + 1)), Charset.forName("UTF-8"))) + "." + String(getCropByteArray(nData, nData.size - lastSeq, nData.size - 1), Charset.forName("UTF-8")) + " \ufffd"
            } else {
                getTrimZeros(String(nData, Charset.forName("UTF-8"))) + " \ufffd"
            }
        } catch (e: java.lang.Exception) {
            extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception in getFare method", e)
            showToast("number casting err1: ${e.message}")
            "-X1"
        }
    }

    // strips leading zeros, "0" when nothing else is left
    private fun getTrimZeros(value: String): String {
        // Returns from the first character that is not '0', so a leading space is kept: " 12"
        // stays " 12". For example, "0012" gives "12", and "000" reaches the last index and gives
        // "0".
        value.toCharArray().forEachIndexed { index, c ->
            if (c != '0') {
                return value.substring(index, value.length)
            }
            if (index + 1 > value.length - 1) {
                return "0"
            }
        }
        // Reached only for an empty string, which therefore also gives "0".
        return "0"
    }

    /**
     * Splits the field the same way as getFare but ends with the unit. For example, "0000012345"
     * with lastSeq 2 gives "123.45 km". A failure shows a toast and returns "-X1".
     */
    private fun getDistance(nData: ByteArray, lastSeq: Int, unit: String): String {
        return try {
            if (lastSeq > 0) {
                getTrimZeros(String(getCropByteArray(nData, 0, nData.size - (lastSeq + 1)), Charset.forName("UTF-8"))) + "." + String(getCropByteArray(nData, nData.size - lastSeq, nData.size - 1), Charset.forName("UTF-8")) + " $unit"
            } else {
                getTrimZeros(String(nData, Charset.forName("UTF-8"))) + " $unit"
            }
        } catch (e: java.lang.Exception) {
            extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception in getDistance method", e)
            showToast("number casting err2: ${e.message}")
            "-X1"
        }
    }

    /**
     * Strips the leading zeros of the whole field with no decimal point. For example, "00000042"
     * gives "42".
     */
    private fun getDecimal(nData: ByteArray): String {
        return try {
            getTrimZeros(String(nData, Charset.forName("UTF-8")))
        } catch (e: java.lang.Exception) {
            extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception in getDecimal method", e)
            showToast("number casting err3: ${e.message}")
            "-X1"
        }
    }

    /**
     * Splits 8 characters into groups of two, two and four joined by dashes. For example,
     * "12345678" gives "12-34-5678". A field shorter than 8 bytes throws and returns "-X1".
     */
    private fun getDate(nData: ByteArray): String {
        return try {
            String(getCropByteArray(nData, 0, 1), Charset.forName("UTF-8")) + "-" + String(getCropByteArray(nData, 2, 3), Charset.forName("UTF-8")) + "-" + String(getCropByteArray(nData, 4, 7), Charset.forName("UTF-8"))
        } catch (e: java.lang.Exception) {
            extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception in getDate method", e)
            showToast("number casting err4: ${e.message}")
            "-X1"
        }
    }

    /**
     * Splits 6 characters into three pairs joined by colons. For example, "123456" gives
     * "12:34:56".
     */
    private fun getTime(nData: ByteArray): String {
        return try {
            String(getCropByteArray(nData, 0, 1), Charset.forName("UTF-8")) + ":" + String(getCropByteArray(nData, 2, 3), Charset.forName("UTF-8")) + ":" + String(getCropByteArray(nData, 4, 5), Charset.forName("UTF-8"))
        } catch (e: java.lang.Exception) {
            extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception in getTime method", e)
            showToast("number casting err5: ${e.message}")
            "-X1"
        }
    }

    /**
     * If Bluetooth is missing or off, it only reports and returns. Otherwise it connects to each
     * bonded device whose name equals meterSerialNo, ignoring case. If several match, each one
     * builds a new connector and the last replaces mConnector. A null or empty serial never
     * matches, so the picker dialog is always shown.
     */
    fun connectToTaxiMeter(callback: ITaxiConnectionCallback, meterSerialNo: String?) {
        logCallback?.log("Connecting to Taximeter...")
        val btAdapter = BluetoothAdapter.getDefaultAdapter()
        if (btAdapter == null) {
            logCallback?.log("Bluetooth not supported")
            Toast.makeText(activity!!, "Bluetooth not supported", Toast.LENGTH_SHORT).show()
        } else {
            if (!btAdapter.isEnabled) {
                logCallback?.log("bluetooth is not enabled")
                iMiscCallbacks?.bluetoothIsDisabled()
            } else {
                logCallback?.log("bluetooth is enabled, getting paired devices list")
                val deviceList = btAdapter.bondedDevices.toList()
                val devices = ArrayList<String>()
                if (deviceList.isNotEmpty()) {
                    var isMeterSerialNoFound = false
                    deviceList.forEach { device ->
                        val deviceName = device.name
                        if (meterSerialNo != null && meterSerialNo.isNotEmpty()
                            && deviceName.equals(meterSerialNo, true)) {
                            logCallback?.log("bluetooth paired device found of taximeter, starting connection...")
                            isMeterSerialNoFound = true
                            startConnection(callback, device)
                        }
                        devices.add("Name: $deviceName")
                    }
                    if (!isMeterSerialNoFound) {
                        extraInfoLog?.onLogExtraInfo(Log.DEBUG, "meter is not paired")
                        val devicesString = devices.toTypedArray()
                        val builder = AlertDialog.Builder(activity!!)
                        builder.setTitle("Bluetooth Paired Devices")
                            .setItems(devicesString) { dialog, position ->
                                val btDevice = deviceList[position]
                                dialog.dismiss()
                                logCallback?.log("bluetooth connection clicked from list: ${devices[position]}")
                                startConnection(callback, btDevice)
                            }
                        builder.create().show()
                        // Reported even while the dialog is open, before the user picks a device.
                        iMiscCallbacks?.meterIsNotPaired()
                    }
                    logCallback?.log("bluetooth devices: ${Gson().toJson(devices)}")
                } else {
                    extraInfoLog?.onLogExtraInfo(Log.DEBUG, "no paired device found with tablet")
                    iMiscCallbacks?.meterIsNotPaired()
                    logCallback?.log("bluetooth paired devices list is empty")
                }
            }
        }
    }

    /**
     * Each call replaces mConnector with a new P25Connector. Its listener gets the caller's
     * callback, a fresh Ref.ObjectRef and this builder.
     */
    private fun startConnection(callback: ITaxiConnectionCallback, bluetoothDevice: BluetoothDevice) {
        logCallback?.log("bluetooth connection establishing started....")
        var msg = ""
        mConnector = P25Connector(TaxiMeterConnectionListener(callback, Ref.ObjectRef(), this))
        connect(bluetoothDevice)
    }

    /**
     * Starts bonding first when the device has no bond. If that throws, it reports a disconnect
     * and stops. If the connector already reports a connection, this call disconnects it instead
     * of connecting. Only P25ConnectionException is caught; other exceptions reach the caller.
     */
    private fun connect(bluetoothDevice: BluetoothDevice?) {
        extraInfoLog?.onLogExtraInfo(Log.DEBUG, "connecting to bluetooth device: ${bluetoothDevice?.name}, ${bluetoothDevice?.address}")
        val bonded: Int? = bluetoothDevice?.bondState
        if (bonded == BluetoothDevice.BOND_NONE) {
            try {
                createBond(bluetoothDevice)
            } catch (e: Exception) {
                iMiscCallbacks?.bluetoothDisconnected()
                extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception in creating bond with bluetooth device", e)
                showToast("Bluetooth Device pairing failed")
                return
            }
        }
        try {
            if (mConnector?.isConnected() != true) {
                mConnector?.connect(bluetoothDevice)
            } else {
                mConnector?.disconnect()
                iMiscCallbacks?.bluetoothDisconnected()
                showToast("Disconnected")
            }
        } catch (e: P25ConnectionException) {
            logCallback?.log("connection exception occurred")
            iMiscCallbacks?.bluetoothDisconnected()
            extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception in connection", e)
            e.printStackTrace()
        }
    }

    /**
     * Looks up BluetoothDevice.createBond by reflection and invokes it on the given device. Any
     * failure is logged and then rethrown for connect to handle.
     */
    @Throws(Exception::class)
    private fun createBond(device: BluetoothDevice?) {
        logCallback?.log("creating bond with device")
        try {
            val bluetoothDeviceClass = Class.forName("android.bluetooth.BluetoothDevice")
            val createBondMethod = bluetoothDeviceClass.getMethod("createBond")
            createBondMethod.invoke(device)
        } catch (e: Exception) {
            e.printStackTrace()
            extraInfoLog?.onLogExtraInfo(Log.ERROR, "exception in createBond()", e)
            throw e
        }
    }

    protected fun refreshHoldTime() {
        mBSC?.connectHoldTime
    }

    /**
     * Polls the shared mBSC client in the background and hands each chunk to the main thread
     * through publishProgress. It ends with CONNECT_LOST when the client reports a lost
     * connection, or with THREAD_END once mbThreadStop is set to true.
     */
    inner class ReceiveTask : AsyncTask<String?, String?, Int?>() {
        override fun onPreExecute() {
            mbThreadStop = false
            logCallback?.log("Reciever task - Async - has started execution")
        }

        override fun doInBackground(vararg arg0: String?): Int? {
            mBSC?.Receive()
            while (!mbThreadStop) {
                // When mBSC is null, neither check here fires, so the loop keeps running until
                // mbThreadStop is set.
                if (mBSC?.isConnect == false) {
                    return CONNECT_LOST.toInt()
                }
                if ((mBSC?.receiveBufLen ?: 0) > 0) {
                    // Waits 20 ms after data appears so more of the frame can arrive before the
                    // chunk is read.
                    SystemClock.sleep(20)
                    publishProgress(mBSC?.Receive())
                }
            }
            return THREAD_END.toInt()
        }

        /**
         * Runs on the main thread. Each char is turned into one byte by its code, keeping the low
         * 8 bits. The chunk is appended to buffer, and the total size is then tested against the
         * known frame sizes in order.
         */
        override fun onProgressUpdate(vararg progress: String?) {
            if (progress[0] != null) {
                val arr = ByteArray(progress[0]!!.length)
                progress[0]?.toCharArray()?.forEachIndexed { index, c ->
                    arr[index] = c.code.toByte()
                }
                // A cleared bufferText means a new request was sent or a frame was just handed on,
                // so this chunk starts a fresh buffer.
                if (bufferText === "") {
                    buffer = arr
                } else {
                    buffer = PocketPos.concatByteArray(buffer, arr)
                }
                bufferText += progress[0]
                val size = buffer?.size ?: 0

                if (buffer != null) {
                    try {
                        extraInfoLog?.onLogExtraInfo(Log.INFO, "Buffer: ${StringUtil.byteToString(buffer)}, Buffer last bit: ${buffer?.let { it[it.size - 1] }}, rType: $rType, bufferText: $bufferText")
                    } catch (e: Exception) {
                        try {
                            extraInfoLog?.onLogExtraInfo(Log.ERROR, "onProgressUpdate buffer data logging failed with exception", e)
                        } catch (e: Exception) {
                            extraInfoLog?.onLogExtraInfo(Log.ERROR, "Now this is odd", e)
                        }
                    }
                    // buffer receiving of trip data
                    if (size == 76) {
                        logCallback?.log("buffer size is 76, indication is for trip data ")
                        // A frame whose last byte is not 3 is kept, so later chunks are still
                        // appended to it.
                        if (buffer!![size - 1].toInt() == 3) {
                            logCallback?.log("buffer ending is correct, getting message sending to handler as message.")
                            val message = ByteArray(size)
                            System.arraycopy(buffer, 0, message, 0, buffer?.size ?: 0)
                            // The handler gets the copy in message. Clearing bufferText below
                            // makes the next chunk replace this 1024-byte array rather than extend
                            // it.
                            buffer = ByteArray(1024)
                            bluetoothIn?.obtainMessage(1, 0, size - 1, message)?.sendToTarget()
                            bufferText = ""
                        } else {
                            logCallback?.log("trip data ending isn't correct")
                        }
                        // buffer receiving of status data
                    } else if (size == 7) {
                        logCallback?.log("buffer size is 7, indicating that its meter status response")
                        if (buffer!![size - 1].toInt() == 3) {
                            logCallback?.log("buffer ending is correct, for meter status")
                            val message = ByteArray(size)
                            System.arraycopy(buffer, 0, message, 0, size)
                            buffer = ByteArray(1024)
                            bluetoothIn?.obtainMessage(2, 0, size - 1, message)?.sendToTarget()
                            bufferText = ""
                        } else {
                            logCallback?.log("meter status ending isn't correct")
                        }
                        // total meter statistics
                    } else if (rType === RequestType.METER_STATISTIC && size == 57) {
                        if (buffer!![size - 1].toInt() == 3) {
                            val message = ByteArray(size)
                            System.arraycopy(buffer, 0, message, 0, size)
                            buffer = ByteArray(1024)
                            bluetoothIn?.obtainMessage(3, 0, size - 1, message)?.sendToTarget()
                            bufferText = ""
                        }
                        // daily meter statistics
                    } else if (rType === RequestType.METER_DAILY_STATISTIC && size == 57) {
                        if (buffer!![size - 1].toInt() == 3) {
                            val message = ByteArray(size)
                            System.arraycopy(buffer, 0, message, 0, size)
                            buffer = ByteArray(1024)
                            bluetoothIn?.obtainMessage(4, 0, size - 1, message)?.sendToTarget()
                            bufferText = ""
                        }
                        // tour start request sent by the meter
                    } else if (buffer.contentEquals(ackRequestFromTaxiMeter)) {
                        tourStartRequestObservable.value = AckRequestType.START_TOUR
                        bufferText = ""
                    } else if (rType === RequestType.METER_CONF && size == 17) {
                        if (buffer!![size - 1].toInt() == 3) {
                            val message = ByteArray(size)
                            System.arraycopy(buffer, 0, message, 0, size)
                            buffer = ByteArray(1024)
                            bluetoothIn?.obtainMessage(6, 0, size - 1, message)?.sendToTarget()
                            bufferText = ""
                        }
                    } else if (rType === RequestType.PRINTER_STAT && size == 2) {
                        val message = ByteArray(size)
                        System.arraycopy(buffer, 0, message, 0, size)
                        buffer = ByteArray(1024)
                        bluetoothIn?.obtainMessage(7, 0, size - 1, message)?.sendToTarget()
                        bufferText = ""
                    } else {
                        if ((buffer?.size ?: 0) > 0) {
                            extraInfoLog?.onLogExtraInfo(Log.INFO, "Buffer: ${StringUtil.byteToString(buffer)}, Buffer last bit: ${buffer?.let { it[it.size - 1] }}, rType: $rType, bufferText: $bufferText")
                        } else {
                            extraInfoLog?.onLogExtraInfo(Log.INFO, "Buffer size is zero or is null, buffer: $buffer, rType: $rType, bufferText: $bufferText")
                        }
                    }
                } else {
                    extraInfoLog?.onLogExtraInfo(Log.INFO, "Buffer is null")
                }
            } else {
                extraInfoLog?.onLogExtraInfo(Log.INFO, "Received data is null....")
            }
        }

        /**
         * Only CONNECT_LOST reports a disconnect and clears isMeterConnected. THREAD_END or a null
         * result only shows a toast that receiving stopped.
         */
        override fun onPostExecute(result: Int?) {
            logCallback?.log("Reciever on post execute")
            extraInfoLog?.onLogExtraInfo(Log.INFO, "Reciever on post execute")
            if (CONNECT_LOST.toInt() == result) {
                showToast("Connection Lost..")
                logCallback?.log("connection lost")
                iMiscCallbacks?.bluetoothDisconnected()
                isMeterConnected = false
            } else {
                extraInfoLog?.onLogExtraInfo(Log.INFO, "data receiving is stopped, termination")
                showToast("Receive data stop..")
            }
            refreshHoldTime()
        }
    }


    /**
     * Cancels the pending status runnable when both it and its handler are set. Exceptions from
     * the connector's disconnect are swallowed.
     */
    fun disconnect() {
        extraInfoLog?.onLogExtraInfo(Log.DEBUG, "disconnect() taximeter")
        logCallback?.log("disconnecting bluetooth")
        statusRunnable?.let { statusHandler?.removeCallbacks(it) }
        try {
            mConnector?.disconnect()
        } catch (e: Exception) {
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Recorded in rType for each request. Only METER_STATISTIC, METER_DAILY_STATISTIC, METER_CONF
     * and PRINTER_STAT change how ReceiveTask matches a reply. Status and trip replies are matched
     * by size alone, and CURRENT_RATE, TIME_DATE and SPEED are never sent from this class.
     */
    enum class RequestType {
        TRIP_DATA, STATUS, METER_STATISTIC, METER_DAILY_STATISTIC, CURRENT_RATE, METER_CONF, PRINTER_STAT, TIME_DATE, SPEED
    }

    /**
     * Holds state shared by every instance and by ReceiveTask: the callbacks, the serial client,
     * the stop flag and the request frames.
     */
    companion object {
        fun nullPrinterBuilder() {
            printerBuilder = null
        }

        const val ALBEREN = ""
        const val ALBERENT =  ""
        var printerBuilder: PrinterBuilder? = null

        /**
         * Request frames are written byte for byte as declared. All of them except
         * printerStatusData begin with 2 and end with 3, the same end byte the receiver checks on
         * replies.
         */
        val tripData: ByteArray = byteArrayOf(2, 101, 0, 0, 103, 3)
        val statusData: ByteArray = byteArrayOf(2, 102, 0, 0, 100, 3)
        val meterStatisticData: ByteArray = byteArrayOf(2, 103, 0, 0, 101, 3)
        val meterDailyStatisticData: ByteArray = byteArrayOf(2, 104, 0, 0, 106, 3)
        val clearMeterDailyStatsData = byteArrayOf(2, 105, 0, 0, 107, 3)
        val currentRateData = byteArrayOf(2, 106, 0, 0, 104, 3)
        val meterConfigurationData = byteArrayOf(2, 107, 0, 0, 105, 3)
        val timeDateData = byteArrayOf(2, 108, 0, 0, 110, 3)
        val speedData = byteArrayOf(2, 109, 0, 0, 111, 3)
        val ackData = byteArrayOf(2, 90, 0, 0, 88, 3)
        val hireTaxiCommand = byteArrayOf(2, 112, 0, 2, 32, 70, 22, 3)
        val printerStatusData = byteArrayOf(27, 100)
        /**
         * Compared against the whole assembled buffer, and a match publishes START_TOUR.
         */
        val ackRequestFromTaxiMeter = byteArrayOf(2, 126, 0, 0, 124, 3)
        /**
         * Result codes returned by doInBackground, compared as Int in onPostExecute.
         */
        private const val CONNECT_LOST: Byte = 1
        private const val THREAD_END: Byte = 2
        /**
         * Serial client that ReceiveTask polls. It stays null until it is assigned.
         */
        var mBSC: BluetoothSppClient? = null
        /**
         * ReceiveTask sets it to false when it starts. Setting it to true ends the receive loop
         * with THREAD_END.
         */
        var mbThreadStop = false
        var startTime: Long = System.currentTimeMillis()
        var isProcessRunning = false
        var isTourStarted = false
        var isStatusRequest = false
        /**
         * Set to false by ReceiveTask when the connection is lost.
         */
        var isMeterConnected = false

        /**
         * These three are set by init. When one is null, the matching logging or notification is
         * skipped.
         */
        var logCallback: LogCallBack? = null

        var extraInfoLog: IextraInfoLog? = null

        var iMiscCallbacks: IMiscCallbacks? = null
        var FULL_TASK_EXECUTOR: ExecutorService? = null
        const val TURN_ON_BLUETOOTH_REQUEST_CODE = 30000
    }

    /**
     * Receives extra diagnostic log entries from the module.
     */
    interface IextraInfoLog {
        /**
         * Has an empty default body, so implementers may leave it out.
         */
        fun onLogException(exception: Exception) {}
        /**
         * priority takes android.util.Log levels. This class passes VERBOSE, DEBUG, INFO and
         * ERROR, and passes a throwable only for exceptions.
         */
        fun onLogExtraInfo(priority: Int, msg: String, throwable: Throwable? = null)
    }
}
