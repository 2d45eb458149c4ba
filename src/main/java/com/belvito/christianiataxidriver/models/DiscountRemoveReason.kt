/*
 * Mutable reason and amount pair, defaulting to empty and zero.
 */
package com.belvito.christianiataxidriver.models

class DiscountRemoveReason {
    var reason: String = ""
    var amount: Double = 0.0
}
