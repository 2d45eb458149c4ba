package com.belvito.christianiataxidriver.log

import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.util.ConnectivityUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import timber.log.Timber

/**
 * Handles error report / crash report.
 */
class ErrorLogUtil {

    companion object {

        /**
         * Handles crash report.
         * @param subject - Subject of crash.
         * @param exceptionMessage - Exception text.
         * @param errorType - Type of issue system is facing.
         * @param e - Exception instance.
         * @param sendEmail - Whether to also log the crash on the server.
         */
        fun log(
            subject: String,
            exceptionMessage: String,
            errorType: String,
            e: Throwable?,
            sendEmail: Boolean
        ) {
            try {
                // Tour id is set before recording so the report carries it; any Crashlytics
                // failure here is ignored.
                FirebaseCrashlytics.getInstance().setCustomKey("TourId",
                    PrefsUtil.getTourId().toLong()
                )
                if (null != e) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } else {
                    // Without a throwable, a synthetic exception still records a non-fatal
                    // carrying the message.
                    FirebaseCrashlytics.getInstance().recordException(Exception("Custom exception msg: $exceptionMessage"))
                }
            } catch (ignore: Exception) {
            }
            if (sendEmail) {
                val errorMessage = "Exception Caught: " + if (null != e) {
                    // Gson serializes the throwable's fields into JSON for the server event.
                    Gson().toJson(e)
                } else {
                    exceptionMessage
                }

                // Reported as a "CrashOccurred" event only when sendEmail is true.
                FirebaseAnalyticsUtil.logOnServer("CrashOccurred", errorMessage)

            }
        }

        /**
         * Send error notification to firebase only.
         * @param subject - Subject of crash.
         * @param exceptionMessage - Exception text.
         * @param e - Exception instance.
         */
        fun logErrorWithoutEmail(subject: String, exceptionMessage: String, e: Throwable) {
            log(subject, exceptionMessage, "Error", e, false)
        }

        /**
         * Send error notification to firebase & to the server.
         * @param subject - Subject of crash.
         * @param exceptionMessage - Exception text.
         * @param e - Exception instance.
         */
        fun logError(subject: String, exceptionMessage: String, e: Throwable) {
            log(subject, exceptionMessage, "Error", e, true)
        }

        /**
         * Send error notification to firebase & to the server.
         * @param subject - Subject of crash.
         * @param exceptionMessage - Exception text.
         */
        fun logError(subject: String, exceptionMessage: String) {
            log(subject, exceptionMessage, "Error", null, true)
        }

        /**
         * Send info notification to firebase only.
         * @param subject - Subject of crash.
         * @param exceptionMessage - Exception text.
         * @param e - Exception instance.
         */
        fun logInfo(subject: String, exceptionMessage: String, e: Throwable) {
            log(subject, exceptionMessage, "Info", e, false)
        }

        /**
         * Send info notification to firebase only.
         * @param subject - Subject of crash.
         * @param exceptionMessage - Exception text.
         */
        fun logInfo(subject: String, exceptionMessage: String) {
            log(subject, exceptionMessage, "Info", null, false)
        }

        /**
         * Method to capture exceptions to log them.
         * @param throwable - Exception instance.
         */
        fun logException(throwable: Throwable) {
            Timber.e(throwable)
            try {
                // Fixed frame depth 3; wrapping this call in another method shifts which frame is
                // reported.
                val fullClassName = Thread.currentThread().stackTrace[3].className
                // "a.b.MainActivity" gives "MainActivity"; with no dot, lastIndexOf is -1 and the
                // whole name is kept.
                val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
                val methodName = Thread.currentThread()
                    .stackTrace[3].methodName
                val lineNumber = Thread.currentThread()
                    .stackTrace[3].lineNumber
                Timber.e("FullClassName: $fullClassName, className: $className, Line Number: $lineNumber")

                // Offline, the exception reaches only Timber and is not sent to Crashlytics or the
                // server.
                if (ConnectivityUtil.isConnected()) {
                    logError(
                        "$className.$methodName():$lineNumber",
                        throwable.toString(),
                        throwable
                    )
                }
            } catch (e: Exception) {
                // Failures while reporting go to the Crashlytics log instead of being rethrown.
                FirebaseCrashlytics.getInstance().log("E/TAG: exception: ErrorLogUtil: Method: logException, " + e.stackTrace)
            }
        }

        fun log612StatusCodeEntry(statusCode: Int, response: String, tourId: Int) {
            // Only status 612 leaves a Crashlytics breadcrumb; other codes do nothing.
            if (statusCode == 612) {
                FirebaseCrashlytics.getInstance().log("E/TAG: TripAlready Completed Response in Offline API, TripID:$tourId")
            }
        }
    }
}
