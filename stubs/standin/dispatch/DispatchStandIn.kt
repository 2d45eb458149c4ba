// Stand-in for the dispatch backend the app talks to (its REST API under <base>DriverAPI/api/, the SignalR hub
// VehicleLocationHub and the tenant's Firebase nodes), which can't be had here. A real HTTP server on 127.0.0.1
// (the JDK's com.sun.net.httpserver, JSON through Gson) that answers from what it was sent and from what it holds in
// memory. What it holds at its start comes from dispatch-data.json (class path, or the file given); README.md
// describes the file. The hub's transport is a plain long-poll over loopback HTTP (see HubLink): the SignalR client
// stand-ins (microsoft.aspnet.signalr.*, com.microsoft.signalr.*) connect to it at <base>signalr and <base>driverapphub.
package standin.dispatch

import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Serves every request on a pool thread. serve turns the exchange into a Request, and route sends
 * API paths to api and hub paths to hub, while it handles a few pages and the uploaded files
 * itself. The records are JsonObjects in plain lists and maps, which api, invokeHub, the page
 * handlers and the public methods read and change only while holding the instance's lock; files
 * and hubConnections are concurrent maps used without it. push queues hub events per connection,
 * and that connection's long poll hands them out. publishFirebase writes what the app watches in
 * Firebase at start, and publishVehicle and publishBookings rewrite it as vehicles and bookings
 * change. start must run before the other public methods, since it loads the data file, binds the
 * server and sets baseUrl.
 */
class DispatchStandIn(private val dataFile: String? = System.getProperty("dispatch.data")) {

    /** An answer: status, body and its type, extra headers. */
    class Reply(val status: Int, val body: ByteArray, val type: String = JSON, val headers: Map<String, String> = emptyMap()) {
        constructor(status: Int, body: String, type: String = JSON, headers: Map<String, String> = emptyMap()) :
            this(status, body.toByteArray(StandardCharsets.UTF_8), type, headers)
    }

    private class Request(
        val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>,
        val raw: ByteArray, val contentType: String
    ) {
        val text: String get() = String(raw, StandardCharsets.UTF_8)
        /**
         * A body that is itself a JSON string is parsed twice, to the object it holds; any other
         * body, blank or an array included, gives an empty object, so handlers read null fields
         * instead of failing.
         */
        val json: JsonObject by lazy {
            val t = text.trim()
            when {
                t.startsWith("{") -> JsonParser.parseString(t).asJsonObject
                t.startsWith("\"") -> JsonParser.parseString(JsonParser.parseString(t).asString).asJsonObject
                else -> JsonObject()
            }
        }

        fun header(name: String) = headers.entries.firstOrNull { it.key.equals(name, true) }?.value
        fun param(name: String) = query.entries.firstOrNull { it.key.equals(name, true) }?.value
    }

    private class HubConnection(val id: String, val hub: String, val vehicleId: Long?, val token: String?) {
        val queue = LinkedBlockingQueue<JsonObject>()
    }

    private class Session(val token: String, val driver: JsonObject, val vehicle: JsonObject, val shift: JsonObject)

    private val gson: Gson = GsonBuilder().create()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    var baseUrl: String = ""
        private set
    val apiUrl: String get() = baseUrl + API

    // what it holds
    private lateinit var data: JsonObject
    private var tenantId = 0L
    private var authTenant = ""
    private val drivers = ArrayList<JsonObject>()
    private val vehicles = ArrayList<JsonObject>()
    private val zones = ArrayList<JsonObject>()
    private val bookings = ArrayList<JsonObject>()
    private val sessions = LinkedHashMap<String, Session>()
    private val shifts = ArrayList<JsonObject>()
    private val breaks = ArrayList<JsonObject>()
    private val tours = ArrayList<JsonObject>()
    private val offers = ArrayList<JsonObject>()
    private val estimates = ArrayList<JsonObject>()
    private val payments = ArrayList<JsonObject>()
    private val receipts = ArrayList<JsonObject>()
    private val messages = ArrayList<JsonObject>()
    private val requests = LinkedHashMap<Long, JsonObject>()
    private val pendingAcks = LinkedHashMap<String, JsonObject>()
    /** Each published vehicle's zone, status and the time it took them (its place in the zone's queue). */
    private val queued = HashMap<Long, Triple<Long, Long, String>>()
    private val analytics = ArrayList<JsonObject>()
    private val alarms = ArrayList<JsonObject>()
    private val meterStats = ArrayList<JsonObject>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val hubConnections = ConcurrentHashMap<String, HubConnection>()
    private var nextId = 1000L
    /** How far its clock is off this machine's (the data file's Tenant.ClockOffsetMinutes). */
    private var clockOffsetMs = 0L

    // region start / stop

