/*
 * Fare calculator drawer requests; SHOW_HIDE_CALCULATOR flips its current visibility.
 */
package com.belvito.christianiataxidriver.ui.action_bar

enum class ShowHideFareCalculatorEventBus {
    SHOW_CALCULATOR,
    HIDE_CALCULATOR,
    SHOW_HIDE_CALCULATOR
}
