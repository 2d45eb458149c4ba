/*
 * Declares one callback that receives an item's old and new positions when it moves.
 */
package com.belvito.christianiataxidriver.ui.Fare_Calculator;

public interface CallbackItemTouch {
    void itemTouchOnMove(int oldPosition, int newPosition);
}
