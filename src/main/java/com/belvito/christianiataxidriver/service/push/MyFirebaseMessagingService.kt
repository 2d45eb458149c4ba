/*
 * Receives Firebase push messages and turns them into a notification or a direct booking check.
 * Messages without an OfferId become a generic notification that opens the login screen. Offer
 * messages become a booking notification when there is no application instance or the app is in
 * the background. Otherwise the running HomeActivity is asked to check the booking directly. On
 * Android O and later, both notification builders register a high-importance channel with the same
 * id. Below O, they set sound, green lights and the SignalRService vibration pattern on each
 * notification instead.
 */
package com.belvito.christianiataxidriver.service.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.service.signalR.SignalRService
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONObject

import timber.log.Timber

import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Channel id shared by the generic and booking notifications, so both kinds post to one
     * channel and share its settings.
     */
    private val CHANNEL_DEFAULT_IMPORTANCE: String = "CHANNEL_ASSIGNED_TOURS"


    override fun onMessageReceived(remote: RemoteMessage) {
        super.onMessageReceived(remote)

        Timber.e("From: ${remote.from}")
        Timber.e("Notification Body: ${remote.notification?.body}")
        Timber.e("Notification Data: ${remote.data}")

        try {
            // The OfferId key in the data payload decides the route: null or empty means a generic
            // notification, anything else means a booking offer.
            val offerId = remote.data?.get("OfferId")
            if (offerId.isNullOrEmpty()) {
                showNotification(remote = remote)
            } else {

                // Without an application instance or with the app in the background there is no
                // screen to react, so the user is alerted through the system tray instead.
                if (DriverApplication.getInstance() == null || AppUtils.isAppInBackground()) {
                    showNewBookingNotification(remote = remote)
                } else {
                    if (offerId != null) {
                        val homeActivity = HomeActivity.homeActivity
                        // A non-numeric id such as "abc" becomes null through toLongOrNull and is
                        // passed on as null. If no HomeActivity is registered, nothing happens and
                        // no notification is shown.
                        homeActivity?.checkForBookingIfAny(offerId.toLongOrNull())
                    } else {
                        showNewBookingNotification(remote = remote)
                    }
                }

            }

        } catch (e: Exception) {
            // Any failure, such as a missing or malformed "tag" payload in the booking path, is
            // logged and the message is dropped.
            Timber.e(e)
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.e("Firebase Token Refreshed: $token")

    }

    fun showNotification(remote: RemoteMessage?) {
        val intent = LoginActivity.getLoginActivityIntent(context = this, generateSessionId = true)

        // Request code 0 with FLAG_UPDATE_CURRENT means each new generic notification updates the
        // extras of the previous generic PendingIntent. The booking path uses code 1, so the two
        // kinds do not overwrite each other.
        val pendingIntent = PendingIntent.getActivity(this, 0/* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = CHANNEL_DEFAULT_IMPORTANCE
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
            audioAttributes.setUsage(AudioAttributes.USAGE_NOTIFICATION)
            val attributes = audioAttributes.build()

            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, "Others", importance)
            // The notification body doubles as the channel description and falls back to
            // placeholder text when the push has no notification block.
            val message = remote?.notification?.body ?: "Notification Body"
            channel.description = message
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(soundUri, attributes)

            // Registering the channel before posting is needed on O and later, because a
            // notification whose channel id is not registered is not shown.
            notificationManager.createNotificationChannel(channel)

            notificationBuilder.setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(remote?.notification?.title ?: "Notification Title")
                    .setContentText(remote?.notification?.body ?: "Notification Body")
                    .setChannelId(channelId)
                    .setContentIntent(pendingIntent)

        } else {


            // Below O there are no channels, so sound, vibration and lights are set on each
            // notification.
            notificationBuilder.setAutoCancel(true)
                    .setVibrate(SignalRService.pattern)
                    .setLights(Color.GREEN, 100, 100)
                    .setSound(soundUri)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(remote?.notification?.title ?: "Notification Title")
                    .setContentText(remote?.notification?.body ?: "Notification Body")
                    .setContentIntent(pendingIntent)

        }

        // A random id makes each generic notification a separate entry instead of replacing the
        // last one; two equal random values would still replace it.
        val rand = Random()
        val notificationId = rand.nextInt()
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    private fun showNewBookingNotification(remote: RemoteMessage?) {
        // The "tag" entry must be a JSON string holding BookingId. A missing tag or key throws
        // here, and onMessageReceived catches and logs the error.
        val bookingId = JSONObject(remote?.data?.get("tag")).getString("BookingId")

        val intent = LoginActivity.getLoginActivityIntent(context = this, generateSessionId = true)
        // The booking id travels in the login intent, so the launched screen receives the offered
        // booking.
        intent.putExtra("BookingId", bookingId)

        val pendingIntent = PendingIntent.getActivity(this, 1/* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = CHANNEL_DEFAULT_IMPORTANCE
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
            audioAttributes.setUsage(AudioAttributes.USAGE_NOTIFICATION)
            val attributes = audioAttributes.build()

            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, "Others", importance)
            channel.description = getString(R.string.new_booking_push_subject)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(0)
            channel.setSound(soundUri, attributes)

            notificationManager.createNotificationChannel(channel)

            notificationBuilder.setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.new_booking))
                    .setContentText(getString(R.string.new_booking_push_subject))
                    .setChannelId(channelId)
                    .setContentIntent(pendingIntent)

        } else {


            notificationBuilder.setAutoCancel(true)
                    .setVibrate(SignalRService.pattern)
                    .setLights(Color.GREEN, 100, 100)
                    .setSound(soundUri)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.new_booking))
                    .setContentText(getString(R.string.new_booking_push_subject))
                    .setContentIntent(pendingIntent)

        }

        // A fixed id of 0 means a newer booking notification replaces the one already shown rather
        // than stacking.
        val notificationId = 0
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
