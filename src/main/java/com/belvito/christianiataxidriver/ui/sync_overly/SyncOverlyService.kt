/*
 * Runs a service that floats a draggable sync icon over other apps through the WindowManager. On
 * creation it enters the foreground on Android O and later with a low-importance notification,
 * then inflates the overlay and adds it near the top-left of the screen. Dragging the icon moves
 * its window by updating the layout params. A tap without movement opens HomeActivity and stops
 * the service, and onDestroy then removes the view. getView sets the window manager and overlay
 * view, and onDestroy reads them later, so getView must run in onCreate before the service can be
 * destroyed.
 */
package com.belvito.christianiataxidriver.ui.sync_overly

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R

import timber.log.Timber

class SyncOverlyService : Service() {

    /**
     * Serves as the channel id both when the channel is created and when the notification is
     * built, so the two always match.
     */
    internal val CHANNEL_DEFAULT_IMPORTANCE = "CHANNEL_SYNC_OVERLAY_SERVICE"

    internal lateinit var mWindowManager: WindowManager
    internal lateinit var overLayView: View

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On O and later a started service must call startForeground soon after it starts.
            // onStartCommand repeats the call with the same id 105, which replaces this
            // notification rather than adding a second.
            startForeground(105, getNotification())
        }

        getView()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        var resetStartedService = super.onStartCommand(intent, flags, startId)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            startForeground(105, getNotification())
        }

        Timber.e("ChatHeadService : service started")
        return resetStartedService
    }

    private fun getView(): View {

        overLayView = LayoutInflater.from(this).inflate(R.layout.layout_sync_overlay, null)
        val params: WindowManager.LayoutParams

        // TYPE_APPLICATION_OVERLAY is the overlay type from O onward, and older releases use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE keeps key input going to the app underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            params = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            )

        } else {

            params = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            )

        }

        //Specify the view position
        params.gravity = Gravity.TOP or Gravity.START        //Initially view will be added to top-left corner
        // With TOP or START gravity, x and y are offsets from the top-left corner, so the icon
        // starts at the left edge, 100 pixels down.
        params.x = 0
        params.y = 100

        //Add the view to the window
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager.addView(overLayView, params)

        var synOverLayIcon = overLayView.findViewById<ImageView>(R.id.sync_overlay_icon)

        // The listener stores the window position and raw touch point at ACTION_DOWN, plus the
        // last action it saw. A drag is therefore measured from where it began, and a tap is told
        // apart from a drag.
        synOverLayIcon.setOnTouchListener(object : View.OnTouchListener {

            private var initialX: Int = 0

            private var initialY: Int = 0

            private var initialTouchX: Float = 0.toFloat()

            private var initialTouchY: Float = 0.toFloat()

            private var lastAction: Int = 0

            override fun onTouch(view: View, event: MotionEvent): Boolean {

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                        //remember the initial position.
                        initialX = params.x
                        initialY = params.y

                        //get the touch location
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY

                        lastAction = event.action

                        return true
                    }
                    MotionEvent.ACTION_UP -> {

                        //A tap without a move opens the home screen.
                        if (lastAction == MotionEvent.ACTION_DOWN) {

                            // FLAG_ACTIVITY_NEW_TASK is needed because a service context has no
                            // task to start the activity into.
                            val intent = HomeActivity.getHomeActivityIntent(this@SyncOverlyService)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)

                            //close the service and remove the overlay from the window
                            stopSelf()
                        }

                        lastAction = event.action

                        return true
                    }
                    // Example: the window is at (0, 100) and the finger goes down at raw (50,
                    // 300). When the finger reaches (80, 340), the window moves to (30, 140). Raw
                    // screen coordinates keep the offset steady while the window itself moves.
                    MotionEvent.ACTION_MOVE -> {

                        //Calculate the X and Y coordinates of the view.
                        params.x = initialX + (event.rawX - initialTouchX).toInt()
                        params.y = initialY + (event.rawY - initialTouchY).toInt()

                        //Update the layout with new X & Y coordinate
                        mWindowManager.updateViewLayout(overLayView, params)

                        lastAction = event.action

                        return true

                    }

                    else -> {
                        // Other actions, such as ACTION_CANCEL, are not consumed and leave
                        // lastAction unchanged.
                        return false
                    }

                }

            }

        })

        return overLayView

    }


    override fun onBind(intent: Intent): IBinder? {
        // Used only in case of bound services.
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Taking the view out of the window here is what removes the icon from the screen after
        // stopSelf.
        mWindowManager.removeView(overLayView)
    }


    private fun getNotification(): Notification? {

        // Tapping the notification opens HomeActivity. Below O the method returns null, and both
        // callers only use it on O and later.
        val pendingIntent = PendingIntent.getActivity(
                this,
                0, HomeActivity.getHomeActivityIntent(this),
                0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates its name, so this can run on
            // every call.
            createNotificationChannel(CHANNEL_DEFAULT_IMPORTANCE,
                    "LocationSyncServiceChannelName")

            return Notification.Builder(this, CHANNEL_DEFAULT_IMPORTANCE)
                    .setContentTitle(getText(R.string.notification_title))
                    .setContentText(getString(R.string.chat_head_started))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setTicker(getText(R.string.ticker_text))
                    .build()
        }

        return null
    }


    private fun createNotificationChannel(channelId: String, channelName: String) : String{

        // IMPORTANCE_LOW posts the notification without sound, and VISIBILITY_PRIVATE hides its
        // content on a secure lock screen.
        val channel = NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_LOW)
        channel.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary))
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelId
    }

}
