// Stand-in for the Bluetooth taximeter with its built-in receipt printer (a device that can't be had here), which the
// app reaches over a serial (SPP) link: taximeter/TaxiMeterBuilder writes the meter's commands and reads its frames,
// PrinterBuilder writes receipt lines through the same link. fromApp takes what the app writes, toApp gives what the
// device sends back; a run puts them at the ends of the app's Bluetooth socket. The meter answers each command with a
// frame computed from its own state (free, asking to start, hired or at payment; the hire's start and end, the
// distance driven, its tariff, its totals): STX, command, length (2 bytes), data, checksum (XOR of the bytes before
// it), ETX. A command whose checksum or ETX is wrong gets no answer. The printer keeps the lines it printed.
package standin.taximeter

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

class TaxiMeterStandIn(
    /** The tariff: start price, price per km and per minute while hired. */
    var startPrice: Double = 49.0, var kmPrice: Double = 14.0, var minutePrice: Double = 8.0,
    /** The printer's firmware version, one byte: 23 is 2.3. */
    val printerVersion: Int = 23
) {
    private enum class Status(val digit: Char) { FREE('0'), HIRED('1'), PAYMENT('2') }

    private var status = Status.FREE
    private var startAsked = false
    private var tripNumber = 0
    private var hiredAt = 0L
    private var endedAt = 0L
    private var tripKm = 0.0
    private var totalFare = 0.0
    private var totalKm = 0.0
    private var paidKm = 0.0
    private var trips = 0
    private val lock = Object()
    private val pending = ArrayDeque<Byte>()
    private val command = ArrayList<Byte>()
    private val line = StringBuilder()
    private var closed = false

    /** The lines the printer printed, in order. */
    val printed = ArrayList<String>()

    /** What the app writes: the meter's commands and the printer's data. */
    val fromApp = object : OutputStream() {
        override fun write(b: Int) = synchronized(lock) { receive(b.toByte()) }
    }

    /** What the device sends to the app; reading waits for it. */
    val toApp = object : InputStream() {
        // an empty link answers after a moment, as a serial link's poll does (the app asks in a loop)
        override fun available(): Int = synchronized(lock) {
            if (pending.isEmpty() && !closed) lock.wait(5)
            if (closed) throw IOException("the meter is off") else pending.size
        }
        override fun read(): Int = synchronized(lock) { if (await()) pending.removeFirst().toInt() and 0xFF else -1 }
        override fun read(b: ByteArray, off: Int, len: Int): Int = synchronized(lock) {
            if (len == 0) return 0
            if (!await()) return -1
            var n = 0
            while (n < len && pending.isNotEmpty()) b[off + n++] = pending.removeFirst()
            n
        }
    }

    private fun await(): Boolean {
        while (pending.isEmpty() && !closed) lock.wait()
        return pending.isNotEmpty()
    }

    /** The fare so far: start price, km and minutes of the hire (counted to its end). */
    val fare: Double
        get() = synchronized(lock) {
            if (status == Status.FREE && tripNumber == 0) 0.0
            else cents(startPrice + kmPrice * tripKm + minutePrice * ((if (status == Status.HIRED) now() else endedAt) - hiredAt) / 60000.0)
        }

    // region the driver's keys

    /** The hire key: the meter asks the app (at its next poll) to start a tour, and is hired once the app acknowledges. */
    fun pressHire() = synchronized(lock) { if (status == Status.FREE) startAsked = true }

    /** The car moves on; hired, the distance is paid. */
    fun drive(km: Double) = synchronized(lock) {
        totalKm += km
        if (status == Status.HIRED) { tripKm += km; paidKm += km }
    }

    /** The end key: the hire stops at its fare and the meter shows it for payment. */
    fun pressEnd() = synchronized(lock) {
        if (status != Status.HIRED) return@synchronized
        endedAt = now()
        status = Status.PAYMENT
        totalFare += fare
        trips++
    }

    /** The free key after the payment: the meter is for hire again. */
    fun pressFree() = synchronized(lock) { if (status == Status.PAYMENT) status = Status.FREE }

    /** Switched off: the link ends. */
    fun switchOff() = synchronized(lock) { closed = true; lock.notifyAll() }

    // endregion

    private fun now() = System.currentTimeMillis()

    private fun cents(value: Double) = (value * 100).roundToLong() / 100.0

    private fun receive(b: Byte) {
        if (command.isEmpty() && b != STX && b != ESC) return print(b)
        command.add(b)
        val c = command
        if (c[0] == ESC) {
            when {
                c.size < 2 -> return
                c[1] == 'd'.code.toByte() -> send(byteArrayOf('d'.code.toByte(), printerVersion.toByte()))
                (c[1] == '!'.code.toByte() || c[1] == 'b'.code.toByte()) && c.size < 3 -> return
            }
            return c.clear()
        }
        if (c.size < 4 || c.size < 6 + length(c)) return
        val frame = c.toByteArray()
        c.clear()
        if (frame.last() == ETX && frame[frame.size - 2] == checksum(frame)) answer(frame[1].toInt(), frame.copyOfRange(4, frame.size - 2))
    }

    private fun length(c: List<Byte>) = (c[2].toInt() and 0xFF shl 8) or (c[3].toInt() and 0xFF)

    private fun answer(command: Int, data: ByteArray) {
        when (command) {
            STATUS -> if (startAsked) send(frame(START_REQUEST, ByteArray(0))) else send(frame(STATUS, byteArrayOf(status.digit.code.toByte())))
            TRIP_DATA -> send(frame(TRIP_DATA, tripData()))
            STATISTICS -> send(frame(STATISTICS, ("1" + listOf(totalFare, 0.0, totalKm, paidKm).joinToString("") { number(it, 10) } + "%010d".format(trips)).toByteArray()))
            CONFIGURATION -> send(frame(CONFIGURATION, ("0102" + "01" + "%04X".format(listOf(startPrice, kmPrice, minutePrice).hashCode() and 0xFFFF) + " ").toByteArray()))
            ACK -> if (startAsked) hire()
            HIRE -> if (status != Status.HIRED && data.isNotEmpty()) { if (status == Status.FREE) hire() else status = Status.HIRED }
        }
    }

    private fun hire() {
        startAsked = false
        status = Status.HIRED
        tripNumber++
        hiredAt = now()
        tripKm = 0.0
    }

    private fun tripData(): ByteArray {
        val end = if (status == Status.HIRED) now() else endedAt
        val f = fare
        val text = number(f, 8) + number(0.0, 8) + number(f, 8) + number(tripKm, 8) + "%08d".format(tripNumber) + "1" + "1" +
            SimpleDateFormat("MMddyyyy", Locale.ROOT).format(Date(hiredAt)) + time(hiredAt) + time(end) + " ".repeat(8)
        return text.toByteArray(Charsets.ISO_8859_1)
    }

    private fun time(at: Long) = SimpleDateFormat("HHmmss", Locale.ROOT).format(Date(at))

    /** A number in hundredths, zero-padded to the width. */
    private fun number(value: Double, width: Int) = "%0${width}d".format((value * 100).roundToLong())

    private fun frame(command: Int, data: ByteArray): ByteArray {
        val f = ByteArray(data.size + 6)
        f[0] = STX; f[1] = command.toByte(); f[2] = (data.size shr 8).toByte(); f[3] = data.size.toByte()
        data.copyInto(f, 4)
        f[f.size - 2] = checksum(f)
        f[f.size - 1] = ETX
        return f
    }

    private fun checksum(frame: ByteArray) = (0 until frame.size - 2).fold(0) { x, i -> x xor frame[i].toInt() }.toByte()

    private fun send(bytes: ByteArray) {
        bytes.forEach { pending.addLast(it) }
        lock.notifyAll()
    }

    /** Printer data: a line feed prints the line, CAN clears it, other control bytes set nothing that shows. */
    private fun print(b: Byte) {
        val c = b.toInt() and 0xFF
        when {
            c == 10 -> { printed.add(line.toString()); line.setLength(0) }
            c == 0x18 -> line.setLength(0)
            c >= 0x20 -> line.append(c.toChar())
        }
    }

    companion object {
        private const val STX: Byte = 2
        private const val ETX: Byte = 3
        private const val ESC: Byte = 27
        private const val TRIP_DATA = 101
        private const val STATUS = 102
        private const val STATISTICS = 103
        private const val CONFIGURATION = 107
        private const val ACK = 90
        private const val HIRE = 112
        private const val START_REQUEST = 126
    }
}
