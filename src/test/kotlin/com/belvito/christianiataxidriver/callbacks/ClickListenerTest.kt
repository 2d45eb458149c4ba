/*
 * Checks that a view's ClickListener subclass records each click as one tap-stream entry only when
 * the saved app configuration allows tap streams, and passes the clicked view on to
 * onClickCallback in both cases. The entry carries the three constructor strings (state, screen,
 * event), the current Constant.sessionId and a non-empty timestamp. tapOnce builds a fresh view,
 * clicks it and checks the callback; each test first saves the configuration that decides whether
 * the click is recorded.
 */
package com.belvito.christianiataxidriver.callbacks

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.belvito.christianiataxidriver.models.Configuration
import com.belvito.christianiataxidriver.util.Constant
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickListenerTest {

    private fun tapOnce(): View? {
        var handedOn: View? = null
        val button = View(RuntimeEnvironment.getApplication())
        button.setOnClickListener(object : ClickListener("fare 120", "ZonesAndMapsFragment", "BTN_START_TOUR") {
            override fun onClickCallback(v: View?) {
                handedOn = v
            }
        })
        button.performClick()
        // Asserted inside tapOnce so that both tests check the hand-on, whether or not the tap is
        // recorded.
        assertSame(button, handedOn)
        return handedOn
    }

    @Test
    fun aTapIsRecordedInTheTapStreamWithScreenEventAndSessionThenHandedOn() {
        // Gson fills only AllowTapStreams here, so the flag alone decides the case.
        PrefsUtil.saveAppConfig(Gson().fromJson("""{"Config":{"AllowTapStreams":true}}""", Configuration::class.java))
        Constant.sessionId = "session-7"

        tapOnce()

        val recorded = PrefsUtil.getTapStreamList()
        assertEquals(1, recorded.size)
        assertEquals("fare 120", recorded[0].stateVars)
        assertEquals("ZonesAndMapsFragment", recorded[0].screen)
        assertEquals("BTN_START_TOUR", recorded[0].event)
        assertEquals("session-7", recorded[0].sessionId)
        assertTrue(recorded[0].timeStamp!!.isNotEmpty())
    }

    @Test
    fun withoutTheTenantsConsentTheTapIsNotRecordedButStillHandedOn() {
        PrefsUtil.saveAppConfig(Gson().fromJson("""{"Config":{"AllowTapStreams":false}}""", Configuration::class.java))

        tapOnce()

        assertTrue(PrefsUtil.getTapStreamList().isNullOrEmpty())
    }
}
