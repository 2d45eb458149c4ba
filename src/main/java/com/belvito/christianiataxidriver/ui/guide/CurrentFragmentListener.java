/*
 * Callback that delivers an integer fragment position to whoever implements it.
 */
package com.belvito.christianiataxidriver.ui.guide;

public interface CurrentFragmentListener {
    void currentFragmentPosition(int position);
}
