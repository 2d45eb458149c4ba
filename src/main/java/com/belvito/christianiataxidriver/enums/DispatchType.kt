/*
 * Names two dispatch modes, and their numbers are plain constructor parameters that are not kept
 * as properties.
 */
package com.belvito.christianiataxidriver.enums

enum class DispatchType(value: Int) {

    ZONE_BASED(1),
    DISTANCE_BASED(2)

}
