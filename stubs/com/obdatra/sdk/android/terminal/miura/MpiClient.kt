// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the terminal's command set.
// Each command is answered from what it is sent and from the simulated pad (MiuraPinPad): the card presented, its PIN, the amount typed.
package com.obdatra.sdk.android.terminal.miura

import com.obdatra.sdk.android.terminal.miura.api.objects.P2PEStatus
import com.obdatra.sdk.android.terminal.miura.api.objects.SoftwareInfo
import com.obdatra.sdk.android.terminal.miura.enums.BacklightSettings
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.OnlinePINError
import com.obdatra.sdk.android.terminal.miura.enums.RKIError
import com.obdatra.sdk.android.terminal.miura.enums.ResetDeviceType
import com.obdatra.sdk.android.terminal.miura.enums.SelectFileMode
import com.obdatra.sdk.android.terminal.miura.enums.StatusSettings
import com.obdatra.sdk.android.terminal.miura.enums.TransactionResponse
import com.obdatra.sdk.android.terminal.miura.enums.TransactionType
import com.obdatra.sdk.android.terminal.miura.events.MpiEvents
import com.obdatra.sdk.android.terminal.miura.tlv.CardData
import com.obdatra.sdk.android.terminal.miura.tlv.Description
import com.obdatra.sdk.android.terminal.miura.tlv.TLVObject
import com.obdatra.sdk.android.terminal.miura.tlv.TLVParser
import com.obdatra.sdk.android.terminal.miura.tlv.Track2Data
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each command here ignores its interfaceType and answers at once from the simulated pad
 * (MiuraPinPad). The library's client instead sends the command to the connected terminal over
 * that interface and returns what the device replies.
 */
class MpiClient(val mpiEvents: MpiEvents) {

    enum class GetNumericDataError { UserCancelled, Timeout, InvalidData }
    enum class OnlinePinResultType { PinEnteredOk, BypassedPinEntry, CancelOrTimeout }

    class OnlinePinResult(@JvmField val mType: OnlinePinResultType, @JvmField val PinData: ByteArray?, @JvmField val PinKsn: ByteArray?)

    class ChargingStatusByte(val value: Byte)
    class BatteryStatusResponse(val mBatteryLevel: Int, val mChargingStatus: ChargingStatusByte)
    class ReadBinaryResponse(val isSuccess: Boolean, val body: ByteArray)

    private val pad = MiuraPinPad
    private var selectedFile: String? = null

    /** Versions of the configuration files on the terminal, by file name. */
    val configuration: HashMap<String, String>?
        get() = HashMap(pad.files.mapValues { (_, bytes) -> sha(bytes).take(8) })

    fun systemClock(interfaceType: InterfaceType, date: Date): Boolean { pad.clock = date; return true }

    fun batteryStatus(interfaceType: InterfaceType, intoSleep: Boolean): BatteryStatusResponse? =
        BatteryStatusResponse(pad.batteryLevel, ChargingStatusByte(pad.chargingStatus.toByte()))

    fun resetDevice(interfaceType: InterfaceType, type: ResetDeviceType): SoftwareInfo? {
        if (type == ResetDeviceType.Clear_Files) pad.files.clear()
        return pad.softwareInfo
    }

    fun p2peStatus(interfaceType: InterfaceType): P2PEStatus? = P2PEStatus(pad.p2peInitialised, pad.keysInjected, pad.keysInjected)

    /** Makes the terminal's key-loading certificates and suggested key serial number, as files on the pad. */
    fun p2peInit(interfaceType: InterfaceType): Result<Unit, RKIError> {
        val serial = pad.softwareInfo.serialNumber
        pad.putOwn("terminal.crt", "-----BEGIN CERTIFICATE-----\nTERMINAL $serial\n-----END CERTIFICATE-----\n")
        pad.putOwn("temp-keyload.crt", "-----BEGIN CERTIFICATE-----\nKEYLOAD $serial ${System.nanoTime()}\n-----END CERTIFICATE-----\n")
        pad.putOwn("suggested-iksn.txt", sha(serial.toByteArray()).take(16))
        pad.p2peInitialised = true
        return Result.Success(Unit)
    }

    /** Takes the keys written to the pad; fails when none were written or P2PE was not initialised. */
    fun p2peImport(interfaceType: InterfaceType): RKIError = when {
        !pad.p2peInitialised -> RKIError.RkiMiuraInternalError
        pad.files.keys.none { it !in pad.ownFiles } -> RKIError.RkiInvalidKeys
        else -> { pad.keysInjected = true; pad.p2peInitialised = false; RKIError.NoError }
    }

