/*
 * Callback with no arguments for a swipe button becoming active.
 */
package com.belvito.christianiataxidriver.swipe_button;

public interface OnActiveListener {
    void onActive();
}
