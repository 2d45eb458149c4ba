package com.belvito.christianiataxidriver.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.service.push.MyFirebaseMessagingService
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.ui.camera.TakePictureActivity
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.single_customer_dialog.SingleCustomerBookingOfferFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Jobs through the outside libraries' stand-ins that the other job tests do not reach, from the app's start against
 * the dispatch stand-in: pushes handed over by the Firebase messaging stand-in (the offer's way through the directions
 * stand-in), a chat voice note recorded on the audio record view stand-in, a customer's phone in a tooltip. A class a
 * job (the app's statics belong to one process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
abstract class LibsJobs {
    protected lateinit var home: HomeActivity
    protected val dispatch get() = JobsHarness.dispatch
    protected val vehicleId get() = dispatch.records("Vehicles").first()["VehicleId"].asLong

    @Before
    fun start() {
        home = JobsHarness.start()
    }

    @After
    fun stop() {
        JobsHarness.stop()
    }

    protected fun view(name: String): View? = StandInDevice.view(home, name)

    protected fun pump(done: () -> Boolean) = StandInDevice.await(home, done)

    protected fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}

/** Notifications and a booking offer by push: Firebase Cloud Messaging hands the dispatch's messages to the app's service. */
class LibsJobsPushTest : LibsJobs() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The device receives a push: Firebase starts the app's messaging service with the message's data. */
    private fun push(data: Map<String, String>) {
        app.startService(Intent(app, MyFirebaseMessagingService::class.java).apply { data.forEach { (k, v) -> putExtra(k, v) } })
    }

    private fun shownOffer() = home.supportFragmentManager.fragments.filterIsInstance<SingleCustomerBookingOfferFragment>().firstOrNull { it.view != null }

    @Test
    fun noticeShowsAsNotificationAndOfferPushOpensTheOffer() {
        push(mapOf("from" to "dispatch", "gcm.notification.title" to "Road works", "gcm.notification.body" to "Storgata is closed today"))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        pump { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Road works" } }
        assertEquals("Storgata is closed today",
            notifications.allNotifications.first { it.extras.getString(Notification.EXTRA_TITLE) == "Road works" }.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // the app is in front: the offer's push opens the offer the dispatch holds for this vehicle
        push(dispatch.offerBookingByPush(5004, vehicleId))
        pump { shownOffer() != null }
        assertTrue(StandInDevice.dialogText()!!.contains("Majorstuen T-bane, Oslo"))
        // the way to the pick-up as the directions stand-in routes it: 2.95 km from the taxi at 40 km/h, 5 minutes begun
        pump { shownOffer()!!.requireView().findViewById<TextView>(R.id.tv_eta).text.toString() == "ETA: 5 min" }
        shownOffer()!!.requireView().findViewById<View>(R.id.btn_accept).performClick()
        pump { dispatch.records("Tours").any { it["BookingId"]?.takeIf { b -> !b.isJsonNull }?.asLong == 5004L } }
        assertEquals("Accepted", dispatch.records("Offers").last()["Status"].asString)
        pump { home.supportFragmentManager.fragments.any { it is TourStartedFragment && it.view?.isShown == true } }
    }
}

/** A voice note: held on the chat bar's record button, it shows in the chat and reaches the dispatch. */
@Config(shadows = [LibsJobsVoiceNoteTest.Microphone::class])
class LibsJobsVoiceNoteTest : LibsJobs() {
    /** The device's microphone: what the recorder hears between start and stop lands in its output file. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        private var started = 0L

        @Implementation
        override fun start() {
            super.start()
            started = SystemClock.uptimeMillis()
        }

        @Implementation
        override fun stop() {
            super.stop()
            val heard = SystemClock.uptimeMillis() - started
            val file = File(outputPath).apply { writeBytes(ByteArray((heard * 2).toInt())) } // 16 kbit/s
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, heard.toString())
        }
    }

    private fun touch(button: View, action: Int) =
        MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, button.width / 2f, button.height / 2f, 0).also { button.dispatchTouchEvent(it); it.recycle() }

    @Test
    fun voiceNoteIsRecordedShownAndUploaded() {
        view("messagesScreenRedirection")!!.performClick()
        pump { (view("chatList") as? RecyclerView)?.adapter?.itemCount == 1 }
        val record = all(view("messageSendView")!!).filterIsInstance<Button>().first { it.text.toString() == "Hold to record" }
        pump { record.isShown && record.width > 0 }
        touch(record, MotionEvent.ACTION_DOWN)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // the driver speaks
        touch(record, MotionEvent.ACTION_UP)

        pump { dispatch.records("Messages").any { it["MessageContentType"].asLong == 2L } }
        val note = dispatch.records("Messages").single { it["MessageContentType"].asLong == 2L }
        assertEquals("00:05", note["AudioDuration"].asString)
        assertEquals(vehicleId, note["SenderId"].asLong)
        // the newest row of the chat is the voice note with its length
        val row = (view("chatList") as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        val duration = row.findViewById<TextView>(R.id.tvVoiceMessageDuration)
        assertTrue(duration.isShown)
        assertEquals("00:05", duration.text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.messageText).visibility)
    }
}

/** An assigned tour's detail: its features show as chips; the driver taps a customer's call icon and the phone shows in a tooltip. */
class LibsJobsAssignedDetailTest : LibsJobs() {
    @Test
    fun featuresShowAsChipsAndCustomerPhoneInATooltip() {
        view("myAssignedTrips")!!.performClick()
        pump { (view("lvAssignedTrips") as? RecyclerView)?.childCount == 1 }
        (view("lvAssignedTrips") as RecyclerView).getChildAt(0).performClick()
        pump { (view("assignedTripList") as? RecyclerView)?.childCount == 1 }
        val booking = dispatch.records("Bookings").first { it["BookingId"].asLong == 5003L }
        val chips = view("nissyFeaturesLayout") as ViewGroup
        assertTrue(chips.isShown)
        assertEquals(booking["BookingDriverFeatures"].asJsonArray.map { it.asString },
            all(chips).filterIsInstance<TextView>().map { it.text.toString() })

        val call = (view("assignedTripList") as RecyclerView).getChildAt(0).findViewById<View>(R.id.ivCallCustomer)
        assertTrue(call.isShown)
        call.performClick()
        val tooltip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(tooltip!!.isShowing)
        assertEquals(booking["CustomerDetails"].asJsonArray[0].asJsonObject["CustomerPhone"].asString, (tooltip.contentView as TextView).text.toString())
    }
}

/**
 * General credit with its receipt photo: the business asks for a scanned receipt, so the finish swipe opens the
 * camera (the GoldenEye stand-in on the device's back camera); the shot goes up to the dispatch and the tour is paid.
 */
class LibsJobsGeneralCreditTest : TourJobs() {
    @Test
    fun generalCreditReceiptIsPhotographedUploadedAndThePaymentSaved() {
        val cameras = home.getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        })
        val tour = startBookingTour()
        view("btnStopTourSpot")!!.performClick()
        val payment = screen("rvPaymentMethods")
        val methods = payment.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        // the driver swipes the row along to general credit where it is out of sight
        pump { methods.childCount > 0 }
        while ((0 until methods.childCount).none { texts(methods.getChildAt(it)).contains("General credit") } && methods.canScrollHorizontally(1)) {
            methods.scrollBy(methods.width, 0)
            StandInDevice.pump(200) { false }
        }
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { texts(it).contains("General credit") }.performClick()
        // the driver picks the business from the list the dispatch gives
        val business = payment.findViewById<AutoCompleteTextView>(R.id.etBusinessNumber)
        pump { business.isPopupShowing }
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { find(it, ListView::class.java)!! }
        pump { list.childCount == 2 }
        list.performItemClick(list.getChildAt(0), 0, 0)
        val finish = payment.findViewById<SwipeButton>(R.id.btnFinishGeneralCreditTour)
        pump { texts(finish).contains(home.getString(R.string.scan_receipt)) }

        swipe(finish)
        val opened = shadowOf(home).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(TakePictureActivity::class.java, opened.intent).setup().get()
        StandInDevice.pump(500) { false }
        camera.findViewById<View>(R.id.ivTakeShot).performClick()
        pump { camera.isFinishing }
        shadowOf(home).receiveResult(opened.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // HomeActivity handles the result once its internet check (a ping of the Google web stand-in's host) answers
        pump { home.isActivityResultDefault() }

        // the photo is uploaded for the tour and the button asks to finish
        pump { tourRecord(tour).has("ReceiptImage") }
        pump { texts(finish).contains(home.getString(R.string.finish_tour)) }
        val photo = URL(System.getProperty("dispatch.baseUrl") + tourRecord(tour)["ReceiptImage"].asString).readBytes()
        assertTrue(BitmapFactory.decodeByteArray(photo, 0, photo.size) != null)
        swipe(finish)
        pump { dispatch.records("Payments").isNotEmpty() }
        val paid = dispatch.records("Payments").single()
        assertEquals(3L, paid["PaymentTypeId"].asLong)
        assertEquals(1L, paid["BusinessId"].asLong)
        assertEquals("Completed", tourRecord(tour)["Status"].asString)
        // the tour is done: the main menu comes back
        pump { view("btnShiftReports")?.isShown == true }
    }
}
