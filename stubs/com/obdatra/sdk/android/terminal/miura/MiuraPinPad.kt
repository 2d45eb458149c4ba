// Stand-in for the Miura PIN pad itself (hardware): what the customer does at the terminal and what the terminal holds.
// Tests set the card presented, its PIN and the tip typed; the MpiClient stand-in answers the SDK's commands from it.
package com.obdatra.sdk.android.terminal.miura

import com.obdatra.sdk.android.terminal.miura.api.objects.SoftwareInfo
import java.util.Date

object MiuraPinPad {
    enum class Entry { CHIP, SWIPE, TAP }

    /** A card the customer presents: its track 2 ("PAN=YYMMSSS..."), how it is presented and the PIN typed for it. */
    data class Card(
        val track2: String,
        val entry: Entry = Entry.CHIP,
        val pin: String? = "1234",
        val label: String = "VISA",
        val holder: String = "CARDHOLDER/TEST"
    )

    @Volatile var card: Card? = null
    /** What the customer types when asked for a tip or a new total; null keeps the amount unchanged. */
    @Volatile var typedAmount: String? = null

    @Volatile var batteryLevel = 80
    @Volatile var chargingStatus = 1
    var softwareInfo = SoftwareInfo("100-000-001", "M000-TESTOS", "9-5", "M000-MPI", "1-49")
    @Volatile var clock: Date = Date()
    @Volatile var p2peInitialised = false
    @Volatile var keysInjected = false
    val files = LinkedHashMap<String, ByteArray>()
    val display = mutableListOf<String>()

    /** Files the pad makes itself (its certificates); anything else on it was written to it. */
    val ownFiles = mutableSetOf<String>()

    init { reset() }

    /** Back to the state it left the factory in: only its signing certificate on it. */
    fun reset() {
        card = null; typedAmount = null; p2peInitialised = false; keysInjected = false
        files.clear(); display.clear(); ownFiles.clear()
        putOwn("prod-sign.crt", "-----BEGIN CERTIFICATE-----\nPROD-SIGN ${softwareInfo.serialNumber}\n-----END CERTIFICATE-----\n")
    }

    internal fun putOwn(name: String, content: String) { files[name] = content.toByteArray(); ownFiles += name }
}