    /** Starts on 127.0.0.1 (port 0: any free one), sets dispatch.apiUrl / dispatch.baseUrl, returns the base URL. */
    fun start(port: Int = 0): String {
        load()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "dispatch-standin").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { exchange -> serve(exchange) }
        s.start()
        server = s
        executor = pool
        baseUrl = "http://127.0.0.1:${s.address.port}/"
        System.setProperty("dispatch.baseUrl", baseUrl)
        System.setProperty("dispatch.apiUrl", apiUrl)
        publishFirebase()
        return baseUrl
    }

    fun stop() {
        // Each connection's queue gets CLOSE first, so a poll already waiting on it answers 404 at
        // once instead of after up to POLL_SECONDS.
        hubConnections.values.forEach { it.queue.add(CLOSE) }
        hubConnections.clear()
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    private fun load() {
        // Reads the file named by dispatch.data when set; otherwise the class path copy next to
        // this class, then stubs/standin/dispatch under the working directory, and finding neither
        // throws.
        val text = when {
            dataFile != null -> File(dataFile).readText()
            else -> (javaClass.getResourceAsStream("dispatch-data.json")
                ?: File("stubs/standin/dispatch/dispatch-data.json").takeIf { it.exists() }?.inputStream()
                ?: error("dispatch-data.json is neither on the class path nor in stubs/standin/dispatch"))
                .use { String(it.readBytes(), StandardCharsets.UTF_8) }
        }
        data = JsonParser.parseString(text).asJsonObject
        val tenant = data.getAsJsonObject("Tenant")
        tenantId = tenant.l("TenantId") ?: 0
        authTenant = tenant.s("AuthTenant") ?: tenantId.toString()
        // Applied only in now(): ClockOffsetMinutes 90 adds 5,400,000 ms to the formatted times,
        // while the Start, End and Date millisecond stamps keep this machine's clock.
        clockOffsetMs = (tenant.l("ClockOffsetMinutes") ?: 0) * 60_000
        data.getAsJsonArray("Drivers").forEach { drivers.add(it.asJsonObject) }
        data.getAsJsonArray("Vehicles").forEach { vehicles.add(it.asJsonObject) }
        data.getAsJsonArray("Zones").forEach { zones.add(it.asJsonObject) }
        data.getAsJsonArray("Bookings")?.forEach { bookings.add(it.asJsonObject) }
        data.getAsJsonArray("Messages")?.forEach { m ->
            messages.add(m.asJsonObject.deepCopy().also { it.addProperty("Id", ++nextId); if (it.s("SendDate") == null) it.addProperty("SendDate", now()) })
        }
    }

    // endregion

    // region what a user or a test can make the dispatch do

    /** Offers a booking to a vehicle through the hub (as the dispatcher does); returns the offer's id. */
    @Synchronized
    fun offerBooking(bookingId: Long, vehicleId: Long): Long {
        // An unknown id makes first throw, so the caller gets an exception, not a reply.
        val booking = bookings.first { it.l("BookingId") == bookingId }
        val vehicle = vehicles.first { it.l("VehicleId") == vehicleId }
        return offer(booking, vehicle).l("BookingOfferId")!!
    }

    /** Offers a booking to a vehicle by a push message (Firebase Cloud Messaging) instead of the hub; returns the push's data. */
    @Synchronized
    fun offerBookingByPush(bookingId: Long, vehicleId: Long): Map<String, String> {
        // With push = false the offer is recorded and written to Firebase, but nothing is queued
        // on the hub; the caller delivers the returned data.
        val offer = offer(bookings.first { it.l("BookingId") == bookingId }, vehicles.first { it.l("VehicleId") == vehicleId }, push = false)
        return mapOf("OfferId" to offer.l("BookingOfferId").toString(), "tag" to JsonObject().apply { addProperty("BookingId", bookingId) }.toString())
    }

    /** The dispatcher cancels the booking of a vehicle's current tour. */
    @Synchronized
    fun cancelBooking(bookingId: Long, message: String) {
        val booking = bookings.first { it.l("BookingId") == bookingId }
        booking.addProperty("State", "Cancelled")
        val vehicleId = booking.l("VehicleId") ?: return
        push(vehicleId, "notifyTourCancellation", JsonObject().apply { addProperty("Message", message); addProperty("Guid", guid(vehicleId, "notifyTourCancellation")) })
    }

    /** The dispatcher changes the customers of a booking on a vehicle (multi-customer tours): pushed as onChangeOrders. */
    @Synchronized
    fun changeBookingCustomers(bookingId: Long, customers: JsonArray) {
        val booking = bookings.first { it.l("BookingId") == bookingId }
        booking.add("CustomerDetails", customers.deepCopy())
        val vehicleId = booking.l("VehicleId") ?: return
        push(vehicleId, "onChangeOrders", JsonObject().apply {
            addProperty("BookingId", bookingId); add("Customer", customers.deepCopy()); addProperty("Guid", guid(vehicleId, "onChangeOrders"))
        })
    }

    /** Support writes to a vehicle. */
    @Synchronized
    fun sendMessageFromSupport(vehicleId: Long, text: String): JsonObject {
        val driver = sessions.values.firstOrNull { it.vehicle.l("VehicleId") == vehicleId }?.driver
        val m = JsonObject().apply {
            addProperty("Id", ++nextId)
            addProperty("SenderId", 1)
            addProperty("SenderName", data.getAsJsonObject("Tenant").s("SupportName") ?: "Dispatch")
            addProperty("SenderType", SUPPORT)
            addProperty("ReceiverType", VEHICLE)
            addProperty("ReceiverId", vehicleId)
            addProperty("VehicleId", vehicleId)
            driver?.l("DriverId")?.let { addProperty("DriverId", it) }
            addProperty("MessageType", 1)
            addProperty("MessageContentType", 1)
            addProperty("MessageText", text)
            addProperty("SendDate", now())
            addProperty("TenantId", tenantId.toString())
        }
        messages.add(m)
        push(vehicleId, "receiveMessageFromSupport", m.deepCopy().apply { addProperty("Guid", guid(vehicleId, "receiveMessageFromSupport")) })
        return m
    }

    /** Support has read what the vehicle sent. */
    @Synchronized
    fun supportReadMessages(vehicleId: Long) {
        messages.filter { it.l("VehicleId") == vehicleId && it.l("SenderType") == VEHICLE && it.s("ReadDate") == null }
            .forEach { it.addProperty("ReadDate", now()) }
        push(vehicleId, "messagesSentMarkedAsRead", JsonObject().apply { addProperty("VehicleId", vehicleId) })
    }

    /** The code the stand-in "e-mailed" for a password reset (also printed on stdout). */
    @Synchronized
    fun verificationCode(email: String): String? = driverByEmail(email)?.s("TemporaryPassword")

    /** Copies of what it holds, for looking at: "Tours", "Payments", "Receipts", "Messages", "Shifts", "Bookings", "Offers", "Breaks", "Analytics", "Alarms", "Drivers", "Vehicles", "Zones", "MeterStats" (the meter's statistics the app sent). */
    @Synchronized
    fun records(kind: String): List<JsonObject> = when (kind) {
        "Tours" -> tours; "Payments" -> payments; "Receipts" -> receipts; "Messages" -> messages
        "Shifts" -> shifts; "Bookings" -> bookings; "Offers" -> offers; "Breaks" -> breaks; "Analytics" -> analytics; "Alarms" -> alarms
        "Drivers" -> drivers; "Vehicles" -> vehicles; "Zones" -> zones; "MeterStats" -> meterStats
        else -> error("no records of $kind")
    }.map { it.deepCopy() }

    @Synchronized
    fun password(email: String): String? = driverByEmail(email)?.s("Password")

    // endregion

    // region HTTP

    private fun serve(exchange: HttpExchange) {
        try {
            val uri = exchange.requestURI
            val query = LinkedHashMap<String, String>()
            uri.rawQuery?.split("&")?.filter { it.isNotEmpty() }?.forEach {
                val i = it.indexOf('=')
                val k = URLDecoder.decode(if (i < 0) it else it.substring(0, i), "UTF-8")
                query[k] = if (i < 0) "" else URLDecoder.decode(it.substring(i + 1), "UTF-8")
            }
            val headers = exchange.requestHeaders.entries.associate { it.key to (it.value.firstOrNull() ?: "") }
            val request = Request(
                exchange.requestMethod.uppercase(), uri.path, query, headers,
                exchange.requestBody.use { it.readBytes() }, exchange.requestHeaders.getFirst("Content-Type") ?: ""
            )
            // Any exception a handler throws becomes a 500 with its class and message as plain
            // text, so the client sees the failure as a reply.
            val reply = try {
                route(request)
            } catch (e: Exception) {
                Reply(500, "Dispatch stand-in: ${e.javaClass.simpleName}: ${e.message}", TEXT)
            }
            if (System.getProperty("dispatch.log") == "true") println("dispatch: ${request.method} ${uri} -> ${reply.status}")
            exchange.responseHeaders.add("Content-Type", reply.type)
            reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        } finally {
            exchange.close()
        }
    }

    private fun route(r: Request): Reply {
        val path = r.path
        return when {
            path.startsWith("/$API", true) -> {
                // API handlers run under the instance lock, as the public methods do, so their
                // changes never interleave; a numeric RequestId header also stores the request and
                // reply for driver/verifyrequestapi.
                val reply = synchronized(this) { api(r, path.substring(API.length + 1)) }
                r.header("RequestId")?.toLongOrNull()?.let { synchronized(this) { remember(it, r, reply) } }
                reply
            }
            path.startsWith("/signalr/", true) -> hub(r, path.substringAfterLast('/'), "VehicleLocationHub")
            path.startsWith("/driverapphub/", true) -> hub(r, path.substringAfterLast('/'), "driverapphub")
            path.startsWith("/RawRequest/Log", true) -> synchronized(this) {
                analytics.add(JsonObject().apply { addProperty("EventName", r.param("eventName")); addProperty("Body", r.text); addProperty("Date", now()) })
                ok()
            }
            path.startsWith("/ShiftReport/", true) -> synchronized(this) { shiftReportPage(r) }
            path.startsWith("/Track/", true) -> synchronized(this) { trackPage(path.substringAfterLast('/')) }
            path.startsWith("/media/", true) -> files[path.removePrefix("/")]?.let { Reply(200, it, "application/octet-stream") } ?: notFound("No such file")
            else -> notFound("The dispatch stand-in has no $path")
        }
    }

    private fun api(r: Request, endpoint: String): Reply {
        val key = r.method + " " + endpoint.lowercase(Locale.ROOT)
        // a request with a token whose session has ended (logged out, or logged in again elsewhere) is refused
        val token = r.header("Auth-Token")
        // A request with no token at all passes; handlers then fall back to the VehicleId header
        // through session().
        if (!token.isNullOrEmpty() && sessions[token] == null && endpoint.lowercase(Locale.ROOT) !in OPEN_ENDPOINTS)
            return Reply(CODE_TOKEN_EXPIRED, "The session has ended. Please log in again.", TEXT)
        return when (key) {
            "GET appconfig" -> appConfig(r)
            "POST login" -> login(r)
            "POST logout" -> logout(r)
            "POST break" -> driverBreak(r)
            "GET driver/calculatedcashonlogout" -> cashOnLogout(r)
            "POST afterlogindata" -> afterLoginData(r)
            "GET driver/sendcode" -> sendCode(r)
            "POST driver/verifycode" -> verifyCode(r)
            "POST driver/resetpassword" -> resetPassword(r)
            "POST driver/changepassword" -> changePassword(r)
            "POST trip" -> startTour(r)
            "POST trip/reached", "POST trip/customerpicked", "POST trip/tripstop", "POST trip/resumed",
            "POST trip/noshow", "POST trip/waitstarted", "POST trip/trippointreached" -> tourLog(r, endpoint.substringAfter('/'))
            "POST trip/address" -> tourAddress(r)
            "POST trip/trippointsupdated" -> tourPointsUpdated(r)
            "POST trip/taketrip" -> takeTrip(r)
            "POST trip/offline" -> offlineTour(r)
            "POST trip/tripwasted" -> wastedTour(r)
            "POST booking/reopenbooking" -> reopenBooking(r)
            "GET booking/bookingreopenreasons" -> Reply(200, data.get("ReopenReasons").toString())
            "GET trip/wastedtripreasons" -> Reply(200, data.get("WastedTripReasons").toString())
            "GET booking/getbookingdetails" -> bookingDetails(r)
            "GET booking/preassignedbookings" -> preAssigned(r)
            "POST booking/bookingofferdetail" -> openOffer(r)
            "POST booking/offered" -> offerAnswered(r)
            "GET booking/offerappeared" -> offerAppeared(r.param("bookingOfferId")?.toLongOrNull())
            "POST fareestimate" -> fareEstimate(r)
            "GET allfares" -> allFares()
            "GET message/getchathistory" -> chatHistory(r)
            "GET message/getunreadchatcount" -> unreadCount(r)
            "POST message/uploadaudio" -> uploadAudio(r)
            "POST payment/insertnew" -> payment(r)
            "POST payment/sendreceipt" -> sendReceipt(r, false)
            "POST payment/sendlastreceipt" -> sendReceipt(r, true)
            "GET payment/tourpaymentreceipt" -> tourReceipts(r)
            "POST trip/uploadgeneralcreditimage" -> upload(r, "receipts")
            "GET payment/getbusiness" -> businesses(r)
            "POST shiftreport" -> shiftReports(r)
            "GET shifttours" -> shiftTours(r)
            "GET receiptdetail" -> receiptDetail(r)
            "POST validatecard" -> validateCard(r)
            "POST trip/sharetracker" -> shareTracker(r)
            "POST vehiclelocation/bulkupdate", "POST vehiclelocation/update" -> bulkLocations(r)
            "GET driver/verifyrequestapi" -> verifyRequest(r)
            "POST driver/earningsbydate" -> earnings(r)
            "GET locationhelper" -> locations(r)
            "GET trip/extras" -> Reply(200, (tour(r.param("tripId")?.toLongOrNull())?.get("Extras") ?: JsonArray()).toString())
            "POST trip/extras" -> tourExtras(r)
            "POST alarm" -> alarm(r)
            "POST alarm/uploadvideo" -> alarmVideo(r)
            "POST taximeterstatslog" -> { meterStats.add(r.json); ok() }
            "POST latencylog" -> ok()
            else -> if (r.method == "GET" && endpoint.startsWith("Booking/", true) && endpoint.substringAfter('/').toLongOrNull() != null)
                bookings.firstOrNull { it.l("BookingId") == endpoint.substringAfter('/').toLong() }?.let { Reply(200, bookingModel(it).toString()) }
                    ?: notFound("No such booking.")
            else notFound("The dispatch stand-in has no endpoint ${r.method} $endpoint")
        }
    }

    // endregion

    // region log in, shift, break, log out, passwords

    private fun vehicleOfDevice(deviceId: String?) =
        deviceId?.let { id -> vehicles.firstOrNull { it.s("DeviceUniqueId") == id } }

    private fun appConfig(r: Request): Reply {
        // The vehicle is found by vehicleId, else by deviceUniqueId; with neither, only the
        // tenant-wide parts are sent.
        val vehicle = r.param("vehicleId")?.toLongOrNull()?.let { id -> vehicles.firstOrNull { it.l("VehicleId") == id } }
            ?: vehicleOfDevice(r.param("deviceUniqueId"))
        val config = JsonObject()
        config.add("Config", data.get("Config"))
        config.add("CashHandling", data.get("CashHandling"))
        config.add("OdoMeterHandling", data.get("OdoMeterHandling"))
        config.add("BreakOptions", data.get("BreakOptions"))
        config.add("ForceUpdates", data.get("ForceUpdates") ?: JsonArray())
        if (vehicle != null) {
            // an unregistered device gets no TaxiNumber: the app then shows its id for registering it
            for (k in listOf("TaxiNumber", "VehiclePaymentSdk", "PaymentTerminalSerialNo", "MeterFlowType", "MeterSerialNo", "PrinterSerialNo", "PrinterVersion", "TeamViewerId"))
                vehicle.get(k)?.let { config.add(k, it) }
        }
        return Reply(200, config.toString())
    }

    private fun login(r: Request): Reply {
        val body = r.json
        val email = body.s("Email") ?: r.header("Email")
        val password = body.s("Password")
        val driver = email?.let { driverByEmail(it) }
        // A wrong password gives 401 even for an inactive account; the inactive check comes before
        // the temporary-password one, so an inactive driver logging in with a code gets 627, not
        // 625.
        if (driver == null || (password != driver.s("Password") && password != driver.s("TemporaryPassword")))
            return Reply(401, "The e-mail or the password is not correct.", TEXT)
        if (driver.b("IsActive") == false) return Reply(CODE_ACCOUNT_NOT_ACTIVE, "This account is not active.", TEXT)
        if (password == driver.s("TemporaryPassword")) return Reply(CODE_CHANGE_TEMPORARY_PASSWORD, "Please choose a new password.", TEXT)
        // The vehicle is sought by the DeviceUniqueId header, then by UId as a device id, then by
        // UId as a taxi number or vehicle id.
        val vehicle = vehicleOfDevice(r.header("DeviceUniqueId")) ?: vehicleOfDevice(body.s("UId"))
            ?: body.s("UId")?.let { uid -> vehicles.firstOrNull { it.s("TaxiNumber") == uid || it.s("VehicleId") == uid } }
            ?: return Reply(400, "This device is not registered to a vehicle.", TEXT)
        val odometer = body.d("OdoMeterReading")
        // Checked only when asked and the reading is positive: after a last reading of 1200, a
        // sent 1150 gives 624 and 1250 passes.
        if (body.b("ValidateOdoMeterReading") == true && odometer != null && odometer > 0 && odometer < (vehicle.d("MeterReading") ?: 0.0))
            return Reply(CODE_ODOMETER, "The odometer reading ${odometer.toLong()} is lower than the last one, ${vehicle.d("MeterReading")!!.toLong()}.", TEXT)
        // a new log in ends what the driver or the vehicle still had open
        sessions.values.filter { it.driver === driver || it.vehicle === vehicle }.toList().forEach { endSession(it) }
        val shift = JsonObject().apply {
            addProperty("Id", ++nextId); addProperty("DriverId", driver.l("DriverId")); addProperty("VehicleId", vehicle.l("VehicleId"))
            addProperty("Start", System.currentTimeMillis()); addProperty("TrackingCode", code(8))
            body.d("AvailableCashOnLogin")?.let { addProperty("CashOnLogin", it) }
        }
        shifts.add(shift)
        if (odometer != null && odometer > 0) vehicle.addProperty("MeterReading", odometer)
        val token = UUID.randomUUID().toString()
        sessions[token] = Session(token, driver, vehicle, shift)
        val lat = body.d("VehLat") ?: 0.0
        val lng = body.d("VehLong") ?: 0.0
        vehicle.addProperty("Status", AVAILABLE)
        if (lat != 0.0 || lng != 0.0) { vehicle.addProperty("Lat", lat); vehicle.addProperty("Lng", lng) }
        publishVehicle(vehicle, driver)
        val out = driver.deepCopy()
        out.remove("Password"); out.remove("TemporaryPassword"); out.remove("IsActive")
        for (k in listOf("VehicleId", "VehicleRegNo", "VehicleTypeId", "SeatingCapacity", "VehiclePaymentSdk", "MeterFlowType", "MeterSerialNo",
            "PaymentTerminalSerialNo", "PrinterSerialNo", "PrinterVersion", "TeamViewerId", "LoyvehaverNumber", "VehicleBusinessName",
            "VehicleBusinessPhoneNumber", "VehicleBusinessOrgNumber", "VehicleFeature", "MeterReading")) vehicle.get(k)?.let { out.add(k, it) }
        out.addProperty("ShiftId", shift.l("Id"))
        out.addProperty("TenantId", tenantId)
        out.addProperty("TenantName", data.getAsJsonObject("Tenant").s("Name"))
        out.addProperty("AuthToken", token)
        out.add("Config", data.get("Config"))
        zoneAt(vehicle.d("Lat"), vehicle.d("Lng"))?.let { out.addProperty("ZoneId", it.l("Id")) }
        return Reply(200, out.toString(), headers = mapOf("Auth-Token" to token, "Auth-Tenant" to authTenant))
    }

    /**
     * The token's session first; without a token, the latest session opened for the VehicleId
     * header's vehicle.
     */
    private fun session(r: Request): Session? =
        r.header("Auth-Token")?.let { sessions[it] }
            ?: r.header("VehicleId")?.toLongOrNull()?.let { id -> sessions.values.lastOrNull { it.vehicle.l("VehicleId") == id } }

    private fun endSession(s: Session) {
        sessions.remove(s.token)
        if (s.shift.l("End") == null) s.shift.addProperty("End", System.currentTimeMillis())
        closeBreak(s.shift)
        s.vehicle.addProperty("Status", OFFLINE)
        // Removes the vehicle from the published locations and forgets its queue place, so a later
        // log in queues it anew.
        firebase("$tenantId/VehicleLocation/${s.vehicle.l("VehicleId")}", null)
        queued.remove(s.vehicle.l("VehicleId"))
        // a connection opened with the ended token is told so at its next location update
    }

    private fun logout(r: Request): Reply {
        val s = session(r) ?: return Reply(CODE_TOKEN_EXPIRED, "The session has ended.", TEXT)
        val body = r.json
        val odometer = body.d("OdoMeterReading")?.takeIf { it > 0 }
        if (body.b("ValidateOdoMeterReading") == true && odometer != null && odometer < (s.vehicle.d("MeterReading") ?: 0.0))
            return Reply(CODE_ODOMETER, "The odometer reading ${odometer.toLong()} is lower than the last one, ${s.vehicle.d("MeterReading")!!.toLong()}.", TEXT)
        odometer?.let { s.vehicle.addProperty("MeterReading", it); s.shift.addProperty("OdoMeterReadingOnLogout", it) }
        body.d("AvailableCashOnLogout")?.let { s.shift.addProperty("CashOnLogout", it) }
        endSession(s)
        return ok()
    }

    private fun cashOnLogout(r: Request): Reply {
        val shift = shifts.firstOrNull { it.l("Id") == r.param("shiftId")?.toLongOrNull() } ?: return notFound("No such shift.")
        val cashTypes = data.getAsJsonArray("CashPaymentTypeIds").map { it.asLong }.toSet()
        // E.g. CashOnLogin 500, plus a cash payment of 200 with a tip of 20 and one of 150, gives
        // 870.00; payments of other types don't count.
        val cash = (shift.d("CashOnLogin") ?: 0.0) + payments.filter { p -> p.l("ShiftId") == shift.l("Id") && p.l("PaymentTypeId") in cashTypes }
            .sumOf { (it.getAsJsonObject("TripCompleteModel")?.d("TripAmount") ?: 0.0) + (it.d("TipAmount") ?: 0.0) }
        return Reply(200, money(cash))
    }

    private fun afterLoginData(r: Request): Reply {
        val body = r.json
        val shift = shifts.firstOrNull { it.l("Id") == body.l("ShiftId") } ?: session(r)?.shift ?: return notFound("No such shift.")
        val vehicle = vehicles.firstOrNull { it.l("VehicleId") == shift.l("VehicleId") }!!
        val odometer = body.d("OdoMeterReading")
        if (body.b("ValidateOdoMeterReading") == true && odometer != null && odometer < (vehicle.d("MeterReading") ?: 0.0))
            return Reply(CODE_ODOMETER, "The odometer reading ${odometer.toLong()} is lower than the last one, ${vehicle.d("MeterReading")!!.toLong()}.", TEXT)
        body.d("AvailableCashOnLogin")?.let { shift.addProperty("CashOnLogin", it) }
        if (odometer != null) { shift.addProperty("OdoMeterReading", odometer); vehicle.addProperty("MeterReading", odometer) }
        return ok()
    }

    private fun driverBreak(r: Request): Reply {
        val s = session(r) ?: return Reply(CODE_TOKEN_EXPIRED, "The session has ended.", TEXT)
        val body = r.json
        // Status true opens a break; anything else closes the shift's latest open break and
        // answers its id, else the body's Id, else 0.
        return if (body.b("Status") == true) {
            val b = JsonObject().apply {
                addProperty("Id", ++nextId); addProperty("ShiftId", s.shift.l("Id")); addProperty("DriverId", s.driver.l("DriverId"))
                addProperty("Start", System.currentTimeMillis()); body.l("BreakOptionId")?.let { addProperty("BreakOptionId", it) }
            }
            breaks.add(b)
            s.vehicle.addProperty("Status", BREAK)
            publishVehicle(s.vehicle, s.driver)
            Reply(200, b.l("Id").toString())
        } else {
            val b = closeBreak(s.shift)
            s.vehicle.addProperty("Status", AVAILABLE)
            publishVehicle(s.vehicle, s.driver)
            Reply(200, (b?.l("Id") ?: body.l("Id") ?: 0).toString())
        }
    }

    private fun closeBreak(shift: JsonObject): JsonObject? =
        breaks.lastOrNull { it.l("ShiftId") == shift.l("Id") && it.l("End") == null }?.also { it.addProperty("End", System.currentTimeMillis()) }

    private fun driverByEmail(email: String) = drivers.firstOrNull { it.s("Email").equals(email.trim(), true) }

    private fun sendCode(r: Request): Reply {
        val email = r.param("emailId") ?: ""
        val driver = driverByEmail(email) ?: return refused()
        // A 4-digit code from 1000 to 9999 replaces any earlier one; it also works as a password
        // at login, which then answers 625.
        val code = (1000 + java.util.Random().nextInt(9000)).toString()
        driver.addProperty("TemporaryPassword", code)
        println("Dispatch stand-in: the verification code e-mailed to $email is $code")
        return ok()
    }

    private fun verifyCode(r: Request): Reply {
        val driver = r.json.s("EmailId")?.let { driverByEmail(it) } ?: return refused()
        return if (driver.s("TemporaryPassword") != null && driver.s("TemporaryPassword") == r.json.s("TemporaryPassword")) ok() else refused()
    }

    private fun resetPassword(r: Request): Reply {
        val body = r.json
        val driver = body.s("EmailId")?.let { driverByEmail(it) } ?: return refused()
        if (driver.s("TemporaryPassword") == null || driver.s("TemporaryPassword") != body.s("TemporaryPassword")) return refused()
        val password = body.s("Password")
        if (password.isNullOrEmpty()) return refused()
        driver.addProperty("Password", password)
        driver.remove("TemporaryPassword")
        return ok()
    }

    private fun changePassword(r: Request): Reply {
        val body = r.json
        val driver = session(r)?.driver ?: body.s("EmailId")?.let { driverByEmail(it) } ?: return notFound("No such driver.")
        if (driver.s("Password") != body.s("OldPassword")) return Reply(CODE_OLD_PASSWORD, "The current password is not correct.", TEXT)
        val password = body.s("NewPassword")
        if (password.isNullOrEmpty()) return Reply(CODE_MODEL_INVALID, "The new password is empty.", TEXT)
        driver.addProperty("Password", password)
        return ok()
    }

    // endregion

    // region bookings and offers

    private fun bookingModel(booking: JsonObject): JsonObject = booking.deepCopy().apply {
        remove("State"); remove("PreAssignedVehicleId"); remove("RejectedBy")
        addProperty("TenantId", tenantId)
    }

    private fun offer(booking: JsonObject, vehicle: JsonObject, push: Boolean = true): JsonObject {
        // Open offers of the same booking are withdrawn first, so only the newest offer can still
        // be answered.
        offers.filter { it.l("BookingId") == booking.l("BookingId") && it.s("Status") == "Offered" }.forEach { it.addProperty("Status", "Withdrawn") }
        val vehicleId = vehicle.l("VehicleId")!!
        val offer = JsonObject().apply {
            addProperty("BookingOfferId", ++nextId); addProperty("BookingId", booking.l("BookingId")); addProperty("VehicleId", vehicleId)
            addProperty("DriverId", sessions.values.firstOrNull { it.vehicle === vehicle }?.driver?.l("DriverId"))
            addProperty("Status", "Offered"); addProperty("Date", System.currentTimeMillis())
        }
        offers.add(offer)
        booking.addProperty("State", "Offered")
        val model = offerModel(offer)
        firebase("$tenantId/BookingOffered/$vehicleId", model)
        if (push) push(vehicleId, "sendOffer", model.apply { addProperty("Guid", guid(vehicleId, "sendOffer")) })
        return offer
    }

    private fun offerModel(offer: JsonObject): JsonObject {
        val booking = bookings.first { it.l("BookingId") == offer.l("BookingId") }
        return bookingModel(booking).apply {
            addProperty("BookingOfferId", offer.l("BookingOfferId")); addProperty("VehicleId", offer.l("VehicleId"))
            addProperty("AllocationTime", fmt(offer.l("Date")!!))
        }
    }

    /** Offers the next pending booking to a vehicle that is free, as the dispatch does after each location update. */
    private fun dispatch(vehicle: JsonObject) {
        val vehicleId = vehicle.l("VehicleId")
        // Only an available vehicle with no open offer and no started tour gets an offer: the
        // first Pending booking, in list order, that it has not rejected.
        if (vehicle.l("Status") != AVAILABLE) return
        if (offers.any { it.l("VehicleId") == vehicleId && it.s("Status") == "Offered" }) return
        if (tours.any { it.l("VehicleId") == vehicleId && it.s("Status") == "Started" }) return
        val booking = bookings.firstOrNull { b ->
            b.s("State") == "Pending" && b.getAsJsonArray("RejectedBy")?.any { it.asLong == vehicleId } != true
        } ?: return
        offer(booking, vehicle)
    }

    private fun openOffer(r: Request): Reply {
        val body = r.json
        val vehicleId = body.l("VehicleId") ?: session(r)?.vehicle?.l("VehicleId")
        // With no BookingOfferId, or one of 0, the vehicle's latest open offer is opened; with
        // none open the answer is false.
        val id = body.l("BookingOfferId") ?: 0
        val offer = offers.lastOrNull { it.l("VehicleId") == vehicleId && it.s("Status") == "Offered" && (id <= 0 || it.l("BookingOfferId") == id) }
            ?: return Reply(200, "false")
        return Reply(200, offerModel(offer).toString())
    }

    private fun offerAnswered(r: Request): Reply {
        val body = r.json
        val offer = offers.firstOrNull { it.l("BookingOfferId") == body.l("BookingOfferId") }
            ?: offers.lastOrNull { it.l("BookingId") == body.l("BookingId") && it.s("Status") == "Offered" }
            ?: return notFound("No such booking offer.")
        val booking = bookings.first { it.l("BookingId") == offer.l("BookingId") }
        // The first of these fields present, ignoring case, is the answer; a number goes through
        // ANSWERS, and a missing field or a number outside 1 to 3 counts as Accept.
        val answer = listOf("Status", "StatusId", "StatusCode", "OfferStatus", "BookingOfferStatus", "BookingStatus")
            .firstNotNullOfOrNull { body.ci(it) }?.let { if (it.asJsonPrimitive.isNumber) ANSWERS.getOrNull(it.asInt) else it.asString } ?: "Accept"
        // Checked after reading the answer: an offer withdrawn or already answered gets 605 when
        // its booking was cancelled, else 604.
        if (offer.s("Status") != "Offered")
            return Reply(if (booking.s("State") == "Cancelled") CODE_OFFER_CANCELLED else CODE_OFFER_EXPIRED, "This booking offer is no longer open.", TEXT)
        firebase("$tenantId/BookingOffered/${offer.l("VehicleId")}", null)
        when (answer.lowercase(Locale.ROOT)) {
            "accept", "accepted" -> {
                offer.addProperty("Status", "Accepted")
                booking.addProperty("State", "Accepted")
                booking.addProperty("VehicleId", offer.l("VehicleId"))
            }
            else -> {
                // Any answer not starting with Reject counts as NotResponding; either way the
                // vehicle joins RejectedBy, so dispatch won't offer that booking to it again.
                offer.addProperty("Status", if (answer.startsWith("Reject", true)) "Rejected" else "NotResponding")
                booking.addProperty("State", "Pending")
                (booking.getAsJsonArray("RejectedBy") ?: JsonArray().also { booking.add("RejectedBy", it) }).add(offer.l("VehicleId"))
            }
        }
        publishBookings()
        return ok()
    }

    private fun offerAppeared(id: Long?): Reply {
        val offer = offers.firstOrNull { it.l("BookingOfferId") == id } ?: return notFound("No such booking offer.")
        offer.addProperty("Appeared", now())
        return ok()
    }

    private fun takeTrip(r: Request): Reply {
        val body = r.json
        val booking = bookings.firstOrNull { it.l("BookingId") == body.l("BookingId") } ?: return notFound("No such booking.")
        val vehicle = vehicles.firstOrNull { it.l("VehicleId") == body.l("VehicleId") } ?: session(r)?.vehicle ?: return notFound("No such vehicle.")
        // Broadcasted and Upcoming bookings are free to any vehicle; a PreAssigned one only to its
        // assigned vehicle, or to any vehicle when it names none.
        val free = booking.s("State") == "Broadcasted" || booking.s("State") == "Upcoming" ||
            (booking.s("State") == "PreAssigned" && (booking.l("PreAssignedVehicleId") ?: vehicle.l("VehicleId")) == vehicle.l("VehicleId"))
        if (!free) return Reply(CODE_BOOKING_TAKEN, "This booking has already been taken.", TEXT)
        // the driver asked for it: the offer comes back as the answer, not through the hub
        val offer = offer(booking, vehicle, push = false)
        publishBookings()
        return Reply(200, offerModel(offer).toString())
    }

    private fun bookingDetails(r: Request): Reply {
        val booking = bookings.firstOrNull { it.l("BookingId") == r.param("Id")?.toLongOrNull() } ?: return notFound("No such booking.")
        return Reply(200, bookingModel(booking).toString())
    }

    private fun preAssigned(r: Request): Reply {
        val vehicleId = r.param("vehicleId")?.toLongOrNull()
        val list = JsonArray()
        bookings.filter { it.s("State") == "PreAssigned" && it.l("PreAssignedVehicleId") == vehicleId }.forEach { b ->
            val customer = b.getAsJsonArray("CustomerDetails")?.firstOrNull()?.asJsonObject ?: JsonObject()
            list.add(JsonObject().apply {
                addProperty("Id", b.l("BookingId")); addProperty("PickUP_Address", customer.s("PickUpAddress")); addProperty("DropOFF_Address", customer.s("DropOffAddress"))
                addProperty("ScheduleDateTime", b.s("ScheduleDateTime")); addProperty("OpenTime", b.s("ScheduleDateTime")); addProperty("TripMessage", b.s("TripMessage"))
                add("BookingFeatures", b.get("BookingDriverFeatures") ?: JsonArray()); addProperty("IsBroadcasted", true)
                addProperty("ExternalOrderId", b.s("ExternalOrderId")); b.get("TripSource")?.let { add("TripSource", it) }
            })
        }
        return Reply(200, list.toString())
    }

    // endregion

    // region tours

    private fun tour(id: Long?) = tours.firstOrNull { it.l("Id") == id }

    private fun startTour(r: Request): Reply {
        val body = r.json
        val s = session(r)
        val vehicle = vehicles.firstOrNull { it.l("VehicleId") == body.l("VehicleId") } ?: s?.vehicle ?: return notFound("No such vehicle.")
        val t = body.deepCopy()
        t.addProperty("Id", ++nextId)
        t.addProperty("VehicleId", vehicle.l("VehicleId"))
        if (t.l("DriverId") == null) s?.driver?.l("DriverId")?.let { t.addProperty("DriverId", it) }
        if ((t.l("ShiftId") ?: 0) <= 0) s?.shift?.l("Id")?.let { t.addProperty("ShiftId", it) }
        t.addProperty("Start", System.currentTimeMillis())
        t.addProperty("Status", "Started")
        t.addProperty("TrackingCode", code(10))
        t.add("Logs", JsonArray())
        // a tour started on a fare estimate goes to the estimate's last point
        estimates.firstOrNull { it.l("FareEstimateId") == body.l("FareEstimateId") }?.let { t.addProperty("DropAddress", it.getAsJsonArray("TripPoints").last().asJsonObject.s("FormattedAddress")) }
        tours.add(t)
        bookings.firstOrNull { (it.l("BookingId") ?: 0) > 0 && it.l("BookingId") == body.l("BookingId") }?.let {
            it.addProperty("State", "Started"); it.addProperty("TourId", t.l("Id")); it.addProperty("VehicleId", vehicle.l("VehicleId"))
        }
        vehicle.addProperty("Status", BUSY)
        publishVehicle(vehicle, s?.driver)
        publishBookings()
        return Reply(200, t.l("Id").toString())
    }

    private fun checkedTour(id: Long?): Pair<JsonObject?, Reply?> {
        // Checks in order: an id of 0 or less gives 613, an unknown one 404, and a tour no longer
        // Started 612.
        if (id == null || id <= 0) return null to Reply(CODE_TRIP_ID, "The tour id must be greater than zero.", TEXT)
        val t = tour(id) ?: return null to notFound("No such tour.")
        if (t.s("Status") != "Started") return null to Reply(CODE_TRIP_COMPLETED, "This tour has already ended.", TEXT)
        return t to null
    }

    private fun tourLog(r: Request, kind: String): Reply {
        val body = r.json
        val (t, error) = checkedTour(body.l("TourId"))
        if (t == null) return error!!
        t.getAsJsonArray("Logs").add(body.deepCopy().apply { addProperty("Type", kind); addProperty("Received", now()) })
        when (kind.lowercase(Locale.ROOT)) {
            "customerpicked" -> if (t.s("PickedUp") == null) t.addProperty("PickedUp", System.currentTimeMillis())
            "reached" -> t.addProperty("Reached", now())
        }
        return ok()
    }

    private fun tourAddress(r: Request): Reply {
        val body = r.json
        val (t, error) = checkedTour(body.l("TourId"))
        if (t == null) return error!!
        t.addProperty("DropAddress", body.s("DropAddress"))
        t.getAsJsonArray("Logs").add(body.deepCopy().apply { addProperty("Type", "Address"); addProperty("Received", now()) })
        return ok()
    }

    private fun tourPointsUpdated(r: Request): Reply {
        val body = r.json
        val (t, error) = checkedTour(body.l("TourId"))
        if (t == null) return error!!
        body.l("FareEstimateId")?.let { t.addProperty("FareEstimateId", it) }
        body.d("OverriddenPrice")?.let { t.addProperty("OverriddenPrice", it) }
        return Reply(200, "true")
    }

    private fun tourExtras(r: Request): Reply {
        val t = tour(r.param("tripId")?.toLongOrNull()) ?: return notFound("No such tour.")
        // A blank body means no extras; a body that is not JSON makes the parser throw, which
        // serve answers with 500.
        val extras = JsonParser.parseString(r.text.ifBlank { "[]" })
        if (!extras.isJsonArray) return Reply(CODE_MODEL_INVALID, "The extras are not a list.", TEXT)
        t.add("Extras", extras)
        return ok()
    }

    private fun offlineTour(r: Request): Reply {
        // The body may be a JSON string wrapping the tour; JSON that is not an object is kept
        // under Data.
        val t = JsonParser.parseString(r.text.trim().let { if (it.startsWith("\"")) JsonParser.parseString(it).asString else it }).let {
            if (it.isJsonObject) it.asJsonObject.deepCopy() else JsonObject().apply { add("Data", it) }
        }
        // an offline tour that names a tour it holds is that tour's completion: its payments are paid to it, once
        tour(t.l("TourId"))?.let { held ->
            held.getAsJsonArray("Logs").add(JsonObject().apply { addProperty("Type", "Offline"); addProperty("Received", now()) })
            if (held.s("Status") != "Started") return Reply(CODE_TRIP_COMPLETED, "This tour has already ended.", TEXT)
            t.getAsJsonArray("PaymentModel")?.forEach { pay(it.asJsonObject.deepCopy()) }
            return Reply(200, held.l("Id").toString())
        }
        t.addProperty("Id", ++nextId)
        t.addProperty("Status", "Offline")
        t.addProperty("Start", System.currentTimeMillis())
        t.add("Logs", JsonArray())
        session(r)?.let { s -> t.addProperty("ShiftId", s.shift.l("Id")); t.addProperty("VehicleId", s.vehicle.l("VehicleId")); t.addProperty("DriverId", s.driver.l("DriverId")) }
        tours.add(t)
        return Reply(200, t.l("Id").toString())
    }

    private fun endTour(t: JsonObject, status: String) {
        t.addProperty("Status", status)
        t.addProperty("End", System.currentTimeMillis())
        // A booking changes state only while Started, and only a Busy vehicle becomes available
        // again; one on a break stays on it.
        bookings.firstOrNull { it.l("TourId") == t.l("Id") }?.let { if (it.s("State") == "Started") it.addProperty("State", status) }
        vehicles.firstOrNull { it.l("VehicleId") == t.l("VehicleId") }?.let { v ->
            if (v.l("Status") == BUSY) v.addProperty("Status", AVAILABLE)
            publishVehicle(v, sessions.values.firstOrNull { it.vehicle === v }?.driver)
        }
    }

    private fun wastedTour(r: Request): Reply {
        val body = r.json
        val (t, error) = checkedTour(body.l("TourId"))
        if (t == null) return error!!
        body.l("WastedTripReasonId")?.let { t.addProperty("WastedTripReasonId", it) }
        t.addProperty("Fare", body.d("TripAmount") ?: 0.0)
        body.d("TripEndKM")?.let { t.addProperty("TripEndKM", it) }
        endTour(t, "Wasted")
        return ok()
    }

    private fun reopenBooking(r: Request): Reply {
        val body = r.json
        val booking = bookings.firstOrNull { it.l("BookingId") == body.l("BookingId") } ?: return notFound("No such booking.")
        val t = tours.lastOrNull { it.l("BookingId") == booking.l("BookingId") && it.s("Status") == "Started" }
        val vehicleId = booking.l("VehicleId") ?: t?.l("VehicleId")
        if (t != null) {
            t.addProperty("ReOpenReason", body.s("ReOpenReason")); body.l("BookingReopenReasonsId")?.let { t.addProperty("BookingReopenReasonsId", it) }
            endTour(t, "Forwarded")
        }
        offers.filter { it.l("BookingId") == booking.l("BookingId") && it.s("Status") == "Accepted" }.forEach { it.addProperty("Status", "Forwarded") }
        // forwarded: it goes back to the dispatch, which offers it to another vehicle
        booking.addProperty("State", "Pending"); booking.addProperty("IsReOpen", true)
        booking.remove("TourId"); booking.remove("VehicleId")
        if (vehicleId != null) (booking.getAsJsonArray("RejectedBy") ?: JsonArray().also { booking.add("RejectedBy", it) }).add(vehicleId)
        publishBookings()
        return ok()
    }

    // endregion

    // region fares

    private fun fareEstimate(r: Request): Reply {
        val body = r.json
        val points = ArrayList<JsonObject>()
        body.getAsJsonObject("Pickup")?.let { points.add(it) }
        body.getAsJsonArray("MultipleDelivery")?.forEach { points.add(it.asJsonObject) }
        // Needs the Pickup and at least one MultipleDelivery point; each leg is a great-circle
        // distance, not a route, and the time assumes AverageSpeedKmh throughout.
        if (points.size < 2) return Reply(CODE_MODEL_INVALID, "A fare needs a pick-up and a drop-off.", TEXT)
        var km = 0.0
        for (i in 1 until points.size) km += distanceKm(points[i - 1].d("Latitude")!!, points[i - 1].d("Longitude")!!, points[i].d("Latitude")!!, points[i].d("Longitude")!!)
        val minutes = km / (data.getAsJsonObject("Tenant").d("AverageSpeedKmh") ?: 30.0) * 60.0
        val fareTypeId = body.l("FareTypeId")
        val fareType = data.getAsJsonObject("Fares").getAsJsonArray("FareType").map { it.asJsonObject }.firstOrNull { it.l("FId") == fareTypeId }
        val price = data.getAsJsonObject("Fares").getAsJsonArray("PriceType").map { it.asJsonObject }.firstOrNull { it.l("FareTypeId") == fareTypeId }
            ?: return notFound("No price for fare type $fareTypeId.")
        val minimum = price.d("MinimumPrice") ?: 0.0
        // E.g. 10 km at 30 km/h is 20 minutes; with StartPrice 40, KmPrice 12 and TimePrice 5 that
        // is 40 + 120 + 100 = 260, raised to the MinimumPrice when that is higher.
        val fare = max(minimum, (price.d("StartPrice") ?: 0.0) + (price.d("KmPrice") ?: 0.0) * km + (price.d("TimePrice") ?: 0.0) * minutes)
        val estimateId = ++nextId
        val tripPoints = JsonArray()
        points.forEachIndexed { i, p ->
            tripPoints.add(JsonObject().apply {
                addProperty("Id", ++nextId); addProperty("IsReached", false); addProperty("IsDeleted", false)
                addProperty("ZoneId", zoneAt(p.d("Latitude"), p.d("Longitude"))?.l("Id") ?: 0)
                addProperty("FormattedAddress", p.s("FormatedAddress") ?: ""); addProperty("DateCreated", now())
                addProperty("Latitude", p.d("Latitude")); addProperty("Longitude", p.d("Longitude"))
                addProperty("Type", p.l("PointType") ?: if (i == 0) 1 else if (i == points.size - 1) 4 else 2)
                addProperty("SequenceNumber", p.l("SequenceNumber") ?: (i + 1)); addProperty("TourId", body.l("TourId") ?: 0)
                addProperty("ReachType", 0); addProperty("ReachDistance", 0)
            })
        }
        // the fare in whole kroner: the screen shows it and prefills the driver's price with it whole, then holds that price to the fare
        val estimate = JsonObject().apply {
            add("TripPoints", tripPoints); addProperty("IsFixedFare", fareType?.b("IsFixedPrice") ?: false)
            addProperty("Duration", round2(minutes)); addProperty("MinPrice", minimum); addProperty("Distance", round2(km))
            addProperty("Fare", fare.roundToLong().toDouble()); addProperty("FareEstimateId", estimateId); addProperty("SeatingCapacityId", body.l("SeatingCapacityId") ?: 0)
            add("Extras", JsonArray())
        }
        estimates.add(estimate)
        return Reply(200, estimate.toString())
    }

    /** The data file's fares; without date categories, each price category applies on every day from a week back to a month ahead (the app looks a day's category up by its date). */
    private fun allFares(): Reply {
        val fares = data.getAsJsonObject("Fares").deepCopy()
        // Date categories in the file are sent as they are; otherwise each of 39 days gets one row
        // per price category, numbered from 1 day by day, dated by this machine's local date
        // without the clock offset.
        if ((fares.getAsJsonArray("DateCategory")?.size() ?: 0) == 0) {
            val days = JsonArray()
            val day = SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US)
            for (d in -7..31) fares.getAsJsonArray("PriceCategory").map { it.asJsonObject }.forEach { pc ->
                days.add(JsonObject().apply {
                    addProperty("DId", days.size() + 1); addProperty("PriceCategoryId", pc.l("PriceCategoryId")); addProperty("FareTypeId", pc.l("FareTypeId"))
                    addProperty("Date", day.format(Date(System.currentTimeMillis() + d * 86_400_000L)))
                })
            }
            fares.add("DateCategory", days)
        }
        return Reply(200, fares.toString())
    }

    // endregion

    // region chat

    private fun chatHistory(r: Request): Reply {
        val vehicleId = r.param("VehicleId")?.toLongOrNull() ?: session(r)?.vehicle?.l("VehicleId")
        // Pages start at 1 and hold 20 unless ItemsPerPage is positive; the newest come first by
        // Id, so page 2 of 20 holds the 21st to 40th newest.
        val page = r.param("PageNumber")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = r.param("ItemsPerPage")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val list = messages.filter { it.l("VehicleId") == vehicleId }.sortedByDescending { it.l("Id") }
            .drop((page - 1) * size).take(size)
        return Reply(200, JsonArray().apply { list.forEach { add(it) } }.toString())
    }

    private fun unreadCount(r: Request): Reply {
        val vehicleId = r.param("VehicleId")?.toLongOrNull() ?: session(r)?.vehicle?.l("VehicleId")
        val unread = messages.filter { it.l("VehicleId") == vehicleId && it.l("SenderType") == SUPPORT && it.s("ReadDate") == null }
        return Reply(200, JsonObject().apply {
            addProperty("ChatCount", unread.size); addProperty("LatestChatDate", unread.maxByOrNull { it.l("Id")!! }?.s("SendDate"))
        }.toString())
    }

    private fun uploadAudio(r: Request): Reply {
        val parts = multipart(r)
        val file = parts.firstOrNull { it.first.equals("Files", true) } ?: return Reply(CODE_MODEL_INVALID, "No file in Files.", TEXT)
        // The extension comes from the part's file name, m4a when it has no dot; the bytes stay in
        // memory and are served under /media/.
        val path = "media/audio/${++nextId}.${file.second.substringAfterLast('.', "m4a")}"
        files[path] = file.third
        fun field(name: String) = parts.firstOrNull { it.first.equals(name, true) }?.third?.let { String(it, StandardCharsets.UTF_8) }
        val vehicleId = field("VehicleId")?.toLongOrNull() ?: r.header("VehicleId")?.toLongOrNull()
        val m = JsonObject().apply {
            addProperty("Id", ++nextId); addProperty("VehicleId", vehicleId); field("DriverId")?.toLongOrNull()?.let { addProperty("DriverId", it) }
            addProperty("SenderId", vehicleId); addProperty("SenderType", VEHICLE); addProperty("ReceiverType", field("ReceiverType")?.toIntOrNull() ?: SUPPORT.toInt())
            addProperty("MessageType", field("MessageType")?.toIntOrNull() ?: 1); addProperty("MessageContentType", field("MessageContentType")?.toIntOrNull() ?: 2)
            addProperty("AudioDuration", field("AudioDuration")); addProperty("FilePath", path); addProperty("SendDate", now()); addProperty("TenantId", tenantId.toString())
        }
        messages.add(m)
        return Reply(200, path, TEXT)
    }

    // endregion

    // region payments and receipts

    private fun payment(r: Request): Reply = pay(r.json.deepCopy())

    private fun pay(p: JsonObject): Reply {
        val stop = p.getAsJsonObject("TripCompleteModel") ?: return Reply(CODE_MODEL_INVALID, "The payment has no tour.", TEXT)
        val t = tour(stop.l("TourId")) ?: return notFound("No such tour.")
        if (t.s("Status") != "Started" && t.s("Status") != "Offline") {
            // a tour paid in parts (split payment) takes each part; a finished one only the parts it is still owed
            if (payments.any { it.l("TourId") == t.l("Id") && it.b("IsLastReceipt") == true }) return Reply(CODE_TRIP_COMPLETED, "This tour has already been paid.", TEXT)
        }
        p.addProperty("Id", ++nextId)
        p.addProperty("TourId", t.l("Id"))
        p.addProperty("ShiftId", t.l("ShiftId"))
        p.addProperty("Received", now())
        payments.add(p)
        val paid = payments.filter { it.l("TourId") == t.l("Id") }
        // the tour's fare is the whole amount its first part carries (a later part of a split payment carries what is left)
        if (paid.size == 1) t.addProperty("Fare", stop.d("TripAmount") ?: 0.0)
        // E.g. a first part with TripAmount 300, PartialPaymentAmount 100 and IsLastReceipt false,
        // then one with PartialPaymentAmount 200: Fare 300, Paid 300.
        t.addProperty("Paid", paid.sumOf { (it.d("PartialPaymentAmount")?.takeIf { a -> a > 0 } ?: it.getAsJsonObject("TripCompleteModel").d("TripAmount") ?: 0.0) })
        t.addProperty("Tip", paid.sumOf { it.d("TipAmount") ?: 0.0 })
        stop.d("TripEndKM")?.let { t.addProperty("TripEndKM", it) }
        stop.s("DropAddress")?.let { t.addProperty("DropAddress", it) }
        val receipt = JsonObject().apply {
            addProperty("ReceiptId", ++nextId); addProperty("ReceiptNo", "R${tenantId}-${nextId}"); addProperty("TourId", t.l("Id"))
            addProperty("PaymentId", p.l("Id")); addProperty("Date", System.currentTimeMillis()); add("SentTo", JsonArray())
        }
        receipts.add(receipt)
        // a wasted tour is paid with the wasted-trip payment type and its reason
        p.l("ReasonId")?.takeIf { p.l("PaymentTypeId") == WASTED_PAYMENT_TYPE }?.let { t.addProperty("WastedTripReasonId", it) }
        // A missing IsLastReceipt counts as last; only a Started tour is ended, so an Offline tour
        // keeps its status.
        if (p.b("IsLastReceipt") != false && t.s("Status") == "Started") endTour(t, if (p.l("PaymentTypeId") == WASTED_PAYMENT_TYPE) "Wasted" else "Completed")
        return Reply(200, "true")
    }

    private fun sendReceipt(r: Request, last: Boolean): Reply {
        val body = r.json
        val receipt = if (last) {
            // The last receipt is the newest one for any tour of the session's vehicle, else of
            // the VehicleId header's.
            val vehicleId = session(r)?.vehicle?.l("VehicleId") ?: r.header("VehicleId")?.toLongOrNull()
            receipts.lastOrNull { rc -> tour(rc.l("TourId"))?.l("VehicleId") == vehicleId }
        } else receipts.firstOrNull { it.l("ReceiptId") == body.l("ReceiptId") }
        receipt ?: return notFound("No such receipt.")
        val to = body.s("MobileNumber") ?: body.s("PhoneNumber") ?: body.s("Email") ?: body.s("EmailId")
            ?: return Reply(CODE_MODEL_INVALID, "No phone number or e-mail to send the receipt to.", TEXT)
        receipt.getAsJsonArray("SentTo").add(to)
        return ok()
    }

    private fun tourReceipts(r: Request): Reply {
        val tourId = r.param("tripId")?.toLongOrNull()
        return Reply(200, JsonArray().apply {
            receipts.filter { it.l("TourId") == tourId }.forEach { add(JsonObject().apply { addProperty("ReceiptId", it.l("ReceiptId")); addProperty("ReceiptNo", it.s("ReceiptNo")) }) }
        }.toString())
    }

    private fun receiptDetail(r: Request): Reply {
        val receipt = receipts.firstOrNull { it.l("ReceiptId") == r.param("ReceiptId")?.toLongOrNull() } ?: return notFound("No such receipt.")
        val t = tour(receipt.l("TourId"))!!
        val p = payments.first { it.l("Id") == receipt.l("PaymentId") }
        val stop = p.getAsJsonObject("TripCompleteModel")
        val vehicle = vehicles.firstOrNull { it.l("VehicleId") == t.l("VehicleId") }
        val driver = drivers.firstOrNull { it.l("DriverId") == t.l("DriverId") }
        val amount = stop.d("TripAmount") ?: 0.0
        val vat = data.getAsJsonObject("Config").d("VAT") ?: 0.0
        return Reply(200, JsonObject().apply {
            addProperty("Id", receipt.l("ReceiptId")); addProperty("ReceiptNo", receipt.s("ReceiptNo")); addProperty("ReceiptNumber", receipt.s("ReceiptNo"))
            addProperty("TourId", t.l("Id")); addProperty("ShiftId", t.l("ShiftId")); addProperty("IsLastReceipt", p.b("IsLastReceipt") ?: true)
            addProperty("TripStartDate", fmt(t.l("Start")!!)); addProperty("StartDate", fmt(t.l("Start")!!))
            t.l("End")?.let { addProperty("TripEndDate", fmt(it)); addProperty("EndDate", fmt(it)) }
            addProperty("TripPickAddress", t.s("PickAddress")); addProperty("PickAddress", t.s("PickAddress"))
            addProperty("TripDropAddress", t.s("DropAddress")); addProperty("DropAddress", t.s("DropAddress"))
            addProperty("Tripkm", stop.d("TripEndKM") ?: 0.0); addProperty("TripTime", stop.l("TotalTripTime") ?: 0)
            addProperty("TripWithoutPassengerTime", stop.l("WithoutPassengerTime") ?: 0); addProperty("WithPassengerTime", stop.l("WithPassengerTime") ?: 0)
            addProperty("TripWithPassengerTime", stop.l("WithPassengerTime") ?: 0); addProperty("TripWithoutPassengerKm", stop.d("WithoutPassengerKM") ?: 0.0)
            addProperty("TripWithPassengerKm", stop.d("WithPassengerKM") ?: 0.0); addProperty("WithPassengerKm", stop.d("WithPassengerKM") ?: 0.0)
            addProperty("TripFareAmount", amount); addProperty("FareAmount", amount); addProperty("TransactionAmount", amount + (p.d("TipAmount") ?: 0.0))
            addProperty("TripTotalAmount", amount + (p.d("TipAmount") ?: 0.0)); addProperty("TipAmuont", p.d("TipAmount") ?: 0.0)
            addProperty("DiscountAmount", stop.d("TripDiscount") ?: 0.0); addProperty("TaxInPercentage", vat)
            // The fare includes VAT: an amount of 125 at a VAT of 25 gives 125 - 100 = 25.00.
            addProperty("TaxAmount", round2(amount - amount / (1 + vat / 100)))
            addProperty("PaymentTypeId", p.l("PaymentTypeId")); addProperty("PaymentTypeName", paymentTypeName(p.l("PaymentTypeId")))
            addProperty("TrackingCode", t.s("TrackingCode")); addProperty("ReceiptUrl", "${baseUrl}ShiftReport/TourReportAllReceipts?trackingcode=${t.s("TrackingCode")}")
            addProperty("CarNumber", vehicle?.s("TaxiNumber")); addProperty("RegistrationNumber", vehicle?.s("VehicleRegNo"))
            addProperty("OrganizaionNumber", vehicle?.s("VehicleBusinessOrgNumber")); addProperty("VehicleBusinessName", vehicle?.s("VehicleBusinessName"))
            addProperty("DriverName", listOfNotNull(driver?.s("FirstName"), driver?.s("LastName")).joinToString(" "))
            addProperty("DriverId", t.l("DriverId")); addProperty("DriverDisplayId", driver?.s("DriverDisplayId"))
            addProperty("Currency", data.getAsJsonObject("Config").s("Currency")); addProperty("TenantId", tenantId)
            addProperty("CustomerId", p.l("CustomerId") ?: 0); addProperty("IsOffline", t.s("Status") == "Offline")
        }.toString())
    }

    private fun paymentTypeName(id: Long?): String? = data.getAsJsonObject("Firebase")?.getAsJsonObject("PaymentTypes")?.entrySet()
        ?.map { it.value.asJsonObject }?.firstOrNull { it.l("Id") == id }?.s("Name")

    private fun businesses(r: Request): Reply {
        val search = (r.param("search") ?: "").trim()
        return Reply(200, JsonArray().apply {
            data.getAsJsonArray("Businesses").map { it.asJsonObject }
                .filter { search.isEmpty() || it.s("Name")!!.contains(search, true) || it.s("Number")!!.contains(search) }.forEach { add(it) }
        }.toString())
    }

    private fun validateCard(r: Request): Reply {
        // Non-digits are stripped before matching; an unknown number still answers 200, marked
        // invalid and as an error.
        val number = r.json.s("CardNumber")?.filter { it.isDigit() } ?: ""
        val card = data.getAsJsonArray("Cards").map { it.asJsonObject }.firstOrNull { it.s("cardNumber") == number }
            ?: return Reply(200, JsonObject().apply {
                addProperty("cardNumber", number); addProperty("CardValidity", CARD_INVALID); addProperty("IsError", true)
                addProperty("ErrorMessage", "This card is not known.")
            }.toString())
        return Reply(200, card.toString())
    }

    private fun upload(r: Request, folder: String): Reply {
        val parts = multipart(r)
        val file = parts.firstOrNull { it.second.isNotEmpty() } ?: return Reply(CODE_MODEL_INVALID, "No file.", TEXT)
        val path = "media/$folder/${r.param("tourId") ?: "0"}-${++nextId}.${file.second.substringAfterLast('.', "png")}"
        files[path] = file.third
        tour(r.param("tourId")?.toLongOrNull())?.addProperty("ReceiptImage", path)
        return ok()
    }

    // endregion

    // region emergency alarms

    /** An alarm raised from a vehicle: recorded for its vehicle, driver and place; the answer is its id. */
    private fun alarm(r: Request): Reply {
        val s = session(r) ?: return Reply(CODE_TOKEN_EXPIRED, "The session has ended.", TEXT)
        val a = JsonObject().apply {
            addProperty("Id", ++nextId); addProperty("VehicleId", s.vehicle.l("VehicleId")); addProperty("DriverId", s.driver.l("DriverId"))
            addProperty("ShiftId", s.shift.l("Id")); addProperty("Lat", s.vehicle.d("Lat")); addProperty("Lng", s.vehicle.d("Lng")); addProperty("Date", now())
        }
        alarms.add(a)
        println("Dispatch stand-in: alarm ${a.l("Id")} from vehicle ${s.vehicle.s("TaxiNumber")}")
        return Reply(200, a.l("Id").toString())
    }

    /** The video recorded for an alarm of the sending vehicle, kept with the alarm. */
    private fun alarmVideo(r: Request): Reply {
        val parts = multipart(r)
        fun field(name: String) = parts.firstOrNull { it.first.equals(name, true) }?.third?.let { String(it, StandardCharsets.UTF_8) }
        // Only an alarm raised by the session's vehicle can take a video.
        val alarm = alarms.firstOrNull { it.l("Id") == field("AlarmId")?.toLongOrNull() && it.l("VehicleId") == session(r)?.vehicle?.l("VehicleId") }
            ?: return notFound("No such alarm.")
        val video = parts.firstOrNull { it.second.isNotEmpty() && it.third.isNotEmpty() } ?: return Reply(CODE_MODEL_INVALID, "No video.", TEXT)
        val path = "media/alarms/${alarm.l("Id")}-${++nextId}.${video.second.substringAfterLast('.', "mp4")}"
        files[path] = video.third
        (alarm.getAsJsonArray("Videos") ?: JsonArray().also { alarm.add("Videos", it) }).add(JsonObject().apply {
            addProperty("FilePath", path); addProperty("Size", video.third.size)
            addProperty("VehLat", field("VehLat")?.toDoubleOrNull()); addProperty("VehLng", field("VehLng")?.toDoubleOrNull())
        })
        return ok()
    }

    // endregion

    // region shift reports and earnings

    private fun tourFare(t: JsonObject) = t.d("Fare") ?: 0.0

    private fun shiftReports(r: Request): Reply {
        val body = r.json
        val driverId = body.l("DriverId") ?: session(r)?.driver?.l("DriverId")
        // An unparsable date counts as no limit; a date with no time extends to the end of that
        // day.
        val from = body.s("StartDate")?.let { parseDate(it, false) } ?: 0L
        val to = body.s("EndDate")?.let { parseDate(it, true) } ?: Long.MAX_VALUE
        val list = JsonArray()
        shifts.filter { it.l("DriverId") == driverId && it.l("Start")!! in from..to }.sortedByDescending { it.l("Start") }.forEach { sh ->
            val shiftTours = tours.filter { it.l("ShiftId") == sh.l("Id") }
            list.add(JsonObject().apply {
                addProperty("Id", sh.l("Id")); addProperty("VehicleShiftId", sh.l("Id")); addProperty("Tours", shiftTours.size)
                addProperty("Fare", round2(shiftTours.sumOf { tourFare(it) })); addProperty("ShiftTime", fmt(sh.l("Start")!!))
                addProperty("ShiftStartTime", fmt(sh.l("Start")!!)); sh.l("End")?.let { addProperty("ShiftEndTime", fmt(it)) }
                addProperty("Trackingcode", sh.s("TrackingCode"))
            })
        }
        return Reply(200, list.toString())
    }

    private fun shiftTours(r: Request): Reply {
        val shiftId = r.param("ShiftId")?.toLongOrNull()
        return Reply(200, JsonArray().apply {
            tours.filter { it.l("ShiftId") == shiftId }.forEach { t ->
                val p = payments.lastOrNull { it.l("TourId") == t.l("Id") }
                add(JsonObject().apply {
                    addProperty("Id", t.l("Id")); addProperty("Fare", tourFare(t)); addProperty("TourStartTime", fmt(t.l("Start")!!))
                    t.l("End")?.let { addProperty("TourEndTime", fmt(it)) }
                    addProperty("PaymentType", p?.let { paymentTypeName(it.l("PaymentTypeId")) } ?: t.s("Status"))
                    addProperty("trackingcode", t.s("TrackingCode"))
                    add("TourReceipts", JsonArray().apply {
                        receipts.filter { it.l("TourId") == t.l("Id") }.forEach { add(JsonObject().apply { addProperty("ReceiptId", it.l("ReceiptId")); addProperty("ReceiptNo", it.s("ReceiptNo")) }) }
                    })
                })
            }
        }.toString())
    }

    private fun shiftReportPage(r: Request): Reply {
        val code = r.param("TrackingCode") ?: r.param("trackingcode")
        val shift = shifts.firstOrNull { it.s("TrackingCode") == code }
        // A shift's code shows all its tours; otherwise the code is taken as one tour's tracking
        // code.
        val shown = if (shift != null) tours.filter { it.l("ShiftId") == shift.l("Id") } else tours.filter { it.s("TrackingCode") == code }
        if (shift == null && shown.isEmpty()) return notFound("No report for $code")
        val rows = shown.joinToString("") { "<tr><td>${it.l("Id")}</td><td>${fmt(it.l("Start")!!)}</td><td>${it.s("Status")}</td><td>${money(tourFare(it))}</td></tr>" }
        return Reply(200, "<html><body><h1>${if (shift != null) "Shift ${shift.l("Id")}" else "Tour receipts"}</h1>" +
            "<table>$rows</table><p>Total ${money(shown.sumOf { tourFare(it) })}</p></body></html>", "text/html")
    }

    private fun earnings(r: Request): Reply {
        val body = r.json
        val driverId = body.l("DriverId") ?: session(r)?.driver?.l("DriverId")
        val from = body.s("StartDate")?.let { parseDate(it, false) } ?: 0L
        val to = body.s("EndDate")?.let { parseDate(it, true) } ?: Long.MAX_VALUE
        val driverTours = tours.filter { it.l("DriverId") == driverId && it.l("Start")!! in from..to }
        val driverShifts = shifts.filter { it.l("DriverId") == driverId && it.l("Start")!! in from..to }
        val driverOffers = offers.filter { it.l("DriverId") == driverId && it.l("Date")!! in from..to }
        // Withdrawn and still-open offers don't count as answered, and Forwarded ones count as
        // accepted: 3 accepted of 4 answered gives 75.0.
        val answered = driverOffers.count { it.s("Status") != "Offered" && it.s("Status") != "Withdrawn" }
        val accepted = driverOffers.count { it.s("Status") == "Accepted" || it.s("Status") == "Forwarded" }
        val breakMs = breaks.filter { b -> driverShifts.any { it.l("Id") == b.l("ShiftId") } }.sumOf { (it.l("End") ?: System.currentTimeMillis()) - it.l("Start")!! }
        return Reply(200, JsonObject().apply {
            addProperty("Income", money(driverTours.filter { it.s("Status") == "Completed" || it.s("Status") == "Wasted" }.sumOf { tourFare(it) + (it.d("Tip") ?: 0.0) }))
            // Shift time less break time, with open shifts and breaks counted to now: 9,000,000 ms
            // shows as 02:30.
            addProperty("OnlineTime", hours(driverShifts.sumOf { (it.l("End") ?: System.currentTimeMillis()) - it.l("Start")!! } - breakMs))
            addProperty("AcceptanceRate", if (answered == 0) 0.0 else round2(accepted * 100.0 / answered))
            addProperty("CompletedTrip", driverTours.count { it.s("Status") == "Completed" })
            addProperty("RejectedTrip", driverOffers.count { it.s("Status") == "Rejected" || it.s("Status") == "NotResponding" })
            addProperty("WastedTrip", driverTours.count { it.s("Status") == "Wasted" })
            addProperty("BreakTime", hours(breakMs))
        }.toString())
    }

    // endregion

    // region tracking, locations, requests

    private fun shareTracker(r: Request): Reply {
        val body = r.json
        val t = tour(body.l("TourId")) ?: return notFound("No such tour.")
        val number = body.s("MobileNumber")
        if (number.isNullOrBlank()) return Reply(CODE_MODEL_INVALID, "No phone number to send the link to.", TEXT)
        (t.getAsJsonArray("SharedWith") ?: JsonArray().also { t.add("SharedWith", it) }).add(number)
        // The link is only printed; no message is sent.
        println("Dispatch stand-in: tracking link ${baseUrl}Track/${t.s("TrackingCode")} sent to $number")
        return ok()
    }

    private fun trackPage(code: String): Reply {
        val t = tours.firstOrNull { it.s("TrackingCode") == code } ?: return notFound("No tour is tracked as $code")
        val v = vehicles.firstOrNull { it.l("VehicleId") == t.l("VehicleId") }
        return Reply(200, "<html><body><h1>Your taxi ${v?.s("TaxiNumber") ?: ""}</h1><p>${t.s("Status")}</p><p>${v?.d("Lat")},${v?.d("Lng")}</p></body></html>", "text/html")
    }

    private fun bulkLocations(r: Request): Reply {
        val t = r.text.trim()
        val list = if (t.startsWith("[")) JsonParser.parseString(t).asJsonArray.map { it.asJsonObject } else listOf(r.json)
        list.forEach { locationUpdate(it, session(r)?.vehicle?.l("VehicleId")) }
        return ok()
    }

    private fun locationUpdate(location: JsonObject, vehicleId: Long?): JsonObject? {
        // The location's own VehicleId, when above 0, wins over the caller's; without a usable
        // position the vehicle is returned unchanged, and MeterReading only ever grows.
        val vehicle = vehicles.firstOrNull { it.l("VehicleId") == (location.l("VehicleId")?.takeIf { id -> id > 0 } ?: vehicleId) } ?: return null
        val lat = location.d("VehLat") ?: return vehicle
        val lng = location.d("VehLong") ?: return vehicle
        if (lat == 0.0 && lng == 0.0) return vehicle
        vehicle.addProperty("Lat", lat); vehicle.addProperty("Lng", lng)
        location.d("MeterReading")?.takeIf { it > (vehicle.d("MeterReading") ?: 0.0) }?.let { vehicle.addProperty("MeterReading", it) }
        publishVehicle(vehicle, sessions.values.firstOrNull { it.vehicle === vehicle }?.driver)
        return vehicle
    }

    private fun remember(requestId: Long, r: Request, reply: Reply) {
        requests[requestId] = JsonObject().apply {
            addProperty("Id", requests.size + 1); addProperty("RequestUniqueId", requestId); addProperty("Url", r.path)
            addProperty("RequestMethod", r.method); addProperty("RequestBody", r.text); addProperty("ResponseStatusCode", reply.status.toString())
            addProperty("ResponseBody", String(reply.body, StandardCharsets.UTF_8)); addProperty("Timestamp", now()); addProperty("TenantId", tenantId)
            addProperty("RequestHeader", r.headers.filterKeys { !it.equals("Auth-Token", true) }.toString())
        }
    }

    private fun verifyRequest(r: Request): Reply {
        val found = requests[r.param("requestId")?.toLongOrNull() ?: -1] ?: return notFound("No request with this id reached the server.")
        return Reply(200, found.toString())
    }

    private fun locations(r: Request): Reply {
        val key = (r.param("KeyWord") ?: "").trim()
        return Reply(200, JsonObject().apply {
            add("Data", JsonArray().apply {
                data.getAsJsonArray("Addresses").map { it.asJsonObject }.filter { key.isEmpty() || it.s("FormattedAddress")!!.contains(key, true) }.forEach { add(it) }
            })
        }.toString())
    }

    // endregion

    // region hub

    private fun hub(r: Request, action: String, defaultHub: String): Reply {
        return when (action.lowercase(Locale.ROOT)) {
            "connect" -> {
                // The token comes from the Auth-Token query value, else from a Bearer
                // Authorization header; the hub name comes from the hub query value, else from the
                // path.
                val token = r.param("Auth-Token") ?: r.header("Authorization")?.removePrefix("Bearer ")?.trim()
                val vehicleId = r.param("VehicleId")?.toLongOrNull()
                val c = HubConnection(UUID.randomUUID().toString(), r.param("hub")?.takeIf { it.isNotEmpty() } ?: defaultHub, vehicleId, token)
                hubConnections[c.id] = c
                Reply(200, JsonObject().apply { addProperty("ConnectionId", c.id) }.toString())
            }
            "poll" -> {
                val c = hubConnections[r.param("id")] ?: return notFound("No such connection.")
                // Waits up to POLL_SECONDS for a first event, then takes whatever else is queued
                // without waiting; a timeout answers an empty array, and a CLOSE met while
                // draining ends the batch.
                val first = c.queue.poll(POLL_SECONDS, TimeUnit.SECONDS)
                val out = JsonArray()
                if (first === CLOSE) return notFound("The connection was closed.")
                if (first != null) {
                    out.add(first)
                    while (true) { val next = c.queue.poll() ?: break; if (next === CLOSE) break; out.add(next) }
                }
                Reply(200, out.toString())
            }
            "send" -> {
                val c = hubConnections[r.param("id")] ?: return notFound("No such connection.")
                val message = r.json
                val answer = JsonObject().apply { add("I", message.get("I") ?: JsonNull.INSTANCE) }
                try {
                    val result = synchronized(this) { invokeHub(c, message.s("M") ?: "", message.getAsJsonArray("A") ?: JsonArray()) }
                    answer.add("R", result)
                } catch (e: Exception) {
                    answer.addProperty("E", e.message ?: e.toString())
                }
                Reply(200, answer.toString())
            }
            "abort" -> {
                hubConnections.remove(r.param("id"))?.queue?.add(CLOSE)
                ok()
            }
            else -> notFound("No hub action $action")
        }
    }

    private fun invokeHub(c: HubConnection, method: String, args: JsonArray): JsonElement {
        val arg = args.firstOrNull()?.let { if (it.isJsonPrimitive && it.asJsonPrimitive.isString && it.asString.trim().startsWith("{")) JsonParser.parseString(it.asString) else it }
        return when (method.lowercase(Locale.ROOT)) {
            "updatevehiclelocation" -> {
                val session = sessions[c.token]
                val vehicle = locationUpdate(arg!!.asJsonObject, c.vehicleId)
                val vehicleId = vehicle?.l("VehicleId") ?: c.vehicleId
                // a token that is no longer the vehicle's session is told to log out
                val valid = session != null && session.vehicle.l("VehicleId") == vehicleId
                // The answer goes to this connection only; ZoneId is -1 outside every zone.
                push(c, "vehicleLocationUpdate", JsonObject().apply {
                    addProperty("Status", valid)
                    addProperty("ZoneId", zoneAt(vehicle?.d("Lat"), vehicle?.d("Lng"))?.l("Id") ?: -1)
                    addProperty("AuthToken", if (valid) c.token else "")
                    addProperty("CurrentDateTime", now())
                    addProperty("PreAssignCount", bookings.count { it.s("State") == "PreAssigned" && it.l("PreAssignedVehicleId") == vehicleId })
                    addProperty("VehicleStatus", vehicle?.l("Status") ?: OFFLINE)
                    if (!valid) { addProperty("Error", CODE_AUTO_FORCE_LOGOUT); addProperty("ErrorMsg", "This session has ended.") }
                })
                if (valid && vehicle != null) dispatch(vehicle)
                JsonPrimitive(valid)
            }
            "sendmessagefromvehicle" -> {
                val m = arg!!.asJsonObject.deepCopy()
                m.addProperty("Id", ++nextId)
                m.addProperty("SendDate", now())
                m.addProperty("SenderType", VEHICLE)
                // The stored message takes the connection's VehicleId when it has none and gets a
                // new Guid when it lacks one; the call returns the message's new Id.
                if (m.l("VehicleId") == null) c.vehicleId?.let { m.addProperty("VehicleId", it) }
                if (m.s("Guid") == null) m.addProperty("Guid", UUID.randomUUID().toString())
                m.remove("user")
                messages.add(m)
                JsonPrimitive(m.l("Id"))
            }
            "markmessageasread" -> {
                val ids = arg!!.asJsonObject.getAsJsonArray("MessageId")?.map { it.asLong }?.toSet() ?: emptySet()
                messages.filter { it.l("Id") in ids && it.s("ReadDate") == null }.forEach { it.addProperty("ReadDate", now()) }
                JsonPrimitive(true)
            }
            "offerappeared" -> { offerAppeared(arg!!.asJsonObject.l("BookingOfferId")); JsonPrimitive(true) }
            "acknowledgesignalr" -> JsonPrimitive(pendingAcks.remove(arg?.asString ?: "") != null)
            else -> throw IllegalArgumentException("The hub has no method $method")
        }
    }

    private fun guid(vehicleId: Long, event: String): String {
        val g = UUID.randomUUID().toString()
        pendingAcks[g] = JsonObject().apply { addProperty("VehicleId", vehicleId); addProperty("Event", event) }
        return g
    }

    /** Unacknowledged events (each carries a Guid the app acknowledges through AcknowledgeSignalR). */
    @Synchronized
    fun unacknowledged(): List<JsonObject> = pendingAcks.values.map { it.deepCopy() }

    private fun push(vehicleId: Long, event: String, arg: JsonElement) {
        // Goes to every connection opened with that VehicleId; with none open the event is
        // dropped, not kept for a later connection.
        hubConnections.values.filter { it.vehicleId == vehicleId }.forEach { push(it, event, arg) }
    }

    private fun push(c: HubConnection, event: String, arg: JsonElement) {
        c.queue.add(JsonObject().apply {
            addProperty("H", c.hub); addProperty("M", event); add("A", JsonArray().apply { add(arg) })
        })
    }

    // endregion

    // region Firebase

    /** Writes the tenant's nodes: the data file's "Firebase" part, then what the stand-in computes. */
    private fun publishFirebase() {
        data.getAsJsonObject("Firebase")?.entrySet()?.forEach { (node, value) -> firebase("$tenantId/$node", value) }
        // keyed "zone-<id>", not by the bare small ids, which Firebase would read back as a list and the app reads as a map
        firebase("$tenantId/Zone", JsonObject().apply {
            zones.forEach { z -> add("zone-" + z.l("Id"), JsonObject().apply { addProperty("ID", z.l("Id")); addProperty("Id", z.l("Id")); addProperty("Name", z.s("Name")); addProperty("LatLngs", z.s("LatLngs")) }) }
        })
        firebase("$tenantId/Vehicles", JsonObject().apply {
            vehicles.forEach { v -> add(v.l("VehicleId").toString(), JsonObject().apply { addProperty("VehicleId", v.l("VehicleId")); addProperty("TaxiNumber", v.s("TaxiNumber")); addProperty("VehicleRegNo", v.s("VehicleRegNo")); addProperty("LoyvehaverNumber", v.s("LoyvehaverNumber")) }) }
        })
        publishNearestZones()
        publishBookings()
    }

    private fun publishVehicle(vehicle: JsonObject, driver: JsonObject?) {
        val id = vehicle.l("VehicleId")
        val zone = zoneAt(vehicle.d("Lat"), vehicle.d("Lng"))
        // a vehicle keeps its queue time while it stays in the same zone and status
        val place = Triple(zone?.l("Id") ?: -1, vehicle.l("Status") ?: OFFLINE, now())
        // E.g. two reports in zone 5 while Available keep the first QueueTime; moving to zone 6 or
        // taking a break sets a new one.
        val queue = queued[id]?.takeIf { it.first == place.first && it.second == place.second } ?: place.also { queued[id!!] = it }
        firebase("$tenantId/VehicleLocation/$id", JsonObject().apply {
            addProperty("VehicleId", id); addProperty("TaxiNumber", vehicle.s("TaxiNumber")); driver?.l("DriverId")?.let { addProperty("DriverId", it) }
            addProperty("VehLat", vehicle.d("Lat") ?: 0.0); addProperty("VehLong", vehicle.d("Lng") ?: 0.0)
            addProperty("ZoneId", queue.first); addProperty("Status", queue.second)
            addProperty("QueueTime", queue.third)
        })
    }

    /** Each zone's node lists the zone itself (NeighbourId = ZoneId) and the others, nearest first, each with its polygon. */
    private fun publishNearestZones() {
        // The centre is the mean of the polygon's vertices, and neighbours are ranked by distance
        // between these centres.
        fun centre(z: JsonObject) = z.s("LatLngs")!!.split(",").map { it.trim().toDouble() }.chunked(2).let { p -> p.sumOf { it[0] } / p.size to p.sumOf { it[1] } / p.size }
        zones.forEach { z ->
            val (lat, lng) = centre(z)
            firebase("$tenantId/NearestZone/${z.l("Id")}", JsonObject().apply {
                zones.sortedBy { n -> if (n === z) -1.0 else centre(n).let { distanceKm(lat, lng, it.first, it.second) } }.forEach { n ->
                    add("zone-" + n.l("Id"), JsonObject().apply {
                        addProperty("ZoneId", z.l("Id")); addProperty("NeighbourId", n.l("Id")); addProperty("Name", n.s("Name"))
                        addProperty("CategoryId", 0); addProperty("isManual", false)
                        add("Polygons", JsonObject().apply { add("latlngs", JsonArray().apply {
                            n.s("LatLngs")!!.split(",").map { it.trim().toDouble() }.chunked(2).forEach { add(JsonObject().apply { addProperty("Lat", it[0]); addProperty("Lng", it[1]) }) }
                        }) })
                    })
                }
            })
        }
    }

    private fun publishBookings() {
        // Each call rewrites both nodes whole: Broadcasted bookings go to UnattendedBookings and
        // Upcoming ones to UpcomingBookings, so bookings in any other state drop out.
        fun node(state: String) = JsonObject().apply {
            bookings.filter { it.s("State") == state }.forEach { b ->
                val c = b.getAsJsonArray("CustomerDetails")?.firstOrNull()?.asJsonObject ?: JsonObject()
                val pick = zoneAt(c.d("PickUpLat"), c.d("PickUpLng"))
                val drop = zoneAt(c.d("DropOffLat"), c.d("DropOffLng"))
                add(b.l("BookingId").toString(), JsonObject().apply {
                    addProperty("BookingId", b.l("BookingId")); addProperty("PickAddress", c.s("PickUpAddress")); addProperty("DropAddress", c.s("DropOffAddress"))
                    addProperty("ScheduleDate", b.s("ScheduleDateTime") ?: b.s("Date")); addProperty("PickUpLat", c.d("PickUpLat")); addProperty("PickUpLng", c.d("PickUpLng"))
                    addProperty("DropLat", c.d("DropOffLat")); addProperty("DropLng", c.d("DropOffLng"))
                    addProperty("PickZoneId", pick?.l("Id") ?: 0); addProperty("DropZoneId", drop?.l("Id") ?: 0)
                    addProperty("PickZoneName", pick?.s("Name")); addProperty("DropZoneName", drop?.s("Name"))
                    addProperty("NumOfPassenger", b.l("NumOfPassenger") ?: 1); addProperty("TripMessage", b.s("TripMessage"))
                })
            }
        }
        firebase("$tenantId/UnattendedBookings", node("Broadcasted"))
        firebase("$tenantId/UpcomingBookings", node("Upcoming"))
    }

    /** Sets (or with null removes) a node through the Firebase realtime database stand-in (it tells its listeners on the main thread). */
    private fun firebase(path: String, value: JsonElement?) {
        val ref = FirebaseDatabase.getInstance().getReference(path)
        if (value == null) ref.removeValue() else ref.setValue(plain(value))
    }

    /** JSON as Firebase holds it: maps, lists, strings, booleans, Long for whole numbers, Double otherwise. */
    private fun plain(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonObject -> LinkedHashMap<String, Any?>().apply { e.asJsonObject.entrySet().forEach { (k, v) -> put(k, plain(v)) } }
        e.isJsonArray -> ArrayList<Any?>().apply { e.asJsonArray.forEach { add(plain(it)) } }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        // Whole numbers within ±9e15, where doubles are still exact, become Long: 3.0 gives 3, and
        // 2.5 stays a Double.
        e.asJsonPrimitive.isNumber -> e.asDouble.let { if (it == Math.floor(it) && !it.isInfinite() && it in -9.0e15..9.0e15) it.toLong() else it }
        else -> e.asString
    }

    // endregion

    // region helpers

    private fun zoneAt(lat: Double?, lng: Double?): JsonObject? {
        if (lat == null || lng == null) return null
        // LatLngs is a flat lat,lng list, and an even-odd ray test decides inside: the square 0,0
        // 0,1 1,1 1,0 is crossed once for 0.5,0.5, so that point is inside. The first zone that
        // contains the point wins.
        return zones.firstOrNull { z ->
            val v = z.s("LatLngs")!!.split(",").map { it.trim().toDouble() }
            val n = v.size / 2
            var inside = false
            var j = n - 1
            for (i in 0 until n) {
                val (yi, xi) = v[2 * i] to v[2 * i + 1]
                val (yj, xj) = v[2 * j] to v[2 * j + 1]
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside
                j = i
            }
            inside
        }
    }

    private fun multipart(r: Request): List<Triple<String, String, ByteArray>> {
        // ISO-8859-1 maps each byte to one char, so file bytes come back unchanged; parts with no
        // blank line or no name, such as the preamble and the closing --, are dropped.
        val boundary = r.contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
        val body = String(r.raw, StandardCharsets.ISO_8859_1)
        return body.split("--$boundary").mapNotNull { part ->
            val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = part.substring(0, split)
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            Triple(name, fileName, part.substring(split + 4).removeSuffix("\r\n").toByteArray(StandardCharsets.ISO_8859_1))
        }
    }

    private fun parseDate(text: String, endOfDay: Boolean): Long? {
        // Patterns are tried in order, strictly, and the whole text must match; each reads local
        // time, the pattern with the quoted Z included.
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm", "yyyy-MM-dd", "dd.MM.yyyy", "MM/dd/yy")) {
            val f = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
            val pos = java.text.ParsePosition(0)
            val d = f.parse(text.trim(), pos) ?: continue
            if (pos.index != text.trim().length) continue
            // A date-only text read for the end of day gives that day's last millisecond.
            return if (endOfDay && !pattern.contains("HH")) d.time + 24 * 3600_000L - 1 else d.time
        }
        return null
    }

    private fun ok() = Reply(200, "true")
    /** The password reset's endpoints answer a refusal as the app reads it: 200 with `false`. */
    private fun refused() = Reply(200, "false")
    private fun notFound(message: String) = Reply(404, message, TEXT)
    private fun now() = fmt(System.currentTimeMillis() + clockOffsetMs)
    private fun fmt(ms: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(ms))
    private fun money(v: Double) = String.format(Locale.US, "%.2f", v)
    private fun round2(v: Double) = (v * 100).roundToLong() / 100.0
    /**
     * Hours are not wrapped: 90,000,000 ms gives 25:00.
     */
    private fun hours(ms: Long) = String.format(Locale.US, "%02d:%02d", ms / 3600_000, ms / 60_000 % 60)
    private fun code(n: Int) = UUID.randomUUID().toString().replace("-", "").take(n).uppercase(Locale.ROOT)

    /**
     * Haversine great-circle distance on a sphere of radius 6371 km.
     */
    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6371.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * r * asin(sqrt(a))
    }

    /**
     * An exact key wins over a case-insensitive match; a JSON null counts as missing.
     */
    private fun JsonObject.ci(key: String): JsonElement? =
        (get(key) ?: entrySet().firstOrNull { it.key.equals(key, true) }?.value)?.takeUnless { it.isJsonNull }

    private fun JsonObject.s(key: String): String? = ci(key)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    /**
     * Numeric strings parse too; anything that is not a number gives null.
     */
    private fun JsonObject.d(key: String): Double? = ci(key)?.let { runCatching { it.asDouble }.getOrNull() }
    private fun JsonObject.l(key: String): Long? = d(key)?.toLong()
    /**
     * Only the exact texts true and false count; 1 or True give null.
     */
    private fun JsonObject.b(key: String): Boolean? = ci(key)?.let { runCatching { it.asString.toBooleanStrict() }.getOrNull() }

    // endregion

    companion object {
        const val API = "DriverAPI/api/"
        private const val JSON = "application/json; charset=utf-8"
        private const val TEXT = "text/plain; charset=utf-8"
        private const val POLL_SECONDS = 10L
        /**
         * Matched by identity, so a pushed event, which is always a new object, is never taken for
         * it.
         */
        private val CLOSE = JsonObject()

        // vehicle status (VehicleStatusEnum), chat sides (ChatUserType)
        private const val OFFLINE = 0L
        private const val AVAILABLE = 1L
        private const val BUSY = 2L
        private const val BREAK = 3L
        private const val SUPPORT = 1L
        private const val VEHICLE = 2L
        private const val CARD_INVALID = 2
        private const val WASTED_PAYMENT_TYPE = 2L

        /** Booking/Offered answers when given as numbers: 1 Accept, 2 Reject, 3 NotResponding. */
        private val ANSWERS = listOf(null, "Accept", "Reject", "NotResponding")

        /** Endpoints that answer without a live session. */
        private val OPEN_ENDPOINTS = setOf("appconfig", "login", "logout", "driver/sendcode", "driver/verifycode", "driver/resetpassword", "latencylog", "locationhelper")

        // the app's own status codes (CustomHttpStatusCodesEnum)
        private const val CODE_TOKEN_EXPIRED = 603
        private const val CODE_OFFER_EXPIRED = 604
        private const val CODE_OFFER_CANCELLED = 605
        private const val CODE_BOOKING_TAKEN = 606
        private const val CODE_TRIP_COMPLETED = 612
        private const val CODE_TRIP_ID = 613
        private const val CODE_AUTO_FORCE_LOGOUT = 614
        private const val CODE_ODOMETER = 624
        private const val CODE_CHANGE_TEMPORARY_PASSWORD = 625
        private const val CODE_OLD_PASSWORD = 626
        private const val CODE_ACCOUNT_NOT_ACTIVE = 627
        private const val CODE_MODEL_INVALID = 628
    }
}
