/*
 * Wires the home screen's action bar to the driver's data and actions. On construction it fills in
 * the driver's photo, name and display id from the driver object stored in PrefsUtil, and binds
 * tap handlers for the drawer, profile, clock and messages views. A tap posts to the default
 * EventBus, navigates through HomeActivity, or sends the emergency alarm request, whose numeric
 * reply opens a video fragment. Chat-count and fare-calculator events arrive only between
 * registerEventBus(true) and registerEventBus(false). newMessageSignalR raises the unread-message
 * badge count and clearMessagingNotification resets it.
 */
package com.belvito.christianiataxidriver.ui.action_bar

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.belvito.christianiataxidriver.DriverApplication
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.callbacks.ClickListener
import com.belvito.christianiataxidriver.enums.TapStreamEnums
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.alarm.AlarmManager
import com.belvito.christianiataxidriver.models.ChatCountResponse
import com.belvito.christianiataxidriver.util.DrawableUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.media.MediaUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import cz.msebera.android.httpclient.Header

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ActionBarController(val homeActivity: HomeActivity) {

    /**
     * Unread-message count behind the tvNewMsgCount badge; it is public, so other code can read or
     * change it between events.
     */
    var newMessageCount: Int = 0
    private var inboxCountTxt = "0"

    /**
     * The init block runs during construction, so HomeActivity's content view must already hold
     * these views; a missing view on a non-safe call throws.
     */
    init {
        addClicks()
    }

    private fun addClicks() {
        /* This function will be triggered while initializing the controller */
        /* Setting up profile image, name, driver id */
        val driver = PrefsUtil.getDriverObject() ?: return

        if (driver.profileImage.isNullOrEmpty()) {
            homeActivity.findViewById<ImageView>(R.id.profileImage)
                .setBackground(
                    DrawableUtil.getRoundedDrawable(
                        homeActivity,
                        DrawableUtil.getBitmap(
                            ContextCompat.getDrawable(
                                homeActivity,
                                R.drawable.placeholder1
                            )
                        )
                    )
                )

        } else {
            // The placeholder is set first so the view is not empty while Glide loads the remote
            // image asynchronously.
            homeActivity.findViewById<ImageView>(R.id.profileImage)
                .setBackground(
                    DrawableUtil.getRoundedDrawable(
                        homeActivity,
                        DrawableUtil.getBitmap(
                            ContextCompat.getDrawable(
                                homeActivity,
                                R.drawable.placeholder1
                            )
                        )
                    )
                )
            // An exception thrown while starting the load is caught and ignored, which leaves the
            // rounded placeholder in place.
            try {
                Glide.with(DriverApplication.getInstance()).load(driver.profileImage).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Runs later, once Glide delivers the image, and swaps the placeholder for
                        // a rounded version of the loaded drawable.
                        homeActivity.findViewById<ImageView>(R.id.profileImage)
                            .setBackground(DrawableUtil.getRoundedDrawable(homeActivity, DrawableUtil.getBitmap(resource)))
                    }
                })
            } catch (e: Exception) {

            }
        }
        homeActivity.findViewById<TextView>(R.id.driverName).text = driver.firstName + " " + driver.lastName
        // A null display id shows as "0".
        homeActivity.findViewById<TextView>(R.id.driverId).text =
            driver.driverDisplayId?.toString() ?: "0"

        /* Clicks Binding */

        /*Action Layout Buttons Click binders */
        //1:
        homeActivity.findViewById<RelativeLayout>(R.id.btn_drawer)
            .setOnClickListener(object : ClickListener(
                "",
                HomeActivity::class.java.simpleName,
                TapStreamEnums.HomeScreenEnum.BTN_DRAWER_CLICK.name) {
                override fun onClickCallback(v: View?) {
                    // The controller does not handle the menu itself; whichever subscriber listens
                    // for ActionBarEventEnum opens it.
                    EventBus.getDefault().post(ActionBarEventEnum.MENU_CLICKED)
                }
            })

        //2:
        homeActivity.findViewById<ImageView>(R.id.profileImage)?.apply {
            setOnClickListener(object : ClickListener(
                "",
                HomeActivity::class.java.simpleName,
                TapStreamEnums.HomeScreenEnum.PROFILE_BTN_CLICK_ON_ACTION_BAR.name) {
                override fun onClickCallback(v: View?) {
                    // The profile screen opens only when the stored tour id is below 1, such as 0;
                    // for 1 or more this handler does nothing.
                    if (PrefsUtil.getTourId() < 1) {
                        homeActivity.redirectToProfileScreen()
                    }
                }
            })
        }
        //3:
        homeActivity.findViewById<LinearLayout>(R.id.clockLayout)?.apply {
            setOnClickListener(object : ClickListener(
                "",
                HomeActivity::class.java.simpleName,
                TapStreamEnums.HomeScreenEnum.CLOCK_ACTION_BAR_CLICK.name) {
                override fun onClickCallback(v: View?) {
                    callAlarmApi()
                }
            })
        }

        //4:
        //Redirecting to the messaging screen, if clicked
        homeActivity.findViewById<ConstraintLayout>(R.id.messagesScreenRedirection)?.apply{
            setOnClickListener(object : ClickListener(
                "",
                HomeActivity::class.java.simpleName,
                TapStreamEnums.HomeScreenEnum.MESSAGE_SCREEN_OPEN_BTN_ClICK.name) {
                override fun onClickCallback(v: View?){
                    homeActivity.redirectToMessagingScreen(null)
                    // The badge is cleared after navigation starts, so opening the messages resets
                    // the count to 0 and hides tvNewMsgCount.
                    clearMessagingNotification()
                }
            })
        }
    }

    /**
     * Raises an emergency alarm at the dispatch; its answer is the alarm's id, for which a video is recorded and uploaded.
     */
    fun callAlarmApi(){
        AlarmManager().emergencyAlarm(object : IRestResponse() {
            override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?) {
                // The response body is read as UTF-8 text, trimmed and parsed as an integer, so "
                // 42\n" yields 42. A null body or non-numeric text returns without opening the
                // video fragment.
                val alarmId = responseBytes?.let { String(it, Charsets.UTF_8).trim().toIntOrNull() } ?: return
                homeActivity.addVideoFragment(alarmId)
            }

            override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBytes: ByteArray?, error: Throwable?) {
                // Only the status code is logged; no retry or user message happens here.
                Timber.e("Alarm failed: $statusCode")
            }
        })
    }

    fun clearMessagingNotification(){
        newMessageCount = 0
        homeActivity.findViewById<TextView>(R.id.tvNewMsgCount).visibility = View.GONE
    }

    /**
     * isRegistered checks make repeated calls harmless, because EventBus rejects a second
     * registration of the same subscriber.
     */
    fun registerEventBus(register: Boolean) {
        if (register && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        } else if (!register && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivery on the main thread is required because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newMessageSignalR(model: ChatCountResponse){
        val chatCount = model.chatCount
        // A count of -1 signals a single new message
        newMessageCount = if (chatCount?.toInt() == -1){
            newMessageCount.plus(1)
        } else {
            chatCount ?: 0
        }

        // The badge text, its visibility and the notification sound change only for a positive
        // count.
        if (newMessageCount > 0) {

            homeActivity.findViewById<TextView>(R.id.tvNewMsgCount).text = newMessageCount.toString()
            homeActivity.findViewById<TextView>(R.id.tvNewMsgCount).visibility = View.VISIBLE
            MediaUtil.playDefaultNotification()

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showHideFareCalculator(eventEnum: ShowHideFareCalculatorEventBus) {
        // In the Alberen meter flow the calculator drawer is hidden whatever event arrives.
        if (TaxiMeterUtil.isAlberenMeterFlow())
        {
            homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)?.visibility = View.GONE
            return
        }
        if (eventEnum == ShowHideFareCalculatorEventBus.HIDE_CALCULATOR) {
            homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)?.visibility = View.GONE
        } else if (eventEnum == ShowHideFareCalculatorEventBus.SHOW_CALCULATOR) {
            homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)?.visibility = View.VISIBLE
        } else if (eventEnum == ShowHideFareCalculatorEventBus.SHOW_HIDE_CALCULATOR) {
            // Toggle by re-entering with an explicit event. A missing layout reads as not visible,
            // so it takes the SHOW branch, whose safe call then does nothing.
            val drawerFareCalLayout = homeActivity.findViewById<LinearLayout>(R.id.drawer_fare_calculator_layout)
            if (drawerFareCalLayout?.visibility == View.VISIBLE) {
                showHideFareCalculator(ShowHideFareCalculatorEventBus.HIDE_CALCULATOR)
            } else {
                showHideFareCalculator(ShowHideFareCalculatorEventBus.SHOW_CALCULATOR)
            }
        }
    }

    /**
     * Swaps the icon resource only; each status setter below works the same way with its own
     * drawables.
     */
    fun changeLocationStatus(on: Boolean) {
        if (on) {
            homeActivity.findViewById<ImageView>(R.id.locationStatus).setImageResource(R.drawable.location_on)
        } else {
            homeActivity.findViewById<ImageView>(R.id.locationStatus).setImageResource(R.drawable.location_off)
        }

    }

    fun changeInternetStatus(on: Boolean) {
        if (on) {
            homeActivity.findViewById<ImageView>(R.id.internetStatus).setImageResource(R.drawable.internet_on)
        } else {
            homeActivity.findViewById<ImageView>(R.id.internetStatus).setImageResource(R.drawable.internet_off)
        }

    }

    fun changeBluetoothStatus(on: Boolean) {
        if (on) {
            homeActivity.findViewById<ImageView>(R.id.bluetoothStatus).setImageResource(R.drawable.bluetooth_on)
        } else {
            homeActivity.findViewById<ImageView>(R.id.bluetoothStatus).setImageResource(R.drawable.bluetooth_off)
        }

    }
}
