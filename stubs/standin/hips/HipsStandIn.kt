// Stand-in for the Hips payment server (a host that can't be reached from here): a plain HTTP server on this machine that
// answers the SDK's terminal activation, key, parameter, EMV payment, capture, refund, reversal and offline-batch calls
// from what it receives. start() returns its base URL and sets "hips.baseUrl", which the SDK's HipsConfig reads.
package standin.hips

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs an HTTP server on the loopback address that answers JSON calls under /v2/ and keeps
 * activations, payments, idempotency keys and accepted offline batch entries in memory, shared by
 * all requests until stop(). A terminal first posts to terminals/activate for a code and token;
 * other calls, except the activation check, answer 401 unless the Basic authorisation's user part
 * is a token whose code was entered through enterActivationCode. A payment is authorised only when
 * its gross_amount lies between 1 and cardLimitInCents, a repeated Idempotency-Key returns the
 * first payment, and status checks then govern capture, refund, PATCH completion and reversal. The
 * card data in an answer comes from SHA-256 hashes of the card number, which is read from track2
 * or from the DFAE22 tag in the chip data. Any exception while handling a request becomes a 500
 * reply with an api_error body.
 */
class HipsStandIn(
    /** The most an issuer authorises for one card, in cents; a larger amount is declined for insufficient funds. */
    var cardLimitInCents: Int = 500_000
) {
    private var server: HttpServer? = null
    private val gson = Gson()

    private class Activation(val code: String, var entered: Boolean = false)
    private class Payment(val id: String, val body: JsonObject, var status: String, var captured: Int = 0, var refunded: Int = 0)

    private val activations = ConcurrentHashMap<String, Activation>()
    private val payments = ConcurrentHashMap<String, Payment>()
    private val byIdempotencyKey = ConcurrentHashMap<String, Payment>()
    val offlineBatches = mutableListOf<JsonObject>()

    /** The terminal's configuration files the server keeps, by name. */
    val parameterFiles = linkedMapOf(
        "emv.cfg" to "[EMV]\nAID=A0000000031010\nAID=A0000000041010\nFLOOR=0\n".toByteArray(),
        "ctls.cfg" to "[CTLS]\nLIMIT=50000\nCVM=30000\n".toByteArray()
    )
    /** The type of a file it keeps, by name; a file not named here is a configuration file. */
    val parameterFileTypes = mutableMapOf<String, String>()

    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> try { handle(ex) } catch (e: Exception) { reply(ex, 500, error("api_error", e.toString())) } }
        s.start()
        server = s
        val url = "http://127.0.0.1:${s.address.port}/v2/"
        System.setProperty("hips.baseUrl", url)
        return url
    }

    fun stop() { server?.stop(0); server = null }

    /** What the merchant does in the portal: enters the code the terminal shows. False for an unknown code. */
    fun enterActivationCode(code: String): Boolean =
        activations.values.firstOrNull { it.code == code }?.also { it.entered = true } != null

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/v2/")
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Basic ")
            ?.let { String(Base64.getDecoder().decode(it)).substringBefore(':') }
        when {
            path == "terminals/activate" && ex.requestMethod == "POST" -> {
                val activationToken = UUID.randomUUID().toString()
                val code = sha(json.str("pem_certificate") + activationToken).filter { it.isDigit() }.padEnd(8, '7').take(8)
                activations[activationToken] = Activation(code)
                reply(ex, 201, obj("success" to "true", "activation_code" to code, "activation_token" to activationToken))
            }
            path == "terminals/activate/check" -> {
                val activation = activations[token]
                when {
                    activation == null -> reply(ex, 401, error("authentication_error", "Unknown activation token"))
                    !activation.entered -> reply(ex, 404, error("activation_pending", "The activation code has not been entered"))
                    else -> reply(ex, 200, obj("success" to "true"))
                }
            }
            !authorised(token) -> reply(ex, 401, error("authentication_error", "The terminal is not activated"))
            path == "terminals/keys" -> {
                val seed = json.str("terminalCert") + json.str("suggestedIKSN")
                val updates = listOf("pin-key.dukpt", "sred-key.dukpt").map { name ->
                    obj("id" to sha(name + seed).take(12), "name" to name, "file_type" to "key",
                        "content_base64" to Base64.getEncoder().encodeToString(sha("$name:$seed").toByteArray()), "resource_uri" to null, "version" to "1")
                }
                reply(ex, 200, obj("terminal_id" to terminalId(token), "terminal_type" to json.str("terminal_type"), "blocked" to false,
                    "enforce_updates" to false, "success" to true, "updates" to updates))
            }
            path == "terminals/parameters" -> {
                val have = json.getAsJsonObject("versions")?.getAsJsonArray("parameters")
                    ?.associate { it.asJsonObject.str("name") to it.asJsonObject.str("version") }.orEmpty()
                // the terminal's files are cleared before an update is installed: when any is outdated, the whole set is sent
                val outdated = parameterFiles.any { (name, bytes) -> have[name] != version(bytes) }
                val updates = parameterFiles.filter { outdated }.map { (name, bytes) ->
                    obj("id" to sha(name).take(12), "name" to name, "file_type" to (parameterFileTypes[name] ?: "config"),
                        "content_base64" to Base64.getEncoder().encodeToString(bytes), "resource_uri" to null, "version" to version(bytes))
                }
                val now = System.currentTimeMillis()
                reply(ex, 200, obj("terminal_id" to terminalId(token), "terminal_id_emv_compatible" to terminalId(token).takeLast(8),
                    "terminal_type" to "miura", "blocked" to false, "enforce_updates" to updates.isNotEmpty(), "updates" to updates,
                    "merchant" to obj("id" to "merchant-1", "name" to "Taxi Merchant", "company_number" to "900000001", "tax_vat_number" to "NO900000001MVA",
                        "address_line_1" to "Street 1", "address_line_2" to "", "city" to "Oslo", "region" to "Oslo", "country" to "NO",
                        "phone" to "+4700000000", "geocode" to obj("latitude" to 59.91, "longitude" to 10.75)),
                    "terminal_settings" to obj("dcc" to false, "default_tip" to false, "offline_pin" to false, "default_tip_flow" to 0,
                        "default_currency" to "NOK", "allow_offline" to false, "max_tip_multiplier" to 1.0, "offline_floor_limit" to 0,
                        "allow_cashback" to false, "parameter_update_at" to iso(now + 86_400_000L), "time_now" to iso(now), "locale" to LOCALE)))
            }
            path == "emv/payments" && ex.requestMethod == "POST" -> {
                val key = ex.requestHeaders.getFirst("Idempotency-Key") ?: UUID.randomUUID().toString()
                val payment = byIdempotencyKey.getOrPut(key) { authorise(json) }
                reply(ex, 201, response(payment))
            }
            path == "emv/payments" && ex.requestMethod == "PATCH" -> {
                val payment = payments.values.lastOrNull { it.body.str("reference") == json.str("reference") }
                if (payment == null) reply(ex, 404, error("not_found", "No such payment"))
                else { if (payment.status == "authorized") payment.status = "successful"; reply(ex, 200, response(payment)) }
            }
            path == "emv/payments/reversal" -> {
                val payment = payments[json.str("payment_id")] ?: byIdempotencyKey[json.str("original_idempotency_key")]
                if (payment == null) reply(ex, 404, error("not_found", "No such payment"))
                else { payment.status = "reversed"; reply(ex, 200, response(payment)) }
            }
            path.startsWith("emv/payments/") -> {
                val (id, action) = path.removePrefix("emv/payments/").split("/").let { it[0] to it.getOrElse(1) { "" } }
                val payment = payments[id] ?: return reply(ex, 404, error("not_found", "No such payment"))
                val amount = json.get("amount")?.takeIf { !it.isJsonNull }?.asInt ?: payment.body.int("gross_amount")
                when (action) {
                    "capture" -> if (payment.status != "authorized" || amount > payment.body.int("gross_amount"))
                        reply(ex, 422, error("capture_not_allowed", "Only an authorised amount can be captured"))
                    else { payment.captured = amount; payment.status = "successful"; reply(ex, 200, response(payment)) }
                    "refund" -> if (payment.status != "successful" || payment.refunded + amount > payment.body.int("gross_amount"))
                        reply(ex, 422, error("partial_refund_error", "The refund is larger than what is left of the payment"))
                    else { payment.refunded += amount; reply(ex, 200, response(payment, amount)) }
                    else -> reply(ex, 404, error("not_found", "Unknown action"))
                }
            }
            path == "emv/offline/batch" -> {
                val batch = json.getAsJsonArray("batch")?.map { it.asJsonObject }.orEmpty()
                val (accepted, rejected) = batch.partition { it.int("gross_amount") <= cardLimitInCents && it.str("tlv").isNotEmpty() }
                synchronized(offlineBatches) { offlineBatches += accepted }
                reply(ex, 200, obj("accepted" to accepted.map { obj("hash" to it.str("hash")) }, "rejected" to rejected.map { obj("hash" to it.str("hash")) },
                    "accepted_count" to accepted.size, "rejected_count" to rejected.size))
            }
            else -> reply(ex, 404, error("not_found", "Unknown endpoint ${ex.requestMethod} $path"))
        }
    }

    private fun authorised(token: String?) = token != null && activations[token]?.entered == true

    private fun terminalId(token: String?) = "T" + sha(token.orEmpty()).take(10)

    /** The issuer's answer: approved (response code 00) up to the card limit, else declined for insufficient funds (51). */
    private fun authorise(body: JsonObject): Payment {
        val approved = body.int("gross_amount") in 1..cardLimitInCents
        val payment = Payment(UUID.randomUUID().toString(), body, if (approved) "authorized" else "failed")
        payments[payment.id] = payment
        return payment
    }

    private fun response(p: Payment, amount: Int = p.body.int("gross_amount")): JsonObject {
        val approved = p.status == "authorized" || p.status == "successful"
        val pan = pan(p.body)
        val arc = if (approved) "00" else "51"
        return obj("id" to p.id, "short_id" to p.id.take(8), "object" to "payment", "source" to "emv", "status" to p.status,
            "card" to obj("id" to "card_" + sha(pan).take(8), "object" to "card", "token" to sha(pan).take(16), "expire" to "",
                "scheme" to scheme(pan), "is_eu" to true, "is_business" to false, "is_credit" to true, "is_debit" to false, "is_prepaid" to false,
                "bank" to "Issuer", "country_code" to "NO", "fingerprint" to sha(pan).take(20), "last4" to pan.takeLast(4), "pan" to mask(pan)),
            "amount" to amount, "tip_amount" to p.body.int("tip_amount"), "amount_formatted" to "%.2f".format(amount / 100.0),
            "amount_currency" to p.body.str("currency"), "settlement_amount" to amount, "settlement_currency" to p.body.str("currency"),
            "authorization_code" to if (approved) sha(p.id).take(6) else "", "aid" to "A0000000031010", "tvr" to "0000008000", "tsi" to "E800",
            "decline_reason" to if (approved) null else "declined", "receipt_string" to "", "cardholder_name" to "",
            "emv_application_name" to scheme(pan), "emv_cryptogram" to "", "status_code" to arc, "source_scheme" to scheme(pan),
            "source_method" to p.body.str("transaction_type"), "created_at" to iso(System.currentTimeMillis()),
            // the issuer's authorisation response code (tag 8A, two ASCII digits) for the card's second answer
            "tlv" to "8A02" + arc.toByteArray().joinToString("") { "%02X".format(it) },
            "receipt_data" to obj("receipt" to emptyList<Any>()), "test" to p.body.get("test")?.asBoolean)
    }

    /** The card number: from the track 2 of a swipe, else from the masked track 2 (tag DFAE22) in the chip data. */
    private fun pan(body: JsonObject): String {
        body.str("track2").takeIf { it.isNotEmpty() }?.let { return it.substringBefore('=').substringBefore('D') }
        val tlv = body.str("tlv")
        val i = tlv.uppercase().indexOf("DFAE22")
        if (i < 0) return ""
        val len = tlv.substring(i + 6, i + 8).toInt(16)
        val track = tlv.substring(i + 8, i + 8 + len * 2)
        return String(track.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).substringBefore('D').substringBefore('=')
    }

    private fun scheme(pan: String) = when { pan.startsWith("4") -> "VISA"; pan.startsWith("5") -> "MASTERCARD"; else -> "UNKNOWN" }
    private fun mask(pan: String) = if (pan.length > 4) "•".repeat(pan.length - 4) + pan.takeLast(4) else pan
    private fun version(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02X".format(it) }.take(8)
    private fun sha(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02X".format(it) }
    private fun iso(t: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(t))
    private fun JsonObject.str(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
    private fun JsonObject.int(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asInt ?: 0
    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = gson.toJsonTree(linkedMapOf(*pairs)).asJsonObject
    private fun error(type: String, message: String) = obj("error" to obj("type" to type, "message" to message))

    private fun reply(ex: HttpExchange, code: Int, body: JsonObject) {
        val bytes = gson.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The texts the terminal shows, sent to it with its settings. */
        val LOCALE = mapOf(
            "hips_core_add_tip" to "Add tip?", "hips_core_total_tip" to "Total", "hips_core_tip_amount_too_high" to "Tip too high",
            "hips_core_tip_amount_too_low" to "Tip too low", "hips_core_transaction_approved" to "Approved",
            "hips_core_transaction_authorizing" to "Authorising", "hips_core_transaction_declined" to "Declined",
            "hips_core_transaction_insert_card" to "Insert card", "hips_core_transaction_insert_or_swipe" to "Insert or swipe card",
            "hips_core_transaction_processing" to "Processing", "hips_core_transaction_swipe_card" to "Swipe card",
            "hips_core_decline_error_api_connection_error" to "Could not reach the payment server.",
            "hips_core_decline_error_cancelled_by_user" to "Cancelled by user.", "hips_core_decline_error_capture_not_allowed" to "Capture is not allowed.",
            "hips_core_decline_error_declined" to "The card was declined.", "hips_core_decline_error_offline_promo" to "Try an offline payment.",
            "hips_core_decline_error_pre_auth_offline_not_allowed" to "Pre-authorisation can't be offline.",
            "hips_core_decline_error_restricted_offline" to "Offline payments are restricted.",
            "hips_core_decline_error_technical_error" to "Technical error.", "hips_core_decline_error_terminal_connection_error" to "Could not connect to the terminal.",
            "hips_core_decline_error_timeout" to "Timed out.", "hips_core_decline_error_tip_parse_error" to "The tip could not be read.",
            "hips_core_decline_error_unexpected_error" to "Unexpected error."
        )
    }
}
