/*
 * Checks that Run.after posts its block on the main looper and runs it once the delay has fully
 * passed, driven by Robolectric's looper clock.
 */
package com.belvito.christianiataxidriver.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RunTest {
    @Test
    fun runsTheProcessOnTheCallersLooperOnlyAfterTheDelay() {
        var runs = 0
        Run.after(500) { runs++ }
        // Advancing 499 ms leaves the block waiting.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS)
        assertEquals(0, runs)
        // The last millisecond reaches 500 ms, and the block runs exactly once.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(1, runs)
    }
}
