/*
 * Trip lifecycle states. Each constructor number equals the constant's ordinal, which is what
 * callers compare.
 */
package com.belvito.christianiataxidriver.tour

enum class TripStatusEnum(value: Int) {
    NotStart(0),
    Start(1),
    NearBy(2),
    Paused(3),
    Resumed(4),
    Reached(5),
    CustomerPicked(6),
    Stop(7),
    Finish(8),
    WAIT_STARTED(9),
}
