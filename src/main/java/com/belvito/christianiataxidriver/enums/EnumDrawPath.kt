/*
 * Three path-drawing choices with no payload, so only name and ordinal distinguish them.
 */
package com.belvito.christianiataxidriver.enums

enum class EnumDrawPath{
    DRAW_ONCE,
    DONT_DRAW,
    DRAW_AFTER_DELAY
}
