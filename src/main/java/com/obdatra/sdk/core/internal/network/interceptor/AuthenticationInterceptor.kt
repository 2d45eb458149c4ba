/*
 * Rewrites every outgoing OkHttp request before passing it on. It forces a JSON content type, adds
 * a user agent built from the app label and device build data, adds a random idempotency key to
 * POST and PATCH calls, and adds basic authorization once credentials exist. Each step builds a
 * new request from the result of the previous one. Credentials live in a mutable field set by
 * updateConfig, so requests sent before that call carry no Authorization header. The
 * No-Idempotency and No-Authentication marker headers let a caller opt out, and each marker is
 * removed only when its own step runs.
 */
package com.obdatra.sdk.core.internal.network.interceptor

import android.content.Context
import android.os.Build
import com.obdatra.sdk.core.internal.Logger
import io.reactivex.Observable
import java.io.IOException
import java.util.UUID
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(
    private val logger: Logger,
    private val appContext: Context
) : Interceptor {

    private val logTag = "AUTH   STORE"

    /**
     * Empty until updateConfig runs. While empty, the whole authentication step is skipped, and
     * that includes removing the No-Authentication marker.
     */
    private var credentials: String = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Adds the User Agent header on any request
        val requestBuilder = chain.request().newBuilder()
            .header("Content-Type", "application/json; charset=utf-8")
            .build()

        val applicationInfo = appContext.applicationInfo
        val stringId = applicationInfo.labelRes
        // A label resource id of 0 means the app declares its label as a literal, so the
        // non-localized label is read instead of looking up a string.
        val appName = if (stringId == 0) {
            applicationInfo.nonLocalizedLabel.toString()
        } else {
            appContext.getString(stringId)
        }

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val osVersion = Build.VERSION.SDK_INT
        val osrelease = Build.VERSION.RELEASE
        // getInstallerPackageName returns null when no installer package is recorded for the app,
        // and the fixed fallback text is used in that case.
        val installerPackageName = appContext.packageManager.getInstallerPackageName(appContext.packageName)
            ?: "StandAloneInstall"

        // Example result: "Shop / Hips Android SDK 1.2.4 StandAloneInstall; (Maker; Model; SDK 30;
        // Android 11)".
        val userAgent = "$appName / Hips Android SDK 1.2.4 $installerPackageName; ($manufacturer; $model; SDK $osVersion; Android $osrelease)"
        val uaRequest = requestBuilder.newBuilder()
            .header("User-Agent", userAgent)
            .build()

        // Sorts out idempotency
        val newReq =
            if (uaRequest.method == "POST" || uaRequest.method == "PATCH") {
                // A new UUID is generated on every pass through the interceptor. Because header()
                // replaces existing values, any Idempotency-Key already on the request is
                // overwritten.
                val newRequest = if (uaRequest.header("No-Idempotency") == null) {
                    // not opted out, so set our Idempotency-Key header...
                    val key = UUID.randomUUID().toString()

                    uaRequest.newBuilder()
                        .header("Idempotency-Key", key)
                        .build()
                } else {
                    // opted out...
                    uaRequest.newBuilder()
                        .removeHeader("No-Idempotency")
                        .build()
                }
                newRequest
            } else {
                uaRequest
            }

        // Sorts out authentication
        val authRequest = if (credentials.isNotEmpty()) {
            if (newReq.header("No-Authentication") == null) {
                // not opted out, so set our Authentication header...
                val authHeader: String = Credentials.basic(credentials, ": ")

                newReq.newBuilder()
                    .header("Authorization", authHeader)
                    .build()
            } else {
                // opted out...
                newReq.newBuilder()
                    .removeHeader("No-Authentication")
                    .build()
            }
        } else {
            newReq
        }

        // Finally, process the built request
        return chain.proceed(authRequest)
    }

    /**
     * Replaces the key used by all later requests, so an empty key switches authorization off. It
     * then logs a masked notice and returns an Observable that emits Unit once, which lets callers
     * chain it.
     */
    fun updateConfig(path: String, terminalActivationKey: String): Observable<Unit> {
        credentials = terminalActivationKey

        // The key and the auth header are masked in the log
        logger.log(logTag, "***************************************************************")
        logger.log(logTag, "******************** AUTHORIZATION UPDATED ********************")
        logger.log(logTag, "********************      ${if (path.isEmpty()) "            " else path}     ********************")
        // Only the key's length is revealed, as a run of asterisks. An empty key prints blank
        // padding instead.
        logger.log(logTag, "*********** ${if (terminalActivationKey.isEmpty()) "                                       " else "*".repeat(terminalActivationKey.length)} ***********")
        logger.log(logTag, if (terminalActivationKey.isEmpty()) "                        " else "Basic ****")
        logger.log(logTag, "***************************************************************")
        return Observable.just(Unit)
    }
}
