/*
 * Callback for a swipe button's state change, carrying the new active flag.
 */
package com.belvito.christianiataxidriver.swipe_button;

public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
