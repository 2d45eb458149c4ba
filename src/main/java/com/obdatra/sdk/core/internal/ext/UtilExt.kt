/*
 * Helpers shared across the SDK: they decode hex TLV strings, convert between date strings and
 * epoch milliseconds, mask card numbers, hash strings, and read single card-data fields from a
 * parsed TLV list. Each TLV reader asks CommandUtil.firstMatch for the first object with one
 * Description and returns its data, turning any exception into "-". The file also has a reified
 * Gson helper and sends errors to Rollbar tagged with a numeric context.
 */
package com.obdatra.sdk.core.internal.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdatra.sdk.android.terminal.miura.CommandUtil
import com.obdatra.sdk.android.terminal.miura.tlv.Description
import com.obdatra.sdk.android.terminal.miura.tlv.HexUtil
import com.obdatra.sdk.android.terminal.miura.tlv.TLVObject
import com.obdatra.sdk.android.terminal.miura.tlv.TLVParser
import com.obdatra.sdk.core.internal.model.Money
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.apache.Hex
import com.rollbar.android.Rollbar

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Turns the hex text into bytes, then parses those bytes into TLV objects.
 */
fun String.decodeTlvString(): List<TLVObject> =
    TLVParser.decode(Hex.decodeHex(toCharArray()))

const val FORMAT_8601 = "yyyy-MM-dd"
const val FORMAT_8601_Z = "yyyy-MM-dd'T'HH:mm:ss.SSSX"

/**
 * Parses in UTC with format first, then with formatFallback. A null receiver, a null fallback, or
 * two failed parses all return 0L.
 */
fun String?.toEpoch(format: String, formatFallback: String? = null): Long {
    try {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        return sdf.parse(this).time
    } catch (e: Exception) {
        try {
            val sdf = SimpleDateFormat(formatFallback, Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            return sdf.parse(this).time
        } catch (e2: Exception) {
            return 0L
        }
    }
}

fun Int.toMoney() = Money(this)

/**
 * Formats in the device's default time zone and locale.
 */
fun Long.toISO(format: String = FORMAT_8601_Z) =
    SimpleDateFormat(format, Locale.getDefault()).format(Date(this))

/**
 * Removes every colon, for example "a:b:c" becomes "abc".
 */
fun String.toPath() = replace(":", "")

/**
 * Keeps only the last four characters: "123456789" gives "•••• •••• •••• 6789", and strings of
 * four characters or fewer give "-".
 */
fun String.toMask() = if (this.length > 4) {
    "•••• •••• •••• ${substring(length - 4)}"
} else {
    "-"
}

/**
 * Hashes the UTF-8 bytes of the string and returns the digest as lowercase hex text produced by
 * HexUtil.
 */
fun String.sha256(): String {
    val messageDigest = MessageDigest.getInstance("SHA-256")
    val strBytes = this.toByteArray()
    return HexUtil.bytesToHexStrings(messageDigest.digest(strBytes)).lowercase()
}

fun List<TLVObject>.toTime(): String {
    return try {
        CommandUtil.firstMatch(
            this,
            Description.Time
        ).data
    } catch (e: Exception) {
        "-"
    }
}

fun List<TLVObject>.toApplicationName(): String {
    return try {
        CommandUtil.firstMatch(
            this,
            Description.Application_Label
        ).data
    } catch (e: Exception) {
        "-"
    }
}

fun List<TLVObject>.toTransactionStatusInfo(): String {
    return try {
        CommandUtil.firstMatch(
            this,
            Description.Transaction_Status_Information
        ).data
    } catch (e: Exception) {
        "-"
    }
}

fun List<TLVObject>.toCardHolderName(): String {
    return try {
        CommandUtil.firstMatch(
            this,
            Description.Cardholder_Name
        ).data
    } catch (e: Exception) {
        "-"
    }
}

fun List<TLVObject>.toCardMask(): String {
    return try {
        val firstMatch = CommandUtil.firstMatch(
            this,
            Description.ICC_Masked_Track_2
        )

        // Example: "1234567890d999" is lowercased and split at 'd', giving "1234567890", which
        // masks to "•••• •••• •••• 7890". An empty field gives "-".
        if (firstMatch.data.isNotEmpty()) {
            // track 2 data is separated by 'd';
            // the first substring holds the card number
            firstMatch.data.lowercase().split("d")[0].toMask()
        } else {
            "-"
        }
    } catch (e: Exception) {
        "-"
    }
}

fun List<TLVObject>.toAId(): String {
    return try {
        CommandUtil.firstMatch(
            this,
            Description.Application_Identifier_AID_terminal
        ).data
    } catch (e: Exception) {
        "-"
    }
}

fun List<TLVObject>.toApplicationLabel(): String {
    return try {
        CommandUtil.firstMatch(
            this,
            Description.Application_Label
        ).data
    } catch (e: Exception) {
        "-"
    }
}

fun List<TLVObject>.toTerminalVerificationResult(): String {
    return try {
        CommandUtil.firstMatch(
            this,
            Description.Terminal_Verification_Results
        ).data
    } catch (e: Exception) {
        "-"
    }
}

fun List<TLVObject>.toReceiptInfo(): String {
    return try {
        // The cryptogram data is placed between the fixed words Z3 and Hips, separated by single
        // spaces.
        val cryptoData = CommandUtil.firstMatch(
            this,
            Description.Application_Cryptogram
        )?.data

        "Z3 $cryptoData Hips"
    } catch (e: Exception) {
        "-"
    }
}

/**
 * The anonymous TypeToken subclass captures the full generic type of T at the call site, so
 * fromJson<List<Foo>>(json) keeps its element type. This works only because the function is inline
 * with reified T.
 */
inline fun <reified T> Gson.fromJson(json: String) =
    fromJson<T>(json, object: TypeToken<T>() {}.type)

/**
 * JvmName is needed because this extension and the top-level reportException below would both
 * compile to a static method taking (Throwable, int).
 */
@JvmName("reportThrowable") internal fun Throwable.reportException(internalContext: Int) = reportException(this, internalContext)

internal fun reportException(error: Throwable, internalContext: Int) {
    // Sends the error to Rollbar at error level, with the message prefixed by the numeric context.
    val message = "onErrorReturn caught in context: $internalContext - " + error.message
    Rollbar.instance().error(error, message)
}
