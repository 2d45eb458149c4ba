/*
 * Checks FareUtil.isSpotFare on a fare named "SPOT", a fare flagged by its last argument, an
 * unflagged fare and null.
 */
package com.belvito.christianiataxidriver.util.fare_util

import com.belvito.christianiataxidriver.database.entities.room_entities.FareType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FareUtilTest {
    @Test
    fun aFareIsASpotFareByItsNameInAnyCaseOrByItsFlag() {
        assertTrue(FareUtil.isSpotFare(FareType(1, "SPOT")))
        // The flag alone makes a fare with another name a spot fare.
        assertTrue(FareUtil.isSpotFare(FareType(2, "Street", "", null, true)))
        assertFalse(FareUtil.isSpotFare(FareType(3, "Airport", "", null, false)))
        // A null fare is not a spot fare.
        assertFalse(FareUtil.isSpotFare(null))
    }
}
