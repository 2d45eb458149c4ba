/*
 * Treats a fare type as a spot fare if its Name equals "spot" in any case or its spot flag is
 * true, and gives false for null.
 */
package com.belvito.christianiataxidriver.util.fare_util

import com.belvito.christianiataxidriver.database.entities.room_entities.FareType

object FareUtil {
    fun isSpotFare(fareType: FareType?): Boolean {
        return fareType?.Name.equals("spot", true)
                || fareType?.IsSpotFare == true
    }
}