    fun displayText(interfaceType: InterfaceType, text: String, fullUntilConfirmed: Boolean, overflow: Boolean, clear: Boolean): Boolean {
        pad.display.add(text); return true
    }

    fun displayImage(interfaceType: InterfaceType, image: String): Boolean { pad.display.add("[$image]"); return true }

    /** Turning the keyboard on lets the customer answer a question: OK (13) when they will type an amount, else cancel (27). */
    fun keyboardStatus(interfaceType: InterfaceType, status: StatusSettings, backlight: BacklightSettings): Boolean {
        if (status == StatusSettings.Enable) {
            val key = if (pad.typedAmount != null) 13 else 27
            // This stub raises the key press by itself, on a daemon thread 200 ms after the
            // keyboard is enabled. A real pad raises KeyPressed only when the customer presses a
            // key.
            Thread { Thread.sleep(200); mpiEvents.KeyPressed.notify(key) }.apply { isDaemon = true }.start()
        }
        return true
    }

    /** The amount the customer types; with nothing typed, the amount shown (or 0) is confirmed as it is. */
    fun getNumericData(
        interfaceType: InterfaceType, automaticEnter: Boolean, backlight: Boolean, firstLineIndex: Int, secondLineIndex: Int,
        thirdLineIndex: Int, numIntDigits: Int, numFracDigits: Int, numberToEditAscii: String?, amount: Int?,
        currencyCode: Int?, amountLine: Int?, amountFormat: Int?
    ): Result<String, GetNumericDataError>? {
        val typed = pad.typedAmount ?: amount?.let { if (numFracDigits == 2) it.toString() else (it / 100).toString() } ?: "0"
        return if (typed.all { it.isDigit() || it == '.' || it == ',' }) Result.Success(typed) else Result.Error(GetNumericDataError.InvalidData)
    }

    /** Reports the presented card through CardStatusChanged when unsolicited reporting is switched on. */
    fun cardStatus(interfaceType: InterfaceType, enableUnsolicited: Boolean, enableAtr: Boolean, enableTrack1: Boolean,
                   enableTrack2: Boolean, enableTrack3: Boolean): Boolean {
        val card = pad.card ?: return true
        if (!enableUnsolicited || card.entry == MiuraPinPad.Entry.TAP) return true
        val chip = card.entry == MiuraPinPad.Entry.CHIP
        val data = CardData(
            CardData.CardStatus(chip, chip, !chip),
            if (chip) null else Track2Data(mask(card.track2)),
            if (chip || !enableTrack2) null else Track2Data(card.track2)
        )
        mpiEvents.CardStatusChanged.notify(data)
        return true
    }

    fun startContactlessTransaction(interfaceType: InterfaceType, type: TransactionType, amount: Int, tip: Int, cashback: Int,
                                    currencyCode: Int, floorLimit: String?, isTestMode: Boolean): Result<ByteArray, TransactionResponse> {
        val card = pad.card ?: return Result.Error(TransactionResponse.CONTACTLESS_TIMEOUT)
        return when (card.entry) {
            MiuraPinPad.Entry.TAP -> Result.Success(authorisationRequest(card, amount + tip + cashback))
            MiuraPinPad.Entry.CHIP -> Result.Error(TransactionResponse.CONTACTLESS_ABORT_BY_CARD_INSERT)
            MiuraPinPad.Entry.SWIPE -> Result.Error(TransactionResponse.CONTACTLESS_ABORT_BY_SWIPE)
        }
    }

    fun startTransaction(interfaceType: InterfaceType, type: TransactionType, amount: Int, tip: Int, cashback: Int, currencyCode: Int,
                         floorLimitHex: String?, isOffline: Boolean, isTestMode: Boolean): Result<ByteArray, TransactionResponse> {
        val card = pad.card ?: return Result.Error(TransactionResponse.USER_CANCELLED)
        if (card.entry != MiuraPinPad.Entry.CHIP) return Result.Error(TransactionResponse.CARD_READ_ERROR_MSR_ALLOWED)
        return Result.Success(authorisationRequest(card, amount + tip + cashback))
    }

    /** The card's second answer: approved when the host's authorisation response code (8A) is "00", else declined. */
    fun continueTransaction(interfaceType: InterfaceType, commandData: TLVObject): Result<ByteArray, TransactionResponse> {
        val card = pad.card ?: return Result.Error(TransactionResponse.USER_CANCELLED)
        val arc = CommandUtil.firstMatch(listOf(commandData), Description.Authorisation_Response_Code)?.data
        val template = if (arc == "00") Description.Transaction_Approved else Description.Transaction_Declined
        return Result.Success(TLVParser.encode(listOf(TLVObject(template, cardTags(card) + listOfNotNull(
            arc?.let { TLVObject(Description.Authorisation_Response_Code, it) },
            TLVObject(Description.Transaction_Status_Information, byteArrayOf(0xE8.toByte(), 0x00))
        )))))
    }

    fun onlinePin(interfaceType: InterfaceType, amount: Int, tip: Int, cashback: Int, currencyCode: Int, isTestMode: Boolean,
                  maskedTrack2: TLVObject, applicationLabel: String): Result<OnlinePinResult, OnlinePINError> {
        if (!pad.keysInjected) return Result.Error(OnlinePINError.NO_PIN_KEY)
        val pin = pad.card?.pin ?: return Result.Success(OnlinePinResult(OnlinePinResultType.CancelOrTimeout, null, null))
        // The PIN data is not a PIN block encrypted under the injected key, as a real pad returns.
        // It is a digest slice: 16 hex digits of the SHA-256 of PIN plus masked track 2 give 8
        // bytes. A second digest of that gives a 10-byte KSN, so the same PIN and card always
        // yield the same data.
        val block = sha((pin + maskedTrack2.data).toByteArray()).take(16)
        return Result.Success(OnlinePinResult(OnlinePinResultType.PinEnteredOk, hex(block), hex(sha(block.toByteArray()).take(20))))
    }

    fun abortTransaction(interfaceType: InterfaceType): Boolean = true

    fun selectFile(interfaceType: InterfaceType, mode: SelectFileMode, fileName: String): Int {
        selectedFile = fileName
        if (mode == SelectFileMode.Truncate) pad.files[fileName] = ByteArray(0)
        return pad.files[fileName]?.size ?: -1
    }

    fun streamBinary(interfaceType: InterfaceType, verify: Boolean, bytes: ByteArray, offset: Int, size: Int, timeout: Int): Boolean {
        val name = selectedFile ?: return false
        pad.files[name] = (pad.files[name] ?: ByteArray(0)) + bytes.copyOfRange(offset, offset + size)
        return true
    }

    fun readBinary(interfaceType: InterfaceType, total: Int, offset: Int, size: Int): ReadBinaryResponse? {
        val file = selectedFile?.let { pad.files[it] } ?: return ReadBinaryResponse(false, ByteArray(0))
        return ReadBinaryResponse(true, file.copyOfRange(offset.coerceAtMost(file.size), (offset + size).coerceAtMost(file.size)))
    }

    private fun authorisationRequest(card: MiuraPinPad.Card, total: Int): ByteArray =
        TLVParser.encode(listOf(TLVObject(Description.Online_Authorisation_Required, cardTags(card) + listOf(
            TLVObject(Description.Amount_Authorised_Numeric, hex(total.toString().padStart(12, '0'))),
            TLVObject(Description.Application_Cryptogram, hex(sha((card.track2 + total).toByteArray()).take(16))),
            TLVObject(Description.Transaction_Status_Information, byteArrayOf(0x68, 0x00))
        ))))

    private fun cardTags(card: MiuraPinPad.Card) = listOf(
        TLVObject(Description.Application_Label, card.label),
        TLVObject(Description.Cardholder_Name, card.holder),
        TLVObject(Description.Application_Identifier_AID_terminal, hex("A0000000031010")),
        TLVObject(Description.ICC_Masked_Track_2, mask(card.track2).replace('=', 'D')),
        TLVObject(Description.Terminal_Verification_Results, hex("0000008000")),
        TLVObject(Description.Time, hex(SimpleDateFormat("HHmmss", Locale.US).format(pad.clock)))
    )

    private fun mask(track2: String): String {
        val pan = track2.substringBefore('=')
        val masked = pan.take(6) + "*".repeat((pan.length - 10).coerceAtLeast(0)) + pan.takeLast(4)
        return masked + track2.substring(pan.length)
    }

    private fun sha(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02X".format(it) }

    private fun hex(s: String): ByteArray = ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
